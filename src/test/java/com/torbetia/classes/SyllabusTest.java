/*
 * Drives the teacher's syllabus screen under Robolectric against scripted server answers. Before
 * each test, a teacher is logged in and the list is scripted with one uncovered and one covered
 * topic. The screen is opened with teacher-class, class and subject extras, and the test checks
 * that the list request carried the class and subject. The tests then tap rows, dialogs and the
 * menu, and check the request bodies, toasts and checkbox states that follow. A request count
 * taken before each action lets Screens.sent wait for the request that action causes, not an
 * earlier one to the same endpoint.
 */
package com.torbetia.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.dialog.AddSyllabusDialog;
import com.torbetia.ui.SyllabusCoveredNextScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** T11: a teacher keeps a class's syllabus (from the timetable's Syllabus, SyllabusCoveredNextScreen). */
@RunWith(RobolectricTestRunner.class)
public class SyllabusTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SyllabusCoveredNextScreen screen;

    @Before
    public void openSyllabus() {
        // User type 3 logs in as a teacher, the role this screen is tested with.
        Screens.logIn(context, 3);
        TestServer.start(context);
        // The answer is scripted before the activity is built, because building it sends the list
        // request. Topic 11 starts uncovered; topic 12 is covered with a completion date that the
        // first test expects to see as "Covered on 07/01/2024".
        TestServer.answer("GetClassSubjectSyllabus", "{\"Status\":\"Success\",\"Syllabus\":["
                + "{\"SyllabusId\":\"11\",\"Topic\":\"Fractions\",\"SubTopics\":\"Adding fractions\",\"IsCovered\":false},"
                + "{\"SyllabusId\":\"12\",\"Topic\":\"Decimals\",\"SubTopics\":\"Place value\",\"IsCovered\":true,\"CompletionDate\":\"07/01/2024\"}]}");
        Intent intent = new Intent(context, SyllabusCoveredNextScreen.class)
                .putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 7)
                .putExtra("torbetia.intent.extra.CLASS_ID", 4)
                .putExtra("torbetia.intent.extra.SUBJECT", 9)
                .putExtra("torbetia.intent.extra.CLASS_NAME", "5-A-Maths")
                .putExtra("torbetia.intent.extra.DATE", false);
        // The count is read before building, so the wait below ends on this launch's request and
        // not on one from an earlier test in the run.
        long asked = Screens.asked("GetClassSubjectSyllabus");
        screen = Robolectric.buildActivity(SyllabusCoveredNextScreen.class, intent).setup().get();
        String body = Screens.sent("GetClassSubjectSyllabus", asked);
        // Only the class 4 and subject 9 extras are checked here; the teacher-class extra 7 is
        // checked later, in the update body.
        assertTrue(body, body.contains("\"ClassId\":4") && body.contains("\"SubjectId\":9"));
    }

    /**
     * Finds the visible text, then climbs to the RecyclerView's direct child, so ids looked up
     * afterwards belong to that topic's row alone.
     */
    private View rowOf(String subTopic) {
        return Screens.row(Screens.find(screen.getWindow().getDecorView(), subTopic));
    }

    /**
     * Positive confirms the pending change and negative declines it; the latest dialog is taken to
     * be the confirmation the tap just opened.
     */
    private static void answerLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void teacherMarksCoveredAddsAndDeletesTopics() {
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("Adding fractions") && shown.contains("Covered on 07/01/2024"));

        TestServer.answer("UpdateClassSyllabus", "{\"Status\":\"Success\"}");
        long updates = Screens.asked("UpdateClassSyllabus");
        // Tapping the checkbox only opens a confirmation; the update is sent once the positive
        // button is pressed.
        rowOf("Adding fractions").findViewById(R.id.chkCovered).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        String update = Screens.sent("UpdateClassSyllabus", updates);
        // The body must name the tapped row's topic "11", its new covered state, and the teacher
        // class from the intent.
        assertTrue(update, update.contains("\"SyllabusId\":\"11\"") && update.contains("\"IsCovered\":true")
                && update.contains("\"TeacherClassId\":7"));
        Screens.awaitToast("Syllabus updated successfully.");

        TestServer.answer("AddEditSyllabus", "{\"Status\":\"Success\"}");
        long saves = Screens.asked("AddEditSyllabus");
        // Menu item id 1 opens the add-topic form.
        Shadows.shadowOf(screen).clickMenuItem(1);
        // The wait checks for the topic field because the latest dialog can still be the earlier
        // confirmation.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtTopicName) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edtTopicName)).setText("Geometry");
        ((EditText) add.findViewById(R.id.edtChapterName)).setText("Angles");
        add.findViewById(R.id.btnSave).performClick();
        String saved = Screens.sent("AddEditSyllabus", saves);
        // SyllabusId -1 marks a new topic; ClassId 4 comes from the intent extra.
        assertTrue(saved, saved.contains("\"SyllabusId\":-1") && saved.contains("\"Topic\":\"Geometry\"")
                && saved.contains("\"SubTopic\":\"Angles\"") && saved.contains("\"ClassId\":4"));

        TestServer.answer("DeleteSyllabus", "{\"Status\":\"Success\"}");
        long deletes = Screens.asked("DeleteSyllabus");
        // The delete icon on the covered topic's row must send that topic's id "12".
        rowOf("Place value").findViewById(R.id.imgDelete).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.sent("DeleteSyllabus", deletes).contains("\"SyllabusId\":\"12\""));
        Screens.awaitToast("Syllabus deleted successfully.");
    }

    @Test
    public void declinedOrRefusedChangesLeaveTheTopicAsItWas() {
        // The count lets the assertion further down prove that declining sent no update.
        long updates = Screens.asked("UpdateClassSyllabus");
        rowOf("Adding fractions").findViewById(R.id.chkCovered).performClick();
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        // After a decline the checkbox must return to unchecked, matching the topic's uncovered
        // state in the list.
        TestServer.await(() -> !((CheckBox) rowOf("Adding fractions").findViewById(R.id.chkCovered)).isChecked());
        assertEquals(updates, Screens.asked("UpdateClassSyllabus"));

        // A Failed status carries a message; the test expects that message as the toast and the
        // checkbox left unchecked.
        TestServer.answer("UpdateClassSyllabus", "{\"Status\":\"Failed\",\"Message\":\"The topic is locked.\"}");
        rowOf("Adding fractions").findViewById(R.id.chkCovered).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Screens.awaitToast("The topic is locked.");
        assertFalse(((CheckBox) rowOf("Adding fractions").findViewById(R.id.chkCovered)).isChecked());
    }

    @Test
    public void aTopicNeedsItsNameAndChapter() {
        long saves = Screens.asked("AddEditSyllabus");
        // The edit icon opens the form filled from the row, so the topic field must read
        // "Fractions".
        rowOf("Adding fractions").findViewById(R.id.imgEdit).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtChapterName) != null);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Fractions", ((EditText) edit.findViewById(R.id.edtTopicName)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtChapterName)).setText("");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter chapter name.", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, Screens.asked("AddEditSyllabus"));
    }

    /** A topic form whose save is answered after the form is gone drops the answer; one open through a rotation closes as it opens. */
    @Test
    public void aTopicFormOutlivesARotation() {
        // A second activity is built from the same intent so that its fragment manager can be
        // watched through the form's life.
        ActivityController<SyllabusCoveredNextScreen> rotating = Robolectric.buildActivity(SyllabusCoveredNextScreen.class, screen.getIntent()).setup();
        FragmentManager fragments = rotating.get().getSupportFragmentManager();
        // Two answers are tried: a Failed status, and a body that is only an opening bracket.
        for (String answer : new String[]{"{\"Status\":\"Failed\",\"Message\":\"Try later\"}", "["}) {
            TestServer.answer("AddEditSyllabus", answer);
            long saves = Screens.asked("AddEditSyllabus");
            Shadows.shadowOf(rotating.get()).clickMenuItem(1);
            TestServer.await(() -> form(fragments) != null);
            Dialog add = form(fragments).getDialog();
            ((EditText) add.findViewById(R.id.edtTopicName)).setText("Geometry");
            ((EditText) add.findViewById(R.id.edtChapterName)).setText("Angles");
            add.findViewById(R.id.btnSave).performClick();
            // The form is dismissed right after saving, so the answer arrives after the form is
            // gone.
            form(fragments).dismiss();
            // Waits for the request and for the app's handling of its answer with no form left to
            // receive it.
            Screens.sent("AddEditSyllabus", saves);
        }
        Shadows.shadowOf(rotating.get()).clickMenuItem(1);
        TestServer.await(() -> form(fragments) != null);
        // The form is open when the activity is recreated; the wait then requires the new
        // activity's manager to hold no form.
        rotating.recreate();
        TestServer.await(() -> form(rotating.get().getSupportFragmentManager()) == null);
    }

    /**
     * Returns the first AddSyllabusDialog in the manager's fragments, or null when none is
     * attached.
     */
    private static AddSyllabusDialog form(FragmentManager fragments) {
        return (AddSyllabusDialog) fragments.getFragments().stream().filter(f -> f instanceof AddSyllabusDialog).findFirst().orElse(null);
    }
}
