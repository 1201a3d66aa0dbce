/*
 * Robolectric tests log a user of some type in through Home, script the GetStartupData3 answer,
 * start that user's home screen and check which screen each tile or button starts. They also cover
 * logging out and startup answers that end the session or fail. Each test keeps the same order:
 * Home.logIn first, since it resets the mark where this test's requests begin and stores the login
 * preferences; then the startup answer; then Home.home, which waits for the last tile so every row
 * is laid out before taps. Each started intent is popped from the home's shadow, so one check
 * never sees another tap's screen.
 */
package com.torbetia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbetia.LoginActivity;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.AdminAttendanceActivity;
import com.torbetia.ui.AdminNoticeActivity;
import com.torbetia.ui.AdminOutpassActivity;
import com.torbetia.ui.AdminWaningCardActivity;
import com.torbetia.ui.BusesActivity;
import com.torbetia.ui.CalendarActivity;
import com.torbetia.ui.ClassListActivity;
import com.torbetia.ui.CollectionActivity;
import com.torbetia.ui.ContactNumberActivity;
import com.torbetia.ui.ContactUsActivity;
import com.torbetia.ui.DailyFeeSummaryActivity;
import com.torbetia.ui.DashboardActivity;
import com.torbetia.ui.DashboardActivityUna;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.FreeTeachersActivity;
import com.torbetia.ui.GalleryActivity;
import com.torbetia.ui.LeaveApplicationsActivity;
import com.torbetia.ui.MessagingActivty;
import com.torbetia.ui.NoticeTabActivity;
import com.torbetia.ui.NotificationActivity;
import com.torbetia.ui.OnlineScheduleActivity;
import com.torbetia.ui.ProfileActivity;
import com.torbetia.ui.SettingsActivity;
import com.torbetia.ui.TeacherAttendanceActivity;
import com.torbetia.ui.TeacherProfileActivity;
import com.torbetia.ui.TermsTestActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** X26/X34 the home of teachers and admins, X25/X48 the home of students, transport, events and accounts users; A4, A5 from them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    /** Taps each tile and checks the screen it opens: {label, screen, extra, the extra's value (or null)}. */
    private static void check(Activity home, Object[][] tiles) {
        // Each row is {label, screen} or {label, screen, extra key, expected value}; the label is
        // the assertion message, so a failure names the tile.
        for (Object[] tile : tiles) {
            Intent started = Home.open(home, (String) tile[0]);
            assertEquals(tile[0].toString(), ((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            if (tile.length > 2) {
                // String.valueOf turns the extra into text, so a Boolean true matches "true" and
                // an absent extra matches "null", as the admin Announcements row expects.
                assertEquals(tile[0].toString(), tile[3], String.valueOf(started.getExtras().get((String) tile[2])));
            }
        }
    }

    @Test
    public void teachersTilesAndButtonsOpenTheirScreens() {
        // Type id 3 with profile id "30" from logIn; that id comes back as EntityId in the startup
        // request and as the Leave Form tile's TEACHER_ID.
        Home.logIn(3, "teacher");
        Home.startData("teacher");
        // "Appreciation Cards" is the teacher's last tile, so waiting for it means every row the
        // checks tap is on screen.
        DashboardActivityUna home = Home.home(DashboardActivityUna.class, "teacher", "Appreciation Cards");

        // Unlike Home.sent, server().last neither waits nor stops at this test's mark; it relies
        // on Home.home having already waited for the tiles.
        String startup = TestServer.server().last("GetStartupData3").body;
        assertTrue(startup, startup.contains("\"Entity\":\"TEACHER\"") && startup.contains("\"EntityId\":\"30\""));
        assertEquals("2 New", ((TextView) home.findViewById(R.id.txtNotificationsCount)).getText().toString());
        assertEquals("Main Modules", ((TextView) home.findViewById(R.id.txtMainModule)).getText().toString());
        // Home.open searches only visible views, so a tile in a hidden section fails with the
        // texts the home shows.
        check(home, new Object[][]{
                {"Classes", ClassListActivity.class, "extra_activity_from", "Classes"},
                {"Notice", ClassListActivity.class, "extra_activity_from", "teacher"},
                {"Diary", ClassListActivity.class, "extra_activity_from", "teacherDiary"},
                {"Results", ClassListActivity.class, "extra_activity_from", "teacherPerformance"},
                {"Videos", ClassListActivity.class, "extra_activity_from", "Study Videos"},
                {"Study Links", ClassListActivity.class, "extra_activity_from", "Study Links"},
                {"Downloads", ClassListActivity.class, "extra_activity_from", "teacherDownload"},
                {"Announcements", NoticeTabActivity.class, "torbetia.intent.extra.IS_TEACHER_DASHBORAD", "true"},
                {"My Notices", FragmentHolderActivity.class, "torbetia.intent.extra.frag_tag", "MyNoticeListFragment"},
                {"Notices For Me", FragmentHolderActivity.class, "torbetia.intent.extra.frag_tag", "NoticeForMeListFragment"},
                {"Online Classes", OnlineScheduleActivity.class},
                {"My Attendance", FragmentHolderActivity.class, "torbetia.intent.extra.frag_tag", "StudentAttendanceCalendarFragment"},
                {"Calendar", CalendarActivity.class},
                {"Gallery", GalleryActivity.class, "extra_activity_from", "Gallery"},
                {"Contact Numbers", ContactNumberActivity.class},
                {"Messaging", MessagingActivty.class},
                {"Leave Form", LeaveApplicationsActivity.class, "torbetia.intent.extra.TEACHER_ID", "30"},
                {"Settings", SettingsActivity.class},
                {"Warning Cards", FragmentHolderActivity.class, "torbetia.intent.extra.CALL_FROM", "Teacher"},
                {"Appreciation Cards", FragmentHolderActivity.class, "torbetia.intent.extra.card_type", "A"},
        });

        // For teachers btnWarningCards reads "Leaves" and opens the leave screen; the admin test
        // taps the same id and gets the warning-card screen.
        assertEquals("Leaves", ((TextView) home.findViewById(R.id.btnWarningCards)).getText().toString());
        // Home.tap goes through Home.click, which calls TestServer.acceptClicks before each tap.
        assertEquals(LeaveApplicationsActivity.class.getName(), Home.tap(home, R.id.btnWarningCards).getComponent().getClassName());
        assertEquals(MessagingActivty.class.getName(), Home.tap(home, R.id.btnMessages).getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), Home.tap(home, R.id.layoutNotifications).getComponent().getClassName());
        assertEquals(NoticeTabActivity.class.getName(), Home.tap(home, R.id.layoutAnnouncements).getComponent().getClassName());
        assertEquals(TeacherProfileActivity.class.getName(), Home.tap(home, R.id.layoutStudentProfile).getComponent().getClassName());
        assertEquals(ContactUsActivity.class.getName(), Home.tap(home, R.id.layoutHelpNeeded).getComponent().getClassName());
    }

    @Test
    public void adminsTilesOpenTheirScreens() {
        Home.logIn(1, "admin");
        Home.startData("admin");
        DashboardActivityUna home = Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards");

        // Classes, Results, Downloads, Videos and Study Links repeat the teacher's labels with
        // other extra_activity_from values, e.g. Results is "TestAdmin" here against
        // "teacherPerformance".
        check(home, new Object[][]{
                {"Classes", ClassListActivity.class, "extra_activity_from", "Classes"},
                {"Attendance", AdminAttendanceActivity.class},
                {"Teacher Attendance", TeacherAttendanceActivity.class},
                {"Free Teachers", FreeTeachersActivity.class},
                {"Outpass", AdminOutpassActivity.class},
                {"Terms", TermsTestActivity.class},
                {"Results", ClassListActivity.class, "extra_activity_from", "TestAdmin"},
                {"Announcements", NoticeTabActivity.class, "torbetia.intent.extra.IS_TEACHER_DASHBORAD", "null"},
                {"Buses", BusesActivity.class},
                {"Daily Summary", AdminNoticeActivity.class},
                {"Fee Collection", CollectionActivity.class},
                {"Daily Fee", DailyFeeSummaryActivity.class},
                {"Student Leaves", FragmentHolderActivity.class, "torbetia.intent.extra.frag_tag", "StudentLeaveFragment"},
                {"Teacher Leaves", FragmentHolderActivity.class, "torbetia.intent.extra.frag_tag", "TeacherLeaveFragment"},
                {"Achievements", GalleryActivity.class, "extra_activity_from", "Achievements"},
                {"Downloads", ClassListActivity.class, "extra_activity_from", "fromAdminForDownload"},
                {"Videos", ClassListActivity.class, "extra_activity_from", "AdminVideos"},
                {"Study Links", ClassListActivity.class, "extra_activity_from", "AdminLinks"},
                {"Profile", ProfileActivity.class},
                {"Warning Cards", AdminWaningCardActivity.class, "torbetia.intent.extra.card_type", "W"},
        });
        assertEquals(AdminWaningCardActivity.class.getName(), Home.tap(home, R.id.btnWarningCards).getComponent().getClassName());
    }

    @Test
    public void transportEventsAndAccountsHomesOpenTheirScreens() {
        // Type id 6 gets DashboardActivity, not DashboardActivityUna, and its USER_TYPE extra
        // "transportIncharge" differs from the data folder name "transport".
        Home.logIn(6, "transport");
        Home.startData("transport");
        DashboardActivity transport = Home.home(DashboardActivity.class, "transportIncharge", "Profile");
        check(transport, new Object[][]{{"Buses", BusesActivity.class}, {"Calendar", CalendarActivity.class}});

        // A second logIn in the same test resets the request mark to the current count;
        // FirebaseApp is not set up again because its app list is no longer empty.
        Home.logIn(7, "events");
        // One section with two items; Home.home waits for "Achievements", the second, so both rows
        // exist before "Events" is tapped.
        TestServer.answer("GetStartupData3", "{\"Status\":\"Success\",\"ID\":1,\"Message\":\"\",\"NotificationCount\":0,"
                + "\"Sections\":[{\"Name\":\"Events\",\"Items\":[\"Events\",\"Achievements\"]}]}");
        DashboardActivity events = Home.home(DashboardActivity.class, "events", "Achievements");
        check(events, new Object[][]{{"Events", GalleryActivity.class, "extra_activity_from", "Gallery"}});

        Home.logIn(8, "accounts");
        TestServer.answer("GetStartupData3", "{\"Status\":\"Success\",\"ID\":1,\"Message\":\"\",\"NotificationCount\":0,"
                + "\"Sections\":[{\"Name\":\"Fee\",\"Items\":[\"Fee Collection\",\"Daily Fee\"]}]}");
        // USER_TYPE is "Accounts" with a capital A, unlike the lower-case values the other homes
        // get.
        DashboardActivity accounts = Home.home(DashboardActivity.class, "Accounts", "Daily Fee");
        check(accounts, new Object[][]{{"Fee Collection", CollectionActivity.class}, {"Daily Fee", DailyFeeSummaryActivity.class}});
        // last() looks at every recorded request, but the accounts home's is the newest, so the
        // ACCOUNTS entity checked belongs to type 8.
        assertTrue(TestServer.server().last("GetStartupData3").body.contains("\"Entity\":\"ACCOUNTS\""));
    }

    @Test
    public void aStudentJoinsOnlineClassesFromHerHome() {
        Home.logIn(5, "student");
        TestServer.answer("GetStartupData3", "{\"Status\":\"Success\",\"ID\":1,\"Message\":\"\",\"NotificationCount\":0,"
                + "\"Sections\":[{\"Name\":\"Classes\",\"Items\":[\"Online Classes\",\"Help\"]}]}");
        DashboardActivity home = Home.home(DashboardActivity.class, "student", "Help");
        check(home, new Object[][]{{"Online Classes", OnlineScheduleActivity.class}});

        // The returned intent is ignored; only the toast and the still-visible dashboard list are
        // checked for "Help".
        Home.open(home, "Help");
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.recyclerDashboard).getVisibility());
    }

    @Test
    public void loggingOutClearsTheStoredLogin() {
        Home.logIn(1, "admin");
        Home.startData("admin");
        TestServer.answer("LogOut1", "{\"Status\":\"Success\"}");
        DashboardActivityUna home = Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards");
        // The logout item asks for confirmation first, and the latest alert dialog's positive
        // button gives it.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Home.sent waits until this test's LogOut1 request is recorded and handled, then returns
        // its body.
        String body = Home.sent("LogOut1");
        // db-tbs and type id 1 are both what logIn stored, so the request is built from the stored
        // login.
        assertTrue(body, body.contains("\"DbCons\":[{\"DbCon\":\"db-tbs\"}]") && body.contains("\"UserTypeId\":1"));
        TestServer.await(home::isFinishing);
        assertEquals("Logout Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Home.started(home).getComponent().getClassName());
        // Both the logged-in flag and the database connection that logIn set are expected cleared.
        assertFalse(AppPreferences.isLogin(home));
        assertEquals("", AppPreferences.getDbConnection(home));
    }

    @Test
    public void theSchoolEndsASessionFromTheStartupAnswer() {
        // No startData here; the inline answer carries ID -2, a message and no sections.
        Home.logIn(3, "teacher");
        TestServer.answer("GetStartupData3", "{\"Status\":\"Success\",\"ID\":-2,\"Message\":\"Please log in again.\",\"NotificationCount\":0}");
        TestServer.answer("LogOut1", "{\"Status\":\"Success\"}");
        // Home.screen starts the home with only USER_TYPE, without CAN_APPROVE_WORK, and without
        // waiting for tiles, since none are expected.
        DashboardActivityUna home = Home.screen(DashboardActivityUna.class, new Intent().putExtra("torbetia.intent.extra.USER_TYPE", "teacher"));
        // The answer's message is expected in an alert dialog; confirming it sends LogOut1, which
        // is why its answer was set beforehand.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in again.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Home.sent("LogOut1");
        TestServer.await(home::isFinishing);
        assertFalse(AppPreferences.isLogin(home));
    }

    @Test
    public void aFailedStartupAnswerLeavesTheHomeWithoutTiles() {
        Home.logIn(3, "teacher");
        // No GetStartupData3 answer is scripted in this test, unlike the others.
        DashboardActivityUna home = Home.screen(DashboardActivityUna.class, new Intent().putExtra("torbetia.intent.extra.USER_TYPE", "teacher"));
        Home.sent("GetStartupData3");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Both the main module list and its header are expected hidden once the startup has
        // failed.
        assertEquals(View.GONE, home.findViewById(R.id.recyclerMainModule).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.txtMainModule).getVisibility());
    }
}
