/*
 * Robolectric tests for two new-notice forms, the teacher's and the coordinator's, each placed in
 * a plain activity with the arguments that host sets. recordAudio and pickPhoto play the recorder
 * and the photo picker by sending results straight back through receiveResult. send fills in the
 * coordinator's title and text, taps save and confirms the dialog. The tests then read the
 * CreateNotice body to check recipients, attachments and resends, and they check the wait dialog
 * and removal of the form on error and leave paths. The recorder's result intent is empty, so the
 * recording reaches the form through the AppDataHolder singleton.
 */
package com.torbetia.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.darsh.multipleimageselect.models.Image;
import com.torbetia.Fragment.NewNoticeFragment;
import com.torbetia.Fragment.NewNoticeFragmentCoordinator;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.model.AppDataHolder;
import com.torbetia.ui.StudentListActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** T4 and T5: a teacher's or a coordinator's new notice. */
@RunWith(RobolectricTestRunner.class)
public class NewNoticeTest {
    /**
     * Application context, used for login and for the coordinator flag in preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The fragment in a plain screen, with the arguments FragmentHolderActivity gives it. */
    private static AppCompatActivity host(Fragment fragment) {
        // Class 40, teacher class 301 and the DATE flag are the only arguments the forms get here.
        Bundle args = new Bundle();
        args.putInt("torbetia.intent.extra.CLASS_ID", 40);
        args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", 301);
        args.putBoolean("torbetia.intent.extra.DATE", true);
        fragment.setArguments(args);
        // A fresh plain activity for each call; commitNow builds the fragment's views before
        // returning.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Hands the coordinator's form an audio message, as AudioRecorderActivity leaves it. */
    private static void recordAudio(AppCompatActivity screen) throws IOException {
        // A real, empty temp file gives the form a file on disk to attach. createTempFile can
        // throw IOException, hence the throws clauses up the chain.
        File voice = File.createTempFile("voice", ".m4a");
        AppDataHolder.getInstance().setFile(voice);
        AppDataHolder.getInstance().setPath(voice.getAbsolutePath());
        // Tapping the attachment icon starts the recorder. receiveResult then answers that exact
        // intent with RESULT_OK and no extras.
        Session.click(screen.findViewById(R.id.imgAttachment));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
    }

    private static void pickPhoto(AppCompatActivity screen) throws IOException {
        // The picker's result carries a single Image with id 1 and the temp file's name and path,
        // under the "images" key.
        File photo = File.createTempFile("photo", ".jpg");
        Session.click(screen.findViewById(R.id.imgCamera));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("images", new ArrayList<>(Arrays.asList(new Image(1, photo.getName(), photo.getAbsolutePath())))));
    }

    /** Fills in the coordinator's form and sends it; returns the mark of the requests before. */
    private static int send(AppCompatActivity screen) {
        ((EditText) screen.findViewById(R.id.edtAssignmentTitle)).setText("Sports day");
        ((EditText) screen.findViewById(R.id.edtAssignmentDesc)).setText("On Friday");
        // Marked before the save, so the caller's sent calls cover both the uploads and the
        // CreateNotice request made by this send.
        int mark = Session.mark();
        Session.click(screen.findViewById(R.id.btnSave));
        // Saving only raises a confirmation; the send goes out after its positive button.
        confirm();
        return mark;
    }

