/*
 * Exercises the downloads screen: the list request for a class, saving a file under TorbeTia/ on
 * external storage, opening a saved file in a viewer, and a failed download. Tests answer the list
 * and file endpoints with TestServer, force layout to reach the first row, tap its download icon,
 * and wait for the toast because the download finishes off the main thread.
 */
package com.torbetia.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.DownloadsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** X9: a teacher opens a class's downloads, saves a file to TorbeTia/ and opens it in the phone's viewer. */
    @Test
    public void teacherDownloadsAClassFile() throws Exception {
        // User type 3 is the teacher in these tests.
        Context context = Users.login(3);
        TestServer.answer("GetAllDownloads", "{\"Status\":\"Success\",\"Downloads\":["
                + "{\"DownloadId\":\"1\",\"Name\":\"Syllabus\",\"FilePath\":\"syllabus.pdf\",\"Type\":\"Class\"}]}");
        TestServer.answer("syllabus.pdf", "PDF-CONTENT");
        // Deleting any earlier copy makes the first tap download and makes the content check read
        // this run's file.
        File saved = new File(Environment.getExternalStorageDirectory(), "TorbeTia/syllabus.pdf");
        saved.delete();
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class, new Intent(context, DownloadsActivity.class)
                .putExtra("torbetia.intent.extra.CLASS_ID", 12).putExtra("torbetia.intent.extra.CLASS_NAME", "VI-A")).setup().get();
        SchoolServer.Recorded sent = TestServer.awaitRequest("GetAllDownloads");
        // The class id extra is the int 12, but the body carries it as the string "12".
        assertTrue(sent.body, sent.body.contains("\"ClassId\":\"12\""));
        RecyclerView list = activity.findViewById(R.id.recyclerDownloads);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Syllabus", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        row.findViewById(R.id.imgDownload).performClick();
        // Saving finishes asynchronously; the toast naming the saved path marks the end.
        TestServer.await(() -> "Saved in TorbeTia/syllabus.pdf".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("PDF-CONTENT", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        // A second tap on the same row, now that the file exists, opens it instead of downloading
        // again.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDownload).performClick();
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The file is shared through the app's content provider under its external path rather
        // than as a file path.
        assertEquals("content://com.torbetia.provider/external/TorbeTia/syllabus.pdf", viewer.getData().toString());
    }

    @Test
    public void missingFileIsReportedAndNotKept() {
        Context context = Users.login(2);
        TestServer.answer("GetAllDownloads", "{\"Status\":\"Success\",\"Downloads\":["
                + "{\"DownloadId\":\"2\",\"Name\":\"Holidays\",\"FilePath\":\"holidays.pdf\"}]}");
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class,
                new Intent(context, DownloadsActivity.class)).setup().get();
        SchoolServer.Recorded sent = TestServer.awaitRequest("GetAllDownloads");
        assertTrue(sent.body, sent.body.contains("\"ClassId\":\"12\""));
        RecyclerView list = activity.findViewById(R.id.recyclerDownloads);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // No answer is registered for holidays.pdf, so the download is expected to fail.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDownload).performClick();
        TestServer.await(() -> "Download failed.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A failed download leaves no file behind.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "TorbeTia/holidays.pdf").exists());
    }
}
