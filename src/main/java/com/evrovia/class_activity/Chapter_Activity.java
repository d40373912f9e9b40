/*
 * Shows the chapters of one subject and, beside them, the subjects of the same class, using values
 * that earlier screens left in shared preferences. onCreate reads those preferences, fills the
 * header and starts ChapterList when a network is connected. ChapterList's onPostExecute binds the
 * chapter list and only then starts Subject, which binds Inner_Subject to the side list. Tapping a
 * chapter, a subject, a class entry or mNcertLay writes new preference values and starts the next
 * screen, so the preference keys are the contract between screens. Both background tasks share one
 * progress dialog.
 */
package com.evrovia.class_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.evrovia.R;
import com.evrovia.activity.Home;
import com.evrovia.adapter.MyRecyclerItemClickListener;
import com.evrovia.adapter.NewJSONParser;
import com.evrovia.adapter.ReplaceFont;
import com.evrovia.adapter.Subject_list_Adapter;
import com.evrovia.adapter.User;
import com.evrovia.adapter.UtilMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preference values are read once in onCreate. The two User lists are filled on a background
 * thread and used on the main thread only from each task's onPostExecute onward.
 */
public class Chapter_Activity extends AppCompatActivity {
    RecyclerView subject_list;
    Subject_list_Adapter all_product_adapter;
    /**
     * Chapter rows filled by ChapterList and indexed by adapter position in itemClick. The list
     * stays null if the request fails, until onPostExecute replaces it with an empty list.
     */
    private ArrayList<User> all_product_ArrayList;
    /**
     * Values come from the preference keys "subjectId", "class_id", "class_name", "subname",
     * "icon" and "subcount". SUBJECT_ID selects the chapter request and class_id selects the
     * subject request.
     */
    String SUBJECT_ID,SUB_NAME,CLASS_NAME,icon_url,subcount,class_id;
    /**
     * Subject rows filled by Subject; this stays null when that request fails, which
     * Inner_Subject.getItemCount reports as zero rows.
     */
    ArrayList<User> innerArrayList;
    ImageView mMenu;
    RecyclerView mList;
    RelativeLayout ncrt_lay,color_lay;
    ImageView mHome,mIconName;
    TextView name,name2,mSub,mClass1,mClass2,mClass3,mClass4,mClass5,mClass6,mClass7,mClass8,mClass9,mClass10,mClass11,mClass12,c_12,sub,fab1;
    /**
     * One dialog for both tasks: each task shows it in onPreExecute and dismisses it in
     * onPostExecute.
     */
    private ProgressDialog pDialog;
    LinearLayout mNcertLay;
   /**
    * Kept as a field so the OK listener, which is created before the dialog exists, can dismiss it
    * later.
    */
   AlertDialog dialogalert;
    String app_version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads happen before any view exists, so every value reflects whichever screen
        // wrote the keys last before this one opened.
        SUBJECT_ID = UtilMethods.getPreferenceString(getApplicationContext(), "subjectId");
        class_id = UtilMethods.getPreferenceString(getApplicationContext(), "class_id");
        CLASS_NAME= UtilMethods.getPreferenceString(getApplicationContext(), "class_name");
        SUB_NAME= UtilMethods.getPreferenceString(getApplicationContext(), "subname");
        icon_url= UtilMethods.getPreferenceString(getApplicationContext(), "icon");
        subcount= UtilMethods.getPreferenceString(getApplicationContext(), "subcount");
        setContentView(R.layout.chapter_activity);
        fab1=findViewById(R.id.fab1);
        try {
            // The label below shows the installed package's versionName, looked up from the
            // package manager at creation.
            app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e(" String version", app_version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        fab1.setText("Version "+app_version);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        // Not cancelable, so the user can't close it while a task runs; only the tasks dismiss it.
        pDialog.setCancelable(false);
        mClass12=findViewById(R.id.mClass12);
        mClass11=findViewById(R.id.mClass11);
        mClass10=findViewById(R.id.mClass10);
        mClass9=findViewById(R.id.mClass9);
        mClass8=findViewById(R.id.mClass8);
        mClass7=findViewById(R.id.mClass7);
        mClass6=findViewById(R.id.mClass6);
        mClass5=findViewById(R.id.mClass5);
        mClass4=findViewById(R.id.mClass4);
        mClass3=findViewById(R.id.mClass3);
        mClass2=findViewById(R.id.mClass2);
        mClass1=findViewById(R.id.mClass1);
        mNcertLay=findViewById(R.id.mNcertLay);
        mIconName=findViewById(R.id.mIconName);
        mHome=findViewById(R.id.mHome);
        name=findViewById(R.id.name);
        name2=findViewById(R.id.name2);
        mSub=findViewById(R.id.mSub);
        mList=findViewById(R.id.mList);
        // The header is built from the preference values, e.g. class_name "12" and subname
        // "Physics" give "12 Physics", and subcount "8" gives "8 Chapters".
        name.setText(CLASS_NAME+" "+SUB_NAME);
        mSub.setText("Class "+CLASS_NAME+" Subjects");
        name2.setText(subcount+" Chapters");
        AdView mAdView = findViewById(R.id.ad_view);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Picasso loads the stored subject icon URL into the header image off the main thread.
        Picasso.with(getApplicationContext()).load(icon_url).into(mIconName);
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is checked only once, at creation. With no connected active network, no task
        // starts and the screen is swapped for the no-net layout with a retry button.
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            new ChapterList().execute();
        } else {
            setContentView(R.layout.no_net_layout);
            TextView mTry=findViewById(R.id.try_txt);
            mTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry starts a fresh instance that re-reads the preferences and checks the
                    // network again, in place of this instance.
                    Intent intent = new Intent(getApplicationContext(), Chapter_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // The menu button toggles the drawer on its left edge.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        mMenu=findViewById(R.id.mMenu);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home opens on top of this screen, which is not finished.
                Intent intent=new Intent(getApplicationContext(),Home.class);
                startActivity(intent);
            }
        });

        mNcertLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                // Each class entry saves a class_id and class_name pair and then opens
                // Subject_Activity. The stored id is not the visible class number, e.g. mNcertLay
                // stores id "15" with name "NCERT", so the two values of a pair must be edited
                // together.
                UtilMethods.savePreference(getApplicationContext(),"class_id","15");
                UtilMethods.savePreference(getApplicationContext(),"class_name","NCERT");
                startActivity(intent);
            }
        });

        mClass12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                // Example pair: mClass12 stores class_id "7" with class_name "12". Classes 12 down
                // to 6 use ids 7 down to 1.
                UtilMethods.savePreference(getApplicationContext(),"class_id","7");
                UtilMethods.savePreference(getApplicationContext(),"class_name","12");
                startActivity(intent);
            }
        });

        mClass11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","6");
                UtilMethods.savePreference(getApplicationContext(),"class_name","11");
                startActivity(intent);
            }
        });

        mClass10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","5");
                UtilMethods.savePreference(getApplicationContext(),"class_name","10");
                startActivity(intent);
            }
        });


        mClass9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","4");
                UtilMethods.savePreference(getApplicationContext(),"class_name","9");
                startActivity(intent);
            }
        });

        mClass8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","3");
                UtilMethods.savePreference(getApplicationContext(),"class_name","8");
                startActivity(intent);
            }
        });

        mClass7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","2");
                UtilMethods.savePreference(getApplicationContext(),"class_name","7");
                startActivity(intent);
            }
        });

        mClass6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","1");
                UtilMethods.savePreference(getApplicationContext(),"class_name","6");
                startActivity(intent);
            }
        });

        mClass5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                // Classes 5 down to 1 use ids 17, 21, 20, 19 and 18, which don't continue the run
                // used by the higher classes, so each pair below is set by hand.
                UtilMethods.savePreference(getApplicationContext(),"class_id","17");
                UtilMethods.savePreference(getApplicationContext(),"class_name","5");
                startActivity(intent);
            }
        });

        mClass4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","21");
                UtilMethods.savePreference(getApplicationContext(),"class_name","4");
                startActivity(intent);
            }
        });

        mClass3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","20");
                UtilMethods.savePreference(getApplicationContext(),"class_name","3");
                startActivity(intent);
            }
        });

        mClass2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","19");
                UtilMethods.savePreference(getApplicationContext(),"class_name","2");
                startActivity(intent);
            }
        });

        mClass1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(),"class_id","18");
                UtilMethods.savePreference(getApplicationContext(),"class_name","1");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog closes with the screen, also when the screen goes while the chapters or
        // subjects load.
        pDialog.dismiss();
    }

    /**
     * Called from ChapterList.onPostExecute after the adapter is set on the same
     * all_product_ArrayList, so a tapped position indexes the row it shows, e.g. position 2 reads
     * the third chapter parsed.
     */
    private void itemClick() {
        subject_list.addOnItemTouchListener(new MyRecyclerItemClickListener(this, new MyRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getApplicationContext(),Exercise_Activity.class);
                // The User fields carry chapter data under other names, as set in ChapterList:
                // Lname holds the icon, Email holds total_pdf and Gender holds total_vid. These
                // keys are what a tap hands on to Exercise_Activity.
                UtilMethods.savePreference(getApplicationContext(),"chapterId",all_product_ArrayList.get(position).getId());
                // The current subject and class names are written back with the chapter values, so
                // the next screen gets a full set of keys.
                UtilMethods.savePreference(getApplicationContext(),"subname",SUB_NAME);
                UtilMethods.savePreference(getApplicationContext(),"class_name",CLASS_NAME);
                UtilMethods.savePreference(getApplicationContext(),"ex_name",all_product_ArrayList.get(position).getName());
                UtilMethods.savePreference(getApplicationContext(),"icon_url",all_product_ArrayList.get(position).getLname());
                UtilMethods.savePreference(getApplicationContext(),"pdf_count",all_product_ArrayList.get(position).getEmail());
                UtilMethods.savePreference(getApplicationContext(),"vide_count",all_product_ArrayList.get(position).getGender());
                startActivity(intent);
            }
        }));
    }

    /**
     * Runs with no arguments. onPreExecute shows the shared dialog, doInBackground fetches and
     * parses the chapters off the main thread, and onPostExecute binds them and then chains the
     * subject request.
     */
    public class ChapterList extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... args) {

            // Sets a permit-all thread policy on the worker thread before the network call.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            NewJSONParser jParser = new NewJSONParser();
            // The subject id from preferences is appended as the last path segment of the chapter
            // request.
            JSONObject json = jParser.getJSONFromUrl("https://www.school-app.example/crm/api/getChapterDetails/"+SUBJECT_ID);
            try {
                // The response must hold a "result" array whose entries have string fields name,
                // id, icon, total_pdf and total_vid. A null response throws the
                // NullPointerException caught below and leaves the list null. A missing key throws
                // JSONException part way through, and since the list was created before the loop,
                // it keeps the entries parsed so far; e.g. if the third entry lacks "total_vid",
                // two chapters remain.
                JSONArray arr = json.getJSONArray("result");
                all_product_ArrayList = new ArrayList<User>();
                for (int i = 0; i < arr.length(); i++) {
                    User mainData2 = new User();
                    mainData2.setName(arr.getJSONObject(i)
                            .getString("name"));
                    mainData2.setId(arr.getJSONObject(i)
                            .getString("id"));
                    mainData2.setLname(arr.getJSONObject(i)
                            .getString("icon"));
                    mainData2.setEmail(arr.getJSONObject(i)
                            .getString("total_pdf"));
                    mainData2.setGender(arr.getJSONObject(i)
                            .getString("total_vid"));
                    // Every chapter row is created with its ad flag false.
                    mainData2.setAd(false);
                    all_product_ArrayList
                            .add(mainData2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A screen destroyed while the chapters loaded has nothing left to fill.
            if (isDestroyed()) return;
            // subject_list is looked up here rather than in onCreate, so itemClick, which uses it,
            // must run after this line.
            subject_list = findViewById(R.id.subject_list);
            LinearLayoutManager
                    MyLayoutManager = new LinearLayoutManager(Chapter_Activity.this);
            // A failed request leaves the list unset; treat it as empty
            if(all_product_ArrayList==null){
                all_product_ArrayList = new ArrayList<User>();
            }
            // An empty result shows the alert, but binding still continues, so the list is set up
            // empty behind the dialog.
            if(all_product_ArrayList.size()==0){
                OPenAlert("No Chapter found.");
            }
            subject_list.setLayoutManager(MyLayoutManager);
            // The chapter adapter is built with the application context and shares
            // all_product_ArrayList itself, which keeps positions aligned with itemClick.
            all_product_adapter = new Subject_list_Adapter(getApplicationContext(),all_product_ArrayList);
            subject_list.setAdapter(all_product_adapter);

            subject_list.setItemAnimator(new DefaultItemAnimator());
            subject_list.setNestedScrollingEnabled(false);
            itemClick();
            // The subject list is fetched only after the chapter list has been bound, so the two
            // requests never overlap. Both tasks share pDialog, showing it in onPreExecute and
            // dismissing it in onPostExecute, so this task's dismiss comes first.
            pDialog.dismiss();
            new Subject().execute();
        }
    }
    /**
     * Builds a non-cancelable dialog from the error_msg layout showing the given text. Its OK
     * button dismisses the dialog and opens Subject_Activity without finishing this screen.
     */
    private void OPenAlert(String data) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.error_msg, null);
        // Fonts are swapped across the whole inflated tree before the message text is set.
        ReplaceFont mFont = new ReplaceFont(getAssets(), "fonts/lato_r.ttf");
        mFont.replaceFonts((ViewGroup) dialogView);
        final TextView msg=dialogView.findViewById(R.id.msg);
        final TextView ok=dialogView.findViewById(R.id.ok);
        msg.setText(data);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogalert.dismiss();
                Intent intent=new Intent(getApplicationContext(), Subject_Activity.class);
                startActivity(intent);
            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogalert = dialogBuilder.create();
        dialogalert.show();
    }

    /**
     * Same shape as ChapterList, but it loads the subjects of the stored class_id into
     * innerArrayList and binds them to the side list mList through Inner_Subject.
     */
    public class Subject extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... args) {

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            NewJSONParser jParser = new NewJSONParser();
            // class_id, not SUBJECT_ID, keys this request, so the side list shows every subject of
            // the current class.
            JSONObject json = jParser.getJSONFromUrl("https://www.crm-vendor.example/crm/api/getSubjectDetails/"+class_id);
            try {
                // Each entry needs name, id, icon, description and total_chapter. description goes
                // into Attendance and total_chapter into Read; Inner_Subject reads them back as a
                // link and a chapter count. The same failure cases as ChapterList apply: null
                // leaves the list null, and a missing key keeps only the entries parsed before it.
                JSONArray arr = json.getJSONArray("result");
                innerArrayList = new ArrayList<User>();
                for (int i = 0; i < arr.length(); i++) {
                    User mainData2 = new User();
                    mainData2.setName(arr.getJSONObject(i)
                            .getString("name"));
                    mainData2.setId(arr.getJSONObject(i)
                            .getString("id"));
                    mainData2.setLname(arr.getJSONObject(i)
                            .getString("icon"));
                    mainData2.setAttendance(arr.getJSONObject(i)
                            .getString("description"));
                    mainData2.setRead(arr.getJSONObject(i)
                            .getString("total_chapter"));
                    innerArrayList
                            .add(mainData2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            LinearLayoutManager
                    MyLayoutManager = new LinearLayoutManager(Chapter_Activity.this);
            mList.setLayoutManager(MyLayoutManager);
            // This local shadows the field of the same name, so the field still holds the chapter
            // adapter.
            Inner_Subject all_product_adapter = new Inner_Subject(getApplicationContext(),innerArrayList);
            mList.setAdapter(all_product_adapter);

            mList.setItemAnimator(new DefaultItemAnimator());
            mList.setNestedScrollingEnabled(false);
            // This dismiss runs after ChapterList's own dismiss, which keeps the dialog's show and
            // dismiss in pairs.
            pDialog.dismiss();
        }
    }

    /**
     * Adapter for the side list, one text row per subject. A tap either opens the subject's link
     * in another app or restarts this screen for the chosen subject.
     */
    public class Inner_Subject extends RecyclerView.Adapter<Inner_Subject.MyViewHolder> {
        /**
         * Holds only the last entry bound; click handlers read from moviesList by position
         * instead, so they see their own row.
         */
        User item;
        private ArrayList<User> moviesList;
        Context context;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView mClass12;
            public MyViewHolder(View view) {
                super(view);
                mClass12 = view.findViewById(R.id.mClass12);
            }
        }
        public Inner_Subject(Context context, ArrayList<User> moviesList) {
            this.context=context;
            this.moviesList = moviesList;
        }
        @Override
        public Inner_Subject.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inner_list, parent, false);
            return new Inner_Subject.MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final Inner_Subject.MyViewHolder holder, final int position) {
            item = moviesList.get(position);
            // The subject name goes through Html.fromHtml, so any markup in it renders as styled
            // text.
            holder.mClass12.setText(Html.fromHtml(item.getName()));

            holder.mClass12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Entries with this id carry a link in their description and open externally
                    if(moviesList.get(position).getId().equals("100000")){
                        // The description string is parsed as a URI and handed to any app that
                        // handles ACTION_VIEW for it.
                        Uri uri = Uri.parse(moviesList.get(position).getAttendance());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The adapter's context is the application context passed at creation, and
                        // starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    else{
                        // The new Chapter_Activity reads these keys back in its onCreate. class_id
                        // is left untouched, so the side list there shows the same class.
                        Intent intent = new Intent(context, Chapter_Activity.class);
                        // class_name is written back with its own current value, so the class
                        // shown stays the same.
                        UtilMethods.savePreference(context, "class_name", UtilMethods.getPreferenceString(context, "class_name"));
                        UtilMethods.savePreference(context, "subjectId", moviesList.get(position).getId());
                        UtilMethods.savePreference(context, "subname", moviesList.get(position).getName());
                        UtilMethods.savePreference(context, "icon", moviesList.get(position).getLname());
                        // Read carries total_chapter, which becomes the "N Chapters" header of the
                        // next screen.
                        UtilMethods.savePreference(context, "subcount", moviesList.get(position).getRead());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }
            });

        }
        /**
         * Wraps text in a font tag of the given color, e.g. ("Maths", "#FF0000") gives "<font
         * color=#FF0000>Maths</font>".
         */
        private String getColoredSpanned(String text, String color) {
            String input = "<font color=" + color + ">" + text + "</font>";
            return input;
        }
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // moviesList is null when the subject request failed before any list was created, so
            // it reports zero rows.
            if (moviesList == null)
            {
                return 0;
            }
            else {
                return moviesList.size();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back starts Subject_Activity instead of returning to the previous screen in the stack.
        startActivity(new Intent(getApplicationContext(),Subject_Activity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);

        // The spinner is the action view of the menu item R.id.spinner and lists classes 12 down
        // to 6 as fixed labels.
        Spinner spinner = (Spinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));

        // Spinner adapter
        List list = new ArrayList<String>();
        list.add("Class 12");
        list.add("Class 11");
        list.add("Class 10");
        list.add("Class 9");
        list.add("Class 8");
        list.add("Class 7");
        list.add("Class 6");
        // Closed spinner text is shown white at size 12 in the asset font, and dropdown rows get
        // the same font on a light grey background. The typeface is loaded from assets on each
        // call.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mono_light.otf"));
                tv.setTextSize(12);
                tv.setTextColor(Color.WHITE);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mono_light.otf"));
                tv.setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
