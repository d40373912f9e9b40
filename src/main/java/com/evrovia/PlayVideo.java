/*
 * Plays a YouTube video whose id, label and exercise name were stored in shared preferences by an
 * earlier screen, and shows its title, description and channel fetched from the YouTube Data API.
 * onCreate reads the preferences, wires the buttons, starts the metadata request in LoadTitle and
 * starts the player; the player is paused in onPause and released in onDestroy. The "from"
 * preference picks the navigation mode: when it is "home", the PDF card is hidden and leaving goes
 * to Home after clearing the flag, otherwise leaving goes to VideoExercise. The cancel image, the
 * back key and every options-menu item share this exit logic.
 */
package com.evrovia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.jaedongchicken.ytplayer.model.PlaybackQuality;
import com.jaedongchicken.ytplayer.model.YTParams;
import com.evrovia.activity.Home;
import com.evrovia.adapter.UtilMethods;
import com.evrovia.class_activity.Exercise_Activity;
import com.evrovia.class_activity.VideoExercise;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideo extends AppCompatActivity {

    /**
     * Video label from the "Youtitle" preference, shown in the sub view.
     */
    String Youtitle;
    /**
     * Exercise name from the "ex_name" preference, shown in the view with id cla.
     */
    String EX_NAME;
    /**
     * mTitle, mDescription and mChannelTitle are filled only when LoadTitle's response parses; sub
     * and mExcerTxt are set from preferences in onCreate.
     */
    TextView mDescription, mTitle, mChannelTitle, sub, mExcerTxt;
    ProgressDialog pDialog;
    ImageView mShare;
    CardView mReadPdf;
    ImageView can_img;
    private YoutubePlayerView youtubePlayerView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_video);

        System.gc();

        // Hides the status bar so the player can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both values are read once here, so later preference changes do not reach this screen
        // until it is recreated.
        EX_NAME = UtilMethods.getPreferenceString(getApplicationContext(), "ex_name");
        Youtitle = UtilMethods.getPreferenceString(getApplicationContext(), "Youtitle");

        mDescription = findViewById(R.id.mDescription);
        mTitle = findViewById(R.id.mTitle);
        mShare = findViewById(R.id.mShare);
        can_img = findViewById(R.id.can_img);
        mReadPdf = findViewById(R.id.mReadPdf);

        mChannelTitle = findViewById(R.id.mChannelTitle);
        sub = findViewById(R.id.sub);

        mExcerTxt = findViewById(R.id.cla);
        mExcerTxt.setText(EX_NAME);

        sub.setText(Youtitle);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait..");
        pDialog.setCancelable(false);

        // Coming from Home means there is no exercise to open, so the card that leads to
        // Exercise_Activity is hidden.
        if (UtilMethods.getPreferenceString(getApplicationContext(), "from").equals("home")) {
            mReadPdf.setVisibility(View.GONE);
        } else {
            mReadPdf.setVisibility(View.VISIBLE);
        }


        mReadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Exercise_Activity.class);
                startActivity(i);
            }
        });
        // Same navigation as onBackPressed, except that the VideoExercise intent here also
        // suppresses the transition animation.
        can_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilMethods.getPreferenceString(getApplicationContext(), "from").equals("home")) {
                    // Clears the flag so the next time this screen opens it behaves as the
                    // exercise flow unless "from" is set to "home" again.
                    UtilMethods.savePreference(getApplicationContext(), "from", "");
                    Intent i = new Intent(getApplicationContext(), Home.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), VideoExercise.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                }
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String WebUrl = "https://www.youtube.com/watch?v=" + UtilMethods.getPreferenceString(getApplicationContext(), "YouTUbeId");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Watch Link");
                share.putExtra(Intent.EXTRA_TEXT, WebUrl);
                startActivity(Intent.createChooser(share, "Share Link"));

            }
        });

        String YoutubeId = UtilMethods.getPreferenceString(getApplicationContext(), "YouTUbeId");
        // Returns at once; the title, description and channel views change only when the response
        // arrives.
        LoadTitle(YoutubeId);

        youtubePlayerView = findViewById(R.id.youtubePlayerView);
        youtubePlayerView.setAutoPlayerHeight(this);


        youtubePlayerView.playFullscreen();
        YTParams params = new YTParams();
        params.setVolume(100);
        params.setControls(1);
        params.setShowinfo(1);
        params.setAutohide(1);
        params.setPlaybackQuality(PlaybackQuality.small);

        // The video id is read from preferences again rather than reusing YoutubeId. All listener
        // callbacks are empty, so player errors and state changes are ignored.
        youtubePlayerView.initialize(UtilMethods.getPreferenceString(getApplicationContext(), "YouTUbeId"), new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {

            }

            @Override
            public void onPlaybackQualityChange(String arg) {

            }

            @Override
            public void onPlaybackRateChange(String arg) {

            }

            @Override
            public void onError(String arg) {

            }

            @Override
            public void onApiChange(String arg) {

            }

            @Override
            public void onCurrentSecond(double second) {

            }

            @Override
            public void onDuration(double duration) {

            }

            @Override
            public void logs(String log) {

            }
        });
        // Called right after initialize rather than from the empty onReady callback, so playback
        // is requested without waiting for the player to report ready.
        youtubePlayerView.pause();
        youtubePlayerView.play();


    }

    /**
     * Fetches metadata for one video id and writes snippet.title, snippet.description and
     * snippet.channelTitle of the first item into the text views.
     */
    private void LoadTitle(final String id) {

        // A new queue is created on every call, and stopped once its request is answered.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // The id is placed unencoded in the query, and the part list asks for the snippet,
        // contentDetails, statistics and status sections, of which only the snippet is read.
        String VideoTitleURL = "https://www.googleapis.com/youtube/v3/videos?id=" + id + "&key=YOUR_YOUTUBE_API_KEY&part=snippet,contentDetails,statistics,status";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, VideoTitleURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping first means the queue is shut down on every outcome, including
                        // an empty body or a parse failure.
                        queue.stop();
                        if (response.equals("")) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            try {

                                JSONObject topObject = new JSONObject(response);

                                JSONArray itemArray = topObject.getJSONArray("items");

                                // An unknown id gives an empty items array, so this line throws
                                // JSONException and the views keep their layout text.
                                JSONObject finalObject = itemArray.getJSONObject(0);

                                JSONObject snippetObject = finalObject.getJSONObject("snippet");

                                mTitle.setText(snippetObject.getString("title"));

                                mDescription.setText(snippetObject.getString("description"));

                                mChannelTitle.setText(snippetObject.getString("channelTitle"));

                            } catch (JSONException e) {

                            }
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures and timeouts only stop the queue; the user sees no message and the
                // views stay unchanged.
                queue.stop();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley sends these headers with the GET; there is no request body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");

                return params;
            }
        };

        // 30000 ms timeout with 0 retries, so only one attempt is made and the backoff multiplier
        // has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the video from playing while the activity is not in the foreground.
        youtubePlayerView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player once the activity is gone.
        youtubePlayerView.destroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the action bar up button, is handled as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so this activity is not finished here; the next
        // screen is started on top of it.
        if (UtilMethods.getPreferenceString(getApplicationContext(), "from").equals("home")) {
            UtilMethods.savePreference(getApplicationContext(), "from", "");
            Intent i = new Intent(getApplicationContext(), Home.class);
            startActivity(i);
        } else {
            startActivity(new Intent(getApplicationContext(), VideoExercise.class));
        }
    }
}
