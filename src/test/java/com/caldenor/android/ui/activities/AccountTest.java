/*
 * Drives the sign-in, profile editor, contact and sign-out screens against the stub server and an
 * in-memory database. signedIn writes a user into SessionStore, marks it logged in and refreshes
 * MyApplication's state, which the screens then read. Google sign-in is driven by feeding results
 * back to the chooser intent the button starts. After each result the test checks the session, the
 * next activity and whether the button is enabled. Screens.save records screenshots along the way.
 */
package com.caldenor.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LiveDataWait.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.calendar.model.CalendarEvent;
import app.db.entity.DetailModel;
import app.prefs.SessionStore;

import com.caldenor.android.R;
import com.caldenor.android.utils.AuthHelper;
import com.caldenor.android.utils.MyApplication;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.news.NewsServer;
import testutil.LiveDataWait;
import testutil.Screens;
import testutil.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server for each test; the contact test reads the feedback this server
        // records.
        server = StubServer.start();
        LiveDataWait.inMemoryDatabase();
    }

    /**
     * The name is stored with setEmail and the email with setAddress, which are the fields the
     * screens read them from, as the contact form's prefilled values show.
     */
    private static void signedIn(String name, String email) {
        DetailModel user = SessionStore.getInstance().getUser();
        user.setEmail(name);
        user.setAddress(email);
        SessionStore.getInstance().saveUser(user);
        SessionStore.getInstance().setLoggedIn(true);
        // refreshLoggedIn runs after setLoggedIn, so isLoggedIn reports the flag just saved.
        MyApplication.getInstance().refreshLoggedIn();
    }

    @Test
    public void googleSignInSavesTheSessionAndOpensTheProfileEditorWhileCancellingKeepsTheButton() throws Exception {
        AccessAccountActivity access = Robolectric.buildActivity(AccessAccountActivity.class).setup().get();
        // The sign-in pager is expected to have four pages.
        assertEquals(4, ((ViewPager) access.findViewById(R.id.id_view_pager)).getAdapter().getCount());
        Screens.save(access, "sign-in");

        access.findViewById(R.id.id_linear_button_google).performClick();
        Intent chooser = shadowOf(access).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, chooser.getAction());
        // The button is disabled while the chooser is open and enabled again once a cancelled
        // result arrives.
        assertFalse(access.findViewById(R.id.id_linear_button_google).isEnabled());
        shadowOf(access).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(access.findViewById(R.id.id_linear_button_google).isEnabled());
        assertFalse(MyApplication.isLoggedIn());
        // a chooser that returns no account: the task's ApiException (12501) is shown, the button stays usable
        access.findViewById(R.id.id_linear_button_google).performClick();
        shadowOf(access).receiveResult(shadowOf(access).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("12501"));
        assertTrue(access.findViewById(R.id.id_linear_button_google).isEnabled());
        assertFalse(MyApplication.isLoggedIn());

        access.findViewById(R.id.id_linear_button_google).performClick();
        chooser = shadowOf(access).getNextStartedActivityForResult().intent;
        shadowOf(access).receiveResult(chooser, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "ben@example.org").putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ben Carter")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "token-ben"));
        // Idles the main looper so the sign-in callbacks queued after the result finish before the
        // session is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(MyApplication.isLoggedIn());
        // The stored user id is the signed-in user's uid, and the display name lands in the email
        // field.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), SessionStore.getInstance().getUserId());
        assertEquals("Ben Carter", SessionStore.getInstance().getUser().getEmail());
        // A successful sign-in opens the profile editor and finishes the sign-in screen.
        assertEquals(InformationActivity.class.getName(), shadowOf(access).getNextStartedActivity().getComponent().getClassName());
        assertTrue(access.isFinishing());
    }

    @Test
    public void profileEditorSavesTheNameGenderAndPickedDateOfBirth() throws Exception {
        signedIn("Ben", "ben@example.org");
        InformationActivity editor = Robolectric.buildActivity(InformationActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.id_edit_name)).setText("Ben Carter");
        editor.findViewById(R.id.id_radio_female).performClick();

        editor.findViewById(R.id.id_text_dob).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(tk.quavolor.ui.calendar.classes.ActivityCalenderSingle.class.getName(), picker.getComponent().getClassName());
        // the picker returns the day of the month as the event's year and the year as its day
        CalendarEvent picked = new CalendarEvent(12, 5, 1990);
        // Month 5 is shown as Jun, so months count from zero; the same date is later stored as
        // 1990-06-12.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        assertEquals("Date of birth : 12 Jun 1990", ((TextView) editor.findViewById(R.id.id_text_dob)).getText().toString());
        Screens.save(editor, "profile-editor");

        // a name under four letters is refused and nothing is said to be saved
        ((EditText) editor.findViewById(R.id.id_edit_name)).setText("Bo");
        editor.findViewById(R.id.id_button_submit).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.id_text_error_name).getVisibility());
        // A refused name shows no toast.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Ben", SessionStore.getInstance().getUser().getEmail());

        ((EditText) editor.findViewById(R.id.id_edit_name)).setText("Ben Carter");
        editor.findViewById(R.id.id_button_submit).performClick();
        DetailModel user = SessionStore.getInstance().getUser();
        assertEquals("Ben Carter", user.getEmail());
        // Gender is stored in the postal code field and the date of birth in the city field, in
        // year-month-day form.
        assertEquals("Female", user.getPostalCode());
        assertEquals("1990-06-12", user.getCity());
    }

    @Test
    public void contactPrefillsTheUserChecksTheFieldsAndSendsTheMessage() throws Exception {
        signedIn("Ben Carter", "ben@example.org");
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("Ben Carter", ((EditText) contact.findViewById(R.id.id_edit_name)).getText().toString());
        assertEquals("ben@example.org", ((EditText) contact.findViewById(R.id.id_edit_email)).getText().toString());
        Screens.save(contact, "contact");

        // Submitting with an empty message puts the can't-be-empty text in the message's error
        // view.
        contact.findViewById(R.id.id_button_submit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_message_cant_empty),
                ((TextView) contact.findViewById(R.id.id_text_error_message)).getText().toString());

        ((EditText) contact.findViewById(R.id.id_edit_message)).setText("Please add more science news");
        contact.findViewById(R.id.id_button_submit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_toast_success_feedback), ShadowToast.getTextOfLatestToast());
        // The feedback post completes on another thread, so the server's recorded feedback is
        // polled until it holds this message and email.
        until(() -> server.feedback().stream().anyMatch(f -> f.get("message").getAsString().equals("Please add more science news")
                && f.get("email").getAsString().equals("ben@example.org")));
    }

    @Test
    public void signOutClearsTheSession() throws Exception {
        signedIn("Ben Carter", "ben@example.org");
        // A credential is signed in first, so the test can see sign-out clear the current user as
        // well.
        FirebaseAuth.getInstance().signInWithCredential(com.google.firebase.auth.FacebookAuthProvider.getCredential("token-ben"));
        Activity activity = Robolectric.setupActivity(androidx.appcompat.app.AppCompatActivity.class);
        // Sign-out is expected to clear the logged-in flag, the current user and the stored user's
        // email field together.
        AuthHelper.companion.signOut(activity);
        assertFalse(MyApplication.isLoggedIn());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(SessionStore.getInstance().getUser().getEmail());
    }
}
