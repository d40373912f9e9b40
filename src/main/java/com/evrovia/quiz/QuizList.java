/*
 * Lists the available quizzes, fetched as one JSON object, and opens the chosen one. onCreate
 * first checks for an active network. With a network, the MyQuizList task shows a blocking dialog,
 * downloads the object on a worker thread and turns each key and its value into a User. Without
 * one, a retry layout is shown instead. onPostExecute builds QuizListAdapter over the resulting
 * list. Tapping a row stores that row's key under the preference "json_name" and then starts
 * QuizMainPage.
 */
package com.evrovia.quiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovia.R;
import com.evrovia.adapter.NewJSONParser;
import com.evrovia.adapter.User;
import com.evrovia.adapter.UtilMethods;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizList extends AppCompatActivity {

    RecyclerView mQuiz;

    private ProgressDialog pDialog;

    TextView name;

    /**
     * Written on the worker thread in doInBackground and read on the main thread in onPostExecute,
     * which AsyncTask runs only after doInBackground returns.
     */
    private ArrayList<User> all_product_ArrayList;
    QuizListAdapter all_product_adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_list);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);


        mQuiz = findViewById(R.id.mQuiz);
        name = findViewById(R.id.name);

        ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both the null check and
        // isConnected are needed before fetching.
        if (nInfo != null && nInfo.isConnected()) {


            new MyQuizList().execute();

        }else
        {
            setContentView(R.layout.no_net_layout);

            final TextView try_txt=findViewById(R.id.try_txt);

            try_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Retrying starts a fresh copy of this screen, which runs the connection check
                    // again, in place of this one.
                    Intent intent=new Intent(getApplicationContext(),QuizList.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // The stored first and last names are joined with one space.
        name.setText(UtilMethods.getPreferenceString(getApplicationContext(),"firstname")+" "+UtilMethods.getPreferenceString(getApplicationContext(),"lastname"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog closes with the screen, also when the screen goes while the list loads.
        pDialog.dismiss();
    }


    /**
     * Fetches the quiz index off the main thread. The dialog cannot be cancelled and blocks the
     * screen until onPostExecute or onDestroy dismisses it.
     */
    public class MyQuizList  extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... integers) {


            // StrictMode policies are per thread, so this relaxes checks only for the worker
            // thread that runs the download.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }


            //Creating an object of JSONParser class and getting json object by calling getJSONFromUrl() method by passing url.
            String url="https://www.quizhost.example/mcq_test_paper.json";

             JSONObject json = new NewJSONParser().getJSONFromUrl(url);

            try {

                // The list is created before the loop. A parse failure or a null json therefore
                // leaves it empty or partly filled rather than null, and the adapter shows
                // whatever was added.
                all_product_ArrayList = new ArrayList<User>();

                // Each key becomes a User id, and its value, turned into text by String.valueOf,
                // becomes the shown name. For example, the pair "c12": "Class 12" gives id "c12"
                // and name "Class 12". A null json makes json.length() throw, and the
                // NullPointerException catch absorbs it.
                for (int i = 0; i < json.length(); i++) {
                    String class_id=json.names().getString(i);

                    String class_name= String.valueOf(json.get(json.names().getString(i)));

                    User ld = new User();
                    ld.setName(class_name);
                    ld.setId(class_id);
                    all_product_ArrayList.add(ld);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void postResult) {
            // A screen destroyed while the list loaded has nothing left to fill.
            if (isDestroyed()) return;

            LinearLayoutManager layoutManager = new LinearLayoutManager(QuizList.this);
            mQuiz.setLayoutManager(layoutManager);
            // The adapter gets the application context, which its click handler later uses to
            // start QuizMainPage.
            all_product_adapter = new QuizListAdapter(getApplicationContext(), all_product_ArrayList);
            mQuiz.setAdapter(all_product_adapter);
            mQuiz.setItemAnimator(new DefaultItemAnimator());
            mQuiz.setNestedScrollingEnabled(false);
            pDialog.dismiss();

        }
    }

    public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.MyViewHolder> {

        Context context;
        User item;
        private ArrayList<User> moviesList;

        public  class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView mClass12;
            public CardView mMain;

            public MyViewHolder(View view) {
                super(view);

                mClass12 = view.findViewById(R.id.mClass12);
                mMain=view.findViewById(R.id.mMain);
            }
        }

        public QuizListAdapter(Context applicationContext, ArrayList<User> moviesList) {

            this.context = applicationContext;
            this.moviesList = moviesList;
        }

        @Override
        public QuizListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.quiz_item_list, parent, false);

            return new QuizListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(QuizListAdapter.MyViewHolder holder, final int position) {

            // item is a shared field that every bind overwrites. The click handler therefore looks
            // up its row again by the position bound here.
            item = moviesList.get(position);

            // The name is parsed as HTML, so any markup in a quiz name is rendered rather than
            // shown literally.
            holder.mClass12.setText(Html.fromHtml(item.getName()));
            // A new random colour is drawn on every bind, so a row can change colour when it is
            // rebound after scrolling.
            holder.mMain.setCardBackgroundColor(getRandomColor());

            holder.mMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(context, QuizMainPage.class);
                    // The key is saved before the activity starts. FLAG_ACTIVITY_NEW_TASK is
                    // needed below because context is the application context, not an Activity.
                    UtilMethods.savePreference(context,"json_name",moviesList.get(position).getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }


        public int getRandomColor(){
            Random rnd = new Random();
            // Alpha is fixed at 255, so the card is fully opaque. nextInt(256) returns 0 to 255,
            // exactly the range of each colour channel.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            return color;
        }

        private String getColoredSpanned(String text, String color) {
            // Wraps text in a font tag for Html.fromHtml; for example, ("Quiz", "red") gives
            // "<font color=red>Quiz</font>".
            String input = "<font color=" + color + ">" + text + "</font>";
            return input;
        }




        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            return moviesList == null ? 0 : moviesList.size();
        }
    }
}
