/*
 * Shows the exercises of one chapter as a list and opens a chosen exercise's PDF in a full-screen
 * dialog. onCreate reads the chapter id, class, subject, exercise name and icon from stored
 * preferences and fills the header. If a network is connected, it starts Exsersize, which fetches
 * the list in the background and then builds the RecyclerView and its tap handler. A tap calls
 * OpenPopUp, which inflates the viewer and starts DownloadFileTask to copy the PDF into a fixed
 * file on external storage. When the copy ends, onFileDownloaded loads that file into the viewer
 * and deletes it once loading completes; the viewer fields must be set by OpenPopUp before then.
 */
package com.evrovia.class_activity;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.evrovia.R;
import com.evrovia.activity.Home;
import com.evrovia.adapter.Exercise_list_Adapter;
import com.evrovia.adapter.MyRecyclerItemClickListener;
import com.evrovia.adapter.NewJSONParser;
import com.evrovia.adapter.ReplaceFont;
import com.evrovia.adapter.User;
import com.evrovia.adapter.UtilMethods;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three listener methods the activity implements have empty bodies; the PDF viewer gets its
 * own anonymous listeners in onFileDownloaded.
 */
public class Exercise_Activity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    /**
     * All five are read from preferences in onCreate. CHAPTER_ID becomes the last path segment of
     * the list request, and EX_NAME titles both the header and the PDF dialog.
     */
    String CHAPTER_ID, CLASS_NAME, SUB_NAME, EX_NAME, icon_url;
    /**
     * Filled by Exsersize.doInBackground on a worker thread and read on the main thread
     * afterwards. It stays null if "result" cannot be read, and if one item fails mid-loop it
     * keeps only the items before it.
     */
    private ArrayList<User> all_product_ArrayList;
    Exercise_list_Adapter all_product_adapter;
    RecyclerView subject_list;
    RelativeLayout  color_lay, ncrt_lay;
    TextView c_12, chap, sub, mExcerTxt;
    TextView mSub2, mChap2, page_count_num;

    TextView mClass2, mClassText;
    ImageView banner_img,mHome, nextPage, previousPage,mIconName;
    ProgressBar progressBar;
    private ProgressDialog pDialog;
    LinearLayout mVideoLay;
    /**
     * dialogalert holds whichever of the PDF dialog or the error dialog was created last; the
     * cancel icon and the OK button both dismiss through it.
     */
    AlertDialog dialogalert, mOptionAlert;
    PDFView pdfView;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Zero-based index of the page on screen, written by the viewer's page-change listener; the
     * next and previous buttons jump relative to it, so on index 1 "next" asks for index 2.
     */
    Integer pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CHAPTER_ID = UtilMethods.getPreferenceString(getApplicationContext(), "chapterId");
        CLASS_NAME = UtilMethods.getPreferenceString(getApplicationContext(), "class_name");
        SUB_NAME = UtilMethods.getPreferenceString(getApplicationContext(), "subname");
        EX_NAME = UtilMethods.getPreferenceString(getApplicationContext(), "ex_name");
        icon_url = UtilMethods.getPreferenceString(getApplicationContext(), "icon");

        // Marks the PDF tab as current; the video button overwrites it with "video" before opening
        // VideoExercise.
        UtilMethods.savePreference(getApplicationContext(), "tab", "pdf");
        setContentView(R.layout.exercise_activity);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        sub = findViewById(R.id.sub);
        mIconName = findViewById(R.id.mIconName);
        mHome = findViewById(R.id.mHome);
        Picasso.with(getApplicationContext()).load(icon_url).into(mIconName);
        mExcerTxt = findViewById(R.id.mExcerTxt);

        mVideoLay = findViewById(R.id.mVideoLay);

        sub.setText(CLASS_NAME+" "+SUB_NAME);
        mExcerTxt.setText(EX_NAME);

        // The list is requested only when an active network reports itself connected. Otherwise a
        // toast appears and Exsersize never runs, so neither the list nor the "No Exercise found."
        // alert appears.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            new Exsersize().execute();
        } else {
            Toast.makeText(this, "No Internet Connection! Check Connection...", Toast.LENGTH_SHORT).show();
        }
        mVideoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), VideoExercise.class);
                UtilMethods.savePreference(getApplicationContext(), "tab", "video");
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog closes with the screen, also when the screen goes while the exercises load.
        pDialog.dismiss();
    }

    /**
     * Loads the exercise list for the chapter stored under "chapterId" and fills the RecyclerView.
     * The progress dialog shows from onPreExecute until the end of onPostExecute, or until the
     * screen is destroyed.
     */
    public class Exsersize extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // Replaces the StrictMode thread policy with one that permits everything, on the
            // thread running this task, for every SDK above Gingerbread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            NewJSONParser jsonParser = new NewJSONParser();
            // The response is read as a "result" array whose objects carry "name", "id" and
            // "pdfpath".
            JSONObject json = jsonParser.getJSONFromUrl("https://www.study-app.example/crm/api/getExerciseDetails/" + CHAPTER_ID);
            try {
                JSONArray query = json.getJSONArray("result");
                    all_product_ArrayList = new ArrayList<>();
                    for (int i = 0; i < query.length(); i++) {
                        User objAllEventsBeen = new User();
                        objAllEventsBeen.setName(query.getJSONObject(i).getString("name"));
                        objAllEventsBeen.setId(query.getJSONObject(i).getString("id"));
                        // The PDF address is kept in the user_group field; itemClick reads it back
                        // from there as the address to download.
                        objAllEventsBeen.setUser_group(query.getJSONObject(i).getString("pdfpath"));
                        all_product_ArrayList.add(objAllEventsBeen);
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException n) {
                n.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A screen destroyed while the exercises loaded has nothing left to fill.
            if (isDestroyed()) return;
            subject_list = findViewById(R.id.subject_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Exercise_Activity.this);
            // the list stays unset when the response could not be read
            if (all_product_ArrayList == null) {
                all_product_ArrayList = new ArrayList<>();
            }
            // An empty list opens the error dialog, whose OK leads to Chapter_Activity. The
            // adapter below is still attached, with no rows.
            if (all_product_ArrayList.size() == 0) {
                OPenAlert("No Exercise found.");
            }
            subject_list.setLayoutManager(linearLayoutManager);
            all_product_adapter = new Exercise_list_Adapter(getApplicationContext(), all_product_ArrayList);
            subject_list.setAdapter(all_product_adapter);
            subject_list.setItemAnimator(new DefaultItemAnimator());
            subject_list.setNestedScrollingEnabled(false);
            // Must run after subject_list is assigned above, because itemClick adds its touch
            // listener to that view.
            itemClick();
            pDialog.dismiss();
        }
    }
    private void itemClick() {
        subject_list.addOnItemTouchListener(new MyRecyclerItemClickListener(this, new MyRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter was built from, so the tapped row and
                // the looked-up item match.
                OpenPopUp(all_product_ArrayList.get(position).getUser_group(),all_product_ArrayList.get(position).getName());

            }
        }));
    }


    private void OpenPopUp(String PdfPath,String Name) {
        // Uses a full-screen theme; after show() the window is also stretched to match its parent
        // and given a transparent background.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.pdf_layout, null);

        mBuilder.setView(promptsView);
        mBuilder.setCancelable(true);
        pdfView = promptsView.findViewById(R.id.pdf_view);
        previousPage = promptsView.findViewById(R.id.p);
        nextPage = promptsView.findViewById(R.id.n);
        page_count_num = promptsView.findViewById(R.id.page_count);
        TextView cla = promptsView.findViewById(R.id.cla);
        TextView Sub = promptsView.findViewById(R.id.sub);
        ImageView cancle = promptsView.findViewById(R.id.can_img);
        progressBar = promptsView.findViewById(R.id.progressBar);
        // Needs progressBar, found just above, because displayFromUri makes it visible. The
        // download starts before the dialog is shown, and its callback later uses pdfView, the
        // page buttons and page_count_num assigned here.
        displayFromUri(PdfPath);
        cla.setText(EX_NAME);
        Sub.setText(Name);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogalert.dismiss();
            }
        });
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jumpTo receives pageNumber plus or minus one; pageNumber changes only when the
                // viewer reports a page change.
                pdfView.jumpTo(pageNumber + 1);
            }
        });
        previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfView.jumpTo(pageNumber - 1);
            }
        });

        dialogalert = mBuilder.create();
        dialogalert.show();
        dialogalert.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        dialogalert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void displayFromUri(String uri) {

        progressBar.setVisibility(View.VISIBLE);
        // The file name starts with a slash because doInBackground appends it directly to the
        // external storage directory path. It is the same path that onFileDownloaded later opens
        // and deletes.
        new DownloadFileTask(this, uri, "/StudyApp/pdf_file.pdf").startTask();

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**
     * Wraps one GetTask and keeps the activity so the finished copy can call onFileDownloaded.
     * Each tap builds a new instance, and every instance writes to the same file name.
     */
    public class DownloadFileTask {

        public static final String TAG = "DownloadFileTask";

        private Exercise_Activity context;
        private String fileName;
        private String url;

        private GetTask contentTask;

        public DownloadFileTask(Exercise_Activity context, String url, String fileName) {
            this.context = context;
            this.url = url;
            this.fileName = fileName;
        }

        public void startTask() {
            doRequest();
        }


        private void doRequest() {
            contentTask = new GetTask();
            contentTask.execute();

        }

        private class GetTask extends AsyncTask<String, Integer, String> {
            @Override
            protected void onPreExecute() {

                // Runs on the main thread before the copy starts. It makes the StudyApp folder and
                // an empty pdf_file.pdf; the result of mkdir is ignored, and a failed
                // createNewFile is only printed.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, "StudyApp");
                myDir.mkdir();
                File newFile = new File(myDir, "pdf_file" + ".pdf");
                try {
                    newFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    Log.d(TAG, "url = " + url);
                    URL u = new URL(url);
                    URLConnection conn = u.openConnection();
                    conn.connect();
                    InputStream in = new BufferedInputStream(u.openStream(), 8192);
                    OutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + fileName);

                    byte data[] = new byte[1024];

                    int count;
                    // Copies in 1024-byte chunks until read returns -1, writing only count bytes
                    // each time. A 2500-byte file is written as 1024, 1024 and 452 bytes.
                    while ((count = in.read(data)) != -1) {
                        out.write(data, 0, count);
                    }
                    out.flush();
                    out.close();
                    in.close();

                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                }

                return null;

            }

            @Override
            protected void onPostExecute(String imgPath) {
                // onPostExecute runs on the main thread, so the callback can change views.
                context.onFileDownloaded();
            }
        }

    }

    /**
     * Hides the spinner, then loads the file only if it exists; if it is missing, the dialog stays
     * open with nothing rendered.
     */
    public void onFileDownloaded() {
        progressBar.setVisibility(View.GONE);
        String FullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StudyApp/pdf_file.pdf";

        File fdelete = new File(FullPath);
        Log.e("deleted1", String.valueOf(fdelete));
        if (fdelete.exists()) {

            pdfView.fromFile(fdelete)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(true)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .scrollHandle(null)


                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // The stored index is zero-based and the label is one-based, so index
                            // 0 of 12 pages shows "1/12". Both branches set the buttons and label
                            // the same way.
                            pageNumber = page;
                            android.util.Log.e("dfds", pageNumber + " " + String.valueOf(pageCount));
                            if (pageNumber == 0) {
                                nextPage.setVisibility(View.VISIBLE);
                                previousPage.setVisibility(View.VISIBLE);
                                page_count_num.setText((pageNumber + 1) + "/" + pageCount);

                            } else if (pageNumber < pageCount) {
                                nextPage.setVisibility(View.VISIBLE);
                                previousPage.setVisibility(View.VISIBLE);
                                page_count_num.setText((pageNumber + 1) + "/" + pageCount);
                            }
                        }
                    })

                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            String string = Environment.getExternalStorageDirectory().getAbsolutePath();
                            File fdelete = new File(string + "/StudyApp/pdf_file.pdf");
                            // Once the viewer has loaded the pages, the local copy is deleted and
                            // the log records whether the delete succeeded. The next tap recreates
                            // the file in GetTask.onPreExecute.
                            Log.e("deleted", String.valueOf(fdelete.delete()));
                        }
                    })
                    .load();
        }
    }


    @Override
    public void onBackPressed() {
        // Back opens Chapter_Activity rather than relying on the default back handling, then asks
        // UtilMethods to show a full-screen ad.
        startActivity(new Intent(getApplicationContext(), Chapter_Activity.class));
        UtilMethods.ShowFullscreenAd(this);
    }

    private void OPenAlert(String msg) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View promptsView = getLayoutInflater().inflate(R.layout.error_msg, null);
        // The inflated error layout gets its fonts from the asset fonts/lato_r.ttf through
        // ReplaceFont before the message is set.
        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/lato_r.ttf");
        replaceFont.replaceFonts((ViewGroup) promptsView);
        TextView msgTxt = promptsView.findViewById(R.id.msg);
        TextView okbtn = promptsView.findViewById(R.id.ok);
        msgTxt.setText(msg);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogalert is this error dialog, since it is assigned just below. The dialog is
                // not cancelable, so OK is the only way out, and it leads to Chapter_Activity.
                dialogalert.dismiss();
                Intent i = new Intent(getApplicationContext(), Chapter_Activity.class);
                startActivity(i);
            }
        });
        mBuilder.setView(promptsView);
        mBuilder.setCancelable(false);
        dialogalert = mBuilder.create();
        dialogalert.show();
    }


}
