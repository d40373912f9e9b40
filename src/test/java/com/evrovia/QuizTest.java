package com.evrovia;

import static com.evrovia.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.evrovia.adapter.UtilMethods;
import com.evrovia.quiz.CongraScreen;
import com.evrovia.quiz.QuizList;
import com.evrovia.quiz.QuizMainPage;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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
        for (int n = 1; n <= 10; n++) {
            String question = "Question " + n;
            // Robolectric draws no frames, so the pager's smooth scroll is stepped here as a frame would.
            waitUntil(() -> {
                pager.computeScroll();
                return text(quiz, R.id.mQuesionCount).equals(question) && pager.getScrollX() == currentPage(pager).getLeft();
            });
            if (n == 3) {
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
        assertEquals(10, Integer.parseInt(text(score, R.id.mRight)) + Integer.parseInt(text(score, R.id.mWrong)));
    }
}
