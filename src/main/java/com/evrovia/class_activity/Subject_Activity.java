/*
 * Lists the subjects of the class whose id and name are stored in preferences: the list is fetched
 * from a web endpoint in a background task and shown in a two-column grid. onCreate reads the
 * stored class_id and class_name, binds the header, drawer and ad banners, then starts SubjectList
 * if a network is connected, or swaps in an offline layout. Every drawer entry switches class by
 * overwriting those two preferences and starting a new instance of this screen. That instance
 * reads them back in onCreate, so the preferences are the state that screens share. SubjectList
 * shows the progress dialog, parses the response's "result" array into User rows off the main
 * thread, then fills the grid and the subject count, or opens an error dialog when no rows
 * arrived.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evrovia.R;
import com.evrovia.activity.Home;
import com.evrovia.adapter.Chater_list_Adapter;
import com.evrovia.adapter.NewJSONParser;
import com.evrovia.adapter.ReplaceFont;
import com.evrovia.adapter.User;
import com.evrovia.adapter.UtilMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Subject_Activity extends AppCompatActivity {
    /**
     * Built anew by each SubjectList run in doInBackground and read in onPostExecute, which runs
     * after it, so it is never read half-built.
     */
    private ArrayList<User> all_product_ArrayList;
    RecyclerView subject_list;
    Chater_list_Adapter all_product_adapter;
    /**
     * Both are read once from preferences in onCreate and never reassigned here. CLASS_ID ends the
     * request URL; CLASS_NAME sets the header text and picks the header icon.
     */
    String CLASS_ID, CLASS_NAME;
    TextView c_12, mCOuntSub;
    ImageView mMenu;
    /**
     * Filled from the package info in onCreate and shown in the fab1 label as "Version " followed
     * by this value.
     */
    String app_version;
    private ProgressDialog pDialog;
    RelativeLayout color_lay, ncrt_lay;
    TextView fab1;
    /**
     * Holds the dialog built by OPenAlert so its OK handler can dismiss it; the handler closes
     * over this field, not over a local.
     */
    AlertDialog dialogalert;
    ImageView mHomIcon;
    TextView mClass12, mClass11, mClass10, mClass9, mClass8, mClass7, mClass6, mClass5, mClass4, mClass3, mClass2, mClass1;
    ImageView mHome;
    LinearLayout mNcertLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These preferences are what a drawer handler of an earlier instance wrote just before
        // starting this one, so they select the class to show.
        CLASS_ID = UtilMethods.getPreferenceString(getApplicationContext(), "class_id");
        CLASS_NAME = UtilMethods.getPreferenceString(getApplicationContext(), "class_name");
        setContentView(R.layout.subject_activity);
        // Not cancelable by the user. SubjectList shows it before the fetch and dismisses it only
        // in onPostExecute; onDestroy closes it with the screen.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        fab1 = findViewById(R.id.fab1);

        try {
            // Reads the version name of this app's own package; the lookup is wrapped in try
            // because getPackageInfo declares NameNotFoundException.
            app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e(" String version", app_version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        fab1.setText("Version " + app_version);
        AdView adView = findViewById(R.id.ad_view);
        AdView adView1 = findViewById(R.id.ad_view1);
        // A single built request is passed to both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView1.loadAd(adRequest);

        c_12 = findViewById(R.id.c_12);
        mCOuntSub = findViewById(R.id.mCOuntSub);
        mHomIcon = findViewById(R.id.mHomIcon);
        mMenu = findViewById(R.id.mMenu);
        mClass12 = findViewById(R.id.mClass12);
        mClass11 = findViewById(R.id.mClass11);
        mClass10 = findViewById(R.id.mClass10);
        mClass9 = findViewById(R.id.mClass9);
        mClass8 = findViewById(R.id.mClass8);
        mClass7 = findViewById(R.id.mClass7);
        mClass6 = findViewById(R.id.mClass6);
        mClass5 = findViewById(R.id.mClass5);
        mClass4 = findViewById(R.id.mClass4);
        mClass3 = findViewById(R.id.mClass3);
        mClass2 = findViewById(R.id.mClass2);
        mClass1 = findViewById(R.id.mClass1);
        mNcertLay = findViewById(R.id.mNcertLay);
        mHome = findViewById(R.id.mHome);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The menu icon toggles the left drawer: it closes the drawer when open and opens it
        // otherwise.
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
            }


        });
        // Opens Home with a plain intent; this instance is not finished here.
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);

            }
        });
        // Selects the NCERT set by storing class_id "15" and class_name "NCERT", so the next
        // instance shows the header "Class NCERT" and the ic_class_new icon.
        mNcertLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "15");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "NCERT");
                startActivity(intent);

            }
        });
        // Each class entry writes both preferences before startActivity because the new instance
        // takes its class only from them in onCreate. The stored id does not follow the class
        // number, so the id must be taken from these handlers.
        mClass12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "7");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "12");
                startActivity(intent);

            }
        });
        mClass11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "6");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "11");
                startActivity(intent);

            }
        });
        mClass10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "5");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "10");
                startActivity(intent);

            }
        });
        mClass9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "4");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "9");
                startActivity(intent);

            }
        });
        mClass8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "3");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "8");
                startActivity(intent);

            }
        });
        mClass7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "2");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "7");
                startActivity(intent);

            }
        });
        mClass6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "1");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "6");
                startActivity(intent);

            }
        });
        mClass5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                // Here the numbers diverge: class 5 stores id "17", while class 6 above stores
                // "1", and classes 1 to 4 store "18", "21", "20" and "19".
                UtilMethods.savePreference(getApplicationContext(), "class_id", "17");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "5");
                startActivity(intent);

            }
        });
        mClass4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "21");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "4");
                startActivity(intent);

            }
        });
        mClass3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "20");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "3");
                startActivity(intent);

            }
        });
        mClass2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "19");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "2");
                startActivity(intent);

            }
        });
        mClass1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                UtilMethods.savePreference(getApplicationContext(), "class_id", "18");
                UtilMethods.savePreference(getApplicationContext(), "class_name", "1");
                startActivity(intent);

            }
        });

        // The stored name is shown with a "Class " prefix, e.g. "12" gives "Class 12".
        c_12.setText("Class " + CLASS_NAME);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        c_12.setTypeface(tf);

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which the null check
        // below treats the same as a network that is not connected.
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected()) {
            // The fetch starts only when connected, so the progress dialog shows only on this
            // path.
            new SubjectList().execute();
        } else {
            // Without a connection the whole layout is replaced, so the views bound above are no
            // longer on screen. Retry starts a new instance in place of this one, which reads the
            // stored class again.
            setContentView(R.layout.no_net_layout);
            TextView try_txt = findViewById(R.id.try_txt);
            try_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), Subject_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        // This chain runs on both paths. After the offline layout swap, mHomIcon refers to a view
        // that is no longer on screen, so the image set here is not seen. A name outside these
        // thirteen values leaves the icon from the layout.
        if (CLASS_NAME.equals("1")) {
            mHomIcon.setImageResource(R.drawable.ic_class_1);

        } else if (CLASS_NAME.equals("2")) {
            mHomIcon.setImageResource(R.drawable.ic_class_2);

        } else if (CLASS_NAME.equals("3")) {
            mHomIcon.setImageResource(R.drawable.ic_class_3);

        } else if (CLASS_NAME.equals("4")) {
            mHomIcon.setImageResource(R.drawable.ic_class_4);

        } else if (CLASS_NAME.equals("5")) {
            mHomIcon.setImageResource(R.drawable.ic_class_5);
        } else if (CLASS_NAME.equals("6")) {
            mHomIcon.setImageResource(R.drawable.ic_class_6);
        } else if (CLASS_NAME.equals("7")) {
            mHomIcon.setImageResource(R.drawable.ic_class_7);
        } else if (CLASS_NAME.equals("8")) {
            mHomIcon.setImageResource(R.drawable.ic_class_8);
        } else if (CLASS_NAME.equals("9")) {
            mHomIcon.setImageResource(R.drawable.ic_class_9);
        } else if (CLASS_NAME.equals("10")) {
            mHomIcon.setImageResource(R.drawable.ic_class_10);
        } else if (CLASS_NAME.equals("11")) {
            mHomIcon.setImageResource(R.drawable.ic_class_11);
        } else if (CLASS_NAME.equals("12")) {
            mHomIcon.setImageResource(R.drawable.ic_class_12);
        } else if (CLASS_NAME.equals("NCERT")) {
            mHomIcon.setImageResource(R.drawable.ic_class_new);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog closes with the screen, also when the screen goes while the subjects load.
        pDialog.dismiss();
    }

    /**
     * Shows a non-cancelable message dialog; its only exit is OK, which dismisses it and starts
     * Home. onPostExecute calls it when the fetched list is empty.
     */
    private void OPenAlert(String msg) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(Subject_Activity.this);
        LayoutInflater inflater = getLayoutInflater();
        // The message layout is inflated without a parent because AlertDialog adds it as its own
        // content view.
        View dialogView = inflater.inflate(R.layout.error_msg, null);
        // Sets the regular font on the dialog's views before the text is filled in.
        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/lato_r.ttf");
        replaceFont.replaceFonts((ViewGroup) dialogView);
        TextView msgs = dialogView.findViewById(R.id.msg);
        TextView ok = dialogView.findViewById(R.id.ok);
        msgs.setText(msg);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogalert.dismiss();
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }
        });
        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialogalert = dialog.create();
        dialogalert.show();
    }

    /**
     * Back starts Home instead of calling super, so back never just pops this screen off the
     * stack.
     */
    @Override
    public void onBackPressed() {
        Intent i1 = new Intent(getApplicationContext(), Home.class);
        startActivity(i1);
    }

    /**
     * Puts a spinner in the action bar item, listing Class 12 down to Class 6. Returning true
     * shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        Spinner mSpinner = (Spinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));
        List<String> categories = new ArrayList<String>();
        categories.add("Class 12");
        categories.add("Class 11");
        categories.add("Class 10");
        categories.add("Class 9");
        categories.add("Class 8");
        categories.add("Class 7");
        categories.add("Class 6");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Subject_Activity.this, android.R.layout.simple_list_item_1, categories) {
            // The closed spinner row gets the mono font, 12sp size and white text. The typeface is
            // loaded from assets again on each call.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mono_light.otf"));
                ((TextView) view).setTextSize(12);
                ((TextView) view).setTextColor(Color.WHITE);
                return view;
            }

            // The open drop-down rows keep the default text size and color but get the mono font
            // and a light grey background.
            public View getDropDownView(int pos, View cnvtView, ViewGroup prnt) {
                View view = super.getDropDownView(pos, cnvtView, prnt);

                ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mono_light.otf"));
                ((TextView) view).setBackgroundColor(Color.parseColor("#D3D3D3"));

                return view;

            }

        };

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        mSpinner.setAdapter(dataAdapter);

        return true;
    }

    /**
     * AsyncTask order: onPreExecute shows the dialog on the main thread, doInBackground fetches
     * and parses, then onPostExecute fills the views on the main thread. The Integer parameters
     * are not read, and execute() passes none.
     */
    public class SubjectList extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // The thread policy is set on the thread that calls it, which here is the background
            // worker, not the main thread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            NewJSONParser jsonParser = new NewJSONParser();
            // The class id forms the last path segment, e.g. id "7" requests
            // ".../getSubjectDetails/7".
            String url = "https://api.learning.example/crm/api/getSubjectDetails/" + CLASS_ID;
            // The parser's result is used without a null check; a null here surfaces as the
            // NullPointerException caught below, leaving the list empty.
            JSONObject json = jsonParser.getJSONFromUrl(url);
            // The list is replaced before parsing, so a failed fetch leaves an empty or partial
            // list, never rows from an earlier run.
            all_product_ArrayList = new ArrayList<>();
            try {
                JSONArray food = json.getJSONArray("result");
                User data_items;
                // getString throws JSONException when a key is missing, which ends the loop but
                // keeps the rows already added. For example, if the third entry lacks "icon", the
                // list holds two rows.
                for (int i = 0; i < food.length(); i++) {
                    data_items = new User();
                    // The response fields map onto User as follows: name to name, id to id, icon
                    // to Lname, description to attendance, and total_chapter to read.
                    data_items.setName(food.getJSONObject(i).getString("name"));
                    data_items.setId(food.getJSONObject(i).getString("id"));
                    data_items.setLname(food.getJSONObject(i).getString("icon"));
                    data_items.setAttendance(food.getJSONObject(i).getString("description"));
                    data_items.setRead(food.getJSONObject(i).getString("total_chapter"));
                    // Every parsed row is marked as not an ad before it is added.
                    data_items.setAd(false);
                    all_product_ArrayList.add(data_items);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A screen destroyed while the subjects loaded has nothing left to fill.
            if (isDestroyed()) return;
            // The grid is looked up only now, on the main thread, after the screen is known to
            // still exist.
            subject_list = findViewById(R.id.subject_list);
            // Two columns, so rows fill left to right in pairs.
            GridLayoutManager mLayoutManager = new GridLayoutManager(Subject_Activity.this, 2);
            int a = all_product_ArrayList.size();
            // The website row is not a subject; an empty list still counts none.
            int b = Math.max(a - 1, 0);
            Log.e("Count", String.valueOf(a));
            // An empty list opens the error dialog. The code below still runs, attaching an empty
            // adapter and showing a count of zero.
            if (all_product_ArrayList.size() == 0) {
                OPenAlert("No Chapter found.");

            }
            subject_list.setLayoutManager(mLayoutManager);
            // The adapter gets the application context, not this activity, and shares the same
            // list object that was just parsed.
            all_product_adapter = new Chater_list_Adapter(getApplicationContext(), all_product_ArrayList);
            subject_list.setAdapter(all_product_adapter);
            subject_list.setItemAnimator(new DefaultItemAnimator());
            subject_list.setNestedScrollingEnabled(false);
            // With five rows, a is 5 and b is 4, giving "4 Subject |  1 Website"; an empty list
            // gives "0 Subject |  1 Website".
            mCOuntSub.setText(String.valueOf(b) + " Subject |  1 Website");
            // The dialog shown in onPreExecute is dismissed only after the grid and the count are
            // filled.
            pDialog.dismiss();
        }


    }

}
