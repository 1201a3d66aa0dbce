/*
 * Robolectric tests for writing and listing notices, works, planner entries and a parent's note.
 * Each screen opens either as a FragmentHolderActivity chosen by its frag_tag extra or as a tabbed
 * activity. newOne builds a creation form's intent for class 40 and periodTools builds the tab
 * screens' intent, both carrying teacher class 301, which request bodies are then checked for. A
 * typical test registers the answer, fills the EditTexts, taps save, and checks the body sent and
 * the toast shown. Picker results are handed back through the activity shadow's receiveResult.
 */
package com.torbetia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.ui.DashboardActivityUna;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.HomeworkTabActivity;
import com.torbetia.ui.NoticeTabActivity;
import com.torbetia.ui.PreviewActivity;
import com.torbetia.ui.StudentListActivity;
import com.torbetia.utils.AppPreferences;

import droidninja.filepicker.FilePickerConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Notices, works, the planner and a parent's note in their hubs: T4, T5, T6, D13, T8, X27, T10, P6. */
@RunWith(RobolectricTestRunner.class)
public class NoticeHubsTest {
    /**
     * One class notice, used both for the teacher's class list and for the admin's list.
     */
    private static final String NOTICES = "{\"Status\":\"Success\",\"ShowNotices\":[{\"NoticeId\":31,\"Title\":\"Sports day\","
            + "\"Description\":\"Text\",\"NoticeDateTime\":\"\",\"NoticeCreationDate\":\"05/01/2024\",\"EntityFor\":\"Class\"}]}";

