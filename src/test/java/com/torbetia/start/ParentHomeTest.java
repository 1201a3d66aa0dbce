/*
 * Drives a parent's home screen after a real login and child pick. It covers the tiles, a child
 * without buses, the fee tile when easy fee is off, the school's web page, logout and both
 * outcomes of the start-up check. setUp answers every endpoint parentHome passes through. A test
 * that needs a different answer registers it before calling parentHome, so that answer is the one
 * the home gets. tap and the texts checks find views through com.torbetia.classes.Screens by what
 * they show, not by id.
 */
package com.torbetia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.torbetia.LoginActivity;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.ui.AdminNoteCommentActivity;
import com.torbetia.ui.AttandanceDetailActivity;
import com.torbetia.ui.CalendarActivity;
import com.torbetia.ui.DownloadsActivity;
import com.torbetia.ui.FeePaymentActivity;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.GalleryActivity;
import com.torbetia.ui.KidsActivity;
import com.torbetia.ui.LeaveApplicationsActivity;
import com.torbetia.ui.NotificationActivity;
import com.torbetia.ui.OutpassActivity;
import com.torbetia.ui.ParentDashboardActivity;
import com.torbetia.ui.ParentEasyFeeDetailsActivity;
import com.torbetia.ui.ParentHomeworkNoticeActivity;
import com.torbetia.ui.PerformanceActivity;
import com.torbetia.ui.ProfileActivityNew;
import com.torbetia.ui.SyllabusCoveredActivity;
import com.torbetia.ui.TodaySummaryActivity;
import com.torbetia.ui.VideoSubjectActivity;
import com.torbetia.ui.WebViewActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** P1 the parent's home, A10 the school's web page, A4 log out and A5 the start-up check. */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeTest {

    /**
     * Builds a GetStartupData3 answer: id sets the outcome, message its text and unread the
     * NotificationCount, while the other start-up counts stay fixed. message is spliced in raw, so
     * it must hold no quote. Worked: startup(1, "", 3) gives ID 1, an empty Message and
     * NotificationCount 3.
     */
    static String startup(int id, String message, int unread) {
        return "{\"Status\":\"Success\",\"ID\":" + id + ",\"Message\":\"" + message + "\",\"NotificationCount\":" + unread
                + ",\"SchoolInfoObj\":null,\"StartupInfo\":{\"Achievements\":2,\"Downloads\":0,\"Events\":0,\"Notices\":0,"
                + "\"Tests\":0,\"WCards\":0,\"ACards\":0,\"Works\":0,\"Messaging\":1}}";
    }

    @Before
    public void setUp() {
        // Each test starts as the served parent with the answers below; tests that override one
        // register theirs afterwards.
        Start.begin();
        Start.serve("parent");
        // The children list is the same one ChoosingTest uses.
        TestServer.answer("ValidateWithTokenParent1", ChoosingTest.CHILDREN);
        TestServer.answer("GetStartupData3", startup(1, "", 0));
        TestServer.answer("RetreiveStudentProfile", "{\"Status\":\"Success\",\"Student\":{\"AttendanceStatus\":\"Present\",\"WarningCardDetail\":[]}}");
        TestServer.answer("GetCurrentRouteTrip", "{\"Status\":\"Success\",\"PickTripId\":0,\"DropTripId\":0}");
        TestServer.answer("LogOut1", "{\"Status\":\"Success\",\"Message\":\"\"}");
    }

    /** Logs the parent in, picks the first child and waits for the home's answers. */
    static ParentDashboardActivity parentHome() {
        // Waiting for the validate request lets the child rows fill in before one is picked.
        KidsActivity kids = ChoosingTest.home("parent", KidsActivity.class);
        Start.awaitSent("ValidateWithTokenParent1");
        // Riya is the first child: student 501, admission A-1001, bus ids 0.
        ChoosingTest.row(kids, "Riya Sharma").performClick();
        ParentDashboardActivity home = Robolectric.buildActivity(ParentDashboardActivity.class,
                Shadows.shadowOf(kids).getNextStartedActivity()).setup().get();
        // The profile and start-up requests are awaited so texts and counts are in place before
        // any assertion.
        Start.awaitSent("RetreiveStudentProfile");
        Start.awaitSent("GetStartupData3");
        return home;
    }

    /** Taps what shows the text (or the nearest enclosing view that listens) and returns the screen it opens. */
    static Intent tap(ParentDashboardActivity home, String text) {
        // The view showing the text may be a label inside its tile, so the loop climbs to the
        // nearest ancestor that has a click listener and taps that.
        View view = Screens.find(home.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        TestServer.acceptClicks();
        view.performClick();
        // Returns null when the tap starts nothing, as for Useful Links.
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void parentHomeShowsTodayAndItsTilesOpenTheirScreens() {
        ParentDashboardActivity home = parentHome();
        String shown = Screens.texts(home);
        // Present comes from the profile's AttendanceStatus, and A-1001 is Riya's admission
        // number.
        assertTrue(shown, shown.contains("Present") && shown.contains("Admission no. : A-1001") && shown.contains("School Updates"));
        // Pairs each text to tap with the screen class it must start. Gallery and Achievements
        // share GalleryActivity, Homework and Announcements share ParentHomeworkNoticeActivity,
        // and Timetable and Warning Cards share FragmentHolderActivity.
        Object[][] tiles = {{"Gallery", GalleryActivity.class}, {"Calendar", CalendarActivity.class},
                {"Achievements", GalleryActivity.class}, {"Downloads", DownloadsActivity.class},
                {"Homework", ParentHomeworkNoticeActivity.class}, {"Syllabus", SyllabusCoveredActivity.class},
                {"Results", PerformanceActivity.class}, {"Timetable", FragmentHolderActivity.class},
                {"Videos", VideoSubjectActivity.class}, {"Attendance", AttandanceDetailActivity.class},
                {"Outpass", OutpassActivity.class}, {"Warning Cards", FragmentHolderActivity.class},
                {"Fee", ParentEasyFeeDetailsActivity.class},
                {"Leaves", LeaveApplicationsActivity.class}, {"Messages", AdminNoteCommentActivity.class},
                {"Notifications", NotificationActivity.class}, {"Announcements", ParentHomeworkNoticeActivity.class},
                {"Today's Summary", TodaySummaryActivity.class}, {"Riya Sharma", ProfileActivityNew.class}};
        for (Object[] tile : tiles) {
            Intent next = tap(home, (String) tile[0]);
            assertEquals(tile[0] + " opens", ((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
        }
        // Homework's intent also carries the report type DUE.
        assertEquals("DUE", tap(home, "Homework").getStringExtra("torbetia.intent.extra.REPORT_TYPE"));
        // Useful Links starts nothing and only shows the Coming soon toast.
        assertNull(tap(home, "Useful Links"));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    /** A child with no bus at all: the home opens, without the bus's tile. */
    @Test
    public void childWithNoBusGetsAHomeWithoutTracking() {
        // String.replace changes every match, but only Riya's entry has both bus ids 0 (Arjun's
        // pick-up bus is 3). So only Riya, the child parentHome picks, gets null bus ids.
        TestServer.answer("ValidateWithTokenParent1", ChoosingTest.CHILDREN.replace("\"PickBusId\":0,\"DropBusId\":0", "\"PickBusId\":null,\"DropBusId\":null"));
        String shown = Screens.texts(parentHome());
        // The home still opens and shows School Updates, but without the Tracking tile.
        assertTrue(shown, shown.contains("School Updates") && !shown.contains("Tracking"));
    }

    /** P4: where the school has no easy fee, the Fee tile opens the child's fee schedule. */
    @Test
    public void feeTileOpensTheChildsFeeSchedule() throws IOException {
        String login = new String(Files.readAllBytes(Paths.get("stubs/data/parent/Login1.json")), StandardCharsets.UTF_8);
        // The stub must spell "IsEasyFee": true with exactly that spacing for the replace to take
        // effect. The edited answer is registered before parentHome logs in, and the Fee tile then
        // opens FeePaymentActivity instead of ParentEasyFeeDetailsActivity.
        TestServer.answer("Login1", login.replace("\"IsEasyFee\": true", "\"IsEasyFee\": false"));
        assertEquals(FeePaymentActivity.class.getName(), tap(parentHome(), "Fee").getComponent().getClassName());
    }

    /** PD's bottom bar (shown to guests only) opens the school's page with these extras. */
    @Test
    public void schoolsWebPageOpensItsAddress() {
        // The page is built directly from an intent with the school's name and address, not
        // reached from the home. The WebView's last loaded URL must equal the URL extra.
        Intent page = new Intent(Start.context(), WebViewActivity.class)
                .putExtra("torbetia.intent.extra.SUBJECT", "Sample Academy")
                .putExtra(AppUtils.EXTRA_URL, "http://sample-academy.example/index.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("http://sample-academy.example/index.html",
                Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsTheStoredLogin() {
        ParentDashboardActivity home = parentHome();
        // The logout menu item asks for confirmation, and only the positive button sends LogOut1.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        String body = Start.awaitSent("LogOut1");
        // The body carries UserId 21 and a DbCon object for db-tbs, the user and school of the
        // served parent login.
        assertTrue(body, body.contains("\"UserId\":\"21\"") && body.contains("{\"DbCon\":\"db-tbs\"}"));
        assertEquals("Logout Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.isLogin(Start.context()));
        // Logout leaves the stored credentials empty and the login flag false, then starts
        // LoginActivity.
        assertEquals("", AppPreferences.getCredentials(Start.context()));
        assertEquals(LoginActivity.class.getName(), Start.awaitStarted(home).getComponent().getClassName());
    }

    @Test
    public void startupCheckAsksForTheChildsNewsAndShowsTheUnreadCount() {
        TestServer.answer("GetStartupData3", startup(1, "", 3));
        ParentDashboardActivity home = parentHome();
        // Start.sent is enough here because parentHome already waited for this request. Its body
        // carries entity PARENT, Riya's student id 501 and the username.
        String body = Start.sent("GetStartupData3").body;
        assertTrue(body, body.contains("\"Entity\":\"PARENT\"") && body.contains("\"StudentId\":\"501\"")
                && body.contains("\"Username\":\"parent\""));
        // The NotificationCount of 3 from this test's answer is shown as 3 New.
        assertTrue(Screens.texts(home).contains("3 New"));
    }

    @Test
    public void startupCheckLogsOutAUserTheSchoolSignedOff() {
        // ID -2 with a message: the home shows the message in an alert, and confirming it sends
        // LogOut1 and clears the stored login.
        TestServer.answer("GetStartupData3", startup(-2, "Your login has been closed by the school.", 0));
        ParentDashboardActivity home = parentHome();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your login has been closed by the school.", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Start.awaitSent("LogOut1");
        assertFalse(AppPreferences.isLogin(Start.context()));
    }
}
