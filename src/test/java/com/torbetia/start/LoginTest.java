/*
 * Exercises the login screen: first logins routing each user type to its home, refused incomplete
 * forms, reopening with a stored login, and the support link. logIn fills the form and taps Login
 * without waiting, so callers either wait through Start.awaitStarted or read the toast.
 * loggedInTeacher instead seeds AppPreferences, so that building LoginActivity alone decides where
 * to go. Start.begin runs before each test.
 */
package com.torbetia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torbetia.LoginActivity;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.DashboardActivity;
import com.torbetia.ui.DashboardActivityUna;
import com.torbetia.ui.DriverDashboardActivity;
import com.torbetia.ui.KidsActivity;
import com.torbetia.ui.SchoolActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A1 log in and A2 reopen the app, from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Start.begin();
    }

    /** Types the user's name and password, ticks (or not) the privacy box and taps Login. */
    static LoginActivity logIn(String username, String password, boolean accept) {
        // A fresh screen on each call, so no form state carries over between attempts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(accept);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginRoutesEachUserTypeToItsHome() {
        // Each row holds a username, the home class its login must start, and the USER_TYPE extra
        // expected on that intent (null where the home gets none).
        Object[][] homes = {{"superadmin", SchoolActivity.class, null}, {"parent", KidsActivity.class, null},
                {"admin", DashboardActivityUna.class, "admin"}, {"teacher", DashboardActivityUna.class, "teacher"},
                {"driver", DriverDashboardActivity.class, null}, {"transport", DashboardActivity.class, "transportIncharge"}};
        for (Object[] home : homes) {
            // Each pass clears the stored app data and begins again, so the previous user's stored
            // login cannot steer the next login or satisfy its isLogin check.
            AppPreferences.resetAppData(Start.context());
            Start.begin();
            Start.serve((String) home[0]);
            Intent next = Start.awaitStarted(logIn((String) home[0], "secret", true));
            assertEquals(home[0] + " goes home", ((Class<?>) home[1]).getName(), next.getComponent().getClassName());
            assertEquals(home[2], next.getStringExtra("torbetia.intent.extra.USER_TYPE"));
            assertTrue(AppPreferences.isLogin(Start.context()));
        }
    }

    /** A login answer with no school list still goes home; a user type the app has no home for is told so. */
    @Test
    public void loginWithNoSchoolsOrAnUnknownUserType() {
        Start.serve("superadmin");
        // UserTypeId 0 with SchoolInfo null: the login still succeeds and opens SchoolActivity.
        TestServer.answer("Login1", "{\"Status\":\"Success\",\"Token\":\"t\",\"Info\":{\"UserTypeId\":0,\"UserId\":1,\"SchoolInfo\":null}}");
        assertEquals(SchoolActivity.class.getName(), Start.awaitStarted(logIn("superadmin", "secret", true)).getComponent().getClassName());
        // The first attempt's stored login is cleared, so the second attempt really logs in again.
        AppPreferences.resetAppData(Start.context());
        TestServer.answer("Login1", "{\"Status\":\"Success\",\"Token\":\"t\",\"Info\":{\"UserTypeId\":5,\"UserId\":1,\"SchoolInfo\":[]}}");
        logIn("superadmin", "secret", true);
        // Type 5 has no home, so the user is told by toast. The toast is awaited because it
        // follows the answer, and the latest dialog must no longer be showing.
        TestServer.await(() -> "You are not authenticate to login in app.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFieldOrUntickedPrivacyBoxIsRefused() {
        Start.serve("teacher");
        // An empty password is refused before anything is sent, even with the box ticked.
        logIn("teacher", "", true);
        assertEquals("Please enter all required information.", ShadowToast.getTextOfLatestToast());
        logIn("teacher", "secret", false);
        assertEquals("Please accept term and conditions to continue.", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reaches the server: no Login1 request was recorded.
        assertNull(Start.sent("Login1"));
    }

    /** A teacher who logged in before; the session in the login answer runs until `till`. */
    private static void loggedInTeacher(String till) {
        // Seeds what a past login leaves behind: the logged-in flag, user and dashboard type 3,
        // stored credentials, and a school whose CurrentSession ends at till.
        AppPreferences.setLoggedIn(Start.context(), true);
        AppPreferences.setUserTypeId(Start.context(), 3);
        AppPreferences.setDashboardTypeId(Start.context(), 3);
        AppPreferences.setCredentials(Start.context(), "teacher:secret");
        AppPreferences.setSchoolInfo(Start.context(), "[{\"CurrentSession\":\"01/04/2025-" + till + "\"}]");
    }

    @Test
    public void reopeningGoesStraightHome() {
        // With a session end far ahead, building LoginActivity alone starts the teacher's
        // dashboard and finishes the login screen, with no form filled in.
        loggedInTeacher("31/03/2099");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = Start.awaitStarted(login);
        assertEquals(DashboardActivityUna.class.getName(), next.getComponent().getClassName());
        assertEquals("teacher", next.getStringExtra("torbetia.intent.extra.USER_TYPE"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void reopeningAfterTheSessionEndedLogsInAgain() {
        // With a session end the app treats as passed, it logs in again with the stored
        // credentials. The Login1 body therefore carries the password secret from teacher:secret
        // before the dashboard starts.
        loggedInTeacher("31/03/2026");
        Start.serve("teacher");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = Start.awaitStarted(login);
        assertTrue(Start.sent("Login1").body.contains("\"Password\":\"secret\""));
        assertEquals(DashboardActivityUna.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void whatsAppSupportOpensTheChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the support layout starts a chat intent; the test checks its package and that
        // the jid extra ends in the chat service's suffix.
        login.findViewById(R.id.layoutSupport).performClick();
        Intent chat = Start.awaitStarted(login);
        assertEquals("com.whatsapp", chat.getPackage());
        assertTrue(chat.getStringExtra("jid").endsWith("@s.whatsapp.net"));
    }
}
