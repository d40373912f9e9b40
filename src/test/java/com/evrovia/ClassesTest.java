/*
 * Walks the class, subject, chapter, exercise and video screens under Robolectric. It seeds the
 * preferences each screen reads instead of clicking through every earlier screen. TestSupport
 * helpers start screens, fetch lists with an expected row count, tap rows and check which activity
 * was started next. Further tests cover the alert for a class without subjects, offline retry
 * links, and dialogs closing when a screen is destroyed mid-load.
 */
package com.evrovia;

import static com.evrovia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.evrovia.activity.ContactUs;
import com.evrovia.activity.Home;
import com.evrovia.adapter.UtilMethods;
import com.evrovia.class_activity.Chapter_Activity;
import com.evrovia.class_activity.Exercise_Activity;
import com.evrovia.class_activity.Subject_Activity;
import com.evrovia.class_activity.VideoExercise;
import com.evrovia.quiz.QuizList;
import com.evrovia.quiz.QuizMainPage;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Classes, subjects, chapters, exercises, their PDFs and videos, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    /**
     * Writes to the same preference file UtilMethods reads, as if an earlier screen had saved the
     * value.
     */
    private static void pref(String key, String value) {
        UtilMethods.savePreference(RuntimeEnvironment.getApplication(), key, value);
    }

    /**
     * Seeds what Exercise_Activity and VideoExercise read for chapter 711 of class 12 Mathematics.
     */
    private static void chapter711() {
        pref("icon", "https://www.quiz-portal.example/files/maths.png");
        pref("class_name", "12");
        pref("subname", "Mathematics");
        pref("chapterId", "711");
        pref("ex_name", "Relations and Functions");
    }

    @Test
    public void subjectsOfAClass() {
        pref("class_id", "7");
        pref("class_name", "12");
        Subject_Activity subjects = start(Subject_Activity.class);
        // Three tiles are expected: the two subjects and the website entry, as the texts checked
        // below show.
        RecyclerView tiles = rows(subjects, R.id.subject_list, 3);
        // The double space before "1 Website" is part of the expected text.
        assertEquals("2 Subject |  1 Website", text(subjects, R.id.mCOuntSub));
        assertEquals("Class 12", text(subjects, R.id.c_12));
        assertTrue(texts(tiles).startsWith("Mathematics\n2 Chapters\nPhysics\n2 Chapters\nWebsite\nOpen\n"));

        // Tapping the second tile opens Chapter_Activity after saving that subject's id, 72.
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mMainLay).performClick();
        follow(Chapter_Activity.class);
        assertEquals("72", UtilMethods.getPreferenceString(subjects, "subjectId"));
        tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mMainLay).performClick();
        // The website tile starts a browser intent whose data is the site address rather than
        // another app screen.
        assertEquals("https://www.quiz-portal.example/", nextStarted().getDataString());
    }

    @Test
    public void chaptersOfASubject() {
        pref("class_id", "7");
        pref("class_name", "12");
        pref("subjectId", "71");
        pref("icon", "https://www.quiz-portal.example/files/maths.png");
        pref("subname", "Mathematics");
        Chapter_Activity chapters = start(Chapter_Activity.class);
        RecyclerView list = rows(chapters, R.id.subject_list, 2);
        assertEquals("Version 8.2", text(chapters, R.id.fab1));
        assertTrue(texts(list).contains("Matrices"));
        // Besides its chapters, Chapter_Activity lists the class's subjects and the website entry
        // in mList, so another subject can be opened directly.
        RecyclerView others = rows(chapters, R.id.mList, 3);
        assertEquals("Mathematics\nPhysics\nWebsite\n", texts(others));

        tapRow(list, 1);
        follow(Exercise_Activity.class);
        assertEquals("712", UtilMethods.getPreferenceString(chapters, "chapterId"));
        // Choosing the second subject in the side list reopens Chapter_Activity with subjectId 72.
        others.findViewHolderForAdapterPosition(1).itemView.performClick();
        follow(Chapter_Activity.class);
        assertEquals("72", UtilMethods.getPreferenceString(chapters, "subjectId"));
    }

    @Test
    public void exercisePdfOpensAndPages() {
        chapter711();
        Exercise_Activity exercises = start(Exercise_Activity.class);
        RecyclerView list = rows(exercises, R.id.subject_list, 2);
        assertEquals("Exercise 1.1\nExercise 1.2\n", texts(list));

        tapRow(list, 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The page count fills in only after the PDF loads, so it is polled. It is trimmed because
        // texts ends each text with a newline.
        waitUntil(() -> "1/3".equals(texts(popup.findViewById(R.id.page_count)).trim()));
        popup.findViewById(R.id.n).performClick();
        assertEquals("2/3\n", texts(popup.findViewById(R.id.page_count)));
        popup.findViewById(R.id.p).performClick();
        assertEquals("1/3\n", texts(popup.findViewById(R.id.page_count)));

        exercises.onBackPressed(); // also asks the ads stand-in for a full-screen ad, which has none
        follow(Chapter_Activity.class);
    }

    @Test
    public void videosOfAChapterPlayAndShare() {
        chapter711();
        pref("from", "home"); // left over from a video opened on Home
        Exercise_Activity exercises = start(Exercise_Activity.class);
        // mVideoLay opens the chapter's video list.
        exercises.findViewById(R.id.mVideoLay).performClick();
        VideoExercise videos = follow(VideoExercise.class);
        RecyclerView list = rows(videos, R.id.subject_list, 2);
        tapRow(list, 1);
        PlayVideo play = follow(PlayVideo.class);
        // The title arrives asynchronously, so the test waits for any text before comparing.
        waitUntil(() -> text(play, R.id.mTitle).length() > 0);
        assertEquals("Lesson 2: Relations and Functions", text(play, R.id.mTitle));
        // The PDF card stays visible because VideoExercise overwrote the leftover "home" with "".
        assertEquals(View.VISIBLE, play.findViewById(R.id.mReadPdf).getVisibility());

        play.findViewById(R.id.mShare).performClick();
        // Share starts a chooser. The wrapped intent carries a YouTube watch link built from the
        // saved video id.
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=stub711v02", shared.getStringExtra(Intent.EXTRA_TEXT));
        play.onBackPressed();
        // Back returns to VideoExercise, not Home, again because from is empty.
        follow(VideoExercise.class);
    }

    @Test
    public void homeVideoHidesTheCardAndReturnsHome() {
        Home home = start(Home.class);
        // Home's video row holds three entries, and the second is played.
        tapRow(rows(home, R.id.mVideoList, 3), 1);
        PlayVideo play = follow(PlayVideo.class);
        // A video opened from Home hides the PDF card, because from is "home".
        assertEquals(View.GONE, play.findViewById(R.id.mReadPdf).getVisibility());
        waitUntil(() -> text(play, R.id.mTitle).equals("Lesson 1: Real Numbers"));
        play.onBackPressed();
        follow(Home.class);
        // Going back to Home clears from, so a video opened later from a chapter is not treated as
        // a Home video.
        assertEquals("", UtilMethods.getPreferenceString(play, "from"));
    }

    @Test
    public void aClassWithoutSubjectsSaysSoAndGoesHome() {
        // Class id 99 has no subjects, so Subject_Activity shows its alert instead of tiles.
        pref("class_id", "99");
        pref("class_name", "3");
        Subject_Activity subjects = start(Subject_Activity.class);
        // The check for the msg view skips any other dialog, such as the progress dialog, that may
        // be the latest one first.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No Chapter found.\n", texts(alert.findViewById(R.id.msg)));
        alert.findViewById(R.id.ok).performClick();
        // OK on the alert leads back to Home.
        follow(Home.class);
    }

    @Test
    public void offlineScreensOfferRetry() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network these screens show their offline view. Tapping try_txt starts the
        // same screen again.
        shadowOf(net).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : java.util.List.of(Subject_Activity.class, ContactUs.class)) {
            start(screen).findViewById(R.id.try_txt).performClick();
            follow(screen);
        }
        pref("class_name", "12");
        pref("subjectId", "71");
        pref("subname", "Mathematics");
        pref("icon", "https://www.quiz-portal.example/files/maths.png");
        pref("subcount", "2");
        Chapter_Activity chapters = start(Chapter_Activity.class);
        // Chapter_Activity's retry link sits in its drawer, which mMenu opens.
        chapters.findViewById(R.id.mMenu).performClick();
        DrawerLayout drawer = chapters.findViewById(R.id.drawer_layout);
        // Robolectric does not run the drawer's slide by itself, so computeScroll is called on
        // each poll until the drawer reports open.
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        chapters.findViewById(R.id.try_txt).performClick();
        follow(Chapter_Activity.class);
    }

    @Test
    public void leavingAScreenWhileItLoadsClosesItsDialog() throws InterruptedException {
        chapter711();
        pref("class_id", "7");
        pref("subjectId", "71");
        pref("json_name", "science_basics");
        for (Class<? extends Activity> screen : java.util.List.of(QuizList.class, QuizMainPage.class,
                Subject_Activity.class, Chapter_Activity.class, Exercise_Activity.class)) {
            // create alone starts each screen's load and shows its progress dialog. Destroying the
            // screen must dismiss that dialog.
            ActivityController<? extends Activity> loading = Robolectric.buildActivity(screen).create();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(screen.getSimpleName(), wait.isShowing());
            loading.destroy();
            assertFalse(screen.getSimpleName(), wait.isShowing());
        }
        // The loads end after their screens are gone, and open nothing.
        CountDownLatch loaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order. Once this task has counted down, every
        // AsyncTask queued before it has finished its background work.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(20, TimeUnit.SECONDS));
        // Idling the main looper runs the completion callbacks those loads posted, so any dialog
        // they would show exists before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
    }
}
