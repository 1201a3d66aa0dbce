/*
 * Shows the signed-in user's notices as a paged list fetched from the server, and opens a notice's
 * details when it is tapped. onCreateView binds the views, sets up the list with an endless-scroll
 * listener, tints the empty-state image and requests the first chunk with chunkStart -1. Each
 * successful response appends the notices to the adapter, stores the last notice's id in
 * chunkStart as the cursor for the next request and updates hasMore. The scroll listener asks for
 * another chunk only while hasMore is true. The context is held from onAttach to onDetach, and
 * both network callbacks return early once it is null.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.PreviousNoticeAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Notice;
import com.torbetia.ui.ViewDetailsActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.EndlessScrollListener;
import com.torbetia.utils.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

public class MyNoticeListFragment extends BaseFragment {

    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    private PreviousNoticeAdapter noticeAdapter;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.image_no_record)
    ImageView mImgHW;
    /**
     * Set in onAttach and cleared in onDetach, so a null value tells late network callbacks that
     * the fragment is no longer attached.
     */
    private Context context;

    /**
     * Paging cursor sent as ChunkStart: -1 requests the first chunk, and after each non-empty
     * response it holds the id of the last notice received.
     */
    private int chunkStart = -1;
    /**
     * Gates onLoadMore; it is cleared before each scroll-triggered request and set again only by a
     * response that contains notices.
     */
    private boolean hasMore = true;

    private LoadingDialog loadingDialog;

    @Override
    public void onDestroyView() {
        // Dismisses the dialog here so it does not outlive the fragment's view while a request is
        // still pending.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog(context);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list, container, false);

        bindViews(view);

        setupRecyclerView();

        // Copies and mutates the drawable so the multiply tint changes only this image and not
        // other users of the shared notice resource.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.notice).getConstantState().newDrawable().mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#97afc3"), PorterDuff.Mode.MULTIPLY));
        mImgHW.setBackground(drawable);

        mTxtEmpty.setText("Notice not found.");

        loadingDialog = new LoadingDialog(context, "Please wait...");

        // Reset so that a recreated view loads from the first chunk again rather than continuing
        // from an old cursor.
        chunkStart = -1;
        loadNotices();

        return view;
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        noticeAdapter = new PreviousNoticeAdapter(context, new PreviousNoticeAdapter.PreviousNoticeClickListener() {
            @Override
            public void onItemClick(View view, Notice item, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("torbetia.intent.extra.TYPE", "NOTICE");
                bundle.putString(AppUtils.EXTRA_TITLE, item.getTitle());
                try {
                    // The notice date is optional and is added only when non-empty. Both dates
                    // arrive as MM/dd/yyyy, possibly wrapped in quote characters, which are
                    // stripped before reformatting as "MMM dd, yyyy".
                    if (!TextUtils.isEmpty(item.getNoticeDateTime())) {
                        bundle.putString("torbetia.intent.extra.DATE",
                                DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate("MM/dd/yyyy", item.getNoticeDateTime().replace("\"", ""))));
                    }
                    // The creation date is not checked first, so a null or unparseable value
                    // throws. The catch below means the remaining extras are still added and the
                    // activity still opens, just without that date.
                    bundle.putString("torbetia.intent.extra.SELECTED_DATE",
                            DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate("MM/dd/yyyy", item.getNoticeCreationDate().replace("\"", ""))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString("torbetia.intent.extra.DESCRIPTION", item.getDescription());
                bundle.putString("torbetia.intent.extra.CALL_FROM", "PreviousNoticeFragment");
                bundle.putParcelableArrayList("torbetia.intent.extra.IMAGES", item.getNoticeImages());
                bundle.putInt("torbetia.intent.extra.WORK_ID", item.getNoticeId());
                bundle.putParcelableArrayList(AppUtils.EXTRA_ARRAY, item.getEntities());
                bundle.putString("extra_entity_for", item.getEntityFor());
                bundle.putBoolean("torbetia.intent.extra.enable_comment", item.isComment());
                bundle.putBoolean("torbetia.intent.extra.enable_is_seen_hide", false);
                startActivity(new Intent(context, ViewDetailsActivity.class).putExtras(bundle));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(noticeAdapter);

        // The page and totalItemsCount arguments are ignored; paging relies on chunkStart and
        // hasMore instead.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (hasMore) {
                    // Cleared before the request so further scroll events cannot start a duplicate
                    // load while this one is pending.
                    hasMore = false;
                    loadNotices();
                }
            }
        });

    }

    private void loadNotices() {
        // With no network the call is skipped and no dialog is shown.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadingDialog.show();

            JsonObject loginObject = new JsonObject();
            loginObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
            loginObject.addProperty("Id", AppPreferences.getId(context));
            loginObject.addProperty("UserTypeId", AppPreferences.getUserTypeId(context));
            // Asks the server for up to 20 notices following the chunkStart cursor.
            loginObject.addProperty("ChunkSize", 20);
            loginObject.addProperty("ChunkStart", chunkStart);
            loginObject.addProperty("Entity", AppPreferences.getLoggedEntity(context));
            loginObject.addProperty("EntityId", AppPreferences.getLoggedEntityId(context));

            ApiClientManager.getInstance(context).getPrimaryClient().getNotices(AppUtils.getRequestHeaders(getActivity()), loginObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Returns once the fragment has been detached, because the Toast and the
                    // dialog dismissal below both need the context.
                    if (context == null)
                        return;
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                            // A JSON null ShowNotices leaves the list, hasMore and chunkStart
                            // unchanged; only the dialog is dismissed.
                            boolean isError = response.body().get("ShowNotices").isJsonNull();
                            if (!isError) {
                                JsonArray array = response.body().getAsJsonArray("ShowNotices");

                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.serializeNulls();
                                gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                Gson gson = gsonBuilder.create();
                                ArrayList<Notice> list = new ArrayList<>();
                                if (array.size() > 0) {

                                    for (int i = 0; i < array.size(); i++) {
                                        Notice model = gson.fromJson(array.get(i).getAsJsonObject(), Notice.class);
                                        list.add(model);

                                        // Because chunkStart changes only at the last index, every
                                        // iteration of the first chunk sees -1. For that chunk,
                                        // fewer than 10 items (for example 7) ends paging, while
                                        // 20 keeps it on. Later non-empty chunks always set
                                        // hasMore to true, so paging stops only when an empty
                                        // chunk arrives.
                                        if (chunkStart == -1) {
                                            if (array.size() < 10) {
                                                hasMore = false;
                                            } else {
                                                hasMore = true;
                                            }
                                        } else {
                                            hasMore = true;
                                        }

                                        // The last notice's id becomes the next cursor. For
                                        // example, a chunk with ids 50 down to 31 sets chunkStart
                                        // to 31.
                                        if (i == (array.size() - 1)) {
                                            chunkStart = model.getNoticeId();
                                        }
                                    }

                                    // addNotices is passed only the new chunk, and
                                    // notifyDataSetChanged then redraws the whole list.
                                    noticeAdapter.addNotices(list);
                                    noticeAdapter.notifyDataSetChanged();

                                } else {
                                    // An empty chunk ends paging. The empty-state layout replaces
                                    // the list only when the very first request returned nothing,
                                    // so existing notices stay visible at the end of the list.
                                    hasMore = false;
                                    if (chunkStart == -1) {
                                        mLayoutNoRecord.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // The server returned a non-Success status, so its Message text is
                            // shown to the user.
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                    // Reached on every path through onResponse, so the dialog shown in loadNotices
                    // is closed whatever the outcome.
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog(context);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (context == null)
                        return;
                    // A transport failure such as a timeout shows the generic not-responding
                    // message. hasMore stays false, so scrolling does not retry the request.
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog(context);
                    }
                }
            });
        }
    }
}
