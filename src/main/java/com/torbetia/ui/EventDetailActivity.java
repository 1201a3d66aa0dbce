/*
 * Shows one event's detail screen: a header image or video thumbnail, a formatted date and title,
 * a collapsible description, a participant list and a two-column photo gallery filled from the
 * server. onCreate binds the views and reads the event from the intent. It then builds the header,
 * sets up the participant list and the gallery, and setupGallery starts loadEvent, whose response
 * fills both lists. Users with type id 1 or 7 can delete or edit the whole event, and those users,
 * or users with the isCod preference, can pick photos to upload. Image deletion is offered from
 * the gallery's cross icon. Each server change sets the static refreshRequired flag, and image
 * uploads and deletes reload the screen through loadEvent, which also closes the shared loading
 * dialog.
 */
package com.torbetia.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.GalleryAdapter;
import com.torbetia.adapter.PartcipantAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.db.SchoolTable;
import com.torbetia.model.Participant;
import com.torbetia.model.Event;
import com.torbetia.utils.BitmapFileSaver;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailActivity extends BaseActivity {
    /**
     * Static flag set to true after an event delete, an image delete or an upload succeeds;
     * nothing in this class reads it or sets it back to false.
     */
    public static boolean refreshRequired = false;
    /**
     * Created in setupGallery; it holds the tiles built by loadEvent, including the picker tile
     * with event id "-1".
     */
    private GalleryAdapter galleryAdapter;
    /**
     * Shared by every request here: show() runs before a call goes out, and the callback that ends
     * the flow calls dismiss().
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.mtxtDate)
    TextView mtxtDate;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.imgMain)
    ImageView mImgMain;
    @BindView(R.id.mImgPlay)
    ImageView mImgPlay;
    @BindView(R.id.mTxtTitle)
    TextView mTxtTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTxtParticipant)
    TextView mTxtParticipant;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.mTxtDescription)
    TextView mTxtDescription;
    @BindView(R.id.txtmore)
    TextView mTxtMore;
    /**
     * Starts as the user type id from preferences; populateHeader sets it to -1 when the screen
     * was opened from "GalleryAdmin", which hides the Delete/Edit menu and, unless isCod is set,
     * the picker tile.
     */
    private int eventType;
    /**
     * The event parcelled into the intent under the diary_item key; loadEvent overwrites its
     * sub-event id with the id of the last sub-event in the response.
     */
    private Event eventItem;
    /**
     * Full URLs of every gallery picture in server order, rebuilt by loadEvent and handed to the
     * slide viewer, which opens at the tapped tile's position.
     */
    private ArrayList<String> imagePaths;
    /**
     * Value of the "extra_activity_from" intent extra; "AddEvent" changes how the header image is
     * loaded and makes back or up return to GalleryActivity.
     */
    private String fromActivity;
    private PartcipantAdapter participantAdapter;
    /**
     * Number of lines the description needs when it is not clipped, measured once per load before
     * drawing; toggleDescription animates maxLines up to this value.
     */
    private int lineCount;
    /**
     * Rebuilt from scratch on each successful loadEvent and then copied into galleryAdapter after
     * its old items are cleared.
     */
    private ArrayList<Event> galleryItems;
    /**
     * False means the description is clipped to 12 lines; each tap on "Read more." / "Less" flips
     * it.
     */
    private boolean descriptionExpanded;
    /**
     * Number of files prepared from the last picker result; uploadImages sends only when this is
     * above zero.
     */
    int uploadCount = 0;
    private Handler handler = new Handler();
    /**
     * Replays the header slide animation every 8 seconds by posting itself again; populateHeader
     * posts the first run, and onDestroy removes it so it stops with the activity.
     */
    private Runnable imageSlideRunnable = new Runnable() {
        @Override
        public void run() {
            mImgMain.startAnimation(AnimationUtils.loadAnimation(EventDetailActivity.this, R.anim.transition_down));
            handler.postDelayed(this, 8000L);
        }
    };

    private void addPlaceholderItem() {
        // The tile is added once per sub-event, right after that sub-event's pictures, for user
        // types 1 and 7 or when the isCod preference is set. With one sub-event of three pictures
        // the grid is pic 1, pic 2, pic 3, then the picker tile.
        if (eventType == 1 || eventType == 7 || AppPreferences.isCod(this)) {
            // an item with id "-1" is the tile that opens the image picker
            Event holder = new Event();
            holder.setEventId("-1");
            holder.setGalleryItem(true);
            galleryItems.add(holder);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @SuppressLint("SetTextI18n")
    private void toggleDescription() {
        descriptionExpanded = !descriptionExpanded;
        ObjectAnimator animator;
        if (descriptionExpanded) {
            mTxtMore.setText("Less");
            animator = ObjectAnimator.ofInt(mTxtDescription, "maxLines", lineCount);

        } else {
            mTxtMore.setText("Read more.");
            animator = ObjectAnimator.ofInt(mTxtDescription, "maxLines", 12);
        }
        animator.setDuration(200).start();

    }

    /**
     * Asks the server to delete the whole event by id, using the current db connection string. On
     * a "Success" status it sets refreshRequired and closes the screen. An HTTP error shows the
     * response message, a network failure shows the not-responding toast, and every path dismisses
     * the loading dialog.
     */
    public void deleteEvent(final String id) {

        // Without a network it returns before showing the dialog, so no dismiss is needed.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();

        JsonObject obj = new JsonObject();
        obj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        obj.addProperty("EventId", id);
        ApiClientManager.getInstance(this).getPrimaryClient().deleteEvent(AppUtils.getRequestHeaders(this), obj)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The status text is compared ignoring case; any other status shows no
                            // toast here and only dismisses the dialog below.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                EventDetailActivity.refreshRequired = true;
                                finish();
                                galleryAdapter.notifyDataSetChanged();
                                Toast.makeText(EventDetailActivity.this, "Gallery deleted successfully.", Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(EventDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null)
                            loadingDialog.dismiss(EventDetailActivity.this);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(EventDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null)
                            loadingDialog.dismiss(EventDetailActivity.this);
                    }
                });

    }

    /**
     * Loads the event's details and sub-events from the server, then rebuilds the description, the
     * gallery tiles, imagePaths and the participant list from the response. It is called from
     * setupGallery on first show and again after each successful image upload or image delete, and
     * it is the step that finally dismisses the loading dialog in those flows. It reads eventItem,
     * imagePaths, galleryAdapter and participantAdapter, so those must exist before it runs.
     */
    private void loadEvent() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        obj.addProperty("EventId", eventItem.getEventId());
        obj.addProperty("SchoolCode", AppPreferences.getSchoolId(this));
        obj.addProperty("SubEventId", eventItem.getSubEventId());
        ApiClientManager.getInstance(this).getPrimaryClient().getEventDetails(AppUtils.getRequestHeaders(this), obj)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            String status = response.body().get("Status").getAsString();
                            if (status.equalsIgnoreCase("Success")) {
                                AppConfigStore store = new AppConfigStore();
                                // Records locally that the "Events" table was refreshed before the
                                // response is applied.
                                store.markTableUpdated("Events", EventDetailActivity.this);
                                // Hands the user type id to the adapter; that id is -1 when the
                                // screen was opened from the admin gallery.
                                galleryAdapter.setSelectedIndex(eventType);
                                JsonObject eventDetails = response.body().get("EventInfo").getAsJsonObject();

                                JsonArray subEvents;
                                mTxtDescription.setText(eventDetails.get("Details").getAsString());
                                mTxtParticipant.setVisibility(View.GONE);
                                // Added after setText so the one-shot pre-draw listener measures
                                // the new text's line count.
                                setupDescriptionLayout();
                                subEvents = eventDetails.get("SubEvents").getAsJsonArray();

                                galleryItems = new ArrayList<>();
                                // Cleared rather than replaced, because the slide viewer is
                                // started with this same list object.
                                imagePaths.clear();
                                // A Gson with BooleanDeserializer registered for boolean fields,
                                // so the sub-event JSON is turned into Event objects through that
                                // adapter.
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.serializeNulls();
                                gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                Gson gson = gsonBuilder.create();
                                // Stays null when the event has sub-events, so loadParticipants
                                // then adds nothing and the participant label stays hidden.
                                JsonArray participants = null;
                                for (int index = 0; index < subEvents.size(); index++) {
                                    JsonObject subEvent = subEvents.get(index).getAsJsonObject();
                                    // Without sub-events, each entry is expanded into one tile per
                                    // picture. With sub-events, each entry becomes a single tile
                                    // that opens as its own event.
                                    if (!eventItem.hasSubEvents()) {
                                        Event child = gson.fromJson(subEvent, Event.class);
                                        // Pictures are numbered from 1 to PicCount on the server.
                                        // For event 12, sub-event 4 and a PicCount of 2, this
                                        // yields ".../Events/<school>/12/4/1.jpg" and ".../2.jpg".
                                        for (int j = 1; j <= subEvent.get("PicCount").getAsInt(); j++) {
                                            String filePath = AppPreferences.getHostUrl(EventDetailActivity.this)
                                                    + "Events/"
                                                    + AppPreferences.getSchoolId(EventDetailActivity.this)
                                                    + "/"
                                                    + eventItem.getEventId()
                                                    + "/"
                                                    + subEvent.get("SubEventId").getAsString()
                                                    + "/"
                                                    + j + ".jpg";
                                            imagePaths.add(filePath);
                                            // Each picture gets its own Event copy parsed from the
                                            // same JSON, carrying the parent event id, an empty
                                            // caption and its URL, so the adapter can draw it and
                                            // deleteImage can address it.
                                            Event holder = gson.fromJson(subEvent, Event.class);
                                            holder.setEventId(eventItem.getEventId());
                                            holder.setCaption("");
                                            holder.setImageUrl(filePath);
                                            holder.setGalleryItem(true);
                                            galleryItems.add(holder);


                                        }

                                        // When several entries come back, eventItem ends with the
                                        // last one's sub-event id, and its participants are the
                                        // ones shown.
                                        eventItem.setSubEventId(child.getSubEventId());
                                        participants = subEvent.get("Participants").getAsJsonArray();
                                        addPlaceholderItem();


                                    } else {
                                        Event child = gson.fromJson(subEvent, Event.class);
                                        // Here too eventItem keeps the last sub-event's id, which
                                        // uploadImages sends as the target sub-event.
                                        eventItem.setSubEventId(child.getSubEventId());
                                        child.setGalleryItem(true);
                                        // Marked as a sub-event so the adapter can tell these
                                        // tiles from single pictures.
                                        child.setSubEvent(true);
                                        child.setEventId(eventItem.getEventId());
                                        galleryItems.add(child);
                                    }
                                }
                                loadParticipants(participants);
                                // Old tiles are cleared first, so a reload after an upload or
                                // delete shows only the server's current set.
                                galleryAdapter.clearItems();
                                galleryAdapter.addItems(galleryItems);
                                galleryAdapter.notifyDataSetChanged();

                            } else
                                Toast.makeText(EventDetailActivity.this,
                                        response.body().get("Message").getAsString(),
                                        Toast.LENGTH_SHORT)
                                        .show();
                        } else
                            Toast.makeText(EventDetailActivity.this, response.message(),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        if (loadingDialog != null)
                            loadingDialog.dismiss(EventDetailActivity.this);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(EventDetailActivity.this,
                                getString(R.string.not_responding),
                                Toast.LENGTH_SHORT)
                                .show();
                        if (loadingDialog != null)
                            loadingDialog.dismiss(EventDetailActivity.this);
                    }
                });

    }

    /**
     * Fills the collapsing header from eventItem: the date, the title and a main image that Glide
     * loads into mImgMain. It then starts the 8-second slide animation loop. It also reads
     * fromActivity and may set eventType to -1, so it must run before the gallery and the options
     * menu use eventType.
     */
    private void populateHeader() {
        if (!TextUtils.isEmpty(eventItem.getDate())) {
            // Runs of whitespace are collapsed to single spaces so the text matches the "MMM dd
            // yyyy hh:mma" input pattern before being reformatted as "MMM dd, yyyy".
            String time = eventItem.getDate().replaceAll("\\s+", " ");
            String newTime = DateUtils.formatDate("MMM dd yyyy hh:mma", time, "MMM dd, yyyy");
            mtxtDate.setText(newTime);
        }

        // getExtras() is not null-checked here because onCreate only calls this method when extras
        // exist.
        fromActivity = getIntent().getExtras().getString("extra_activity_from");
        if (fromActivity != null && fromActivity.equalsIgnoreCase("GalleryAdmin"))
            eventType = -1;
        mTxtTitle.setText(eventItem.getTitle());
        collapsingToolbar.setTitle(eventItem.getTitle());
        if (fromActivity != null && fromActivity.equalsIgnoreCase("AddEvent")) {
            // For a video the play icon is shown, and the header uses the YouTube "hqdefault"
            // thumbnail built from the id that AppUtils extracts from the video link.
            if (eventItem.isVideo()) {
                mImgPlay.setVisibility(View.VISIBLE);
                String videoId = AppUtils.extractYoutubeId(eventItem.getVideoLink());
                String url = "https://img.youtube.com/vi/" + videoId + "" + "/hqdefault.jpg";
                // A CustomTarget is used so the drawable is set, and the view made visible, only
                // once loading finishes; onLoadCleared does nothing.
                Glide.with(EventDetailActivity.this)
                        .load(url)
                        .into(new CustomTarget<Drawable>() {

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                mImgMain.invalidate();
                                mImgMain.setImageDrawable(resource);
                                mImgMain.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // When coming from "AddEvent", the main image path is loaded unchanged, without
                // the space encoding used in the other branch.
                Glide.with(EventDetailActivity.this)
                        .load(eventItem.getMainImagePath())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                mImgMain.invalidate();
                                mImgMain.setImageDrawable(resource);
                                mImgMain.setVisibility(View.VISIBLE);
                            }
                        });
            }

        } else {
            // Spaces in the stored path are encoded as %20 before it is used as a URL; for a video
            // this URL is replaced by the thumbnail URL.
            String url = eventItem.getMainImagePath().replace(" ", "%20");
            if (eventItem.isVideo()) {
                mImgPlay.setVisibility(View.VISIBLE);
                String videoId = AppUtils.extractYoutubeId(eventItem.getVideoLink());
                url = "https://img.youtube.com/vi/" + videoId + "" + "/hqdefault.jpg";
            }
            Glide.with(EventDetailActivity.this)
                    .load(url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mImgMain.invalidate();
                            mImgMain.setImageDrawable(resource);
                            mImgMain.setVisibility(View.VISIBLE);
                        }
                    });
        }

        // Plays the slide once now; imageSlideRunnable repeats it every 8 seconds after that.
        mImgMain.startAnimation(AnimationUtils.loadAnimation(EventDetailActivity.this, R.anim.transition_down));
        handler.postDelayed(imageSlideRunnable, 8000L);
    }

    /**
     * Turns the server's participant groups into a flat list for participantAdapter. Each group
     * has an "Entity" name and an "Info" that is either an array of participant objects or
     * something else. For a non-array Info, only the "School" entity adds rows, read from the
     * local SchoolTable; other non-array groups add nothing. The participant label and the list
     * update only when the array is non-empty.
     */
    private void loadParticipants(JsonArray participants) {
        if (participants != null && participants.size() > 0) {
            ArrayList<Participant> items = new ArrayList<>();
            for (int index = 0; index < participants.size(); index++) {
                JsonObject obj = participants.get(index).getAsJsonObject();
                String entity = obj.get("Entity").getAsString();

                if (obj.get("Info").isJsonArray()) {
                    // This Gson is built the same way as the one in loadEvent, with
                    // BooleanDeserializer registered for boolean fields.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                    Gson gson = gsonBuilder.create();
                    boolean first = true;
                    for (int j = 0; j < obj.get("Info").getAsJsonArray().size(); j++) {
                        Participant participant = gson.fromJson(obj.get("Info").getAsJsonArray().get(j).getAsJsonObject(), Participant.class);
                        // Only the first participant in each group gets first=true, and every one
                        // is tagged with the group's entity name.
                        participant.setFirst(first);
                        participant.setEntity(entity);
                        items.add(participant);
                        first = false;
                    }
                } else {
                    Cursor cu = null;
                    if (entity.equalsIgnoreCase("School")) {
                        try {
                            // Selects the schools whose dbCon column equals the current connection
                            // string; each row's name becomes a participant with an empty third
                            // argument.
                            cu = getContentResolver().query(SchoolTable.contentUri,
                                    new String[]{"dbCon", "name"}, "dbCon =? ",
                                    new String[]{AppPreferences.getDbConnection(this)}, null, null);
                            boolean isFirst = true;
                            while (cu.moveToNext()) {
                                Participant participant = new Participant(cu.getString(cu.getColumnIndex("name")), isFirst, "", entity);
                                items.add(participant);
                                isFirst = false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cu != null)
                                cu.close();

                        }
                    }

                }
            }
            mTxtParticipant.setVisibility(View.VISIBLE);
            participantAdapter.addParticipants(items);
            participantAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Registers a one-time pre-draw listener that measures the description after layout. Text
     * longer than 12 lines is clipped to 12 and the "more" link is shown; shorter text hides the
     * link.
     */
    private void setupDescriptionLayout() {
        mTxtDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs only once per call, even though its
                // own setLines triggers another layout.
                mTxtDescription.getViewTreeObserver().removeOnPreDrawListener(this);
                lineCount = mTxtDescription.getLineCount();
                if (lineCount > 12) {
                    mTxtDescription.setLines(12);
                    mTxtMore.setVisibility(View.VISIBLE);
                } else {
                    mTxtMore.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * A vertical list for participants; taps on rows do nothing.
     */
    private void setupParticipantList() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        participantAdapter = new PartcipantAdapter(new PartcipantAdapter.PartcipantClickListener() {
            @Override
            public void onItemClick(View v, Participant participant, int positino) {
            }
        });
        mRecyclerView.setAdapter(participantAdapter);
    }

    /**
     * Creates imagePaths and the two-column gallery grid, wires the tap actions, then starts
     * loadEvent. It must run after setupParticipantList because the load response fills the
     * participant adapter.
     */
    private void setupGallery() {
        imagePaths = new ArrayList<>();
        mRecycleView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRecycleView.setLayoutManager(manager);
        galleryAdapter = new GalleryAdapter(this, new GalleryAdapter.OnGalleryItemListener() {
            @Override
            public void onItemClick(View view, final Event item, int position) {

                // The picker tile opens the multi-image album picker; its result comes back to
                // onActivityResult with request code 222.
                if (item.getEventId().equalsIgnoreCase("-1")) {
                    Intent intent = new Intent(EventDetailActivity.this, AlbumSelectActivity.class);
                    // limit the number of images that can be selected
                    intent.putExtra("limit", 5);
                    startActivityForResult(intent, 222);
                } else if (item.isFeatured()) {
                    Intent intent = new Intent(EventDetailActivity.this, EventDetailActivity.class);
                    intent.putExtra("torbetia.intent.extra.is_subEvent", item);
                    intent.putExtra("torbetia.intent.extra.diary_item", item);
                    startActivityForResult(intent, 101);
                } else {
                    // A tap on the cross icon asks for confirmation and then deletes one picture;
                    // any other tap opens the full-screen slide viewer.
                    if (view.getId() == R.id.imgCross) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this)
                                .setTitle("Delete Image")
                                .setMessage("Are you sure you want to delete this image from gallery ?")
                                .setNegativeButton("No", null)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (NetworkUtils.isNetworkAvailable(EventDetailActivity.this)) {
                                            loadingDialog.show();
                                            // Server pictures are named from 1, so adapter
                                            // position 0 maps to "1.jpg". With the picker tile
                                            // placed after a sub-event's pictures, position 2 maps
                                            // to "3.jpg".
                                            deleteImage(item, position + 1);
                                        } else {
                                            Toast.makeText(EventDetailActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });

                        builder.show();
                    } else {
                        // The viewer gets the whole imagePaths list and starts at the tapped
                        // tile's adapter position.
                        startActivity(new Intent(EventDetailActivity.this, ImageSlideActivtiy.class)
                                .putStringArrayListExtra("torbetia.intent.extra.IMAGES", imagePaths)
                                .putExtra("torbetia.intent.extra.is_event", true)
                                .putExtra(AppUtils.EXTRA_POSITION, position));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, Event item, int position) {

            }
        });
        mRecycleView.setAdapter(galleryAdapter);
        loadEvent();
    }

    /**
     * Removes one picture from the server by sending the event id, the sub-event id, the file name
     * "<position>.jpg", the db connection and the school code as form fields. On success it sets
     * refreshRequired and reloads through loadEvent, which dismisses the dialog the caller showed.
     * A failure or an HTTP error shows the not-responding toast and dismisses the dialog here.
     */
    public void deleteImage(Event eventItem, int position) {
        RequestBody eventId = RequestBody.create(MultipartBody.FORM, eventItem.getEventId());
        RequestBody subEventId = RequestBody.create(MultipartBody.FORM, eventItem.getSubEventId());
        String itemName = String.valueOf(position) + ".jpg";
        RequestBody name = RequestBody.create(MultipartBody.FORM, itemName);
        RequestBody dbCon = RequestBody.create(MultipartBody.FORM, AppPreferences.getDbConnection(this));
        RequestBody schoolCode = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(this));
        ApiClientManager.getInstance(this).getLoginClient().removeEventImage(eventId, subEventId, name, dbCon, schoolCode)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            EventDetailActivity.refreshRequired = true;
                            loadEvent();
                        } else {
                            Toast.makeText(EventDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                            if (loadingDialog != null)
                                loadingDialog.dismiss(EventDetailActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(EventDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null)
                            loadingDialog.dismiss(EventDetailActivity.this);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:

                if (requestCode == 222) {
                    try {
                        loadingDialog.show();
                        ArrayList<File> images = new ArrayList<>();
                        ArrayList<Image> imagesGet = data.getParcelableArrayListExtra("images");
                        int count = imagesGet.size();

                        for (int j = 0; j < count; j++) {
                            String fileName = imagesGet.get(j).path;
                            BitmapFileSaver fileSaver = new BitmapFileSaver();
                            // The upload uses the file at the path returned by saveBitmap, not the
                            // picked path itself.
                            File file = new File(fileSaver.saveBitmap(this, fileName));
                            images.add(file);
                        }
                        ArrayList<MultipartBody.Part> filePart = new ArrayList<>();
                        for (int index = 0; index < images.size(); index++) {
                            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), images.get(index));
                            // Each part is sent under the same "files[]" field with the file's own
                            // name.
                            filePart.add(MultipartBody.Part.createFormData("files[]", images.get(index).getName(), photo));
                        }

                        uploadCount = images.size();
                        // The upload goes ahead only if the first prepared file exists on disk;
                        // otherwise nothing is sent and the dialog stays as it is.
                        if (images.get(0).exists())
                            uploadImages(filePart);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (loadingDialog != null)
                            loadingDialog.dismiss(EventDetailActivity.this);
                        Toast.makeText(EventDetailActivity.this, "Unable to upload images.", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == 101) {
                    // For request code 101 only hasExtra is evaluated; its result is not used and
                    // nothing on screen changes.
                    data.hasExtra("torbetia.intent.extra.diary_item");
                }
                break;
        }
    }

    /**
     * Sends the prepared parts with the token, the db connection, the school code and the current
     * event and sub-event ids. It does nothing when uploadCount is 0. On success it flags
     * refreshRequired and reloads through loadEvent, which dismisses the dialog shown in
     * onActivityResult; a failure or an HTTP error dismisses it here with a toast.
     */
    public void uploadImages(ArrayList<MultipartBody.Part> images) {
        if (uploadCount > 0) {
            RequestBody schoolCode = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(this));
            // The field named membergroup carries the value of AppPreferences.getToken.
            RequestBody membergroup = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(this));
            RequestBody con = RequestBody.create(MultipartBody.FORM, AppPreferences.getDbConnection(this));
            RequestBody eventid = RequestBody.create(MultipartBody.FORM, eventItem.getEventId());
            RequestBody subEventId = RequestBody.create(MultipartBody.FORM, eventItem.getSubEventId());

            ApiClientManager.getInstance(this).getLoginClient().uploadEventGallery(membergroup, con, schoolCode, eventid, subEventId, images)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.isSuccessful()) {
                                EventDetailActivity.refreshRequired = true;
                                loadEvent();
                            } else {
                                Toast.makeText(EventDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                                if (loadingDialog != null)
                                    loadingDialog.dismiss(EventDetailActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Toast.makeText(EventDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                            if (loadingDialog != null)
                                loadingDialog.dismiss(EventDetailActivity.this);
                        }
                    });

        }

    }

    @Override
    public void onBackPressed() {
        // When this screen was opened from "AddEvent", going back starts GalleryActivity marked as
        // from "Gallery" before closing, instead of just returning.
        if (fromActivity != null && fromActivity.equalsIgnoreCase("AddEvent")) {
            Intent intent = new Intent(EventDetailActivity.this, GalleryActivity.class);
            intent.putExtra("extra_activity_from", "Gallery");
            startActivity(intent);
        }
        finish();
    }

    @OnClick({R.id.imgMain, R.id.txtmore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMain:
                // The header image reacts only for video events, opening VideoActivity with the
                // stored video link; a tap on a photo header does nothing.
                if (eventItem.isVideo()) {
                    startActivity(new Intent(this, VideoActivity.class)
                            .putExtra("con_is_video_id", eventItem.getVideoLink()));
                }
                break;
            case R.id.txtmore:
                toggleDescription();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything else here touches them, including populateHeader.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, "Please wait...");
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }

        // The title is invisible while the toolbar is expanded and white once it collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbar.setCollapsedTitleTextColor(Color.rgb(255, 255, 255));
        mTxtParticipant.setVisibility(View.GONE);
        Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int screenWidth = size.x;
        // Read before populateHeader, which may override it with -1 for the admin gallery entry
        // point.
        eventType = AppPreferences.getUserTypeId(this);

        // Without extras eventItem stays null and the header is left unfilled.
        if (getIntent().getExtras() != null) {
            eventItem = getIntent().getExtras().getParcelable("torbetia.intent.extra.diary_item");
            populateHeader();
        }


        // Participant list first, then the gallery, because setupGallery starts loadEvent, whose
        // response uses participantAdapter.
        setupParticipantList();
        setupGallery();

        // Once, before the first draw, sizes both the collapsing toolbar and the header image to
        // the full screen width at a 3:2 ratio, with the toolbar set to scroll and exit until
        // collapsed.
        mImgMain.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mImgMain.getViewTreeObserver().removeOnPreDrawListener(this);
                AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.width = screenWidth;

                // Height is width / 4.5 * 3, so a 1080-pixel-wide screen gives 1080 / 4.5 = 240,
                // times 3 = 720 pixels.
                int height = (int) (params.width / 4.5 * 3);
                params.height = height;
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                findViewById(R.id.collapsing_toolbar).setLayoutParams(params);

                RelativeLayout.LayoutParams imageParas = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageParas.width = screenWidth;
                // The image gets the same size as the toolbar so it fills the expanded header.
                height = (int) (imageParas.width / 4.5 * 3);
                imageParas.height = height;

                mImgMain.setAdjustViewBounds(true);
                mImgMain.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mImgMain.setLayoutParams(imageParas);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (eventType == 1 || eventType == 7) {
            menu.add(0, 2, 2, "Delete")
                    .setIcon(getResources().getDrawable(R.drawable.ic_delete))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menu.add(1, 3, 3, "Edit")
                    .setIcon(getResources().getDrawable(R.drawable.ic_edit))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the pending slide runnable is removed so neither outlives the
        // activity.
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        handler.removeCallbacks(imageSlideRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 2:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.delete_event))
                        .setMessage(" Do you want to delete " + eventItem.getTitle() + " ?")
                        .setNegativeButton(getString(R.string.no), null)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (NetworkUtils.isNetworkAvailable(EventDetailActivity.this)) {
                                    loadingDialog.show();
                                    // The dialog is shown before deleteEvent is called, and
                                    // deleteEvent shows it again before sending the request.
                                    deleteEvent(eventItem.getEventId());
                                } else
                                    Toast.makeText(EventDetailActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();

                            }
                        })
                        .create().show();
                break;
            case android.R.id.home:
                // Same rule as onBackPressed: after an "AddEvent" entry, up returns to
                // GalleryActivity.
                if (fromActivity != null && fromActivity.equalsIgnoreCase("AddEvent")) {
                    Intent intent = new Intent(EventDetailActivity.this, GalleryActivity.class);
                    intent.putExtra("extra_activity_from", "Gallery");
                    startActivity(intent);
                }
                finish();
                break;

            case 3:
                Intent intent = new Intent(this, AddEventActivity.class);
                // The edit screen gets this event under the diary_item extra; its result arrives
                // in onActivityResult as request code 101.
                intent.putExtra("torbetia.intent.extra.diary_item", eventItem);
                startActivityForResult(intent, 101);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
