/*
 * Builds the start screen. Every class tile, the quiz entry and the contact entry share one click
 * handler. A banner ad loads, and VideoList fills the video row from Constants.SLIDER. A class tap
 * saves the class id and display name as preferences before opening Subject_Activity. The id and
 * name come from two tables that are matched by index.
 */
package com.evrovia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evrovia.R;
import com.evrovia.adapter.Constants;
import com.evrovia.adapter.UtilMethods;
import com.evrovia.class_activity.Subject_Activity;
import com.evrovia.class_activity.VideoExercise;

/**
 * Launcher: class entries open Subject_Activity, plus quiz, contact and the videos of Constants.SLIDER.
 */
public class Home extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parallel to CLASS_PAIRS: entry i here belongs to pair i there, so both arrays must keep the
     * same length and order when a tile is added or moved.
     */
    private static final int[] CLASS_VIEWS = {R.id.mNcertLay, R.id.mClass12, R.id.mClass11, R.id.mClass10,
            R.id.mClass9, R.id.mClass8, R.id.mClass7, R.id.mClass6, R.id.mClass5, R.id.mClass4,
            R.id.mClass3, R.id.mClass2, R.id.mClass1};
    /**
     * Each pair is {class_id, class_name}. For example, the second tile, mClass12, saves class_id
     * "7" and class_name "12". The ids do not follow class order, so they cannot be derived from
     * the name.
     */
    private static final String[][] CLASS_PAIRS = {{"15", "NCERT"}, {"7", "12"}, {"6", "11"}, {"5", "10"},
            {"4", "9"}, {"3", "8"}, {"2", "7"}, {"1", "6"}, {"17", "5"}, {"21", "4"},
            {"20", "3"}, {"19", "2"}, {"18", "1"}};
    RecyclerView mVideoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int id : CLASS_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.mQuiz).setOnClickListener(this);
        findViewById(R.id.mContact).setOnClickListener(this);
        AdView mAdView = findViewById(R.id.ad_view);
        mAdView.loadAd(new AdRequest.Builder().build());
        mVideoList = findViewById(R.id.mVideoList);
        // "home" is the from value VideoList saves on a tap, so PlayVideo can tell a video was
        // opened here and return to Home.
        new VideoExercise.VideoList(this, mVideoList, Constants.SLIDER, "home").execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mQuiz) {
            startActivity(new Intent(getApplicationContext(), Register.class));
        } else if (v.getId() == R.id.mContact) {
            startActivity(new Intent(getApplicationContext(), ContactUs.class));
        }
        // The loop runs for every click, quiz and contact included. Their ids match no entry, so
        // nothing more happens. A class tile matches exactly one index.
        for (int i = 0; i < CLASS_VIEWS.length; i++) {
            if (CLASS_VIEWS[i] == v.getId()) {
                // Both preferences are written before the activity starts, so Subject_Activity
                // finds the chosen class already stored.
                UtilMethods.savePreference(getApplicationContext(), "class_id", CLASS_PAIRS[i][0]);
                UtilMethods.savePreference(getApplicationContext(), "class_name", CLASS_PAIRS[i][1]);
                startActivity(new Intent(getApplicationContext(), Subject_Activity.class));
            }
        }
    }
}
