/*
 * Shows a list of notices fetched from the showMyCreatedNotices endpoint for the stored user,
 * loading them in chunks of 20 and appending each chunk as the user scrolls. onCreateView builds
 * the adapter and the endless scroll listener, then starts the first load. The scroll callback and
 * the network callback share lastWorkId and hasMore. lastWorkId is sent as the chunk start and
 * then replaced by the last notice's id. hasMore decides whether the next scroll to the end starts
 * another request. Tapping a notice packs its fields into extras and opens ViewDetailsActivity.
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

public class NoticeForMeListFragment extends BaseFragment
{

    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.image_no_record)
    ImageView mImgHW;
    /**
     * Created in onCreateView; shown at the start of each request and dismissed after every
     * handled response, on failure and in onDestroyView.
     */
    private LoadingDialog loadingDialog;
    /**
     * Held from onAttach until onDetach; the network callbacks check it for null so a reply
     * arriving after detach touches no UI.
     */
    private Context context;
    private PreviousNoticeAdapter adapter;
    /**
     * -1 means no chunk has been loaded yet; it is sent as ChunkStart and then replaced by the id
     * of the last notice in each non-empty chunk.
     */
    private int lastWorkId = -1;
    /**
     * Gate for scroll-triggered loads: cleared before a load starts and set again from the
     * response, so repeated end-of-list callbacks during a request start nothing.
     */
    private boolean hasMore = true;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference is what lets the pending Retrofit callbacks detect that the
        // fragment is gone.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view when the fragment is torn down
        // mid-request.
        if (loadingDialog != null)
            loadingDialog.dismissDialog(context);
    }



    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        bindViews(view);

        mRecyclerView.setHasFixedSize(true);

        // The click listener copies the notice's title, dates, description, images, entities and
        // id into extras keyed for ViewDetailsActivity.
        adapter = new PreviousNoticeAdapter(context, new PreviousNoticeAdapter.PreviousNoticeClickListener() {
            @Override
            public void onItemClick(View clickedView, Notice notice, int position) {

                Bundle extras = new Bundle();
                extras.putString("torbetia.intent.extra.TYPE", "NOTICE");
                extras.putString(AppUtils.EXTRA_TITLE, notice.getTitle());

                // Both dates arrive as MM/dd/yyyy, possibly wrapped in double quotes, which are
                // stripped before reformatting to "MMM dd, yyyy"; a parse failure is caught so the
                // remaining extras are still added, and a failure in the second date leaves the
                // first already set.
                try
                {
                    // The notice date is added only when present, while the creation date is
                    // always attempted and any exception it throws is swallowed by the catch.
                    if(!TextUtils.isEmpty(notice.getNoticeDateTime()))
                        extras.putString("torbetia.intent.extra.DATE", DateUtils.formatDate("MMM dd, yyyy",
                                DateUtils.parseDate("MM/dd/yyyy", notice.getNoticeDateTime().replace("\"", ""))));

                    extras.putString("torbetia.intent.extra.SELECTED_DATE", DateUtils.formatDate("MMM dd, yyyy",
                            DateUtils.parseDate("MM/dd/yyyy", notice.getNoticeCreationDate().replace("\"", ""))));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                extras.putString("torbetia.intent.extra.DESCRIPTION", notice.getDescription());
                extras.putString("torbetia.intent.extra.CALL_FROM", "PreviousNoticeFragment");
                extras.putParcelableArrayList("torbetia.intent.extra.IMAGES", notice.getNoticeImages());
                extras.putString("extra_entity_for", notice.getEntityFor());
                extras.putBoolean("torbetia.intent.extra.enable_comment", notice.isComment());
                // Approval status is always passed as false from this list.
                extras.putBoolean("torbetia.intent.extra.APPROVAL_STATUS", false);
                extras.putParcelableArrayList(AppUtils.EXTRA_ARRAY, notice.getEntities());
                extras.putString("extra_entity_for", notice.getEntityFor());
                extras.putInt("torbetia.intent.extra.WORK_ID", notice.getNoticeId());

                Intent intent = new Intent(context, ViewDetailsActivity.class).putExtras(extras);
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);

        // Fetch the next chunk of notices when the end of the list is reached
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // Clearing hasMore before the call blocks further loads until the response decides
                // whether more chunks exist.
                if (hasMore) {
                    hasMore = false;
                    loadNotices();
                }
            }
        });


        // A mutated copy of the drawable is tinted so the colour filter does not alter other users
        // of the same shared resource state.
        Drawable d = ContextCompat.getDrawable(context, R.drawable.notice).getConstantState().newDrawable().mutate();
        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#97afc3"), PorterDuff.Mode.MULTIPLY));
        mImgHW.setBackground(d);

        mTxtEmpty.setText("Notice not found.");

        loadingDialog = new LoadingDialog(context, "Please wait...");
        // The first load runs with lastWorkId still -1, so the server is asked for the first
        // chunk.
        loadNotices();


        return view;
    }

    private void loadNotices() {
        // When offline no request is sent; hasMore is reset to true so a later scroll to the end
        // tries again.
        if (!NetworkUtils.isNetworkAvailable(context))
        {
            hasMore = true;
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();

            return;
        }

        loadingDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        jsonObject.addProperty("UserId", AppPreferences.getUserId(context));
        // Each request asks for 20 notices starting after lastWorkId.
        jsonObject.addProperty("ChunkSize", 20);
        jsonObject.addProperty("ChunkStart", lastWorkId);

        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient().showMyCreatedNotices(AppUtils.getRequestHeaders(getActivity()),jsonObject);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;

                if (response.isSuccessful() && response.body() != null) {

                    JsonObject jo = response.body();
                    if (jo.get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A null ShowNotices array leaves the list and hasMore unchanged; only the
                        // dialog is dismissed below.
                        if (!jo.get("ShowNotices").isJsonNull()) {

                            JsonArray jsonArray = jo.getAsJsonArray("ShowNotices");

                            // Boolean fields of Notice are parsed through BooleanDeserializer
                            // rather than Gson's default boolean handling.
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            ArrayList<Notice> noticeArrayList = new ArrayList<>();
                            if (jsonArray.size() > 0) {

                                for (int i = 0; i < jsonArray.size(); i++) {

                                    Notice notice = gson.fromJson(jsonArray.get(i).getAsJsonObject(), Notice.class);
                                    noticeArrayList.add(notice);
                                    // A short first chunk means there is nothing more to load
                                    if (lastWorkId == -1 && jsonArray.size() < 10)
                                        hasMore = false;
                                    else
                                        hasMore = true;

                                    // lastWorkId changes only on the final iteration, so the size
                                    // check above sees -1 for the whole first chunk. For example,
                                    // a first chunk of 7 leaves hasMore false, while a first chunk
                                    // of 15 sets it true. Every later chunk sets it true, so
                                    // paging then stops only when a chunk comes back empty.
                                    if (i == jsonArray.size() - 1)
                                        lastWorkId = notice.getNoticeId();
                                }

                                // New notices are appended to what the adapter already holds, not
                                // substituted for it.
                                adapter.addNotices(noticeArrayList);
                                adapter.notifyDataSetChanged();

                            }
                            else {
                                // An empty chunk ends paging. The "no record" layout replaces the
                                // list only when nothing was ever loaded; otherwise the existing
                                // items stay visible.
                                hasMore = false;
                                if (lastWorkId == -1) {
                                    mLayoutNoRecord.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                    else {
                        // A non-success status shows the server's Message text.
                        Toast.makeText(context, jo.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                // Reached for every handled response, including the non-success and null-array
                // branches.
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }
        });
    }
}