    /**
     * Presses the positive button of the newest dialog, which has to be an androidx AlertDialog;
     * the replace prompt in the audio test is a platform one and is handled inline.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void teacherSendsANoticeToSomeStudentsOfTheClass() {
        Session.logIn(context, Session.TEACHER);
        TestServer.answer("CreateNotice", "{\"Status\":\"Success\"}");
        AppCompatActivity screen = host(new NewNoticeFragment());
        // the class is picked at first: sending it with no title, then picking students, leaves the class out
        Session.click(screen.findViewById(R.id.btnSave));
        // The toast shows that a missing title is reported before the notice goes out.
        assertEquals("Please enter the title.", ShadowToast.getTextOfLatestToast());
        // chkStudent starts StudentListActivity in "student" mode rather than changing the form in
        // place.
        Session.click(screen.findViewById(R.id.chkStudent));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(StudentListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("student", pick.getStringExtra("extra_activity_from"));
        // The ids 21 and 23 returned here are later joined as "21,23" with ForEntity "Student".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST", new ArrayList<>(Arrays.asList("21", "23"))));

        ((EditText) screen.findViewById(R.id.edtTitle)).setText("Sports day");
        ((EditText) screen.findViewById(R.id.edtContent)).setText("On Friday");
        int mark = Session.mark();
        Session.click(screen.findViewById(R.id.btnSave));
        confirm();
        String body = Session.sent("CreateNotice", mark).body;
        // The recipient object must match exactly, and no "Class" key may appear, even though the
        // class was picked when the form opened.
        assertTrue(body, body.contains("{\"ForEntityIds\":\"21,23\",\"ForEntity\":\"Student\"}") && !body.contains("\"Class\"") && body.contains("\"Title\":\"Sports day\""));
        assertEquals("Notice created successfully.", ShadowToast.getTextOfLatestToast());
        // The teacher's form reports success with result code 3, while the coordinator's form
        // below uses RESULT_OK.
        assertEquals(3, shadowOf(screen).getResultCode());
    }

    @Test
    public void coordinatorSendsANoticeToTheClassesTheyPick() {
        Session.logIn(context, Session.TEACHER);
        // Sets the coordinator flag in preferences.
        AppPreferences.setIsCoordinator(context, true);
        TestServer.answer("GetAllCategoryClasses", "{\"Status\":\"Success\",\"Classes\":[{\"ClassId\":40,\"Name\":\"VII\",\"Section\":\"A\"},"
                + "{\"ClassId\":41,\"Name\":\"VII\",\"Section\":\"B\"}]}");
        TestServer.answer("CreateNotice", "{\"Status\":\"Success\"}");
        AppCompatActivity screen = host(new NewNoticeFragmentCoordinator());
        // chkAdminClass starts the same picker in "Class Coordinator" mode, which asks for
        // GetAllCategoryClasses instead of a student list.
        Session.click(screen.findViewById(R.id.chkAdminClass));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("Class Coordinator", pick.getStringExtra("extra_activity_from"));
        int asked = Session.mark();
        // The picker is built from the intent the form started, as the system would build it.
        StudentListActivity picker = Robolectric.buildActivity(StudentListActivity.class, pick).setup().get();
        Session.sent("GetAllCategoryClasses", asked);
        ListView classes = picker.findViewById(R.id.listView);
        // Ticking both rows and saving yields the ids 40 and 41 that the body carries as "40,41".
        // No result is passed back to the form in this test.
        classes.setItemChecked(0, true);
        classes.setItemChecked(1, true);
        Session.click(picker.findViewById(R.id.btnSave));

        ((EditText) screen.findViewById(R.id.edtAssignmentTitle)).setText("Sports day");
        ((EditText) screen.findViewById(R.id.edtAssignmentDesc)).setText("On Friday");
        int mark = Session.mark();
        Session.click(screen.findViewById(R.id.btnSave));
        confirm();
        String body = Session.sent("CreateNotice", mark).body;
        assertTrue(body, body.contains("\"ForEntityIds\":\"40,41\"") && body.contains("\"ForEntity\":\"Class\""));
        assertEquals("Notice created successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void coordinatorsNoticeCarriesThePhotosPickedAfterTheAudioMessage() throws IOException {
        Session.logIn(context, Session.TEACHER);
        // The photo upload replies with the stored path. The upload-URL reply names a path that
        // the "voice" reply then serves, so the audio upload also gets an answer.
        TestServer.answer("NoticeUploadMultiple.php", "notice/photo.jpg");
        TestServer.answer("GetUploadUrl", "{\"Message\":\"SERVER/S3/voice\"}");
        TestServer.answer("voice", "{}");
        TestServer.answer("CreateNotice", "{\"Status\":\"Success\"}");
        AppCompatActivity screen = host(new NewNoticeFragmentCoordinator());
        // Audio first, then the photo. The body must carry both the photo's returned path and the
        // recorded file's name.
        recordAudio(screen);
        pickPhoto(screen);
        int mark = send(screen);
        String body = Session.sent("CreateNotice", mark).body;
        assertTrue(body, body.contains("\"FilePath\":\"notice/photo.jpg\"") && body.contains(AppDataHolder.getInstance().getFile().getName()));
    }

    /** A coordinator's notice sent again after the server refused it carries its photo once. */
    @Test
    public void coordinatorsNoticeSentAgainAfterARefusalCarriesThePhotoOnce() throws IOException {
        Session.logIn(context, Session.TEACHER);
        TestServer.answer("NoticeUploadMultiple.php", "notice/photo.jpg");
        TestServer.answer("CreateNotice", "{\"Status\":\"Failed\",\"Message\":\"Try again\"}");
        AppCompatActivity screen = host(new NewNoticeFragmentCoordinator());
        pickPhoto(screen);
        // The first send is refused, and the server's Message is shown as the toast.
        Session.sent("CreateNotice", send(screen));
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        // Only the CreateNotice reply changes; the photo upload reply stays the same for the
        // resend.
        TestServer.answer("CreateNotice", "{\"Status\":\"Success\"}");
        String body = Session.sent("CreateNotice", send(screen)).body;
        // Counts occurrences of the path. A split with limit -1 keeps trailing empty pieces, so
        // one occurrence gives two pieces and the count is 1. If the photo path were added a
        // second time, the count would be 2.
        assertEquals(body, 1, body.split("notice/photo.jpg", -1).length - 1);
    }

