package com.evrovia;

import static com.evrovia.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;

import com.evrovia.adapter.UtilMethods;
import com.evrovia.quiz.CongraScreen;
import com.evrovia.quiz.QuizList;
import com.evrovia.quiz.QuizMainPage;
import com.evrovia.quiz.ResultPage;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The quiz list, a quiz taken to its score, and the score and review screens. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /** The page that the pager shows now. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void takeAQuizFromTheListToTheScore() {
        UtilMethods.savePreference(RuntimeEnvironment.getApplication(), "firstname", "Asha");
        QuizList quizzes = start(QuizList.class);
        RecyclerView cards = rows(quizzes, R.id.mQuiz, 2);
        assertEquals("Maths Basics\nScience Basics\n", texts(cards));
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mMain).performClick();
        QuizMainPage quiz = follow(QuizMainPage.class);
        assertEquals("science_basics", UtilMethods.getPreferenceString(quiz, "json_name"));

        ViewPager pager = quiz.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        Chronometer clock = quiz.findViewById(R.id.mSec);
        SystemClock.sleep(4000);
        // Robolectric keeps the window hidden, so the chronometer's own tick is delivered here.
        clock.getOnChronometerTickListener().onChronometerTick(clock);
        long elapsed = (SystemClock.elapsedRealtime() - clock.getBase()) / 1000;
        assertTrue(elapsed >= 4);
        assertEquals(elapsed, ((ProgressBar) quiz.findViewById(R.id.GreenProgressBar)).getProgress(), 1);

        for (int n = 1; n <= 10; n++) {
            String question = "Question " + n;
            // Robolectric draws no frames, so the pager's smooth scroll is stepped here as a frame would.
            waitUntil(() -> {
                pager.computeScroll();
                return text(quiz, R.id.mQuesionCount).equals(question) && pager.getScrollX() == currentPage(pager).getLeft();
            });
            if (n == 1) {
                // A second tap on the chosen option, then Skip, still leaves one answer for the page.
                tap(currentPage(pager).findViewById(R.id.mOPALay));
                tap(currentPage(pager).findViewById(R.id.mOPALay));
            }
            if (n == 1 || n == 3) {
                quiz.findViewById(R.id.mSkip).performClick();
                continue;
            }
            quiz.findViewById(R.id.mNext).performClick();
            assertFalse(nextStartedIs(CongraScreen.class));
            currentPage(pager).findViewById(R.id.mOPBLay).performClick();
            quiz.findViewById(R.id.mNext).performClick();
        }
        assertEquals("Submit", text(quiz, R.id.mNext));
        CongraScreen score = follow(CongraScreen.class);
        assertEquals("1", text(score, R.id.mSkip));
        assertEquals("A", score.getIntent().getStringArrayListExtra("Question").get(0));
        assertEquals(10, score.getIntent().getStringArrayListExtra("Answer").size());
        assertEquals(10, Integer.parseInt(text(score, R.id.mRight)) + Integer.parseInt(text(score, R.id.mWrong)));
    }

    @Test
    public void aQuizMissingFromTheFileOpensWithoutPages() {
        UtilMethods.savePreference(RuntimeEnvironment.getApplication(), "json_name", "no_such_quiz");
        QuizMainPage quiz = start(QuizMainPage.class);
        ViewPager pager = quiz.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void scoreCountsSkipsAndDetailShowsEachAnswer() {
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("A", "NA", "B", "C", "NA", "D", "A", "B", "C", "D"));
        ArrayList<String> correct = new ArrayList<>(Arrays.asList("A", "Skip", "B", "A", "Skip", "D", "A", "C", "C", "D"));
        Intent result = new Intent(RuntimeEnvironment.getApplication(), CongraScreen.class)
                .putExtra("Question", chosen).putExtra("Answer", correct);
        CongraScreen score = org.robolectric.Robolectric.buildActivity(CongraScreen.class, result).setup().get();
        assertEquals("6", text(score, R.id.mRight));
        assertEquals("4", text(score, R.id.mWrong));
        assertEquals("2", text(score, R.id.mSkip));
        assertEquals("60%", text(score, R.id.mPercent));

        score.findViewById(R.id.mDetail).performClick();
        ResultPage review = follow(ResultPage.class);
        assertEquals("Your Answer - NA", text(review, R.id.my2));
        assertEquals("Correct Answer - Skip", text(review, R.id.co2));
        assertEquals("Your Answer - C", text(review, R.id.my4));
        assertEquals("Correct Answer - A", text(review, R.id.co4));
    }
}
