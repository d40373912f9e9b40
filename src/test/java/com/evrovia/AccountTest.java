/*
 * Drives the registration and login screens under Robolectric against the server. TestSupport
 * helpers start screens, follow started intents and poll until a condition holds. Each email gets
 * a nanoTime suffix, so every run registers a fresh account. The tests cover a full success path,
 * a duplicate email and an empty field caught before sending.
 */
package com.evrovia;

import static com.evrovia.TestSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.evrovia.activity.Home;
import com.evrovia.activity.LoginActivity;
import com.evrovia.activity.Register;
import com.evrovia.adapter.UtilMethods;
import com.evrovia.quiz.QuizList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register and log in against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static void type(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Reaches Register the way a user does, through the quiz tile on Home, and fills every field
     * with valid values. Callers then submit the form or blank one field.
     */
    private static Register filledForm(String email) {
        start(Home.class).findViewById(R.id.mQuiz).performClick();
        Register register = follow(Register.class);
        type(register, R.id.mfirstname, "Asha");
        type(register, R.id.mlastname, "Rao");
        type(register, R.id.mMobile, "5550100");
        type(register, R.id.mEmail, email);
        type(register, R.id.mPassword, "secret");
        return register;
    }

    @Test
    public void registerThenLogIn() {
        String email = "asha" + System.nanoTime() + "@example.org";
        filledForm(email).findViewById(R.id.mLogin).performClick();
        // Polled because the POST is answered on another thread; Register opening LoginActivity
        // marks a successful registration.
        waitUntil(() -> nextStartedIs(LoginActivity.class));
        LoginActivity login = follow(LoginActivity.class);

        type(login, R.id.mEmail, email);
        type(login, R.id.mPassword, "wrong");
        login.findViewById(R.id.mLogin).performClick();
        // A wrong password leaves the login screen in place and shows the server's statusmessage
        // as a toast.
        waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.mPassword, "secret");
        login.findViewById(R.id.mLogin).performClick();
        waitUntil(() -> nextStartedIs(QuizList.class));
        QuizList quizzes = follow(QuizList.class);
        // QuizList shows the registered first and last names joined by a space, read back from
        // what login saved.
        assertEquals("Asha Rao", text(quizzes, R.id.name));
        assertFalse(UtilMethods.getPreferenceString(quizzes, "uid").isEmpty());

        // Once logged in, opening Register goes straight on to QuizList.
        start(Register.class);
        follow(QuizList.class);
    }

    @Test
    public void registeringAnEmailTwiceShowsTheServersMessage() {
        String email = "ravi" + System.nanoTime() + "@example.org";
        filledForm(email).findViewById(R.id.mLogin).performClick();
        waitUntil(() -> nextStartedIs(LoginActivity.class));
        // The second registration with the same email opens nothing; the server's message appears
        // as a toast instead.
        filledForm(email).findViewById(R.id.mLogin).performClick();
        waitUntil(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyFieldShowsItsToastAndPostsNothing() {
        Register register = filledForm("empty" + System.nanoTime() + "@example.org");
        type(register, R.id.mfirstname, "");
        register.findViewById(R.id.mLogin).performClick();
        assertEquals("Enter Valid First Name", ShadowToast.getTextOfLatestToast());
        // Validation runs before any request is built, so no progress dialog was ever created.
        assertNull("no request in progress", ShadowDialog.getLatestDialog());
    }
}
