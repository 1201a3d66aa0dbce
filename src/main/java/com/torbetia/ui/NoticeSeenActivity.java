/*
 * Shows who has seen a notice or a video, or who attends an online schedule, in one list fed by
 * three network loaders. onCreate reads the id, class id and source from the intent extras and
 * picks one loader by the source string. Each loader posts a JSON body with the stored DB
 * connection, parses the returned array into NoticeRecipient records and appends them to one
 * shared adapter. Only the notice loader pages: it keeps chunkStart and canLoadMore between calls,
 * and the scroll listener set up in setupRecyclerView calls it again as the list nears its end.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.NoticeVideoSeenAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.NoticeRecipient;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.EndlessScrollListener;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class NoticeSeenActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txtSeenBy)
    TextView txtSeenBy;

    private LoadingDialog loadingDialog;
    /**
     * Intent values default to -1 or empty when the extra is missing; an empty callFrom matches no
     * switch case, so nothing loads and the scroll listener never pages.
     */
    private int id = -1;
    private int classId = -1;
    /**
     * Paging cursor for the notice list: -1 for the first request, then the NoticeSeenId of the
     * last record received, sent back as ChunkStart.
     */
    private int chunkStart = -1;
    private String callFrom = "";

    private NoticeVideoSeenAdapter adapter;
    /**
     * Guards the notice pager: cleared before each scroll-triggered request and set back to true
     * only when a Success response returns a full chunk of 20.
     */
    private boolean canLoadMore = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice_seen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views; setupRecyclerView and the text setters below use them, so
        // they must run after this call.
        ButterKnife.bind(this);

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            // Placeholder title; each switch branch below replaces it.
            getSupportActionBar().setTitle("Work Seen Detail");
        }

        loadingDialog = new LoadingDialog(this, "Please wait...");
        // The adapter must exist before any loader runs, since every loader's callback appends to
        // it.
        setupRecyclerView();
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.ID")) {
                id = getIntent().getExtras().getInt("torbetia.intent.extra.ID");
            }
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                classId = getIntent().getExtras().getInt("torbetia.intent.extra.CLASS_ID");
            }
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.CALL_FROM")) {
                callFrom = getIntent().getExtras().getString("torbetia.intent.extra.CALL_FROM");
                // requireNonNull throws if the extra is present but holds null; a value matching
                // no case leaves the list empty.
                switch (Objects.requireNonNull(getIntent().getExtras().getString("torbetia.intent.extra.CALL_FROM"))) {

                    case "Video":
                        txtSeenBy.setText("Video seen by:");
                        Objects.requireNonNull(getSupportActionBar()).setTitle("Video Seen Detail");
                        loadVideoSeens();
                        break;
                    case "OnlineSchedule":
                        txtSeenBy.setText("Attendees List:");
                        Objects.requireNonNull(getSupportActionBar()).setTitle("Attendees");
                        loadAttendees();
                        break;
                    case "Notice":
                    case "PreviousNoticeFragment":
                        txtSeenBy.setText("Notice seen by:");
                        Objects.requireNonNull(getSupportActionBar()).setTitle("Notice Seen Detail");
                        loadNoticeSeens();
                        break;
                }
            }
        }
    }

    /**
     Attendees attending meeting
     */
    @SuppressLint("SetTextI18n")
    private void loadAttendees() {

        // Without a network the method returns before showing the dialog, so there is nothing to
        // dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();

            return;
        }

        loadingDialog.show();

        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Only the schedule id is sent; attendees are not paged.
        body.addProperty("Id", id);

        // make request using the api interface
        Call<JsonObject> call;
        // The request uses the primary client with the app's standard headers; enqueue runs the
        // callback asynchronously, on the main thread under Retrofit's Android defaults, so the
        // callback may touch views.
        call = ApiClientManager.getInstance(this).getPrimaryClient().scheduleAttendList(AppUtils.getRequestHeaders(this), body);

        // Queue the call
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful() && response.body() != null) {

                    // An OK status leaves the list unchanged; only Success is parsed, and any
                    // other status shows the server's Message.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {

                    } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                        // A JSON null array adds nothing, and the dialog is still dismissed below.
                        if (!response.body().get("ScheduleAttends").isJsonNull()) {
                            JsonArray jsonArray =  response.body().getAsJsonArray("ScheduleAttends");
                            final GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            // Registered for primitive boolean, so the model's boolean fields go
                            // through BooleanDeserializer instead of Gson's default handling.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<NoticeRecipient> listTemp = new ArrayList<>();
                            /* parse records */
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    NoticeRecipient shlokModel = gson.fromJson(jsonArray.get(i).getAsJsonObject(), NoticeRecipient.class);
                                    listTemp.add(shlokModel);
                                    // Attendee rows are marked unacknowledged and archived, while
                                    // notice rows are marked acknowledged and video rows
                                    // unacknowledged with archive left as parsed; the adapter
                                    // receives these flags with each record.
                                    shlokModel.setAcknowledged(false);
                                    shlokModel.setArchived(true);
                                }

                                // An empty array skips this, so the adapter gets no empty batch.
                                adapter.addItems(listTemp);
                            }

                        }
                    } else {

                        Toast.makeText(getApplicationContext(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply or an empty body shows the HTTP reason phrase.
                    Toast.makeText(NoticeSeenActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }

                // Dismissed on every response path, after any toast.
                if (loadingDialog != null) {
                    loadingDialog.dismiss(NoticeSeenActivity.this);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors show a generic message; the list keeps whatever it already
                // holds.
                Toast.makeText(NoticeSeenActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismiss(NoticeSeenActivity.this);
                }
            }
        });
    }

    /**
     load notice Seens if available
     */
    @SuppressLint("SetTextI18n")
    private void loadNoticeSeens() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();

            return;
        }

        loadingDialog.show();

        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("Id", id);
        // Example: the first call sends ChunkStart -1 and ChunkSize 20; if the last of those 20
        // records has NoticeSeenId 57, the next scroll-triggered call sends 57.
        body.addProperty("ChunkStart", chunkStart);
        body.addProperty("ChunkSize", 20);

        // make request using the api interface
        Call<JsonObject> call;
        call = ApiClientManager.getInstance(this).getPrimaryClient().noticeSeenList(AppUtils.getRequestHeaders(this), body);

        // Queue the call
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {

                    } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                        if (!response.body().get("NoticeSeens").isJsonNull()) {
                            JsonArray jsonArray =  response.body().getAsJsonArray("NoticeSeens");
                            final GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<NoticeRecipient> listTemp = new ArrayList<>();
                            /* parse records */
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // Each element is parsed on its own with the configured Gson,
                                    // and records are appended in server order.
                                    NoticeRecipient shlokModel = gson.fromJson(jsonArray.get(i).getAsJsonObject(), NoticeRecipient.class);
                                    listTemp.add(shlokModel);
                                    shlokModel.setAcknowledged(true);

                                    // Overwritten on each pass, so after the loop it holds the id
                                    // of the last record, where the next page starts.
                                    chunkStart = shlokModel.getNoticeSeenId();
                                }
                                // a full chunk means more records may follow
                                canLoadMore = jsonArray.size() >= 20;

                                // Example: 20 records keep paging on, while 7 records turn it off.
                                adapter.addItems(listTemp);
                            } else {
                                // An empty Success array ends paging; a failure or a non-Success
                                // reply leaves canLoadMore as the pager set it, which is false.
                                canLoadMore = false;
                            }

                        }
                    } else {

                        Toast.makeText(getApplicationContext(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NoticeSeenActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss(NoticeSeenActivity.this);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the cursor and canLoadMore are left unchanged.
                Toast.makeText(NoticeSeenActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismiss(NoticeSeenActivity.this);
                }
            }
        });
    }

    private void setupRecyclerView() {

        // Item changes do not resize the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);

        adapter = new NoticeVideoSeenAdapter();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // EndlessScrollListener calls onLoadMore as the user scrolls toward the end; page and
        // totalItemsCount are not used here.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(mLayoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // Only notice sources page; video and attendee lists load once from onCreate.
                if ((callFrom.equalsIgnoreCase("Notice"))
                        || (callFrom.equalsIgnoreCase("PreviousNoticeFragment"))) {
                    if (canLoadMore) {
                        // Cleared before the request so that further scroll events cannot queue a
                        // duplicate while one is in flight.
                        canLoadMore = false;
                        loadNoticeSeens();
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);

    }

    /**
     Loads the users who have seen the video
     */
    @SuppressLint("SetTextI18n")
    private void loadVideoSeens() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();

            return;
        }

        loadingDialog.show();

        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Video requests are keyed by VideoId plus the class id from the intent, and carry no
        // paging fields.
        body.addProperty("VideoId", id);
        body.addProperty("ClassId", classId);

        // make request using the api interface
        Call<JsonObject> call;
        call = ApiClientManager.getInstance(this).getPrimaryClient().videoSeenList(AppUtils.getRequestHeaders(this), body);

        // Queue the call
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {

                    } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                        // A JSON null array adds nothing; the dialog is still dismissed below.
                        if (!response.body().get("VideoSeens").isJsonNull()) {
                            JsonArray jsonArray =  response.body().getAsJsonArray("VideoSeens");
                            final GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<NoticeRecipient> listTemp = new ArrayList<>();
                            /* parse records */
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    NoticeRecipient shlokModel = gson.fromJson(jsonArray.get(i).getAsJsonObject(), NoticeRecipient.class);
                                    listTemp.add(shlokModel);
                                    // Video rows are marked unacknowledged, and their archive flag
                                    // stays as parsed.
                                    shlokModel.setAcknowledged(false);
                                }

                                adapter.addItems(listTemp);
                            }

                        }
                    } else {

                        Toast.makeText(getApplicationContext(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NoticeSeenActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss(NoticeSeenActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(NoticeSeenActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismiss(NoticeSeenActivity.this);
                }
            }
        });
    }

}
