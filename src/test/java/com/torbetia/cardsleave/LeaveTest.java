/*
 * Robolectric tests of leave applications and appointments: a parent's and a teacher's leave
 * lists, the submit form with its checks and its refusal, a leave opened by id in read-only form,
 * and the appointment list with its filter and approval, including both dialogs rebuilt after a
 * rotation. A list screen's floating button starts SubmitLeaveApplicationActivity for a result,
 * which the apply helper builds by hand; the form sends ApplyLeave, ApplyTeacherLeave or
 * RequestAppt depending on who opened it and from where. Request bodies are compared in full where
 * their field order is fixed and by substring where they hold values set at run time, such as
 * today's date or the appointment time.
 */
package com.torbetia.cardsleave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.LeaveApplicationsActivity;
import com.torbetia.ui.SubmitLeaveApplicationActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * The least answer that every write endpoint here must treat as success.
     */
    private static final String SUCCESS = "{\"Status\":\"Success\"}";
    /**
     * One leave as JSON, with %d filled in with StatusId. The tests show 0 displayed as Pending, 1
     * as Approved and 2 as Rejected.
     */
    private static final String LEAVE = "{\"LeaveApplyId\":3,\"StudentName\":\"Asha Rao\",\"DateFrom\":\"03/05/2024 12:00:00 AM\","
            + "\"DateTo\":\"03/06/2024 12:00:00 AM\",\"TotalDays\":2,\"Reason\":\"Fever\",\"StatusId\":%d,"
            + "\"SubmittedOn\":\"03/04/2024 09:00:00 AM\",\"IsFullDayLeave\":true}";
    /**
     * One pending appointment with ApptId 4, the id the admin's approval must send back.
     */
    private static final String APPOINTMENT = "{\"Status\":\"Success\",\"Appointments\":[{\"ApptId\":4,\"StudentName\":\"Asha Rao\","
            + "\"FatherName\":\"Ravi Rao\",\"RequestDate\":\"03/08/2024\",\"Slot\":\"Morning\",\"Reason\":\"Meet the class teacher\","
            + "\"Status\":\"Pending\",\"StatusId\":0}]}";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The form's dates default to the day it is opened, so expected bodies use today's date in
     * MM/dd/yyyy, worked out when the test object is made.
     */
    private final String today = DateUtils.formatDate("MM/dd/yyyy", System.currentTimeMillis());

    @Before
    public void setUp() {
        Ui.start(app);
    }

    private LeaveApplicationsActivity openLeaves(Intent intent) {
        return Robolectric.buildActivity(LeaveApplicationsActivity.class, intent).setup().get();
    }

    /** An admin's screen of student 501's leaves, where the school has appointments and the student one request. */
    private Intent adminsAppointments() {
        Ui.logIn(app, 1);
        AppPreferences.setAppointmentFeature(app, true);
        TestServer.answer("StudentLeavesSummary", "{\"Status\":\"Success\",\"StudentLeaves\":[]}");
        TestServer.answer("ListApptsForStudent", APPOINTMENT);
        return new Intent(app, LeaveApplicationsActivity.class)
                .putExtra("torbetia.intent.extra.STUDENT_ID", 501).putExtra("torbetia.intent.extra.CALL_FROM", "StudentLeaves");
    }

    /** Taps the screen's + and opens the form it starts. */
    private SubmitLeaveApplicationActivity apply(LeaveApplicationsActivity screen) {
        // The floating button starts the form for a result. Robolectric only records that intent,
        // so the form is built from it here with the extras the list screen put in.
        screen.findViewById(R.id.fab).performClick();
        Intent form = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SubmitLeaveApplicationActivity.class, form).setup().get();
    }

    /**
     * Sets the reason text, then taps submit. A reason of only spaces is refused before any
     * request is sent.
     */
    private static void submit(SubmitLeaveApplicationActivity form, String reason) {
        ((EditText) form.findViewById(R.id.edtReason)).setText(reason);
        form.findViewById(R.id.btnSubmit).performClick();
    }

    /** X21: a parent sees the child's leaves, applies for one, and the list reloads. */
    @Test
    public void parentAppliesForTheChildsLeave() {
        Ui.logIn(app, 2);
        TestServer.answer("StudentLeavesSummary", "{\"Status\":\"Success\",\"StudentLeaves\":[" + String.format(LEAVE, 0) + "]}");
        // The intent carries no student id; the 501 in the body comes from the parent's login, and
        // it is sent as a string.
        LeaveApplicationsActivity screen = openLeaves(new Intent(app, LeaveApplicationsActivity.class));
        assertEquals("{\"DbCon\":\"db-tbs\",\"StudentId\":\"501\"}", Ui.sent("StudentLeavesSummary", 0));
        String shown = Ui.texts(screen);
        // StatusId 0 in the leave must be shown as Pending.
        assertTrue(shown, shown.contains("Fever") && shown.contains("Pending"));

        TestServer.answer("ApplyLeave", SUCCESS);
        SubmitLeaveApplicationActivity form = apply(screen);
        submit(form, "Family wedding");
        // Neither date is touched, so DateFrom and DateTo both equal today; the whole body is
        // compared, so its field order matters.
        assertEquals("{\"DbCon\":\"db-tbs\",\"Reason\":\"Family wedding\",\"DateFrom\":\"" + today + "\",\"DateTo\":\"" + today
                + "\",\"StudentId\":\"501\"}", Ui.sent("ApplyLeave", 0));
        Ui.awaitToast("Leave applied.");
        // A successful application ends the form with RESULT_OK, which the list screen acts on
        // below.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());

        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The form's result is handed back to the list screen by hand, and a second
        // StudentLeavesSummary request (index 1) proves that the list reloads.
        shadow.receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        Ui.sent("StudentLeavesSummary", 1);
    }

    /** X31: a teacher sees the status of the own leaves and applies for one. */
    @Test
    public void teacherAppliesForOwnLeave() {
        Ui.logIn(app, 3);
        TestServer.answer("TeacherLeavesSummary", "{\"Status\":\"Success\",\"TeacherLeaves\":[" + String.format(LEAVE, 1) + "]}");
        LeaveApplicationsActivity screen = openLeaves(new Intent(app, LeaveApplicationsActivity.class)
                .putExtra("torbetia.intent.extra.TEACHER_ID", 7));
        // The teacher id comes from the TEACHER_ID extra and goes out as a number, unlike the
        // student's id in the parent flows.
        assertEquals("{\"DbCon\":\"db-tbs\",\"TeacherId\":7}", Ui.sent("TeacherLeavesSummary", 0));
        // StatusId 1 must be shown as Approved.
        assertTrue(Ui.texts(screen).contains("Approved"));

        TestServer.answer("ApplyTeacherLeave", SUCCESS);
        submit(apply(screen), "Conference");
        String sent = Ui.sent("ApplyTeacherLeave", 0);
        assertTrue(sent, sent.contains("\"TeacherId\":7") && sent.contains("\"Reason\":\"Conference\""));
    }

    /** A leave needs a reason; a refused application keeps the form open with the server's message. */
    @Test
    public void leaveNeedsAReasonAndShowsARefusal() {
        Ui.logIn(app, 2);
        SubmitLeaveApplicationActivity form = Robolectric.buildActivity(SubmitLeaveApplicationActivity.class,
                new Intent(app, SubmitLeaveApplicationActivity.class).putExtra("torbetia.intent.extra.STUDENT_ID", "501")).setup().get();
        // A reason of two spaces counts as empty, so it is trimmed before the check: the toast
        // appears and ApplyLeave is never called.
        submit(form, "  ");
        Ui.awaitToast("Please enter reason.");
        assertEquals(0, Ui.asked("ApplyLeave"));

        // A Failure answer's Message is shown as the toast, and the form stays open so the user
        // can change the application.
        TestServer.answer("ApplyLeave", "{\"Status\":\"Failure\",\"Message\":\"Leave already applied for this date.\"}");
        submit(form, "Fever");
        Ui.sent("ApplyLeave", 0);
        Ui.awaitToast("Leave already applied for this date.");
        assertFalse(form.isFinishing());
    }

    /** A leave opened by its id (as attendance does) is loaded and shown read-only. */
    @Test
    public void leaveOpenedByIdIsShown() {
        Ui.logIn(app, 1);
        TestServer.answer("ViewLeave", "{\"Status\":\"Success\",\"LeaveInfo\":" + String.format(LEAVE, 2) + "}");
        SubmitLeaveApplicationActivity form = Robolectric.buildActivity(SubmitLeaveApplicationActivity.class,
                new Intent(app, SubmitLeaveApplicationActivity.class).putExtra("torbetia.intent.extra.CALL_FROM", "StudentLeave")
                        .putExtra("torbetia.intent.extra.ID", 3)).setup().get();
        // CALL_FROM StudentLeave with ID 3 makes the form load leave 3 through ViewLeave instead
        // of starting empty.
        assertEquals("{\"DbCon\":\"db-tbs\",\"Id\":3}", Ui.sent("ViewLeave", 0));
        String shown = Ui.texts(form);
        // StatusId 2 is shown as Rejected, and DateFrom "03/05/2024 12:00:00 AM" is shown as "Mar
        // 05,2024".
        assertTrue(shown, shown.contains("Fever") && shown.contains("Rejected") && shown.contains("Mar 05,2024"));
        // A leave loaded by id is read-only, so the submit button is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.btnSubmit).getVisibility());
    }

    /** X23: where the school has appointments, a parent sees the child's requests and requests one. */
    @Test
    public void parentRequestsAnAppointment() {
        Ui.logIn(app, 2);
        AppPreferences.setAppointmentFeature(app, true);
        TestServer.answer("StudentLeavesSummary", "{\"Status\":\"Success\",\"StudentLeaves\":[]}");
        TestServer.answer("ListApptsForStudent", APPOINTMENT);
        LeaveApplicationsActivity screen = openLeaves(new Intent(app, LeaveApplicationsActivity.class));
        Ui.sent("StudentLeavesSummary", 0);
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_appointments);
        // The unfiltered appointment list asks with Status -1; the pending filter in the admin
        // test asks with Status 0.
        assertEquals("{\"DbCon\":\"db-tbs\",\"StudentId\":\"501\",\"Status\":-1}", Ui.sent("ListApptsForStudent", 0));
        assertTrue(Ui.texts(screen).contains("Meet the class teacher"));
        // A parent's appointment rows hide the approve and reject controls.
        assertEquals(View.GONE, Ui.row(screen, R.id.recyclerLeaves, 0).findViewById(R.id.layoutApproveReject).getVisibility());

        TestServer.answer("RequestAppt", SUCCESS);
        SubmitLeaveApplicationActivity form = apply(screen);
        // An appointment has a single date, so the form hides the end-date row.
        assertEquals(View.GONE, form.findViewById(R.id.layoutDateTo).getVisibility());
        submit(form, "Discuss results");
        // For an appointment the form sends RequestDate in place of DateFrom and DateTo, again
        // defaulting to today.
        assertEquals("{\"DbCon\":\"db-tbs\",\"Reason\":\"Discuss results\",\"StudentId\":\"501\",\"RequestDate\":\"" + today + "\"}",
                Ui.sent("RequestAppt", 0));
        Ui.awaitToast("Appointment requested.");
    }

    /** D16: the admin filters a student's appointments to the pending ones and approves one, setting its time. */
    @Test
    public void adminApprovesAnAppointment() {
        LeaveApplicationsActivity screen = openLeaves(adminsAppointments());
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_appointments);
        Ui.sent("ListApptsForStudent", 0);
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_filter);
        TestServer.await(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pending).performClick();
        // Choosing Pending in the filter sends the list request again (index 1) with Status 0.
        assertTrue(Ui.sent("ListApptsForStudent", 1).contains("\"Status\":0"));

        TestServer.answer("AcceptAppt", SUCCESS);
        Ui.row(screen, R.id.recyclerLeaves, 0).findViewById(R.id.txtApprove).performClick();
        TestServer.await(() -> true);
        Dialog decision = ShadowDialog.getLatestDialog();
        ((EditText) decision.findViewById(R.id.txtRemarks)).setText("Come at the office");
        decision.findViewById(R.id.txtApproveReject).performClick();
        String sent = Ui.sent("AcceptAppt", 0);
        // ApptId 4 is the id from APPOINTMENT. The time is set by the dialog, so only the presence
        // of ApptTime is checked.
        assertTrue(sent, sent.contains("\"ApptId\":4") && sent.contains("\"Remarks\":\"Come at the office\"")
                && sent.contains("\"ApptTime\":\""));
        // A third list request (index 2) shows that the appointments reload after the approval.
        Ui.sent("ListApptsForStudent", 2);
    }

    /** The appointment filter and decision, open through a rotation, are rebuilt and close on a tap, deciding nothing; the old decision's failure is dropped. */
    @Test
    public void appointmentDialogsOpenThroughARotationCloseOnATap() {
        // "{" is not valid JSON, so the approval sent in the second round fails, and that failure
        // arrives only after the rotation.
        TestServer.answer("AcceptAppt", "{");
        ActivityController<LeaveApplicationsActivity> screen = Robolectric.buildActivity(LeaveApplicationsActivity.class, adminsAppointments()).setup();
        // The first round covers the filter dialog and the second covers the approve dialog, each
        // opened, carried through a recreation and tapped.
        for (int tool : new int[]{R.id.action_filter, R.id.txtApprove}) {
            // Counting the list requests first lets each round check that the list is asked for
            // exactly once more.
            long listed = Ui.asked("ListApptsForStudent");
            Shadows.shadowOf(screen.get()).clickMenuItem(R.id.action_appointments);
            Ui.sent("ListApptsForStudent", listed);
            if (tool == R.id.action_filter) {
                Shadows.shadowOf(screen.get()).clickMenuItem(tool);
                TestServer.await(() -> true);
            } else {
                Ui.row(screen.get(), R.id.recyclerLeaves, 0).findViewById(tool).performClick();
                TestServer.await(() -> true);
                Dialog decision = ShadowDialog.getLatestDialog();
                ((EditText) decision.findViewById(R.id.txtRemarks)).setText("Come at noon");
                // The approval goes out here with the dialog still open, so the rebuilt dialog
                // below must not send a second one.
                decision.findViewById(R.id.txtApproveReject).performClick(); // its failure comes after the rotation
            }
            screen.recreate();
            TestServer.await(() -> true);
            Dialog rebuilt = ShadowDialog.getLatestDialog();
            // The rebuilt filter gets Pending and the rebuilt decision gets its approve or reject
            // button; neither tap may send a request.
            rebuilt.findViewById(tool == R.id.action_filter ? R.id.txt_pending : R.id.txtApproveReject).performClick();
            TestServer.await(() -> true);
            assertFalse(rebuilt.isShowing());
            // The only new list request is the one from opening the appointments, so the rotation
            // and the tap on the rebuilt dialog trigger no reload.
            assertEquals(listed + 1, Ui.asked("ListApptsForStudent"));
        }
        Ui.sent("AcceptAppt", 0);
        // Across both rounds exactly one decision reaches the server, the one sent before the
        // rotation.
        assertEquals(1, Ui.asked("AcceptAppt") + Ui.asked("RejectAppt"));
    }
}
