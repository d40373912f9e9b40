/*
 * Scores a finished ten-question quiz from two string lists passed in the launching intent and
 * shows the result. onCreate reads the lists under the keys "Question" and "Answer" and wires
 * three navigation buttons. It then compares the lists index by index from 0 to 9 to fill the
 * right, wrong and skip counters. Only the right count drives the percentage text, the percent
 * label and the progress bar. The Detail button passes both lists on to ResultPage.
 */
package com.evrovia.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovia.R;
import com.evrovia.activity.Home;

import java.util.ArrayList;

public class CongraScreen extends AppCompatActivity {

    TextView mHome, mDetail;

    ProgressBar progressBar;
    TextView mWrong, mRight, mTxtTotal,mPercent;

    /**
     * These start at zero on each new instance and are filled once in onCreate. A recreated screen
     * therefore counts from scratch rather than adding to old totals.
     */
    int skipcout=0,rightcount=0,wrongcount=0;

    TextView mSkip;
    TextView mRetake;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congra_screen);

        progressBar = findViewById(R.id.progressBar);
        mHome = findViewById(R.id.mHome);
        mDetail = findViewById(R.id.mDetail);
        mSkip = findViewById(R.id.mSkip);
        mWrong = findViewById(R.id.mWrong);
        mRight = findViewById(R.id.mRight);
        mTxtTotal= findViewById(R.id.mTxtTotal);
        mPercent= findViewById(R.id.mPercent);
        mRetake=findViewById(R.id.mRetake);

        // Both extras are cast unchecked to string lists. Scoring below needs each list to be
        // non-null with at least ten entries; a missing extra or a shorter list throws when
        // indexed.
        ArrayList<String>yourAnswerList = (ArrayList<String>) getIntent().getSerializableExtra("Question");
        ArrayList<String>correctAnswerList  = (ArrayList<String>) getIntent().getSerializableExtra("Answer");

        mRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retake opens the quiz list without finishing this screen, so pressing back from
                // there returns here.
                Intent intent=new Intent(getApplicationContext(),QuizList.class);
                startActivity(intent);
            }
        });


        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }
        });

        mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), ResultPage.class);
                // Both lists go on under the same keys they arrived with, so ResultPage can read
                // them back the same way.
                intent.putExtra("Question",yourAnswerList);
                intent.putExtra("Answer",correctAnswerList);
                startActivity(intent);
            }
        });


        // An index counts as right when the two entries are equal. equals is called on the
        // "Answer" entry, so a null there throws. Example: entries equal at indices 0 to 6 give
        // rightcount 7.
        if (correctAnswerList.get(0).equals(yourAnswerList.get(0))) {
            rightcount++;
        }
        if (correctAnswerList.get(1).equals(yourAnswerList.get(1))) {
            rightcount++;
        }
        if (correctAnswerList.get(2).equals(yourAnswerList.get(2))) {
            rightcount++;
        }
        if (correctAnswerList.get(3).equals(yourAnswerList.get(3))) {
            rightcount++;
        }
        if (correctAnswerList.get(4).equals(yourAnswerList.get(4))) {
            rightcount++;
        }
        if (correctAnswerList.get(5).equals(yourAnswerList.get(5))) {
            rightcount++;
        }
        if (correctAnswerList.get(6).equals(yourAnswerList.get(6))) {
            rightcount++;
        }
        if (correctAnswerList.get(7).equals(yourAnswerList.get(7))) {
            rightcount++;
        }
        if (correctAnswerList.get(8).equals(yourAnswerList.get(8))) {
            rightcount++;
        }
        if (correctAnswerList.get(9).equals(yourAnswerList.get(9))) {
            rightcount++;
        }

        // These checks are the exact negation of the ones above, so right plus wrong is always
        // ten. With 7 right, wrongcount ends at 3.
        if (!correctAnswerList.get(0).equals(yourAnswerList.get(0))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(1).equals(yourAnswerList.get(1))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(2).equals(yourAnswerList.get(2))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(3).equals(yourAnswerList.get(3))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(4).equals(yourAnswerList.get(4))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(5).equals(yourAnswerList.get(5))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(6).equals(yourAnswerList.get(6))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(7).equals(yourAnswerList.get(7))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(8).equals(yourAnswerList.get(8))) {
            wrongcount++;
        }
        if (!correctAnswerList.get(9).equals(yourAnswerList.get(9))) {
            wrongcount++;
        }


        // Skips are counted apart from right and wrong. An index whose "Answer" entry is the
        // string "Skip" adds to skipcout and also to one of the other two counters.
        if (correctAnswerList.get(0).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(1).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(2).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(3).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(4).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(5).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(6).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(7).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(8).equals("Skip")) {
            skipcout++;
        }
        if (correctAnswerList.get(9).equals("Skip")) {
            skipcout++;
        }



        mSkip.setText(String.valueOf(skipcout));
        mWrong.setText(String.valueOf(wrongcount));
        mRight.setText(String.valueOf(rightcount));

        // Total number of questions
        double value = 10.0;

        // Formula for percentage
        double percentage = (rightcount * 100) / value;

        // rightcount * 100 is integer arithmetic, and the division by 10.0 gives a double. For
        // example, 7 right gives 700 / 10.0 = 70.0, shown as "70%". With ten questions the result
        // is always a multiple of ten, so the int cast drops nothing. The same whole number is
        // used for both labels and the progress bar.
        mTxtTotal.setText("You have "+String.valueOf((int) percentage)+"% Quiz Score.");
        mPercent.setText(String.valueOf((int) percentage)+"%");
        progressBar.setProgress((int) percentage);

    }
}
