/*
 * Shows the quiz review. It reads the two answer lists passed as the "Question" and "Answer"
 * extras and writes entries 0 to 9 of each into ten pairs of text views under the user's first and
 * last name from the stored preferences. Both the back arrow and the system back button open Home
 * instead of returning to the quiz.
 */
package com.evrovia.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovia.R;
import com.evrovia.activity.Home;
import com.evrovia.adapter.UtilMethods;

import java.util.ArrayList;

public class ResultPage extends AppCompatActivity {
TextView name,mBack,my1,my2,my3,my4,my5,my6,my7,my8,my9,my10,
co1,co2,co3,co4,co5,co6,co7,co8,co9,co10;
String value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_page);

        // Index i of both lists describes the same question. Each list needs at least ten entries,
        // because get(9) otherwise throws IndexOutOfBoundsException.
        ArrayList yourAnswerList = (ArrayList) getIntent().getSerializableExtra("Question");
        ArrayList correctAnswerList = (ArrayList) getIntent().getSerializableExtra("Answer");
        name=findViewById(R.id.name);
        mBack=findViewById(R.id.mBack);
        Log.e("stringArrayList", String.valueOf(correctAnswerList));
        co1 = findViewById(R.id.co1);
        co2 = findViewById(R.id.co2);
        co3 = findViewById(R.id.co3);
        co4 = findViewById(R.id.co4);
        co5 = findViewById(R.id.co5);
        co6 = findViewById(R.id.co6);
        co7 = findViewById(R.id.co7);
        co8 = findViewById(R.id.co8);
        co9 = findViewById(R.id.co9);
        co10 = findViewById(R.id.co10);
        my1  =findViewById(R.id.my1);
        my2  =findViewById(R.id.my2);
        my3  =findViewById(R.id.my3);
        my4  =findViewById(R.id.my4);
        my5  =findViewById(R.id.my5);
        my6  =findViewById(R.id.my6);
        my7  =findViewById(R.id.my7);
        my8  =findViewById(R.id.my8);
        my9  =findViewById(R.id.my9);
        my10  =findViewById(R.id.my10);

        // First and last name are joined with a single space, both read from preferences.
        name.setText(UtilMethods.getPreferenceString(getApplicationContext(),"firstname")+" "+UtilMethods.getPreferenceString(getApplicationContext(),"lastname"));
         // Each correct-answer line shows the recorded label, or "Skip" for a question that was
         // skipped.
         co1.setText("Correct Answer - "+correctAnswerList.get(0));
         co2.setText("Correct Answer - "+correctAnswerList.get(1));
         co3.setText("Correct Answer - "+correctAnswerList.get(2));
         co4.setText("Correct Answer - "+correctAnswerList.get(3));
         co5.setText("Correct Answer - "+correctAnswerList.get(4));
         co6.setText("Correct Answer - "+correctAnswerList.get(5));
         co7.setText("Correct Answer - "+correctAnswerList.get(6));
         co8.setText("Correct Answer - "+correctAnswerList.get(7));
         co9.setText("Correct Answer - "+correctAnswerList.get(8));
         co10.setText("Correct Answer - "+correctAnswerList.get(9));
         // Each "Your Answer" line shows the letter tapped, or "NA" for a skipped question.
         my1.setText("Your Answer - "+yourAnswerList.get(0));
         my2.setText("Your Answer - "+yourAnswerList.get(1));
         my3.setText("Your Answer - "+yourAnswerList.get(2));
         my4.setText("Your Answer - "+yourAnswerList.get(3));
         my5.setText("Your Answer - "+yourAnswerList.get(4));
         my6.setText("Your Answer - "+yourAnswerList.get(5));
         my7.setText("Your Answer - "+yourAnswerList.get(6));
         my8.setText("Your Answer - "+yourAnswerList.get(7));
         my9.setText("Your Answer - "+yourAnswerList.get(8));
         my10.setText("Your Answer - "+yourAnswerList.get(9));
         mBack.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Opens Home on top of this screen, matching onBackPressed.
                 startActivity(new Intent(getApplicationContext(),Home.class));
             }
         });
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),Home.class));

    }
}
