package com.evrovia.class_activity;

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
    String CHAPTER_ID;
    private ArrayList<User> all_product_ArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CHAPTER_ID = UtilMethods.getPreferenceString(getApplicationContext(), "chapterId");
        setContentView(R.layout.activity_video_exercise);
        sub = (TextView) findViewById(R.id.sub);
        mExcerTxt = (TextView) findViewById(R.id.mExcerTxt);
        subject_list = (RecyclerView) findViewById(R.id.subject_list);
        sub.setText(UtilMethods.getPreferenceString(getApplicationContext(), "class_name") + " "
                + UtilMethods.getPreferenceString(getApplicationContext(), "subname"));
        mExcerTxt.setText(UtilMethods.getPreferenceString(getApplicationContext(), "ex_name"));
        new VideoList().execute();
    }

    public class VideoList extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            JSONObject json = new NewJSONParser().getJSONFromUrl(Constants.VIDEO_LIST + "/" + CHAPTER_ID);
            all_product_ArrayList = new ArrayList<>();
            try {
                JSONArray arr = json.getJSONArray("result");
                for (int i = 0; i < arr.length(); i++) {
                    User video = new User();
                    video.setName(arr.getJSONObject(i).getString("name"));
                    video.setId(arr.getJSONObject(i).getString("video_id"));
                    all_product_ArrayList.add(video);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            subject_list.setLayoutManager(new LinearLayoutManager(VideoExercise.this));
            subject_list.setAdapter(new Exercise_list_Adapter(getApplicationContext(), all_product_ArrayList));
            subject_list.addOnItemTouchListener(new MyRecyclerItemClickListener(VideoExercise.this, new MyRecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    UtilMethods.savePreference(getApplicationContext(), "YouTUbeId", all_product_ArrayList.get(position).getId());
                    UtilMethods.savePreference(getApplicationContext(), "Youtitle", all_product_ArrayList.get(position).getName());
                    startActivity(new Intent(getApplicationContext(), PlayVideo.class));
                }
            }));
        }
    }
}
