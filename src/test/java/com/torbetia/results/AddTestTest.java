/*
 * Exercises the test-entry screen for a class's subject under Robolectric. open() logs in with
 * user type 3, queues the terms-and-grades and student-list answers, and launches the screen with
 * class, subject and test extras. It then waits for the student-list request and lets the answers
 * render. Each test types into fields or rows and clicks through dialogs. It then checks the JSON
 * the screen sent (save, finalize, unfinalize or a multipart upload), the toast it showed, and
 * whether it finished with RESULT_OK. Answers are queued before the click that triggers their
 * request.
 */
package com.torbetia.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.AddTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A teacher creates a test of a class's subject, enters the marks or grades, edits and finalizes it. */
@RunWith(RobolectricTestRunner.class)
public class AddTestTest {
    /**
     * One term (3), one sub-term (4) and two grades; the grade picker lists A then B, so its first
     * row is A.
     */
    private static final String TERMS = "{\"Status\":\"Success\",\"Terms\":[{\"TermId\":3,\"Title\":\"Term 1\"}],"
            + "\"SubTerms\":[{\"SubTermId\":4,\"Title\":\"Unit tests\"}],"
            + "\"Grades\":[{\"GradeId\":1,\"Grade\":\"A\",\"Marks\":90},{\"GradeId\":2,\"Grade\":\"B\",\"Marks\":75}]}";
    /**
     * TestDetails is null and both students have neither marks nor grade, as a new test's list
     * would be.
     */
    private static final String STUDENTS = "{\"Status\":\"Success\",\"TestDetails\":null,\"Students\":["
            + "{\"StudentId\":21,\"Name\":\"Asha\",\"AdmNo\":\"A1\",\"RollNo\":\"1\",\"MarksObtained\":null,\"Grade\":null},"
            + "{\"StudentId\":22,\"Name\":\"Ravi\",\"AdmNo\":\"A2\",\"RollNo\":\"2\",\"MarksObtained\":null,\"Grade\":null}]}";

