/*
 * Tests the gallery list, a person's gallery, the event detail screen with photos and
 * participants, event deletion and photo upload, and the event creation form. openGallery and
 * event() build the intents; each test registers TestServer answers, opens the screen, and checks
 * the recorded body, the started intents and the toasts. User types 2, 1 and 7 are used, and the
 * photo list of an event has one more item for type 7 than for a parent.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.JsonParser;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.model.Event;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.AddEventActivity;
import com.torbetia.ui.EventDetailActivity;
import com.torbetia.ui.GalleryActivity;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GalleryEventsTest {
    /**
     * Two events; only the first has a date, so rows must render with and without one.
     */
    private static final String EVENTS = "{\"Status\":\"Success\",\"Events\":["
            + "{\"EventId\":\"5\",\"Title\":\"Sports Day\",\"MainImgPath\":\"http://h/main.jpg\",\"EventDate\":\"Jan 10 2024 10:00AM\"},"
            + "{\"EventId\":\"6\",\"Title\":\"Annual Day\",\"MainImgPath\":\"http://h/a.jpg\"}]}";
    /**
     * One sub-event with id 9, two photos and one participant group.
     */
    private static final String DETAILS = "{\"Status\":\"Success\",\"EventInfo\":{\"Details\":\"Races and games\",\"SubEvents\":["
            + "{\"SubEventId\":\"9\",\"PicCount\":2,\"Participants\":[{\"Entity\":\"Class\",\"Info\":[{\"Name\":\"Asha\"}]}]}]}}";

    /**
     * Extras are optional; null opens the gallery with a bare intent.
     */
    private static GalleryActivity openGallery(Intent extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GalleryActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * A minimal event carrying just id, title and image, enough for the detail screen to request
     * its details.
     */
    private static Event event(String id, String title) {
        Event event = new Event();
        event.setEventId(id);
        event.setTitle(title);
        event.setImageUrl("http://h/main.jpg");
        return event;
    }

    /** X11: a parent opens the gallery from the dashboard and sees the school's events. */
    @Test
    public void galleryListsTheSchoolsEvents() {
        Users.login(2);
        TestServer.answer("GetAllEvents4", EVENTS);
        GalleryActivity activity = openGallery(new Intent().putExtra("extra_activity_from", "Gallery"));
        TestServer.awaitRequest("GetAllEvents4");
        RecyclerView list = activity.findViewById(R.id.recyclerGallery);
        // Both events in the answer become rows.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), started.getComponent().getClassName());
        // The clicked event travels as a parcelable extra to the detail screen.
        Event opened = started.getParcelableExtra("torbetia.intent.extra.diary_item");
        assertEquals("Sports Day", opened.getTitle());
    }

    /** A person's gallery (from the student or teacher lists) asks for that person's events. */
    @Test
    public void personsGallerySendsTheEntity() {
        Users.login(1);
        TestServer.answer("GetAllEvents4", "{\"Status\":\"Success\",\"Events\":[]}");
        GalleryActivity activity = openGallery(new Intent().putExtra("extra_activity_from", "GalleryAdmin")
                .putExtra("torbetia.intent.extra.ID", 31).putExtra("extra_entity_for", "Student")
                .putExtra("torbetia.intent.extra.name", "Asha"));
        SchoolServer.Recorded sent = TestServer.awaitRequest("GetAllEvents4");
        // The person id goes out as the number 31 with its entity type.
        assertTrue(sent.body, sent.body.contains("\"EntityId\":31") && sent.body.contains("\"EntityFor\":\"Student\""));
        // An empty answer shows the no-record view.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.relativeNoRecord).getVisibility());
    }

    @Test
    public void failedAnswerShowsTheServersMessage() {
        Users.login(2);
        // No answer is registered, so the request fails and the failure message becomes the toast.
        openGallery(null);
        TestServer.awaitRequest("GetAllEvents4");
        assertEquals("Client Error", ShadowToast.getTextOfLatestToast());
    }

    /** A7: an event shows its photos and participants; a photo opens the slide show at its place. */
    @Test
    public void eventShowsPhotosAndParticipants() {
        Context context = Users.login(2);
        TestServer.answer("GetEventDetails", DETAILS);
        Intent intent = new Intent(context, EventDetailActivity.class)
                .putExtra("torbetia.intent.extra.diary_item", event("5", "Sports Day"))
                .putExtra("extra_activity_from", "Gallery");
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        SchoolServer.Recorded sent = TestServer.awaitRequest("GetEventDetails");
        // The event id goes out as the string "5".
        assertTrue(sent.body.contains("\"EventId\":\"5\""));
        assertEquals("Races and games", ((TextView) activity.findViewById(R.id.txtDescription)).getText().toString());
        RecyclerView photos = activity.findViewById(R.id.recylerView);
        // PicCount 2 gives two photo items for a parent.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerParticipant)).getAdapter().getItemCount());
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 2000);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSlideActivtiy.class.getName(), started.getComponent().getClassName());
        // The photo URL is the server URL plus Host/Events/, S1, the event id 5, the sub-event id
        // 9 and a file number that starts at 1, so position 0 maps to 1.jpg.
        assertEquals(TestServer.server().url() + "Host/Events/S1/5/9/1.jpg",
                started.getStringArrayListExtra("torbetia.intent.extra.IMAGES").get(0));
        // The slide show opens at the tapped photo's position, here 0.
        assertEquals(0, started.getIntExtra(AppUtils.EXTRA_POSITION, -1));
    }

    /** D15: the events admin deletes the event after confirming. */
    @Test
    public void adminDeletesTheEvent() {
        Context context = Users.login(7);
        TestServer.answer("GetEventDetails", DETAILS);
        TestServer.answer("DeleteEvent", "{\"Status\":\"Success\"}");
        Intent intent = new Intent(context, EventDetailActivity.class)
                .putExtra("torbetia.intent.extra.diary_item", event("5", "Sports Day"));
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        TestServer.awaitRequest("GetEventDetails");
        // Menu item 2 asks to delete the event.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Users.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        SchoolServer.Recorded sent = TestServer.awaitRequest("DeleteEvent");
        assertTrue(sent.body.contains("\"EventId\":\"5\""));
        assertEquals("Gallery deleted successfully.", ShadowToast.getTextOfLatestToast());
        // After deleting, the detail screen closes.
        assertTrue(activity.isFinishing());
    }

    /** D15: the events admin adds photos to the event from the picker; they are uploaded with the event's ids. */
    @Test
    public void adminUploadsPhotos() throws Exception {
        Context context = Users.login(7);
        TestServer.answer("GetEventDetails", DETAILS);
        TestServer.answer("UploadEventGalleryApp.php", "\"OK\"");
        Intent intent = new Intent(context, EventDetailActivity.class)
                .putExtra("torbetia.intent.extra.diary_item", event("5", "Sports Day"));
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        TestServer.awaitRequest("GetEventDetails");
        RecyclerView photos = activity.findViewById(R.id.recylerView);
        // For user type 7 the two photos are followed by one more item, at position 2, which opens
        // the picker.
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 2000);
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        // A real PNG is written so the upload has an existing file to read.
        File png = new File(context.getCacheDir(), "race.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>();
        // The picker result lists the file by id, name and absolute path.
        picked.add(new Image(1, "race.png", png.getAbsolutePath()));
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));
        SchoolServer.Recorded sent = TestServer.awaitRequest("UploadEventGalleryApp.php");
        String parts = sent.parts.toString();
        // The multipart parts must carry the event id, sub-event id, files[] and tok fields.
        assertTrue(parts, parts.contains("EventId") && parts.contains("SubEventId") && parts.contains("files[]") && parts.contains("tok"));
    }

    /** X45: an admin creates an event; it opens in its detail screen. */
    @Test
    public void adminCreatesAnEvent() {
        Context context = Users.login(1);
        // The answer supplies the new event's id, 77.
        TestServer.answer("AddEventFromApp2", "{\"Status\":\"Success\",\"EventId\":\"77\"}");
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class,
                new Intent(context, AddEventActivity.class).putExtra("extra_activity_from", "Gallery")).setup().get();
        ((TextView) activity.findViewById(R.id.edtTitle)).setText("Science Fair");
        ((TextView) activity.findViewById(R.id.edtContent)).setText("Projects");
        ((TextView) activity.findViewById(R.id.txtStartDate)).setText("03/15/2024");
        Users.click(activity.findViewById(R.id.btnSave));
        SchoolServer.Recorded sent = TestServer.awaitRequest("AddEventFromApp2");
        com.google.gson.JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("Science Fair", body.get("Title").getAsString());
        // The start date typed is also sent as ToDate.
        assertEquals("03/15/2024", body.get("ToDate").getAsString());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // After saving, the detail screen opens in "AddEvent" mode with the id from the answer.
        assertEquals("AddEvent", started.getStringExtra("extra_activity_from"));
        assertEquals("77", ((Event) started.getParcelableExtra("torbetia.intent.extra.diary_item")).getEventId());
    }

    @Test
    public void eventNeedsATitleAndAStartDate() {
        Context context = Users.login(1);
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class,
                new Intent(context, AddEventActivity.class)).setup().get();
        // An empty title is rejected first; the start date is checked only once a title is
        // present.
        Users.click(activity.findViewById(R.id.btnSave));
        assertEquals("Please enter title.", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.edtTitle)).setText("Science Fair");
        Users.click(activity.findViewById(R.id.btnSave));
        assertEquals("Please select start date.", ShadowToast.getTextOfLatestToast());
        // Neither rejected tap may have reached AddEventFromApp2.
        assertEquals(null, TestServer.server().last("AddEventFromApp2"));
    }
}