    /** What the class list ("teacher" mode) or the "+" of a list puts for a new notice or work of class VII-A. */
    private static Intent newOne(String tag) {
        // The tag picks the fragment, and the holder's title joins the kind with the class name,
        // as in "Notice - VII-A". DATE true marks today.
        return new Intent().putExtra("torbetia.intent.extra.frag_tag", tag).putExtra("torbetia.intent.extra.CLASS_ID", 40)
                .putExtra("torbetia.intent.extra.DATE", true).putExtra("torbetia.intent.extra.CLASS_NAME", "VII-A")
                .putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 301);
    }

    /** A class's works or notices as the period's menu opens them (HomeworkTabActivity, NoticeTabActivity). */
    private static Intent periodTools() {
        // TEACHER_ID is a String extra, while both class ids are ints.
        return new Intent().putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 301).putExtra("torbetia.intent.extra.CLASS_ID", 40)
                .putExtra("torbetia.intent.extra.CLASS_NAME", "VII-A").putExtra("torbetia.intent.extra.TEACHER_ID", "7")
                .putExtra("torbetia.intent.extra.DATE", true);
    }

    @Test
    public void teacherSendsANoticeToSomeStudentsFromTheHolder() {
        Home.logIn(3, "teacher");
        TestServer.answer("CreateNotice", "{\"Status\":\"Success\"}");
        FragmentHolderActivity holder = Home.screen(FragmentHolderActivity.class, newOne("newNotice"));
        assertEquals("Notice - VII-A", holder.getSupportActionBar().getTitle().toString());
        // Choosing "some students" starts StudentListActivity for the pick.
        Home.click(holder.findViewById(R.id.chkStudent));
        Intent pick = Home.started(holder);
        assertEquals(StudentListActivity.class.getName(), pick.getComponent().getClassName());
        // The picked ids "21" and "23" are returned as if the student list had finished.
        Shadows.shadowOf(holder).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST", new ArrayList<>(Arrays.asList("21", "23"))));

        ((EditText) holder.findViewById(R.id.edtTitle)).setText("Sports day");
        ((EditText) holder.findViewById(R.id.edtContent)).setText("On Friday");
        // Save shows a confirm dialog, and the notice is sent only after its positive button is
        // pressed.
        Home.click(holder.findViewById(R.id.btnSave));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String body = Home.sent("CreateNotice");
        // The picked ids go out comma-joined under ForEntity Student.
        assertTrue(body, body.contains("{\"ForEntityIds\":\"21,23\",\"ForEntity\":\"Student\"}") && body.contains("\"Title\":\"Sports day\""));
        assertEquals("Notice created successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coordinatorOpensTheCoordinatorsNoticeFromHerHome() {
        Home.logIn(3, "teacher");
        // The coordinator flag is set before the home is built, and the home's Notice tile then
        // opens a form with a coordinator choice.
        AppPreferences.setIsCoordinator(Home.context(), true);
        Home.startData("teacher");
        FragmentHolderActivity holder = Home.screen(FragmentHolderActivity.class,
                Home.open(Home.home(DashboardActivityUna.class, "teacher", "Appreciation Cards"), "Notice"));
        // The admin-class check starts a screen whose extra_activity_from is "Class Coordinator".
        Home.click(holder.findViewById(R.id.chkAdminClass));
        assertEquals("Class Coordinator", Home.started(holder).getStringExtra("extra_activity_from"));
    }

    @Test
    public void teacherSeesHerPreviousNoticesOfTheClass() {
        Home.logIn(3, "teacher");
        TestServer.answer("ShowMyCreatedNoticesForClass", NOTICES);
        NoticeTabActivity tabs = Home.screen(NoticeTabActivity.class, periodTools()
                .putExtra("extra_activity_from", "AdminTeacherNotice").putExtra("torbetia.intent.extra.IS_TEACHER_DASHBORAD", true));
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        String asked = Home.sent("ShowMyCreatedNoticesForClass");
        // UserId 3 is the id passed to logIn.
        assertTrue(asked, asked.contains("\"TeacherClassId\":301") && asked.contains("\"UserId\":3"));
        Home.shows(tabs, "Sports day");
    }

    @Test
    public void adminSeesTheNoticesCreatedFromTheHome() {
        Home.logIn(1, "admin");
        Home.startData("admin");
        Intent announcements = Home.open(Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards"), "Announcements");
        TestServer.answer("ShowMyCreatedNotices", NOTICES);
        NoticeTabActivity notices = Home.screen(NoticeTabActivity.class, announcements);
        // The admin's own notices are asked for with UserId as the string "3", not a number.
        assertTrue(Home.sent("ShowMyCreatedNotices").contains("\"UserId\":\"3\""));
        Home.shows(notices, "Sports day");
    }

    @Test
    public void teacherSeesTheClassWorksAndStartsANewOne() {
        Home.logIn(3, "teacher");
        TestServer.answer("GetPreviousWorks", "{\"Status\":\"Success\",\"PrevWorks\":[{\"WorkId\":55,\"Title\":\"Fractions\","
                + "\"Desc\":\"Exercise 4.2\",\"WorkType\":\"Homework\"}]}");
        HomeworkTabActivity tabs = Home.screen(HomeworkTabActivity.class, periodTools());
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(Home.sent("GetPreviousWorks").contains("\"TeacherClassId\":301"));
        Home.shows(tabs, "Fractions");

        // Clicks the options menu item with id 2, which must open a new work form in the holder.
        Shadows.shadowOf(tabs).clickMenuItem(2);
        Intent create = Home.started(tabs);
        assertEquals(FragmentHolderActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("NewHomeworkFragment", create.getStringExtra("torbetia.intent.extra.frag_tag"));
    }

    @Test
    public void teacherCreatesAHomeworkInTheHolder() {
        Home.logIn(3, "teacher");
        TestServer.answer("AssignWorkWithLinks", "{\"Status\":\"Success\"}");
        FragmentHolderActivity holder = Home.screen(FragmentHolderActivity.class, newOne("NewHomeworkFragment"));
        // The holder titles a work form "Work - " plus the class name.
        assertEquals("Work - VII-A", holder.getSupportActionBar().getTitle().toString());
        ((EditText) holder.findViewById(R.id.edtTitle)).setText("Fractions");
        ((EditText) holder.findViewById(R.id.edtContent)).setText("Exercise 4.2");
        Home.click(holder.findViewById(R.id.btnSave));
        String body = Home.sent("AssignWorkWithLinks");
        assertTrue(body, body.contains("\"TeacherClassId\":301") && body.contains("\"Title\":\"Fractions\""));
        assertEquals("Homework created successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** A new work's form left before its answer (an error status, then one that can't be read) drops it. */
    @Test
    public void aHomeworkFormLeftBeforeItsAnswerCame() {
        Home.logIn(3, "teacher");
        // Two answers that fail in different ways: an error status with a message, then text that
        // is not JSON.
        for (String answer : new String[]{"{\"Status\":\"Failed\",\"Message\":\"Try later\"}", "<"}) {
            TestServer.answer("AssignWorkWithLinks", answer);
            FragmentHolderActivity holder = Home.screen(FragmentHolderActivity.class, newOne("NewHomeworkFragment"));
            ((EditText) holder.findViewById(R.id.edtTitle)).setText("Fractions");
            ((EditText) holder.findViewById(R.id.edtContent)).setText("Exercise 4.2");
            // The send count taken before the tap is what Screens.sent checks against after the
            // form is gone.
            long asked = Screens.asked("AssignWorkWithLinks");
            Home.click(holder.findViewById(R.id.btnSave));
            // The form's fragment is removed right after save, before its answer is handled. Both
            // passes end without a crash.
            holder.getSupportFragmentManager().beginTransaction()
                    .remove(holder.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).commitNow();
            Screens.sent("AssignWorkWithLinks", asked);
        }
    }

    /** T4: the preview of a new work opens its picked PDF in the phone's viewer. */
    @Test
    public void teacherPreviewsTheWorksPdf() throws IOException {
        Home.logIn(3, "teacher");
        // The file is written under the emulated external storage's Download folder, so a content
        // provider path can be built for it.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/lesson.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "PDF".getBytes(StandardCharsets.UTF_8));
        FragmentHolderActivity holder = Home.screen(FragmentHolderActivity.class, newOne("NewHomeworkFragment"));
        // Home.tap returns the intent the attachment button started, and the picker's result hands
        // back the file's URI under KEY_SELECTED_DOCS.
        Shadows.shadowOf(holder).receiveResult(Home.tap(holder, R.id.imgAttachment), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, new ArrayList<>(Arrays.asList(Uri.fromFile(pdf)))));
        ((EditText) holder.findViewById(R.id.edtTitle)).setText("Fractions");
        ((EditText) holder.findViewById(R.id.edtContent)).setText("Exercise 4.2");
        // The preview screen is built from the intent the preview button started.
        PreviewActivity preview = Home.screen(PreviewActivity.class, Home.tap(holder, R.id.btnPreview));
        preview.findViewById(R.id.imageviewMain).performClick();
        Intent viewer = Home.started(preview);
        assertEquals("application/pdf", viewer.getType());
        // The viewer gets a content URI on the app's provider, with "external" standing for the
        // external storage root, rather than the file URI.
        assertEquals("content://com.torbetia.provider/external/Download/lesson.pdf", viewer.getData().toString());
    }

    @Test
    public void teacherWritesAPlannerEntryInTheHolder() {
        Home.logIn(3, "teacher");
        TestServer.answer("CreateDairyEntry", "{\"Status\":\"Success\"}");
        // The planner form also needs a subject id, 5 here.
        FragmentHolderActivity holder = Home.screen(FragmentHolderActivity.class, newOne("CreateDiaryFragment")
                .putExtra("torbetia.intent.extra.SUBJECT", 5));
        assertEquals("Planner - VII-A", holder.getSupportActionBar().getTitle().toString());
        ((EditText) holder.findViewById(R.id.edtContent)).setText("Revision of fractions");
        Home.click(holder.findViewById(R.id.btnAdd));
        String body = Home.sent("CreateDairyEntry");
        // The planner text goes out as DairyText, spelled as the request spells it.
        assertTrue(body, body.contains("\"TeacherClassId\":301") && body.contains("\"DairyText\":\"Revision of fractions\""));
        assertEquals("Planner content added successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentWritesANoteToTheSchoolInTheHolder() {
        Home.logIn(2, "parent");
        // The parent's child id is stored before the form opens, and the note is sent for that
        // child.
        AppPreferences.setStudentId(Home.context(), "12");
        TestServer.answer("CreateParentNote", "{\"Status\":\"Success\"}");
        FragmentHolderActivity holder = Home.screen(FragmentHolderActivity.class,
                new Intent().putExtra("torbetia.intent.extra.frag_tag", "AdminNoteFragment"));
        assertEquals("Admin Note", holder.getSupportActionBar().getTitle().toString());
        ((EditText) holder.findViewById(R.id.edtTitle)).setText("Bus");
        ((EditText) holder.findViewById(R.id.edtContent1)).setText("The bus was late today.");
        Home.click(holder.findViewById(R.id.btnSave));
        assertTrue(Home.sent("CreateParentNote").contains("\"Title\":\"Bus\""));
        // A successful note closes the holder, which the test waits for.
        TestServer.await(holder::isFinishing);
    }
}
