/*
 * Shows the work items approved under the stored teacher id and opens a details screen when one is
 * tapped. onCreateView binds the views and builds the list adapter, whose click listener packs the
 * item into extras. It then creates the loading dialog and calls loadApprovedWork, which posts
 * DbCon and TeacherId and turns the "PendingApprovals" array into Homework2 objects for the
 * adapter. This order matters: the callback uses the adapter, and loadApprovedWork calls show on
 * the dialog. context is set on attach and nulled on detach, and callbacks return early when it is
 * null.
 */
package com.torbetia.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.ApprovedWorkAdapter;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Homework2;
import com.torbetia.ui.ViewDetailsActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkChecker;
import core.base.ui.BaseFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovedWorkFragment extends BaseFragment  {
    private Context context;
    private ApprovedWorkAdapter adapter;
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    @BindView(R.id.recyclerUnapprovedWork)
    RecyclerView mRecyclerView;
    private LoadingDialog progressDialog;

    /**
     * Runs once per view creation. With no network it shows a toast and returns before the dialog
     * is shown.
     */
    private void loadApprovedWork() {
        if (!NetworkChecker.isConnected(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        mJsonObject.addProperty("TeacherId", AppPreferences.getId(context));
        // Shown only after the connectivity check; both callbacks dismiss it.
        progressDialog.show();

        ApiClientManager.getInstance(context)
                .getPrimaryClient()
                .getListApprovedByMe(AppUtils.getRequestHeaders(getActivity()), mJsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call,
                          final Response<JsonObject> response) {
                // A late response after detach is dropped; onDestroyView has already closed the
                // dialog.
                if (context == null)
                    return;

                // Any HTTP error or a missing body shows the HTTP status message instead.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString()
                            .equalsIgnoreCase("Success")) {
                        // A JSON null array leaves the list unchanged and the empty text hidden.
                        // Only an array with zero entries shows the empty text.
                        if (!response.body().get("PendingApprovals").isJsonNull()) {
                            JsonArray mApprovedWorks = response.body().getAsJsonArray("PendingApprovals");

                            GsonBuilder builder = new GsonBuilder();
                            builder.serializeNulls();
                            // BooleanDeserializer converts the boolean fields of each Homework2,
                            // such as the comment flag used on click.
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson mGson = builder.create();

                            ArrayList<Homework2> mList = new ArrayList<>();
                            if (mApprovedWorks.size() > 0) {

                                // Each array element is converted separately and collected in
                                // server order.
                                for (int index = 0; index < mApprovedWorks.size(); index++) {
                                    Homework2 mWork = mGson.fromJson(mApprovedWorks.get(index).getAsJsonObject(), Homework2.class);
                                    mList.add(mWork);
                                }


                                adapter.addWorks(mList);
                                adapter.notifyDataSetChanged();
                            } else {
                                mTxtEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // Any status other than "Success" shows the server's "Message" text.
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }
        });
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        // Copies the tapped item into extras for ViewDetailsActivity.
        adapter = new ApprovedWorkAdapter(new ApprovedWorkAdapter.OnWorkClickListener() {
            @Override
            public void onWorkClick(View view, Homework2 work, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("torbetia.intent.extra.TYPE", work.getWorkType());
                try {
                    // Both dates come as strings that may contain quote marks, which are stripped.
                    // They are parsed with "MMM dd yyyy hh:mm" and reformatted as "MMM dd, yyyy".
                    long duDateLong = DateUtils.parseDate("MMM dd yyyy hh:mm", work.getWorkDate().replace("\"", "")).getTime();
                    String duDate = DateUtils.formatDate("MMM dd, yyyy", duDateLong);
                    long createdDateLong = DateUtils.parseDate("MMM dd yyyy hh:mm", work.getCreationDate().replace("\"", "")).getTime();
                    String created = DateUtils.formatDate("MMM dd, yyyy", createdDateLong);
                    // Both date extras are added only after both parses succeed, so a bad or null
                    // value in either date leaves out both.
                    if (!TextUtils.isEmpty(duDate.trim())) {
                        bundle.putString("torbetia.intent.extra.DATE", duDate);
                    }
                    if (!TextUtils.isEmpty(created.trim())) {
                        bundle.putString("torbetia.intent.extra.SELECTED_DATE", created);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                bundle.putString("torbetia.intent.extra.DESCRIPTION", work.getDescription());
                bundle.putString("torbetia.intent.extra.SUBJECT", work.getSubject());
                bundle.putString("torbetia.intent.extra.TEACHER", work.getTeacherName());
                bundle.putString("torbetia.intent.extra.CLASS_NAME", work.getClassName());
                bundle.putInt("torbetia.intent.extra.WORK_ID", work.getWorkId());
                // Images are passed as a parcelable list taken straight from the model.
                bundle.putParcelableArrayList("torbetia.intent.extra.IMAGES", work
                        .getImages());
                // The value is this class's simple name.
                bundle.putString("torbetia.intent.extra.CALL_FROM",
                        ApprovedWorkFragment.class.getSimpleName());
                // The comment switch comes from the work item's isComment flag.
                bundle.putBoolean("torbetia.intent.extra.enable_comment",
                        work.isComment());

                startActivity(new Intent(
                        context,
                        ViewDetailsActivity.class).putExtras(
                        bundle));
            }
        });

        // Items are laid out in a vertical list in their normal order.
        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);


        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the unapproved-work layout, whose ids match the bound fields.
        View view = inflater.inflate(R.layout.fragment_unapproved_work, container, false);
        bindViews(view);
        setupRecyclerView();
        progressDialog = new LoadingDialog(context, "Please wait...");
        loadApprovedWork();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog so it does not outlive the view when a request is still pending.
        if (progressDialog != null)
            progressDialog.dismiss(context);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the context makes pending callbacks return without touching the UI.
        context = null;
    }

}
