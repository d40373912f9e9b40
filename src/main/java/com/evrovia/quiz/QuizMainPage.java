/*
 * Runs a ten-question multiple-choice quiz. A background task fetches a JSON question list, draws
 * ten entries from the array named by the stored "json_name" preference, and gives them to a pager
 * adapter that builds one page per question. Option taps inside the adapter and the Skip button in
 * the activity append to two parallel answer lists, and the shared "next" flag gates both Next and
 * Skip. On the tenth page Next reads Submit and sends both lists to CongraScreen. A chronometer
 * started once the pages are bound drives the green progress bar in whole seconds.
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
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrovia.R;
import com.evrovia.adapter.NewJSONParser;
import com.evrovia.adapter.UtilMethods;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizMainPage extends AppCompatActivity {
    WrapContentHeightViewPager viewPager;
    Chronometer mSec;
    ProgressBar GreenProgressBar;
    TextView mQuesionCount,mTOtalCout,mSkip,mNext;
    ImageView mBack;
    ViewPagerAdapter pagerAdapter;
    /**
     * Questions shown by the pager, rebuilt in doInBackground; the adapter keeps this same list
     * reference.
     */
    ArrayList<MyQuiz> all_product_ArrayList;
    int i = 0;
    /**
     * Becomes "true" when an option is tapped on the current page, and Next and Skip reset it to
     * "false". It decides whether Next may advance and whether Skip must record a skipped pair.
     */
    String next = "false";
    /**
     * current_item is the 1-based page number used for the "Question n" label, and current_item2
     * is the 0-based pager index.
     */
    int current_item,current_item2;
    JSONObject questionObject;
    JSONArray quesJsonArray = new JSONArray();
    private ProgressDialog pDialog;
    /**
     * Holds the letter the user chose ("A" to "D"), or "NA" for a skipped question. Each entry
     * must line up by index with correctAnswerList.
     */
    ArrayList<String> yourAnswerList = new ArrayList<String>();
    /**
     * Holds the correct label for the question at the same index in yourAnswerList. Every add to
     * one list is paired with an add to the other.
     */
    ArrayList<String> correctAnswerList = new ArrayList<String>();
    /**
     * Number of questions in the fetched array, set before the ten draws.
     */
    int total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_main_page);
        System.gc();
        // Fullscreen is applied right after the layout is set, before any view lookups.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewPager = findViewById(R.id.viewpager);
        mSec = findViewById(R.id.mSec);
        GreenProgressBar = findViewById(R.id.GreenProgressBar);
        mQuesionCount = findViewById(R.id.mQuesionCount);
        mTOtalCout = findViewById(R.id.mTOtalCout);
        mSkip = findViewById(R.id.mSkip);
        mNext = findViewById(R.id.mNext);
        mBack = findViewById(R.id.mBack);
        // The dialog is shown in onPreExecute and dismissed once the pages are bound, or when the
        // screen is destroyed.
        pDialog = new ProgressDialog(QuizMainPage.this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);

        viewPager.disableScroll(true);

       // Next shows a toast while nothing is selected. Otherwise it either submits or advances,
       // choosing by the button's label, which the page-change listener sets, rather than by the
       // page index.
       mNext.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(next.equals("false")){
                   Toast.makeText(QuizMainPage.this, "Select option", Toast.LENGTH_SHORT).show();
               }else {
                   if(mNext.getText().toString().equals("Submit")){
                       Intent intent = new Intent(getApplicationContext(),CongraScreen.class);
                       // Both lists travel as serializable extras under "Question" and "Answer",
                       // and the result screen reads them under the same keys.
                       intent.putExtra("Question",yourAnswerList);
                       intent.putExtra("Answer",correctAnswerList);
                       startActivity(intent);

                   }else {

                       // The flag is cleared before moving so that the new page starts unanswered.
                       next = "false";
                   // getItem(+1) is the current index plus one, so from index 3 the pager animates
                   // to index 4.
                   viewPager.setCurrentItem(getItem(+1), true);
                   }
               }
           }
       });

       // Skip records an "NA"/"Skip" pair unless an option on this page is already recorded, which
       // keeps both lists the same length as the pages passed. It is hidden on the tenth page.
       mSkip.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (next.equals("false")) {
                   yourAnswerList.add("NA");
                   correctAnswerList.add("Skip");
               }
               next = "false";
               viewPager.setCurrentItem(getItem(+1), true);
           }
       });
       // The back arrow does exactly what the system back button does.
       mBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onBackPressed();

           }
       });
        // Without a connection the layout is replaced by the retry screen and the fetch never
        // starts. Retry launches a new QuizMainPage in place of this one.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            new QuizQuestuin().execute();
        } else {
            setContentView(R.layout.no_net_layout);
            final TextView tvTry = findViewById(R.id.try_txt);
            tvTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), QuizMainPage.class);
                    startActivity(i);
                    finish();
                }
            });
        }
        // Every scroll callback recomputes the label from the position. For example, position 9
        // gives current_item 10, which switches Next to "Submit" and hides Skip, while any other
        // page restores "Next" and shows Skip.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current_item= position+1;
                current_item2= position;
                mQuesionCount.setText("Question "+String.valueOf(current_item));
                if(current_item==10){
                 mNext.setText("Submit");
                 mSkip.setVisibility(View.GONE);
                }else {
                    mNext.setText("Next");
                    mSkip.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Selection only refreshes the 0-based index; the labels are handled in
                // onPageScrolled.
                current_item2= position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog closes with the screen, also when the screen goes while the questions load.
        pDialog.dismiss();
    }
    /**
     * Returns the pager's current index shifted by i; both callers pass +1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }
    /**
     * Shows the dialog, then fetches and parses the questions off the UI thread, then binds the
     * pager and starts the timer back on the UI thread.
     */
    public class QuizQuestuin extends AsyncTask<Integer,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Integer... integers) {
            // On releases above Gingerbread, the thread policy of the worker thread is set to
            // permit all operations before the fetch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            String UrlS="https://quiz.example/mcq_test_paper_list.json";
            JSONObject json = new NewJSONParser().getJSONFromUrl(UrlS);
            // Made before parsing, so a failed fetch or a missing quiz leaves no pages rather than
            // no list.
            all_product_ArrayList=new ArrayList<MyQuiz>();
            try {
                // The array key comes from the "json_name" preference. If the key is absent, a
                // JSONException skips the draws, and a null json reaching this call lands in the
                // NullPointerException handler.
                JSONArray jsonArray=json.getJSONArray(UtilMethods.getPreferenceString(getApplicationContext(),"json_name"));
                total=jsonArray.length();
                // Exactly ten draws are made, each independent and uniform over the indices 0 to
                // length-1. With 25 questions, each draw is nextInt(25), giving 0 to 24, so the
                // same question can appear twice. An exception part-way through keeps the
                // questions already added, so the pager can end up with fewer than ten pages.
                for(int i=0;i<10;i++){
                    Random rand = new Random();
                    MyQuiz myQuiz = new MyQuiz();
                    JSONObject jsonObject = jsonArray.getJSONObject(rand.nextInt(jsonArray.length()));
                    Log.e("rand.nextInt()", String.valueOf(jsonObject));
                    myQuiz.setQuestion_heading(jsonObject.getString("question_heading"));
                    // Entries 0 to 3 of answer_options become options A to D in order, and the
                    // correct answer is taken from correct_option's "label" field.
                    myQuiz.setOptionA(jsonObject.getJSONArray("answer_options").getJSONObject(0).getString("answer_option_text"));
                    myQuiz.setOptionB(jsonObject.getJSONArray("answer_options").getJSONObject(1).getString("answer_option_text"));
                    myQuiz.setOptionC(jsonObject.getJSONArray("answer_options").getJSONObject(2).getString("answer_option_text"));
                    myQuiz.setOptionD(jsonObject.getJSONArray("answer_options").getJSONObject(3).getString("answer_option_text"));
                    myQuiz.setLabel(jsonObject.getJSONObject("correct_option").getString("label"));
                    all_product_ArrayList.add(myQuiz);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // A screen destroyed while the questions loaded has nothing left to fill.
            if (isDestroyed()) return;
            // Pages are inflated with the application context, and the adapter shares
            // all_product_ArrayList rather than copying it.
            pagerAdapter = new ViewPagerAdapter(QuizMainPage.this.getApplicationContext(),all_product_ArrayList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {

                @Override
                public void transformPage(View page, float position) {
                    // Pages shrink as they move away from the centre, since r = ||position| - 1|.
                    // Position 0 gives r = 1 and scale 1.0, position ±0.5 gives r = 0.5 and scale
                    // 0.75, and position ±1 gives r = 0 and scale 0.5.
                    float r = Math.abs(Math.abs(position) - 1);
                    page.setScaleX(0.5f + r / 2);
                    page.setScaleY(0.5f + r / 2);
                }
            });
            viewPager.setPageMargin(20);
            // The total is fixed at ten, matching the number of draws rather than the number of
            // pages built.
            mTOtalCout.setText("/10");
            // The chronometer counts from its base, and the "%s min" format wraps the elapsed-time
            // text it displays.
            mSec.start();
            mSec.setFormat("%s min");
            mSec.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Elapsed milliseconds since the base are divided into whole seconds, so
                    // 95,400 ms gives progress 95. Math.toIntExact throws ArithmeticException only
                    // beyond the int range.
                    long sec = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                    GreenProgressBar.setProgress(Math.toIntExact(sec));
                }
            });
            // The dialog closes only after the adapter, transformer and timer are set up.
            pDialog.dismiss();
        }
    }
    /**
     * Builds one inflated page per MyQuiz. The returned view itself serves as the page key, which
     * is why isViewFromObject compares identity and destroyItem removes that view.
     */
    public class ViewPagerAdapter extends PagerAdapter{
        ArrayList<MyQuiz> pager;
        Context context;
        public ViewPagerAdapter(Context context, ArrayList<MyQuiz> all_product_ArrayList) {
            this.context=context;
            pager=all_product_ArrayList;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater= LayoutInflater.from(context);
            View layout=inflater.inflate(R.layout.pager_item,container,false);
            final TextView mTitle = layout.findViewById(R.id.mTitle);
            final TextView mOptionA = layout.findViewById(R.id.mOptionA);
            final TextView mOptionB = layout.findViewById(R.id.mOptionB);
            final TextView mOptionC = layout.findViewById(R.id.mOptionC);
            final TextView mOptionD = layout.findViewById(R.id.mOptionD);
            final LinearLayout mOPALay = layout.findViewById(R.id.mOPALay);
            final LinearLayout mOPBLay = layout.findViewById(R.id.mOPBLay);
            final LinearLayout mOPCLay = layout.findViewById(R.id.mOPCLay);
            final LinearLayout mOPDLay = layout.findViewById(R.id.mOPDLay);
            final ImageView mOPAImg = layout.findViewById(R.id.mOPAImg);
            final ImageView mOPBImg = layout.findViewById(R.id.mOPBImg);
            final ImageView mOPCImg = layout.findViewById(R.id.mOPCImg);
            final ImageView mOPDImg = layout.findViewById(R.id.mOPDImg);
            mTitle.setText(pager.get(position).getQuestion_heading());
            mOptionA.setText("A. "+pager.get(position).getOptionA());
            mOptionB.setText("B. "+pager.get(position).getOptionB());
            mOptionC.setText("C. "+pager.get(position).getOptionC());
            mOptionD.setText("D. "+pager.get(position).getOptionD());
            questionObject=new JSONObject();
            // Tapping an option disables all four and records the letter with this page's
            // correct label. The green mark shows the selection, not whether it was right.
            mOPALay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next = "true";
                    mOPAImg.setImageBitmap(null);
                    mOPALay.setBackgroundResource(R.drawable.rigt_back);
                    mOptionA.setTextColor(Color.parseColor("#6ac259"));
                    mOPAImg.setBackgroundResource(R.drawable.ic_right_mark);
                    mOPALay.setEnabled(false);
                    mOPBLay.setEnabled(false);
                    mOPCLay.setEnabled(false);
                    mOPDLay.setEnabled(false);
                    // The chosen letter and this page's correct label are appended together,
                    // keeping the two lists index-aligned.
                    yourAnswerList.add("A");
                    correctAnswerList.add(pager.get(position).getLabel());
                }
            });
            mOPBLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next = "true";
                    mOPBImg.setImageBitmap(null);
                    mOPBLay.setBackgroundResource(R.drawable.rigt_back);
                    mOptionB.setTextColor(Color.parseColor("#6ac259"));
                    mOPBImg.setBackgroundResource(R.drawable.ic_right_mark);
                    mOPALay.setEnabled(false);
                    mOPBLay.setEnabled(false);
                    mOPCLay.setEnabled(false);
                    mOPDLay.setEnabled(false);
                    yourAnswerList.add("B");
                    correctAnswerList.add(pager.get(position).getLabel());
                }
            });
            mOPCLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next = "true";
                    mOPCImg.setImageBitmap(null);
                    mOPCLay.setBackgroundResource(R.drawable.rigt_back);
                    mOPCImg.setBackgroundResource(R.drawable.ic_right_mark);
                    mOptionC.setTextColor(Color.parseColor("#6ac259"));
                    mOPALay.setEnabled(false);
                    mOPBLay.setEnabled(false);
                    mOPCLay.setEnabled(false);
                    mOPDLay.setEnabled(false);
                    yourAnswerList.add("C");
                    correctAnswerList.add(pager.get(position).getLabel());
                }
            });
            mOPDLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next = "true";
                    mOPDImg.setImageBitmap(null);
                    mOPDLay.setBackgroundResource(R.drawable.rigt_back);
                    mOPDImg.setBackgroundResource(R.drawable.ic_right_mark);
                    mOptionD.setTextColor(Color.parseColor("#6ac259"));
                    mOPALay.setEnabled(false);
                    mOPBLay.setEnabled(false);
                    mOPCLay.setEnabled(false);
                    mOPDLay.setEnabled(false);
                    yourAnswerList.add("D");
                    correctAnswerList.add(pager.get(position).getLabel());
                }
            });
            // The page must be added to the container before it is returned, because the pager
            // matches the returned object to the child view.
            container.addView(layout);
            return  layout;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
        @Override
        public int getCount() {
            // The page count follows the list, so a failed fetch leaves the pager with zero pages.
            return pager.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return (view==o);
        }
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
