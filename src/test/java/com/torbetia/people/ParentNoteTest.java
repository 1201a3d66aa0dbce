/*
 * Robolectric tests for the parent's note form, hosted in a bare AppCompatActivity. setUp stores a
 * user id and a student id, which the sent note must carry as ParentId and StudentId. The tests
 * fill the title and content fields and press save, and check the validation toast, the
 * CreateParentNote body and the finished activity. Pictures are fed in through onActivityResult as
 * a camera would return them. The tests then check which image the ParentNoteUpload.php request
 * sends and that replies arriving after the form is removed are dropped.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetia.Fragment.AdminContactFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * P6 a parent's note to the school (AdminContactFragment). Its host is FragmentHolderActivity, a hub that
 * joins under the start issue, so the form is hosted here by a bare activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentNoteTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        // "41" is the user id that should come back as ParentId, and "12" the student id that
        // should come back as StudentId, in the note's body.
        AppPreferences.setUserId(app, "41");
        AppPreferences.setStudentId(app, "12");
    }

    @Test
    public void aNoteNeedsATitleAndIsSentToTheSchool() {
        TestServer.answer("CreateParentNote", "{\"Status\":\"Success\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AdminContactFragment()).commitNow();
        ((EditText) host.findViewById(R.id.edtContent1)).setText("The bus was late today.");
        host.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter title.", ShadowToast.getTextOfLatestToast());

        // Running the main looper before the second click lets the form take another click after
        // the first one.
        ShadowLooper.idleMainLooper();
        ((EditText) host.findViewById(R.id.edtTitle)).setText("Bus");
        host.findViewById(R.id.btnSave).performClick();
        String body = TestServer.awaitRequest("CreateParentNote").body;
        assertTrue(body.contains("\"Title\":\"Bus\"") && body.contains("\"ParentId\":\"41\"") && body.contains("\"StudentId\":\"12\""));
        // Finishing is awaited because the reply arrives off the click, and only then is RESULT_OK
        // set for the caller.
        TestServer.await(host::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(host).getResultCode());
    }

    @Test
    public void aSecondPictureReplacesTheFirstInTheUpload() {
        TestServer.answer("ParentNoteUpload.php", "note.jpeg");
        TestServer.answer("CreateParentNote", "{\"Status\":\"Success\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdminContactFragment note = new AdminContactFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, note).commitNow();
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Request code 234 with a "data" bitmap is how the fragment receives a picture. A 4x4
        // image is given and then an 8x8 one, and only the later one should be uploaded.
        note.onActivityResult(234, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        note.onActivityResult(234, Activity.RESULT_OK, new Intent().putExtra("data", second));
        ((EditText) host.findViewById(R.id.edtTitle)).setText("Bus");
        ((EditText) host.findViewById(R.id.edtContent1)).setText("The bus was late today.");
        host.findViewById(R.id.btnSave).performClick();

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The expected bytes come from compressing the same 8x8 bitmap as JPEG at quality 90; any
        // other format or quality would change the bytes and fail the match.
        second.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String sent = TestServer.awaitRequest("ParentNoteUpload.php").parts.stream().filter(p -> "file".equals(p.name)).findFirst().get().body;
        // ISO_8859_1 maps each byte to one char, so comparing the two strings compares the "file"
        // part's bytes one for one.
        assertEquals(new String(jpeg.toByteArray(), StandardCharsets.ISO_8859_1), sent);
    }

    /** A note whose picture is still uploading when the form is left: the answers find the form gone and are dropped. */
    @Test
    public void answersAfterTheFormIsLeftAreDropped() {
        TestServer.answer("ParentNoteUpload.php", "note.jpeg");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdminContactFragment note = new AdminContactFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, note).commitNow();
        note.onActivityResult(234, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        ((EditText) host.findViewById(R.id.edtTitle)).setText("Bus");
        ((EditText) host.findViewById(R.id.edtContent1)).setText("The bus was late today.");
        host.findViewById(R.id.btnSave).performClick();
        // The fragment is removed straight after save, while the upload is still waiting for its
        // reply.
        host.getSupportFragmentManager().beginTransaction().remove(note).commitNow();
        TestServer.awaitRequest("ParentNoteUpload.php");
        // A null latest toast shows that neither the upload's answer nor anything after it reached
        // the removed form.
        assertNull(ShadowToast.getLatestToast());
    }
}
