/*
 * Covers the achievements mode of the gallery screen, editing an achievement through the event
 * form, and replacing a dashboard scroller image. Each test logs in through Users, registers the
 * answers with TestServer, opens the screen with an "extra_activity_from" value that picks its
 * mode, acts on the rendered rows, then checks the recorded request and the toast or result. Rows
 * are reached through firstRow or a manual measure and layout, since list items exist only after
 * layout.
 */
package com.torbetia.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.model.Event;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.AddEventActivity;
import com.torbetia.ui.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AchievementsAndScrollerTest {

    /**
     * RecyclerView creates view holders only during layout, so without measure and layout the
     * lookup below returns null.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** X11/X46: the achievements list; an admin deletes one after confirming. */
    @Test
    public void adminDeletesAnAchievement() {
        // User type 1 is the admin in these tests; the returned context builds the intent.
        Context context = Users.login(1);
        TestServer.answer("GetAllAchievements", "{\"Status\":\"Success\",\"Achievements\":["
                + "{\"AchievementId\":\"21\",\"Title\":\"Chess champions\",\"MainImgPath\":\"http://h/chess.jpg\"}]}");
        TestServer.answer("DeleteAchievements", "{\"Status\":\"Success\"}");
        // The "Achievements" extra puts the gallery screen in the mode that calls
        // GetAllAchievements.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, new Intent(context, GalleryActivity.class)
                .putExtra("extra_activity_from", "Achievements")).setup().get();
        TestServer.awaitRequest("GetAllAchievements");
        View row = firstRow((RecyclerView) activity.findViewById(R.id.recyclerGallery));
        assertEquals("Chess champions", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // A long press opens the options list; item index 1 leads to the delete confirmation.
        row.performLongClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(options).clickOnItem(1);
        // The confirmation is a new dialog, so the latest alert dialog is fetched again before
        // pressing its positive button.
        Users.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        SchoolServer.Recorded sent = TestServer.awaitRequest("DeleteAchievements");
        // The id goes out as the string "21", as it came in the list answer.
        assertTrue(sent.body.contains("\"AchievementId\":\"21\""));
        assertEquals("Achievement deleted successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** X46: an admin edits an achievement in the event form; it is sent to AddEditAchievements. */
    @Test
    public void adminEditsAnAchievement() {
        Context context = Users.login(1);
        TestServer.answer("AddEditAchievements", "{\"Status\":\"Success\"}");
        // Gson fills the Event from these JSON names, giving the form an existing achievement to
        // edit.
        Event achievement = new com.google.gson.Gson().fromJson(
                "{\"AchievementId\":\"21\",\"Title\":\"Chess\",\"MainImgPath\":\"http://h/chess.jpg\"}", Event.class);
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class, new Intent(context, AddEventActivity.class)
                .putExtra("extra_activity_from", "Achievements").putExtra("torbetia.intent.extra.diary_item", achievement)).setup().get();
        ((TextView) activity.findViewById(R.id.edtTitle)).setText("Chess champions");
        Users.click(activity.findViewById(R.id.btnSave));
        SchoolServer.Recorded sent = TestServer.awaitRequest("AddEditAchievements");
        // The body keeps the original id and image path while carrying the new title.
        assertTrue(sent.body, sent.body.contains("\"AchievementId\":\"21\"") && sent.body.contains("\"Title\":\"Chess champions\"")
                && sent.body.contains("\"MainImgPath\":\"http://h/chess.jpg\""));
        // A successful save sets RESULT_OK for the screen that opened the form.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    /** X46: an admin replaces the dashboard's second scroller image from the gallery screen. */
    @Test
    public void adminReplacesAScrollerImage() {
        Context context = Users.login(1);
        // An empty event list still leaves the scroller strip filled.
        TestServer.answer("GetAllEvents4", "{\"Status\":\"Success\",\"Events\":[]}");
        // The upload answer is a bare JSON string naming the stored file.
        TestServer.answer("ScrollerImageUpload.php", "\"2.jpg\"");
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, new Intent(context, GalleryActivity.class)
                .putExtra("extra_activity_from", "Gallery")).setup().get();
        TestServer.awaitRequest("GetAllEvents4");
        RecyclerView strip = activity.findViewById(R.id.recyclerScroller);
        // The strip holds five items even though no events came back.
        assertEquals(5, strip.getAdapter().getItemCount());
        strip.measure(0, 0);
        // A wide layout makes the horizontal strip bind at least its first two items, so position
        // 1 has a view holder.
        strip.layout(0, 0, 4000, 400);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgScroller).performClick();
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries a small bitmap under "data", which the screen uploads as the new
        // image.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, photo);
        SchoolServer.Recorded sent = TestServer.awaitRequest("ScrollerImageUpload.php");
        // The multipart fields must mention both the file name and S1.
        assertTrue(sent.parts.toString(), sent.parts.toString().contains("2.jpg") && sent.parts.toString().contains("S1"));
        assertEquals("Image uploaded successfully.", ShadowToast.getTextOfLatestToast());
    }
}
