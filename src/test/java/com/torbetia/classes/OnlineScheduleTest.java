/*
 * Tests scheduling of online classes and test-bank tests for a class's subject, and how they are
 * then viewed. Before each test the teacher's form opens for class 4 and subject "9". Tests fill
 * it, save, and check the AddSchedule or AddTestBankSchedule body, or the validation toasts when
 * nothing is sent. Other tests walk from the schedule screen's "+" through the class and subject
 * lists, review who took a test, and list, delete and join schedules. A reply is always registered
 * before the screen that asks for it is built or clicked.
 */
package com.torbetia.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.AddOnlineScheduleActivity;
import com.torbetia.ui.ClassListActivity;
import com.torbetia.ui.OnlineScheduleActivity;
import com.torbetia.ui.VideoSubjectActivity;
import com.torbetia.ui.ViewTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * X30: a teacher schedules an online class or a test-bank test for a class's subject
 * (AddOnlineScheduleActivity, opened with the class and subject), and sees who took a test (ViewTestActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineScheduleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The form under test. The "+" test replaces it with the form it reaches through the class and
     * subject lists.
     */
    private AddOnlineScheduleActivity screen;

    /**
     * Runs before every test, so even the listing and joining tests first open the form as role 3.
     */
    @Before
    public void openScheduling() {
        Screens.logIn(context, 3);
        TestServer.start(context);
        screen = Robolectric.buildActivity(AddOnlineScheduleActivity.class, new Intent(context, AddOnlineScheduleActivity.class)
                .putExtra("torbetia.intent.extra.CLASS_ID", 4)
                .putExtra("torbetia.intent.extra.CLASS_NAME", "5-A")
                .putExtra("torbetia.intent.extra.SUBID", "9")).setup().get();
    }

    /**
     * Date and time go straight into the text views as "MM/dd/yyyy hh:mm AM/PM" strings, bypassing
     * the pickers. From 10:00 to 11:00 on a future day is a valid range.
     */
    private void fill(String title, String link) {
        ((EditText) screen.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) screen.findViewById(R.id.edtLink)).setText(link);
        ((TextView) screen.findViewById(R.id.txtDateFrom)).setText("12/20/2030 10:00 AM");
        ((TextView) screen.findViewById(R.id.txtDateTill)).setText("12/20/2030 11:00 AM");
    }

    @Test
    public void teacherSchedulesAnOnlineClass() {
        TestServer.answer("AddSchedule", "{\"Status\":\"Success\"}");
        long asked = Screens.asked("AddSchedule");
        fill("Fractions revision", "https://meet.example.com/abc");
        screen.findViewById(R.id.btnSave).performClick();
        String body = Screens.sent("AddSchedule", asked);
        // SUBID arrives as the string "9" but is sent as the number 9. ScheduleType 1 (an online
        // class) is the spinner's initial choice.
        assertTrue(body, body.contains("\"ClassId\":4") && body.contains("\"SubjectId\":9")
                && body.contains("\"Link\":\"https://meet.example.com/abc\"") && body.contains("\"ScheduleType\":1")
                && body.contains("\"DateFrom\":\"12/20/2030 10:00 AM\""));
        Screens.awaitToast("Schedule added successfully.");
        // A saved schedule closes the form.
        assertTrue(screen.isFinishing());
    }

    /** From the schedule's "+": a class of the teacher, then a subject of it, opens the form for both. */
    @Test
    public void plusLeadsThroughAClassAndASubjectToTheForm() {
        // Built with no extras, the schedule screen serves whoever is logged in.
        OnlineScheduleActivity schedule = Robolectric.buildActivity(OnlineScheduleActivity.class).setup().get();
        // Menu item 1 is the schedule's "+".
        Shadows.shadowOf(schedule).clickMenuItem(1);
        // Registered after the click but before ClassListActivity is built, since that screen asks
        // during setup.
        TestServer.answer("GetUniqueTeacherTimeTableClass1", "{\"Status\":\"Success\",\"Categories\":[],\"TimeTableData\":"
                + "[{\"ClassId\":40,\"Name\":\"VII\",\"Section\":\"A\",\"TeacherClassId\":301}]}");
        // Built from the intent the schedule screen started, so it carries whatever extras "+"
        // supplied.
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class,
                Shadows.shadowOf(schedule).getNextStartedActivity()).setup().get();
        // Classes are labelled Name-Section, so "VII" and "A" show as "VII-A".
        TestServer.await(() -> Screens.texts(classes).contains("VII-A"));
        Screens.row(Screens.find(classes.getWindow().getDecorView(), "VII-A")).performClick();
        TestServer.answer("GetClassSubjects", "{\"Status\":\"Success\",\"Subjects\":[{\"SubjectId\":\"4\",\"SubjectName\":\"Science\"}]}");
        VideoSubjectActivity subjects = Robolectric.buildActivity(VideoSubjectActivity.class,
                Shadows.shadowOf(classes).getNextStartedActivity()).setup().get();
        // The subject list's title names both the purpose and the class.
        assertEquals("Online Schedule VII-A", subjects.getSupportActionBar().getTitle().toString());
        TestServer.await(() -> Screens.texts(subjects).contains("Science"));
        Screens.row(Screens.find(subjects.getWindow().getDecorView(), "Science")).performClick();

        // The form now comes from the subject row. The body must therefore carry ClassId 40 and
        // SubjectId 4 passed down the chain, not the 4 and 9 from the setup.
        screen = Robolectric.buildActivity(AddOnlineScheduleActivity.class, Shadows.shadowOf(subjects).getNextStartedActivity()).setup().get();
        TestServer.answer("AddSchedule", "{\"Status\":\"Success\"}");
        long asked = Screens.asked("AddSchedule");
        fill("Cells", "https://meet.example.com/cells");
        screen.findViewById(R.id.btnSave).performClick();
        String body = Screens.sent("AddSchedule", asked);
        assertTrue(body, body.contains("\"ClassId\":40") && body.contains("\"SubjectId\":4"));
    }

    @Test
    public void teacherSchedulesATestOfTheTestBank() {
        TestServer.answer("GetTestBankTests", "{\"Status\":\"Success\",\"Tests\":[{\"TestId\":\"77\",\"TestName\":\"Unit test 3\"}]}");
        TestServer.answer("AddTestBankSchedule", "{\"Status\":\"Success\"}");
        long tests = Screens.asked("GetTestBankTests");
        ((Spinner) screen.findViewById(R.id.spinScheduleType)).setSelection(1);
        // Laying out delivers the spinner selection to its listener.
        Screens.layOut(screen.getWindow().getDecorView());
        assertTrue(Screens.sent("GetTestBankTests", tests).contains("\"SubjectId\":9"));
        Spinner testBank = screen.findViewById(R.id.spinTestBank);
        // The test spinner fills once the reply arrives, so the test waits for its single entry.
        TestServer.await(() -> testBank.getCount() == 1);
        // A test-bank test needs no link, so the link field is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.edtLink).getVisibility());

        long asked = Screens.asked("AddTestBankSchedule");
        // An empty link is accepted here, because the link is not checked for this type.
        fill("Unit test 3", "");
        screen.findViewById(R.id.btnSave).performClick();
        String body = Screens.sent("AddTestBankSchedule", asked);
        // TestId stays the string "77", and ScheduleType 2 marks a test.
        assertTrue(body, body.contains("\"TestId\":\"77\"") && body.contains("\"ScheduleType\":2"));
    }

    @Test
    public void aClassNeedsAValidLinkAndAnEndAfterItsStart() {
        long asked = Screens.asked("AddSchedule");
        // Free text that is not a link is rejected before any request is sent.
        fill("Fractions revision", "meet at noon");
        screen.findViewById(R.id.btnSave).performClick();
        Screens.awaitToast("Please enter a valid link.");

        fill("Fractions revision", "https://meet.example.com/abc");
        ((TextView) screen.findViewById(R.id.txtDateTill)).setText("12/20/2030 09:00 AM");
        screen.findViewById(R.id.btnSave).performClick();
        Screens.awaitToast("End time must be after start time.");
        // Neither failed save sent AddSchedule, and the form stays open.
        assertEquals(asked, Screens.asked("AddSchedule"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void teacherSeesWhoTookATestAndTheirAnswers() {
        TestServer.answer("GetScheduledTestDetail", "{\"Status\":\"Success\",\"TestDetails\":[{\"StudentTestId\":5,"
                + "\"StudentName\":\"Asha Rao\",\"StartDateTime\":\"12/02/2024 10:00:00\",\"EndDateTime\":\"12/02/2024 10:40:00\",\"MarksObtained\":8}]}");
        TestServer.answer("GetScheduledTestStudentDetail", "{\"Status\":\"Success\",\"Responses\":[{\"Question\":\"2+2?\","
                + "\"CorrectOption\":\"4\",\"StudentResponse\":\"4\",\"IsCorrect\":true}]}");
        long asked = Screens.asked("GetScheduledTestDetail");
        ViewTestActivity test = Robolectric.buildActivity(ViewTestActivity.class,
                new Intent(context, ViewTestActivity.class).putExtra("torbetia.intent.extra.ID", "77")).setup().get();
        // The string ID extra "77" is sent as "Id":"77".
        assertTrue(Screens.sent("GetScheduledTestDetail", asked).contains("\"Id\":\"77\""));
        View row = Screens.row(Screens.find(test.getWindow().getDecorView(), "Asha Rao"));
        // Each row shows the MarksObtained value from the reply as "Obtained Marks - 8".
        assertTrue(Screens.texts(row).contains("Obtained Marks - 8"));

        long answers = Screens.asked("GetScheduledTestStudentDetail");
        // The detail link asks for one attempt by its StudentTestId (5), and the answers appear
        // inside the same activity.
        row.findViewById(R.id.txtDetail).performClick();
        assertTrue(Screens.sent("GetScheduledTestStudentDetail", answers).contains("\"StudentTestId\":5"));
        TestServer.await(() -> Screens.texts(test).contains("Question - 2+2?"));

        // Back returns from the answers to the list instead of closing the activity.
        test.onBackPressed();
        RecyclerView list = test.findViewById(R.id.recyclerTest);
        assertTrue(Screens.texts(list).contains("Asha Rao"));
        assertFalse(test.isFinishing());
    }

    @Test
    public void t24TeacherListsAndDeletesSchedules() {
        // Logs in again as role 3 and starts TestServer after the setup has already done so.
        Screens.logIn(context, 3);
        TestServer.start(context);
        TestServer.answer("ListTeacherSchedule", "{\"Status\":\"Success\",\"ScheduleDetails\":[{\"ScheduleId\":3,\"ScheduleType\":1,"
                + "\"ScheduleTypeDetail\":\"Class\",\"Title\":\"Fractions\",\"SubjectName\":\"Maths\",\"ClassName\":\"5-A\",\"Creator\":\"Mrs Rao\","
                + "\"Link\":\"https://meet.example.com/x\",\"DateFrom\":\"12/10/2026 10:00:00\",\"DateTill\":\"12/10/2026 11:00:00\",\"IsCreatedByMe\":true}]}");
        long asked = Screens.asked("ListTeacherSchedule");
        OnlineScheduleActivity screen = Robolectric.buildActivity(OnlineScheduleActivity.class).setup().get();
        // The listing is asked for by the teacher's UserId "21".
        assertTrue(Screens.sent("ListTeacherSchedule", asked).contains("\"UserId\":\"21\""));
        View row = Screens.row(Screens.find(screen.getWindow().getDecorView(), "Fractions"));
        TestServer.answer("DeleteSchedule", "{\"Status\":\"Success\"}");
        long deletes = Screens.asked("DeleteSchedule");
        // Delete asks for confirmation first, and only the positive button sends DeleteSchedule
        // with the schedule's id.
        row.findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.sent("DeleteSchedule", deletes).contains("\"Id\":3"));
    }

    @Test
    public void p11StudentJoinsAClass() {
        // Role 2 gets the student listing, requested with StudentId "501".
        Screens.logIn(context, 2);
        TestServer.start(context);
        TestServer.answer("ListStudentSchedule", "{\"Status\":\"Success\",\"ScheduleDetails\":[{\"ScheduleId\":3,\"ScheduleType\":1,"
                + "\"ScheduleTypeDetail\":\"Class\",\"Title\":\"Fractions\",\"SubjectName\":\"Maths\",\"ClassName\":\"5-A\",\"Creator\":\"Mrs Rao\","
                + "\"Link\":\"https://meet.example.com/x\",\"DateFrom\":\"12/10/2026 10:00:00\",\"DateTill\":\"12/10/2026 11:00:00\"}]}");
        TestServer.answer("MarkScheduleAttend", "{\"Status\":\"Success\"}");
        long asked = Screens.asked("ListStudentSchedule");
        OnlineScheduleActivity screen = Robolectric.buildActivity(OnlineScheduleActivity.class).setup().get();
        assertTrue(Screens.sent("ListStudentSchedule", asked).contains("\"StudentId\":\"501\""));
        long marks = Screens.asked("MarkScheduleAttend");
        // Joining opens the schedule's link and also reports attendance for ScheduleId 3.
        Screens.row(Screens.find(screen.getWindow().getDecorView(), "Fractions")).findViewById(R.id.btnStartJoin).performClick();
        assertEquals("https://meet.example.com/x", Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(Screens.sent("MarkScheduleAttend", marks).contains("\"ScheduleId\":3"));
    }
}
