/*
 * Shows the app's contact details loaded from a JSON endpoint, with a banner ad and custom fonts.
 * onCreate checks for an active network connection; if there is one, it starts the ConTact task,
 * and if not, it swaps in a no-network layout whose retry link restarts this screen. ConTact
 * fetches the "result" object off the main thread into the shared fields resultObject and weburl,
 * then copies its strings into the text views on the main thread. The web link opens weburl in a
 * viewer once it has been loaded.
 */
package com.evrovia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evrovia.R;
import com.evrovia.adapter.NewJSONParser;
import com.evrovia.adapter.ReplaceFont;
import com.evrovia.adapter.TypefaceSpan;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends AppCompatActivity {
    TextView web, ph1, ph2;
    /**
     * Stays null until the background task parses "web"; the click listener checks it so that taps
     * before then, or after a failed load, only show a toast.
     */
    String weburl = null;
    /**
     * Set on the worker thread in doInBackground and read in onPostExecute; it stays null if the
     * fetch or parse failed.
     */
    JSONObject resultObject;
    LinearLayout process_lay;
    ScrollView contact_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        ReplaceFont mFont = new ReplaceFont(getAssets(),"fonts/mono_r.otf");
        mFont.replaceFonts(this.findViewById(android.R.id.content));

        // The title is wrapped in a span so the action bar uses the same custom font as the body.
        SpannableString string = new SpannableString("Contact Us");
        TypefaceSpan face = new TypefaceSpan(getApplicationContext(),
                "mono_r.otf");
        string.setSpan(face, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(string);


        web = findViewById(R.id.web);

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        process_lay = findViewById(R.id.process_lay);
        contact_lay = findViewById(R.id.contact_lay);

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weburl == null) {
                    Toast.makeText(ContactUs.this, "No Web Url Found", Toast.LENGTH_SHORT).show();
                } else {
                    Uri uri = Uri.parse(weburl);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(viewIntent);
                }
            }
        });

        ConnectivityManager nConnection = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo answer = nConnection.getActiveNetworkInfo();
        // The task is started only when a network is connected; otherwise no request is made and
        // the contact views are never filled.
        if (answer != null && answer.isConnected()) {
            ConTact contact = new ConTact();
            contact.execute();
        } else {
            // Replaces the whole content view, so the views looked up above no longer belong to
            // the visible layout.
            setContentView(R.layout.no_net_layout);

            mFont.replaceFonts(this.findViewById(android.R.id.content));

            TextView try_txt = findViewById(R.id.try_txt);
            try_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap starts a new ContactUs in place of this one, which repeats the
                    // connectivity check.
                    Intent i = new Intent(getApplicationContext(), ContactUs.class);
                    startActivity(i);
                    finish();
                }
            });
        }
    }

    /**
     * Loads the contact data: onPreExecute shows the progress layout, doInBackground fetches and
     * parses, and onPostExecute fills the views and hides the progress layout.
     */
    public class ConTact extends AsyncTask<Integer, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            process_lay.setVisibility(View.VISIBLE);
        }

        protected Void doInBackground(Integer... unused) {

            // On API levels above Gingerbread, the StrictMode policy of the worker thread is set
            // to allow all operations before the network call.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            NewJSONParser gjsonparser = new NewJSONParser();
            // Getting JSON from URL
            JSONObject gjson = gjsonparser.getJSONFromUrl("https://www.learning-app.example/crm/api/contact");
            try {
                // If getJSONFromUrl returns null, this line throws NullPointerException, which is
                // caught, so resultObject and weburl remain null.
                resultObject = gjson.getJSONObject("result");
                // If "result" parses but has no "web" key, resultObject is already set while
                // weburl stays null, so the details still show but the link taps only toast.
                weburl = resultObject.getString("web");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread, so it is where the parsed values are written to the views.
         */
        protected void onPostExecute(Void unused) {

            TextView h1, h2, h2_2, time, time2, name, email, phone1, phone2, web;
            h1 = findViewById(R.id.h1);
            h2 = findViewById(R.id.h2);
            time = findViewById(R.id.time);
            h2_2 = findViewById(R.id.h2_2);
            time2 = findViewById(R.id.time2);
            name = findViewById(R.id.name);
            email = findViewById(R.id.email);
            phone1 = findViewById(R.id.phone1);
            phone2 = findViewById(R.id.phone2);
            web = findViewById(R.id.web);
            // resultObject stays null when the request or its parsing failed
            if (resultObject != null) {
                // The keys are read in order, so a missing key throws at that point and the views
                // after it keep their layout text.
                try {
                    h2.setText(resultObject.getString("h2"));
                    time.setText(resultObject.getString("time"));
                    h2_2.setText(resultObject.getString("h2_2"));
                    time2.setText(resultObject.getString("time2"));
                    name.setText(resultObject.getString("name"));
                    email.setText(resultObject.getString("email"));
                    phone1.setText(resultObject.getString("phone1"));
                    phone2.setText(resultObject.getString("phone2"));
                    web.setText(resultObject.getString("web"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Hidden on every path, so the spinner never stays up after a failed load.
            process_lay.setVisibility(View.GONE);

        }
    }

}
