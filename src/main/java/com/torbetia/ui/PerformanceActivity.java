/*
 * Shows one student's test subjects as a two-column grid and opens a subject's detail screen when
 * one is tapped. onCreate reads the student, class and caller from the intent extras, sets up the
 * toolbar and grid, and calls loadSubjects only when a network is available. loadSubjects builds
 * the common request body and passes it to requestSubjects, which adds the student and picks the
 * endpoint. A successful reply's subjects are decoded into the VideoAdapter. The click handler
 * forwards classId, studentId, className and activityFrom from fields, so these must be set in
 * onCreate before any tap.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.VideoAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Subject;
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
 * A student's results by subject (parent dashboard, a student's menu in the class list): the subjects
 * the student has tests in; a subject opens its tests and chart (PerformanceTabActivity).
 */
public class PerformanceActivity extends BaseActivity {
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.headerbar)
    LinearLayout mLayout;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.image_no_record)
    ImageView mImgHW;

    /**
     * Taken from the CLASS_ID extra when that key is present, otherwise parsed from the stored
     * class id; it stays 0 when the intent carries no extras at all.
     */
    private int classId;
    private int studentId;
    private String className;
    /**
     * Starts empty, and the extra is read with an empty default, so the value forwarded to the
     * next screen is never null.
     */
    private String activityFrom = "";
    private LoadingDialog loadingDialog;
    /**
     * Created once in onCreate and filled by loadSubjects; its listener starts the subject screen
     * for the tapped item.
     */
    private VideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityFrom = extras.getString("extra_activity_from", "");
            studentId = extras.getInt("torbetia.intent.extra.STUDENT_ID");
            className = extras.getString("torbetia.intent.extra.CLASS_NAME");
            if (extras.containsKey("torbetia.intent.extra.CLASS_ID")) {
                classId = extras.getInt("torbetia.intent.extra.CLASS_ID");
            } else {
                // Integer.parseInt throws NumberFormatException unless the stored class id is a
                // plain integer, e.g. "12" gives 12.
                classId = Integer.parseInt(AppPreferences.getClassId(this));
            }
        }
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            // Falls back to the fixed title when no class name was passed.
            getSupportActionBar().setTitle(className != null ? className : "Performance");
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");
        mTxtEmpty.setText("Performance not found.");
        // Kept hidden until a successful reply shows that the list is empty.
        mLayoutNoRecord.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new VideoAdapter(new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onItemClick(View view, Subject item, int position) {
                Intent intent = new Intent(PerformanceActivity.this, PerformanceTabActivity.class);
                intent.putExtra("torbetia.intent.extra.SUBJECT", item.getSubjectName());
                intent.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                // The ids go out as strings although they were read here as ints, e.g. classId 7
                // becomes "7", so the receiving screen must read them as string extras.
                intent.putExtra("torbetia.intent.extra.CLASS_ID", String.valueOf(classId));
                intent.putExtra("torbetia.intent.extra.SUBID", item.getSubjectId());
                intent.putExtra("extra_activity_from", activityFrom);
                intent.putExtra("torbetia.intent.extra.STUDENT_ID", String.valueOf(studentId));
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Offline, only a toast appears: the grid stays empty and the no-record view stays hidden.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadSubjects();
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    /** The request for the subjects: the student's ones here. */
    protected Call<JsonObject> requestSubjects(JsonObject body) {
        // Adds StudentId to the body that already holds DbCon and ClassId, changing it in place
        // before the call is built.
        body.addProperty("StudentId", studentId);
        return ApiClientManager.getInstance(this).getPrimaryClient().getStudentTestSubjects(AppUtils.getRequestHeaders(this), body);
    }

    private void loadSubjects() {
        loadingDialog.show();
        JsonObject jsonObject = new JsonObject();
        // Fields common to every subject request; requestSubjects adds its own before the call is
        // queued.
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("ClassId", classId);
        requestSubjects(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The status text is compared ignoring case, so "success" and "SUCCESS" both
                    // pass.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        ArrayList<Subject> subjects = new ArrayList<>();
                        // A missing or JSON-null Subjects key gives an empty list, which still
                        // counts as a successful load and shows the no-record view.
                        if (response.body().has("Subjects") && !response.body().get("Subjects").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("Subjects");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            // Primitive boolean fields of Subject are read through
                            // BooleanDeserializer instead of Gson's default handling.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                subjects.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), Subject.class));
                            }
                        }
                        adapter.addItems(subjects);
                        // Shows the no-record view only when the decoded list is empty.
                        mLayoutNoRecord.setVisibility(subjects.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(PerformanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PerformanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached on every onResponse path, so the dialog shown by loadSubjects is closed
                // whatever the reply was.
                loadingDialog.dismissDialog(PerformanceActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(PerformanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                loadingDialog.dismissDialog(PerformanceActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if a request still has it open when the screen is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog(this);
        }
        super.onDestroy();
    }
}
