/*
 * Covers the attendance workflow against canned replies. A teacher marks or deletes a class's
 * daily attendance and notifies parents, an admin drills from a daily summary into a class, and an
 * admin marks a teacher's arrival. openAttendance builds the class screen for teacher class 7 on
 * today's date and checks its first request, so every class test starts from the same loaded list.
 * Each test follows the same order: register the reply, record the asked count, act, then read the
 * body with sent.
 */
package com.torbetia.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.AdminAttendanceActivity;
import com.torbetia.ui.AttendanceActivity;
import com.torbetia.ui.TeacherAttendanceActivity;
import com.torbetia.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Two students with ids 1 and 2. Those ids are what AbsentStudentIds carries; each entry has
     * Remark 1 and LeaveApplyId -1.
     */
    private static final String STUDENTS = "\"Students\":[{\"StudentId\":1,\"Name\":\"Asha\",\"RollNo\":\"1\",\"AdmNo\":\"A1\",\"ContactNo\":\"999\",\"Remark\":1,\"LeaveApplyId\":-1},"
            + "{\"StudentId\":2,\"Name\":\"Ravi\",\"RollNo\":\"2\",\"AdmNo\":\"A2\",\"ContactNo\":\"998\",\"Remark\":1,\"LeaveApplyId\":-1}]";

    /**
     * Loads the default two-student list.
     */
    private AttendanceActivity openAttendance(boolean marked) {
        return openAttendance(marked, STUDENTS);
    }

    /**
     * marked is spliced in as a JSON boolean, so false yields "IsAttendanceAlreadyMarked":false.
     * That flag decides whether done later marks attendance or deletes it.
     */
    private AttendanceActivity openAttendance(boolean marked, String students) {
        TestServer.answer("GetAttendance", "{\"Status\":\"Success\",\"IsAttendanceAlreadyMarked\":" + marked + "," + students + "}");
        long asked = Screens.asked("GetAttendance");
        // Opens class 7 ("5-A") for today in "MMM dd, yyyy". The DATE extra is passed as a boolean
        // true.
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class, new Intent(context, AttendanceActivity.class)
                .putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 7)
                .putExtra("torbetia.intent.extra.SELECTED_DATE", DateUtils.formatToday("MMM dd, yyyy"))
                .putExtra("torbetia.intent.extra.CLASS_NAME", "5-A")
                .putExtra("torbetia.intent.extra.DATE", true)).setup().get();
        String body = Screens.sent("GetAttendance", asked);
        // The first load sorts by roll number, as "SortBy":"RollNo" shows.
        assertTrue(body, body.contains("\"TeacherClassId\":7") && body.contains("\"SortBy\":\"RollNo\""));
        return screen;
    }

    @Test
    public void t2MarksAttendanceAndNotifiesParents() {
        // Role 3 is the class teacher in all three class tests.
        Screens.logIn(context, 3);
        TestServer.start(context);
        AttendanceActivity screen = openAttendance(false);
        // Clicking Ravi's switch is what puts his id 2 into AbsentStudentIds.
        Screens.row(Screens.find(screen.getWindow().getDecorView(), "Ravi")).findViewById(R.id.switch_compat).performClick();
        // The mark reply is registered only now, after the list has loaded, and before done is
        // pressed.
        TestServer.answer("MarkClassExtendedAttendance", "{\"Status\":\"Success\"}");
        long asked = Screens.asked("MarkClassExtendedAttendance");
        // Done opens an appcompat confirm dialog whose positive button sends the request.
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_done);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String body = Screens.sent("MarkClassExtendedAttendance", asked);
        // IsNotify true is what notifies parents of absent students.
        assertTrue(body, body.contains("\"AbsentStudentIds\":\"2\"") && body.contains("\"IsNotify\":true"));
        Screens.awaitToast("Attendance marked successfully.");
        // A successful mark closes the screen.
        assertTrue(screen.isFinishing());
    }

    /** Reloading the list (sorting by roll number) counts a student the school has as absent once. */
    @Test
    public void t2ReloadedListSendsEachAbsentStudentOnce() {
        Screens.logIn(context, 3);
        TestServer.start(context);
        // The replace adds "IsAbsent":true after Asha's name, so the server itself reports her as
        // absent.
        AttendanceActivity screen = openAttendance(false, STUDENTS.replace("\"Name\":\"Asha\"", "\"Name\":\"Asha\",\"IsAbsent\":true"));
        // Reloads are counted from here, after the initial load.
        long reload = Screens.asked("GetAttendance");
        // Each pass opens the sort dialog from the fab and picks an order, first by name and then
        // by roll number. Each pick reloads the list.
        for (int order : new int[]{R.id.txt_by_name, R.id.txt_by_rollnumber}) {
            screen.findViewById(R.id.fab).performClick();
            // The sort dialog is awaited before its option is clicked.
            TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(order).performClick();
        }
        // Confirms that the sorting really reloaded the list from the server.
        Screens.sent("GetAttendance", reload);
        TestServer.answer("MarkClassExtendedAttendance", "{\"Status\":\"Success\"}");
        long asked = Screens.asked("MarkClassExtendedAttendance");
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_done);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String body = Screens.sent("MarkClassExtendedAttendance", asked);
        // The closing quote in the match means "1,1" fails. Asha's id must appear exactly once,
        // however many times the list was reloaded.
        assertTrue(body, body.contains("\"AbsentStudentIds\":\"1\""));
    }

    @Test
    public void t3DeletesMarkedAttendance() {
        Screens.logIn(context, 3);
        TestServer.start(context);
        // With attendance already marked, done leads to deleting it instead.
        AttendanceActivity screen = openAttendance(true);
        TestServer.answer("DeleteAttendance", "{\"Status\":\"Success\"}");
        long asked = Screens.asked("DeleteAttendance");
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_done);
        // Deletion confirms through a platform AlertDialog, unlike the appcompat dialog used when
        // marking.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.sent("DeleteAttendance", asked).contains("\"TeacherClassId\":7"));
    }

    @Test
    public void d1SummaryDrillsIntoAClass() {
        Screens.logIn(context, 1);
        TestServer.start(context);
        // The counts arrive as strings. 2 absent + 30 present + 1 full leave + 0 half leave = 33,
        // which the screen shows as "Total Strength=33".
        TestServer.answer("AttendanceSummary", "{\"Status\":\"Success\",\"AttendanceInfo\":[{\"Class\":\"5-A\",\"Teacher\":\"Mrs Rao\","
                + "\"Absent\":\"2\",\"Present\":\"30\",\"FullLeave\":\"1\",\"HalfLeave\":\"0\",\"TeacherClassId\":7,\"ClassId\":4,\"SubjectId\":9}]}");
        long asked = Screens.asked("AttendanceSummary");
        AdminAttendanceActivity screen = Robolectric.buildActivity(AdminAttendanceActivity.class,
                new Intent(context, AdminAttendanceActivity.class).putExtra("x", 1)).setup().get();
        assertTrue(Screens.sent("AttendanceSummary", asked).contains("\"CordId\":-1"));
        TestServer.await(() -> Screens.texts(screen).contains("Total Strength=33"));
        // The row text joins class and teacher with two spaces: "5-A  Mrs Rao".
        Screens.row(Screens.find(screen.getWindow().getDecorView(), "5-A  Mrs Rao")).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        // The TeacherClassId of the summary row (7) is passed to the class screen.
        assertEquals(7, next.getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 0));
        // Menu item 1 opens the regular absentees report.
        Shadows.shadowOf(screen).clickMenuItem(1);
        assertTrue(Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith("AbsenteesReportActivity"));
    }

    @Test
    public void x44AdminMarksATeachersArrival() {
        Screens.logIn(context, 1);
        TestServer.start(context);
        // One teacher with TeacherId 41 and LeaveId -1.
        TestServer.answer("GetTeachersForAttendance", "{\"Status\":\"Success\",\"Teachers\":[{\"TeacherId\":41,\"Name\":\"Mrs Rao\",\"ContactNo\":\"999\",\"LeaveId\":-1}]}");
        TestServer.answer("MarkTeacherAttendance", "{\"Status\":\"Success\"}");
        long asked = Screens.asked("GetTeachersForAttendance");
        TeacherAttendanceActivity screen = Robolectric.buildActivity(TeacherAttendanceActivity.class).setup().get();
        Screens.sent("GetTeachersForAttendance", asked);
        long marks = Screens.asked("MarkTeacherAttendance");
        // Flipping the in-switch sends MarkTeacherAttendance at once, before any done action.
        Screens.row(Screens.find(screen.getWindow().getDecorView(), "Mrs Rao")).findViewById(R.id.switch_compat_in).performClick();
        String body = Screens.sent("MarkTeacherAttendance", marks);
        assertTrue(body, body.contains("\"TeacherId\":41") && body.contains("\"IsIn\":true") && body.contains("\"IsMarked\":true"));
        TestServer.answer("MarkTeacherAttendanceFinal", "{\"Status\":\"Success\"}");
        long finals = Screens.asked("MarkTeacherAttendanceFinal");
        // Done opens a custom dialog; the final call is sent only from its txt_mark_attendance
        // option.
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_done);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_mark_attendance) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_mark_attendance).performClick();
        Screens.sent("MarkTeacherAttendanceFinal", finals);
        Screens.awaitToast("Attendance marked successfully.");
    }
}
