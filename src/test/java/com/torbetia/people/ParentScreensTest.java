/*
 * Covers three parent screens that read the stored preferences: the day summary from
 * GetDaySummary, switching the session in settings, and the child's profile with its contact
 * number update. setUp stores a database connection equal to the current session's SessionDbCon in
 * the settings reply, together with user type 2, user id 41 and student id 12. Each reply is
 * registered before its screen is built. The contact dialog is looked up by tag only after the
 * looper is idled.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.SettingsActivity;
import com.torbetia.ui.StudentProfileActivity;
import com.torbetia.ui.TodaySummaryActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** X15 today's summary, X8 settings (sessions), X16 the child's record from the dashboard's Profile tile. */
@RunWith(RobolectricTestRunner.class)
public class ParentScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS2026");
        AppPreferences.setUserTypeId(app, 2);
        AppPreferences.setUserId(app, "41");
        AppPreferences.setStudentId(app, "12");
    }

    @Test
    public void todaysSummaryShowsAttendanceAndTheDaysDiary() {
        // Only the diary list has an entry. The empty notice list hides the notices heading, and
        // the screen still sets up with a null syllabus summary.
        TestServer.answer("GetDaySummary", "{\"Status\":\"Success\",\"AttendanceStatus\":\"Present\",\"NoticeSummary\":[],"
                + "\"DairySummary\":[{\"Class\":\"V-B\",\"Subject\":\"Maths\",\"Teacher\":\"Ravi\",\"DairyText\":\"Ch 4\"}],\"SyllabusSummary\":null}");
        TodaySummaryActivity activity = Robolectric.buildActivity(TodaySummaryActivity.class).setup().get();
        assertTrue(TestServer.awaitRequest("GetDaySummary").body.contains("\"StudentId\":\"12\""));
        assertEquals("Attendance : Present", ((TextView) activity.findViewById(R.id.txtAttendance)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerDiary)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txtNotices).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtDiary).getVisibility());
    }

    @Test
    public void settingsSwitchTheAcademicSession() {
        // Two sessions, of which only the first is marked current, so its check mark shows on row
        // 0.
        TestServer.answer("GetAllSessions", "{\"Status\":\"Success\",\"Sessions\":[{\"SessionName\":\"2026-27\","
                + "\"SessionDbCon\":\"TBS2026\",\"IsCurrent\":true},{\"SessionName\":\"2025-26\",\"SessionDbCon\":\"TBS2025\",\"IsCurrent\":false}]}");
        TestServer.answer("SwitchSession", "{\"Status\":\"Success\"}");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestServer.awaitRequest("GetAllSessions");
        RecyclerView list = activity.findViewById(R.id.recyclerSessions);
        list.measure(0, 0);
        // A tall 4000-pixel frame lays out both session rows, so getChildAt(1) exists.
        list.layout(0, 0, 480, 4000);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgCheck).getVisibility());

        // Tapping the second session sends its SessionDbCon and then stores it as the connection.
        // Because that session's IsCurrent was false, the screen also records that the current
        // session is not in use.
        list.getChildAt(1).performClick();
        assertTrue(TestServer.awaitRequest("SwitchSession").body.contains("\"SessionDbCon\":\"TBS2025\""));
        assertEquals("TBS2025", AppPreferences.getDbConnection(app));
        assertEquals(false, AppPreferences.isCurrentSession(app));
        assertEquals("Session changed to 2025-26", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentSeesTheChildsRecordAndUpdatesTheContactNumber() {
        TestServer.answer("RetreiveStudentProfile", "{\"Status\":\"Success\",\"Student\":{\"Name\":\"Asha\",\"AdmNo\":\"A-12\","
                + "\"FatherName\":\"Mohan\",\"ContactNo\":\"98100\"}}");
        // The update reply is set up front but is used only when the dialog submits a number.
        TestServer.answer("UpdateStudentContactNo", "{\"Status\":\"Success\"}");
        StudentProfileActivity activity = Robolectric.buildActivity(StudentProfileActivity.class).setup().get();
        TestServer.awaitRequest("RetreiveStudentProfile");
        TextView contact = activity.findViewById(R.id.txtContactNo);
        assertEquals("Mohan", ((TextView) activity.findViewById(R.id.txtFatherName)).getText().toString());

        contact.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is added through a fragment transaction, so it can be found by the tag
        // contact only after the looper is idled.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("contact");
        dialog.getView().findViewById(R.id.btn_update).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("98100", contact.getText().toString()); // an empty number is refused by the dialog
        ((EditText) dialog.getView().findViewById(R.id.edt_contact_number)).setText("98111");
        dialog.getView().findViewById(R.id.btn_update).performClick();
        assertTrue(TestServer.awaitRequest("UpdateStudentContactNo").body.contains("\"ContactNo\":\"98111\""));
        // After the Success reply, the profile's number text takes the new value.
        assertEquals("98111", contact.getText().toString());
    }
}
