/*
 * Robolectric tests of report screens: regular absentees with a call to a parent, a teacher's
 * monthly attendance in StudentAttendanceCalendarFargment with late-coming and early-going counts,
 * null counts and a month step, the fragment removed before its answer arrives, and free teachers
 * for a chosen day. Each test logs in, starts TestServer, registers the answers, counts the
 * earlier requests to the endpoint and then builds the screen, so the request the screen makes can
 * be looked up by that count. The teacher's month is hosted in a plain AppCompatActivity with the
 * fragment added by hand and the same arguments each time.
 */
package com.torbetia.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torbetia.Fragment.StudentAttendanceCalendarFargment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.AbsenteesReportActivity;
import com.torbetia.ui.FreeTeachersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

/** The attendance and staffing reports: X35 regular absentees, T22 a teacher's own month, D10 free teachers. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceReportsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adminCallsTheParentOfARegularAbsentee() {
        Screens.logIn(context, 1);
        TestServer.start(context);
        TestServer.answer("GetRegularAbsentees", "{\"Status\":\"Success\",\"Absentees\":[{\"AdmNo\":\"A-17\","
                + "\"ClassName\":\"5-A\",\"StudentName\":\"Ravi Kumar\",\"FatherName\":\"Mohan Kumar\",\"ContactNo\":\"9876543210\"}]}");
        long asked = Screens.asked("GetRegularAbsentees");
        AbsenteesReportActivity screen = Robolectric.buildActivity(AbsenteesReportActivity.class).setup().get();
        // With no class chosen, the absentees are asked for with CordId -1.
        assertTrue(Screens.sent("GetRegularAbsentees", asked).contains("\"CordId\":-1"));

        // The row is found by its student-name text, and the class and phone button are read from
        // the same row.
        View row = Screens.row(Screens.find(screen.getWindow().getDecorView(), "Student Name : Ravi Kumar"));
        assertTrue(Screens.texts(row).contains("Class : 5-A"));
        // The call permission is granted before the tap, so the phone button leads to the confirm
        // dialog that names the number.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.imgPhone).performClick();
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(call.getWindow().getDecorView()).contains("Do you want to call 9876543210 ?"));
    }

    /** T22 as FragmentHolderActivity shows it (tag StudentAttendanceCalendarFragment, CALL_FROM Teacher), once this summary is shown. */
    private StudentAttendanceCalendarFargment teachersMonth(String summary) {
        // The fragment gets the id 21 through the STUDENT_ID argument even for a teacher, and the
        // body must send it as Id. commitNow adds the fragment at once, so its request has already
        // gone out when the body is read.
        Screens.logIn(context, 3);
        TestServer.start(context);
        TestServer.answer("GetTeacherAttendanceForMonth", "{\"Status\":\"Success\",\"AttendanceData\":[],\"AttSummary\":" + summary + "}");
        long asked = Screens.asked("GetTeacherAttendanceForMonth");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("torbetia.intent.extra.STUDENT_ID", 21);
        args.putString("torbetia.intent.extra.CALL_FROM", "Teacher");
        StudentAttendanceCalendarFargment fragment = new StudentAttendanceCalendarFargment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        String body = Screens.sent("GetTeacherAttendanceForMonth", asked);
        assertTrue(body, body.contains("\"Id\":21") && body.contains("\"Month\":" + (Calendar.getInstance().get(Calendar.MONTH) + 1)));
        // Both callers pass LateComing 3; the wait ends only once that count is shown, so a
        // summary without it would hold the test here.
        TestServer.await(() -> "3".contentEquals(((TextView) host.findViewById(R.id.txtLateComingCount)).getText()));
        return fragment;
    }

    @Test
    public void teacherSeesHerMonthWithLateComingAndEarlyGoing() {
        View month = teachersMonth("{\"Present\":18,\"Absent\":1,\"HalfLeave\":0,\"FullLeave\":1,\"EarlyGoing\":2,\"LateComing\":3}").requireView();
        assertEquals("18", ((TextView) month.findViewById(R.id.txtPresentCount)).getText().toString());
        assertEquals("2", ((TextView) month.findViewById(R.id.txtEarlyGoingCount)).getText().toString());
        // With CALL_FROM Teacher the early-going and late-coming row is visible, unlike on the
        // parent's month.
        assertEquals(View.VISIBLE, month.findViewById(R.id.layoutEarlyLate).getVisibility());
    }

    /** A month whose summary has no count of some kinds shows them blank; a step on from the 31st of January opens February. */
    @Test
    public void aMonthWithoutACountAndAStepOnFromTheThirtyFirst() throws ReflectiveOperationException {
        StudentAttendanceCalendarFargment fragment = teachersMonth(
                "{\"Present\":null,\"Absent\":1,\"HalfLeave\":0,\"FullLeave\":1,\"EarlyGoing\":null,\"LateComing\":3}");
        // A null count is shown as an empty text, not as 0 or "null".
        assertEquals("", ((TextView) fragment.requireView().findViewById(R.id.txtPresentCount)).getText().toString());
        assertEquals("", ((TextView) fragment.requireView().findViewById(R.id.txtEarlyGoingCount)).getText().toString());
        // No dialog is left showing once the answer is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The private field named calendar is set through reflection, so renaming it in the
        // fragment breaks this test.
        Field calendar = StudentAttendanceCalendarFargment.class.getDeclaredField("calendar");
        calendar.setAccessible(true);
        ((Calendar) calendar.get(fragment)).set(2026, Calendar.JANUARY, 31);
        long asked = Screens.asked("GetTeacherAttendanceForMonth");
        fragment.requireView().findViewById(R.id.Ib_next).performClick();
        String body = Screens.sent("GetTeacherAttendanceForMonth", asked);
        // From January 31 the next month must be February, not a month reached by rolling
        // February's missing 31st into March.
        assertTrue(body, body.contains("\"Month\":2,"));
    }

    /** A teacher's month left before a failed answer (none at all, then one that is no answer). */
    @Test
    public void leavingTheMonthBeforeAFailedAnswer() {
        Screens.logIn(context, 3);
        TestServer.start(context);
        Bundle args = new Bundle();
        args.putString("torbetia.intent.extra.CALL_FROM", "Teacher");
        // The first round registers no answer and the second registers "[]", an array where the
        // screen expects an object.
        for (String answer : new String[]{null, "[]"}) {
            if (answer != null) {
                TestServer.answer("GetTeacherAttendanceForMonth", answer);
            }
            long asked = Screens.asked("GetTeacherAttendanceForMonth");
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            StudentAttendanceCalendarFargment fragment = new StudentAttendanceCalendarFargment();
            fragment.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // The fragment is removed right after it is added, before its answer is handled; the
            // round checks only that the request went out, with no assertion on the screen.
            host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            Screens.sent("GetTeacherAttendanceForMonth", asked);
        }
    }

    @Test
    public void adminSeesTheFreeTeachersOfADay() {
        Screens.logIn(context, 1);
        TestServer.start(context);
        TestServer.answer("GetFreeTeachers", "{\"Status\":\"Success\",\"FreeTeachersInfo\":["
                + "{\"Period\":\"1\",\"BusyTeachers\":\"Mr. Sen\",\"FreeTeachers\":\"Mrs. Rao, Mr. Das\"}]}");
        long asked = Screens.asked("GetFreeTeachers");
        FreeTeachersActivity screen = Robolectric.buildActivity(FreeTeachersActivity.class).setup().get();
        Screens.sent("GetFreeTeachers", asked);
        // The free and busy teachers of each period come from FreeTeachersInfo, and the wait ends
        // once the free teachers' text is shown.
        TestServer.await(() -> Screens.texts(screen).contains("Mrs. Rao, Mr. Das"));

        android.widget.Spinner days = screen.findViewById(R.id.spinDays);
        // Positions 4 and 5 are used so that the new selection always differs from the current one
        // and a change is made.
        int other = days.getSelectedItemPosition() == 4 ? 5 : 4;
        long before = Screens.asked("GetFreeTeachers");
        days.setSelection(other);
        // The spinner reports a changed selection only after a layout pass, which is what sends
        // the next request.
        Screens.layOut(screen.getWindow().getDecorView());
        // The day is sent as its position plus one: position 4 gives "Id":5.
        assertTrue(Screens.sent("GetFreeTeachers", before).contains("\"Id\":" + (other + 1)));
    }
}
