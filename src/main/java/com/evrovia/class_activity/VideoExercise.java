/*
 * Lists a chapter's videos. onCreate reads the chapter id, class name, subject name and exercise
 * name from preferences saved by earlier screens and shows them as headings. It then runs
 * VideoList on Constants.VIDEO_LIST, "/" and the id. VideoList downloads on a background thread,
 * then binds name-only rows on the main thread. A tap stores the chosen video's id, title and
 * return marker before opening PlayVideo. Home runs the same task with its own URL and marker.
 */
package com.evrovia.class_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovia.PlayVideo;
import com.evrovia.R;
import com.evrovia.adapter.Constants;
import com.evrovia.adapter.Exercise_list_Adapter;
import com.evrovia.adapter.MyRecyclerItemClickListener;
import com.evrovia.adapter.NewJSONParser;
import com.evrovia.adapter.User;
import com.evrovia.adapter.UtilMethods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Videos of the chapter stored under "chapterId"; a tap opens PlayVideo.
 */
public class VideoExercise extends AppCompatActivity {
    TextView sub, mExcerTxt;
    RecyclerView subject_list;
    /**
     * Read once in onCreate. A missing preference gives "", and the request URL then ends in "/".
     */
    String CHAPTER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CHAPTER_ID = UtilMethods.getPreferenceString(getApplicationContext(), "chapterId");
        setContentView(R.layout.activity_video_exercise);
        sub = findViewById(R.id.sub);
        mExcerTxt = findViewById(R.id.mExcerTxt);
        subject_list = findViewById(R.id.subject_list);
        // Example: class_name "12" and subname "Mathematics" show "12 Mathematics".
        sub.setText(UtilMethods.getPreferenceString(getApplicationContext(), "class_name") + " "
                + UtilMethods.getPreferenceString(getApplicationContext(), "subname"));
        mExcerTxt.setText(UtilMethods.getPreferenceString(getApplicationContext(), "ex_name"));
        // The empty from marker overwrites any "home" left from a Home video. ClassesTest checks
        // that Back from PlayVideo then returns here.
        new VideoList(this, subject_list, Constants.VIDEO_LIST + "/" + CHAPTER_ID, "").execute();
    }

    /**
     * Fetches a video list into a RecyclerView; a tap saves the video and "from" (where PlayVideo
     * goes back to) and opens PlayVideo. Home uses it for its own videos too.
     */
    public static class VideoList extends AsyncTask<Integer, Void, Void> {
        private final Activity screen;
        private final RecyclerView list;
        private final String url, from;
        /**
         * Filled only in doInBackground and read only from onPostExecute onward, so the background
         * thread and the UI never use it at the same time.
         */
        private final ArrayList<User> videos = new ArrayList<>();

        public VideoList(Activity screen, RecyclerView list, String url, String from) {
            this.screen = screen;
            this.list = list;
            this.url = url;
            this.from = from;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // When the parser returns null, getJSONArray throws NullPointerException, which the
            // catch below takes. A failed download therefore shows an empty list.
            JSONObject json = new NewJSONParser().getJSONFromUrl(url);
            try {
                JSONArray arr = json.getJSONArray("result");
                for (int i = 0; i < arr.length(); i++) {
                    User video = new User();
                    // Each entry needs both name and video_id. A missing key throws, ending the
                    // loop while keeping the entries read so far.
                    video.setName(arr.getJSONObject(i).getString("name"));
                    video.setId(arr.getJSONObject(i).getString("video_id"));
                    videos.add(video);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the download. The adapter is set even when the list is
            // empty.
            list.setLayoutManager(new LinearLayoutManager(screen));
            list.setAdapter(new Exercise_list_Adapter(screen.getApplicationContext(), videos));
            // The tap position comes from the adapter, which wraps this same videos list, so it
            // indexes the list directly.
            list.addOnItemTouchListener(new MyRecyclerItemClickListener(screen, new MyRecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // All three values are saved before PlayVideo starts so it can read them. from
                    // is "home" or "" and decides where Back leads, as ClassesTest shows.
                    UtilMethods.savePreference(screen, "from", from);
                    UtilMethods.savePreference(screen, "YouTUbeId", videos.get(position).getId());
                    UtilMethods.savePreference(screen, "Youtitle", videos.get(position).getName());
                    screen.startActivity(new Intent(screen, PlayVideo.class));
                }
            }));
        }
    }
}
