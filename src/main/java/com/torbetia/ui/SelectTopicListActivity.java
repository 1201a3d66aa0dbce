/*
 * Loads the syllabus topics for the class and subject ids in the intent, and pre-ticks those whose
 * syllabus id matches a topic in the passed-in list. A topic's lock flag doubles as its tick, set
 * by the adapter callback. Save returns every locked topic as the result under the same extra key.
 * The topics field is the one list that loading fills and that save scans.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.SelectTopicAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.SyllabusTopic;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The syllabus topics of a class's subject, for a planner entry (CreateDiaryFragment, request 200): the
 * ticked topics go back under diary_item.
 */
public class SelectTopicListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txtEmpty)
    TextView mTxtEmpty;

    /**
     * Filled once by showTopics; onClick scans it for locked topics.
     */
    private final ArrayList<SyllabusTopic> topics = new ArrayList<>();
    private SelectTopicAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_topic_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound here, before the adapter and list fields are used below.
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Topics - " + getIntent().getStringExtra("torbetia.intent.extra.CLASS_NAME"));
        }
        adapter = new SelectTopicAdapter(new SelectTopicAdapter.OnTopicSelectedListener() {
            @Override
            public void onTopicSelected(View v, SyllabusTopic topic, int position, boolean checked) {
                // the row toggles the topic, the check box sets it
                topic.setLocked(v.getId() == R.id.checkBox ? checked : !topic.isLocked());
                // Redraws only the changed row.
                adapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this, "Please wait...");
        loadTopics();
    }

    private void loadTopics() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // A missing class or subject extra is sent as -1.
        body.addProperty("ClassId", getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", -1));
        body.addProperty("SubjectId", getIntent().getIntExtra("torbetia.intent.extra.SUBJECT", -1));
        ApiClientManager.getInstance(this).getPrimaryClient().getClassSubjectSyllabus(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(SelectTopicListActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                // A JSON-null Syllabus becomes an empty array, so the empty label
                                // shows.
                                showTopics(response.body().get("Syllabus").isJsonNull() ? new JsonArray()
                                        : response.body().getAsJsonArray("Syllabus"));
                            } else {
                                Toast.makeText(SelectTopicListActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SelectTopicListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadingDialog.dismiss(SelectTopicListActivity.this);
                        Toast.makeText(SelectTopicListActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void showTopics(JsonArray array) {
        // The caller's earlier choice; it may be null, which the inner loop condition allows for.
        ArrayList<SyllabusTopic> selected = (ArrayList<SyllabusTopic>) getIntent().getSerializableExtra("torbetia.intent.extra.diary_item");
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        Gson gson = builder.create();
        for (int i = 0; i < array.size(); i++) {
            SyllabusTopic topic = gson.fromJson(array.get(i), SyllabusTopic.class);
            // Every loaded topic is marked verified, whether or not it is pre-ticked.
            topic.setVerified(true);
            for (int j = 0; selected != null && j < selected.size(); j++) {
                // Ids are compared ignoring case; a match pre-ticks the topic by locking it.
                if (selected.get(j).getSyllabusId().equalsIgnoreCase(topic.getSyllabusId())) {
                    topic.setLocked(true);
                }
            }
            topics.add(topic);
        }
        // The listener sets lock flags on the topic objects the adapter hands back, which onClick
        // then reads from topics.
        adapter.addTopics(topics);
        mTxtEmpty.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnSave)
    public void onClick(View view) {
        ArrayList<SyllabusTopic> chosen = new ArrayList<>();
        // Collects the locked topics in list order; if none are ticked, an empty list is still
        // returned with RESULT_OK.
        for (SyllabusTopic topic : topics) {
            if (topic.isLocked()) {
                chosen.add(topic);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("torbetia.intent.extra.diary_item", chosen));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, so no result is set and the caller sees the activity as
            // cancelled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
