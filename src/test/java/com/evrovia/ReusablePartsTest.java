package com.evrovia;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovia.adapter.AddDeviceAdpter;
import com.evrovia.adapter.User;
import com.evrovia.quiz.CustomPagerAdapter;
import com.evrovia.quiz.DepthTransformation;
import com.evrovia.quiz.MyQuiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's parts that no screen uses yet still work when used. */
@RunWith(RobolectricTestRunner.class)
public class ReusablePartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceRowShowsTheNameAsHtml() {
        User device = new User();
        device.setName("<b>Tablet</b>");
        device.setLname("");
        View row = new AddDeviceAdpter(app, R.layout.subject_grid_view, new ArrayList<>(List.of(device)))
                .getView(0, null, new FrameLayout(app));
        assertEquals("Tablet", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void questionPageTakesOneChoice() {
        MyQuiz question = new MyQuiz();
        question.setQuestion_heading("What is 2 + 2?");
        question.setOptionA("3");
        question.setOptionB("4");
        question.setOptionC("5");
        question.setOptionD("6");
        View page = (View) new CustomPagerAdapter(app, new ArrayList<>(List.of(question))).instantiateItem(new FrameLayout(app), 0);
        assertEquals("B. 4", ((TextView) page.findViewById(R.id.mOptionB)).getText().toString());
        page.findViewById(R.id.mOPBLay).performClick();
        assertEquals(Color.parseColor("#6ac259"), ((TextView) page.findViewById(R.id.mOptionB)).getCurrentTextColor());
        assertFalse(page.findViewById(R.id.mOPALay).isEnabled());
        assertTrue(page.findViewById(R.id.mOPBLay).isEnabled());
    }

    @Test
    public void depthTransformationFadesAndShrinksTheNextPage() {
        View page = new View(app);
        DepthTransformation depth = new DepthTransformation();
        depth.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        assertEquals(0.5f, page.getScaleX(), 0.001f);
        depth.transformPage(page, -2f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }
}