    @Test
    public void coordinatorsNoticeWhoseAudioCannotBeStoredFreesTheScreen() throws IOException {
        Session.logIn(context, Session.TEACHER);
        // No upload-URL reply is registered here.
        AppCompatActivity screen = host(new NewNoticeFragmentCoordinator());
        recordAudio(screen);
        // the storage has no upload address to give (the stand-in answers 404)
        Session.sent("GetUploadUrl", send(screen));
        // On this error the wait dialog must be dismissed, or the screen would stay blocked.
        assertFalse("the wait dialog is still up", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void coordinatorReplacingTheAudioMessageKeepsThePhotos() throws IOException {
        Session.logIn(context, Session.TEACHER);
        AppCompatActivity screen = host(new NewNoticeFragmentCoordinator());
        pickPhoto(screen);
        // The recording comes after the photo, so the replace prompt opened below acts on a form
        // that already has a photo.
        recordAudio(screen);
        Session.click(screen.findViewById(R.id.imgAttachment));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper by the Yes tap before the layout is checked.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout attached = screen.findViewById(R.id.linearImage);
        // Index 0 keeps the picked photo visible while index 1 is hidden after the replace.
        assertEquals(View.VISIBLE, attached.getChildAt(0).getVisibility());
        assertEquals(View.GONE, attached.getChildAt(1).getVisibility());
    }

    @Test
    public void coordinatorLeavingWhileTheNoticeIsSentDoesNotCrash() {
        Session.logIn(context, Session.TEACHER);
        NewNoticeFragmentCoordinator form = new NewNoticeFragmentCoordinator();
        AppCompatActivity screen = host(form);
        // send has already tapped save and confirmed, so the request is under way.
        int mark = send(screen);
        // the form is left once the tapped "Yes" has sent the notice, before the answer comes back
        new Handler(Looper.getMainLooper()).post(() -> screen.getSupportFragmentManager().beginTransaction().remove(form).commitNow());
        // There is no assertion; the test passes as long as nothing throws when the reply reaches
        // the removed form.
        Session.sent("CreateNotice", mark);
    }
}