    /** The screen as the class's subject tests open it ("+"), or one of its tests (with the test id). */
    private static AddTestActivity open(String students, String testId, String callFrom) {
        Context context = Screens.login(3);
        // Both answers are queued before the activity is built because the screen asks for them
        // while it is set up.
        TestServer.answer("ListTermAndGrade", TERMS);
        TestServer.answer("GetTestResultsForClassStudents", students);
        // A null testId gives a new test. callFrom changes the screen's mode, as "AdminEdit" turns
        // the finalize button into Unfinalize.
        Intent intent = new Intent(context, AddTestActivity.class)
                .putExtra("torbetia.intent.extra.CLASS_ID", "5")
                .putExtra("torbetia.intent.extra.SUBID", "7")
                .putExtra("torbetia.intent.extra.SUBJECT", "Maths")
                .putExtra("torbetia.intent.extra.CLASS_NAME", "5-A")
                .putExtra("torbetia.intent.extra.TEST_ID", testId)
                .putExtra("torbetia.intent.extra.CALL_FROM", callFrom);
        AddTestActivity activity = Robolectric.buildActivity(AddTestActivity.class, intent).setup().get();
        // Waiting for the student request and then settling lets its answer fill the rows before a
        // test reads them.
        Screens.request("GetTestResultsForClassStudents");
        Screens.settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View row(Activity activity, int position) {
        // Rows are the RecyclerView's visible children; here position 0 is Asha and 1 is Ravi, as
        // the marks message in the validation test confirms.
        return ((RecyclerView) activity.findViewById(R.id.recyclerDetail)).getChildAt(position);
    }

    @Test
    public void aTeacherAddsATestWithTheStudentsMarks() {
        AddTestActivity activity = open(STUDENTS, null, null);
        // With no test id the screen asks for TestId "0".
        assertTrue(Screens.sent("GetTestResultsForClassStudents").body.contains("\"TestId\":\"0\""));
        assertTrue(Screens.texts(activity).containsAll(java.util.Arrays.asList("5-A", "Maths", "Asha", "Ravi")));
        // Finalize is hidden for a new test; with a test id it shows, as the grading test below
        // finds.
        assertEquals(View.GONE, activity.findViewById(R.id.btnFinalize).getVisibility());

        type(activity, R.id.edtTestName, "Unit 1");
        type(activity, R.id.edtMaxMarks, "50");
        ((Spinner) activity.findViewById(R.id.spinTerms)).setSelection(1);
        ((EditText) row(activity, 0).findViewById(R.id.edtMarksObtained)).setText("42");
        ((EditText) row(activity, 1).findViewById(R.id.edtMarksObtained)).setText("37.5");
        // Queued before the click that sends AddTestV3.
        TestServer.answer("AddTestV3", "{\"Status\":\"Success\"}");
        Screens.click(activity.findViewById(R.id.btnSave));

        String sent = Screens.request("AddTestV3").body;
        // The class and subject ids go out as the strings from the extras, while TermId is the
        // number 3, because spinner position 1 maps to the only term in TERMS.
        assertTrue(sent.contains("\"ClassId\":\"5\"") && sent.contains("\"SubjectId\":\"7\"") && sent.contains("\"TestTitle\":\"Unit 1\"")
                && sent.contains("\"TotalMarks\":\"50\"") && sent.contains("\"TermId\":3"));
        // Marks are sent as typed, as strings, so "37.5" keeps its decimal.
        assertTrue(sent.contains("{\"StudentId\":21,\"MarksObtained\":\"42\"") && sent.contains("{\"StudentId\":22,\"MarksObtained\":\"37.5\""));
        assertEquals("Test saved successfully.", ShadowToast.getTextOfLatestToast());
        // On success the screen shows the toast, sets RESULT_OK and finishes.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aTestNeedsANameAMaximumAndMarksWithinIt() {
        AddTestActivity activity = open(STUDENTS, null, null);

        // Checks run in order: name, then maximum, then each student's marks. Each save attempt
        // stops at the first failure, so each toast reveals only the next missing item.
        Screens.click(activity.findViewById(R.id.btnSave));
        assertEquals("Please enter the test name.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edtTestName, "Unit 1");
        Screens.click(activity.findViewById(R.id.btnSave));
        assertEquals("Please enter the maximum marks.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edtMaxMarks, "50");
        ((EditText) row(activity, 1).findViewById(R.id.edtMarksObtained)).setText("55");
        Screens.click(activity.findViewById(R.id.btnSave));
        assertEquals("Marks of Ravi are more than the maximum marks.", ShadowToast.getTextOfLatestToast());

        // Settling first gives any stray request time to arrive, so the null below means none was
        // sent.
        Screens.settle();
        assertNull(Screens.sent("AddTestV3"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTeacherGradesTheStudentsOfATestAndFinalizesIt() {
        // Test 11 is loaded with details: IsGraded true switches rows to grades, the date comes as
        // MM/dd/yyyy, and TestPaper is a server path.
        AddTestActivity activity = open("{\"Status\":\"Success\",\"TestDetails\":{\"TestTitle\":\"Unit 1\",\"TotalMarks\":50,"
                + "\"DateOfTest\":\"03/15/2024\",\"IsPublic\":true,\"IsGraded\":true,\"TermId\":3,\"SubTermId\":4,"
                + "\"TestPaper\":\"TestPapers/unit1.pdf\",\"TestSolution\":null},\"Students\":[{\"StudentId\":21,\"Name\":\"Asha\","
                + "\"AdmNo\":\"A1\",\"RollNo\":\"1\",\"MarksObtained\":null,\"Grade\":\"B\"}]}", "11", null);
        // The loaded details fill the form. 03/15/2024 shows as Mar 15, 2024, the paper path shows
        // as its last segment unit1.pdf, Asha's stored grade B appears, and the button reads
        // Finalize.
        assertTrue(Screens.texts(activity).containsAll(java.util.Arrays.asList("Unit 1", "50", "Mar 15, 2024", "unit1.pdf", "B", "Finalize")));

        // Clicking the grade field opens a dialog listing the grades from TERMS; picking its first
        // row, A, replaces B.
        row(activity, 0).findViewById(R.id.edtGradeObtained).performClick();
        Screens.settle();
        Dialog grades = ShadowDialog.getLatestDialog();
        ((RecyclerView) grades.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Screens.settle();
        assertEquals("A", ((TextView) row(activity, 0).findViewById(R.id.edtGradeObtained)).getText().toString());

        TestServer.answer("FinalizeTestUpdation2", "{\"Status\":\"Success\"}");
        Screens.click(activity.findViewById(R.id.btnFinalize));
        // Finalizing asks for confirmation; the positive button is what sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String sent = Screens.request("FinalizeTestUpdation2").body;
        // SubTermId 4 and the paper path are sent back as loaded, alongside the grade picked
        // above.
        assertTrue(sent.contains("\"TestId\":\"11\"") && sent.contains("\"IsGraded\":true") && sent.contains("\"SubTermId\":4")
                && sent.contains("\"TestPaper\":\"TestPapers/unit1.pdf\"") && sent.contains("\"Grade\":\"A\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anAdminCannotUnfinalizeATestTheServerRefuses() {
        // "AdminEdit" with test id 11 makes the button read Unfinalize.
        AddTestActivity activity = open(STUDENTS, "11", "AdminEdit");
        TestServer.answer("UnfinalizeTest", "{\"Status\":\"Failure\",\"Message\":\"Term results are declared.\"}");

        assertEquals("Unfinalize", ((TextView) activity.findViewById(R.id.btnFinalize)).getText().toString());
        Screens.click(activity.findViewById(R.id.btnFinalize));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(Screens.request("UnfinalizeTest").body.contains("\"TestId\":\"11\""));
        // A Failure answer's Message is shown as a toast and the screen stays open.
        assertEquals("Term results are declared.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTeacherUploadsTheTestPaper() throws Exception {
        AddTestActivity activity = open(STUDENTS, null, null);
        // The upload answer is a bare path, not JSON.
        TestServer.answer("TestUpload.php", "TestPapers/unit1.pdf");
        // createTempFile adds digits to the name, so the file is not named unit1.pdf itself.
        File pdf = File.createTempFile("unit1", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());

        Screens.click(activity.findViewById(R.id.txtUploadPaper));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult hands the picker's result back to the activity as if this file was chosen,
        // which starts the upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));

        SchoolServer.Recorded upload = Screens.request("TestUpload.php");
        // The upload is multipart, and one part carries the temp file's name.
        assertTrue(upload.parts.toString().contains(pdf.getName()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutPdf).getVisibility());
        // unit1.pdf is the last segment of the answered path TestPapers/unit1.pdf, not the temp
        // file's name.
        assertEquals("unit1.pdf", ((TextView) activity.findViewById(R.id.textPdf1)).getText().toString());
    }
}
