/*
 * Lists the subjects of one class and opens the topic screen for a tapped subject. onCreate wires
 * the adapter and its click handler, then loads at once. The list starts empty and is filled by
 * the callback of a single getClassSubjects request, which carries the stored database connection
 * and the class id from the intent. The tapped subject's id and name, together with the same class
 * id, are handed to SyllabusCoveredNextScreen as extras.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.SyllabusCoveredAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Subject2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import java.util.ArrayList;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A child's syllabus: the subjects of the class; a subject opens its topics and what is covered. */
public class SyllabusCoveredActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RelativeLayout mLayoutNoRecord;
    private SyllabusCoveredAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Class id from the launching intent, 0 when the extra is missing. It is sent with the subject
     * request and passed unchanged to the next screen.
     */
    private int classId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_syllabus_covered;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerSubjects);
        // The no-record layout keeps its layout-defined visibility until a successful load toggles
        // it.
        mLayoutNoRecord = findViewById(R.id.relative_no_record);
        ((TextView) findViewById(R.id.empty_text)).setText("Syllabus not found.");

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Syllabus");
        }
        classId = getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", 0);
        loadingDialog = new LoadingDialog(this, "Please wait...");

        adapter = new SyllabusCoveredAdapter(new SyllabusCoveredAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Subject2 item, int position) {
                // The subject id is held as a string on Subject2 and is parsed to the int the next
                // screen reads. The subject name travels under the CLASS_NAME key, which the next
                // screen uses as its title. No TEACHER_CLASS_ID extra is put here, so the next
                // screen reads 0 for it.
                startActivity(new Intent(SyllabusCoveredActivity.this, SyllabusCoveredNextScreen.class)
                        .putExtra("torbetia.intent.extra.CLASS_ID", classId)
                        .putExtra("torbetia.intent.extra.SUBJECT", Integer.parseInt(item.getSubjectId()))
                        .putExtra("torbetia.intent.extra.CLASS_NAME", item.getSubjectName()));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        // Loads once per creation; nothing in this class reloads on resume.
        loadSubjects();
    }

    /**
     * When offline, this returns before the dialog is shown, leaving the list empty and the
     * no-record layout as it was.
     */
    private void loadSubjects() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("ClassId", classId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getClassSubjects(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is dismissed before any check, so every exit below, the early
                        // returns included, leaves no dialog showing.
                        loadingDialog.dismiss(SyllabusCoveredActivity.this);
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(SyllabusCoveredActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Status is compared ignoring case; any other value shows the server's
                        // Message and keeps the current list.
                        if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(SyllabusCoveredActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<Subject2> subjects = new ArrayList<>();
                        // A JSON null for Subjects is treated as no subjects. For example,
                        // {"Status":"Success","Subjects":null} shows the "Syllabus not found."
                        // layout.
                        if (!response.body().get("Subjects").isJsonNull()) {
                            JsonArray array = response.body().getAsJsonArray("Subjects");
                            // Each array element is mapped to Subject2 on its own, with a plain
                            // Gson instance.
                            for (int i = 0; i < array.size(); i++)
                                subjects.add(new Gson().fromJson(array.get(i), Subject2.class));
                        }
                        // The adapter gets the whole new list. An empty list shows the no-record
                        // layout; one or more subjects hide it.
                        adapter.setItems(subjects);
                        mLayoutNoRecord.setVisibility(subjects.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadingDialog.dismiss(SyllabusCoveredActivity.this);
                        Toast.makeText(SyllabusCoveredActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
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
        // The dialog is dismissed before super, so it is not left showing on an activity being
        // torn down, for example when the user leaves while a request is still running.
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
