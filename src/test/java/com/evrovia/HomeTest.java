package com.evrovia;

import static com.evrovia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import com.evrovia.activity.ContactUs;
import com.evrovia.activity.Home;
import com.evrovia.adapter.UtilMethods;
import com.evrovia.class_activity.Subject_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: its screen, and a class entry opening that class's subjects. Also the start command. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void startsOnHomeAndOpensAClass() {
        Home home = start(Home.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("class entries have room on the screen", home.findViewById(R.id.mClass8).getGlobalVisibleRect(new Rect()));
        rows(home, R.id.mVideoList, 1);
        String screen = texts(home.getWindow().getDecorView());
        System.out.println("Home shows:\n" + screen);
        assertTrue(screen.contains("Class 12"));

        home.findViewById(R.id.mClass10).performClick();
        follow(Subject_Activity.class);
        assertEquals("5", UtilMethods.getPreferenceString(RuntimeEnvironment.getApplication(), "class_id"));
        assertEquals("10", UtilMethods.getPreferenceString(RuntimeEnvironment.getApplication(), "class_name"));
    }

    @Test
    public void flutterScreenStarts() {
        assertFalse(start(com.evrovia.ncert_solutions.MainActivity.class).isFinishing());
    }

    @Test
    public void contactUsShowsTheServersDetails() {
        start(Home.class).findViewById(R.id.mContact).performClick();
        ContactUs contact = follow(ContactUs.class);
        waitUntil(() -> text(contact, R.id.phone1).equals("+1 555 0100"));
        assertEquals("support@quiz-portal.example", text(contact, R.id.email));
        assertEquals(android.view.View.GONE, contact.findViewById(R.id.process_lay).getVisibility());
        contact.findViewById(R.id.web).performClick();
        assertEquals("https://www.quiz-portal.example/", nextStarted().getDataString());
    }
}
