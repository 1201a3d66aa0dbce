/*
 * Shows a subject's syllabus topics and lets users whose type is not 2 add, edit, delete and mark
 * them covered. loadSyllabus fetches the topics for the class and subject taken from the intent,
 * and showTopics replaces the adapter contents with them. Changes go through updateSyllabus and
 * deleteSyllabus, which share send. On success send reloads the whole list from the server; when
 * offline or on any failure it calls refreshList. SyllabusMenuItemListener reads classId and
 * subjectId straight from this screen and opens its dialogs on it.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.SyllabusCoveredNextScreenAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.AddSyllabusDialog;
import com.torbetia.model.SyllabusTopic;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import java.util.ArrayList;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The syllabus topics of one class's subject: a teacher adds, edits, deletes and marks them covered. */
public class SyllabusCoveredNextScreen extends BaseActivity {

    TextView mTxtEmpty;
    RelativeLayout mLayoutNoRecord;
    ImageView mImgHW;
    RecyclerView mRecyclerView;

    /**
     * Read by SyllabusMenuItemListener when it opens AddSyllabusDialog. Both come from the intent
     * and stay 0 when there are no extras.
     */
    public int classId;
    public int subjectId;
    /**
     * Sent only with updates. It is 0 when the launcher puts no TEACHER_CLASS_ID extra, and
     * SyllabusCoveredActivity puts none.
     */
    private int teacherClassId;
    /**
     * Fixed once in onCreate. It decides whether the adapter gets an action listener and whether
     * the Add menu item exists.
     */
    private boolean canEdit;
    /**
     * A single listener for the screen, handed both to the adapter and to the Add dialog's refresh
     * listener.
     */
    private ItemActionListener itemActionListener;
    private SyllabusCoveredNextScreenAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_syllabus_covered_next_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Without extras, all three ids stay 0 and the title falls back to "Syllabus".
        if (extras != null) {
            teacherClassId = extras.getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
            classId = extras.getInt("torbetia.intent.extra.CLASS_ID");
            subjectId = extras.getInt("torbetia.intent.extra.SUBJECT");
        }
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(extras != null && extras.containsKey("torbetia.intent.extra.CLASS_NAME")
                    ? extras.getString("torbetia.intent.extra.CLASS_NAME") : "Syllabus");
        }

        loadingDialog = new LoadingDialog(this, "Please wait...");
        // a parent only reads the topics
        canEdit = AppPreferences.getUserTypeId(this) != 2;
        itemActionListener = new ItemActionListener(this);
        // Read-only users get the adapter with a null listener instead of the action listener.
        adapter = new SyllabusCoveredNextScreenAdapter(canEdit ? itemActionListener : null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mTxtEmpty.setText("Syllabus not found.");

        loadSyllabus();
    }

    /**
     * Each call replaces the whole list rather than patching one row; send calls it again after
     * every successful change.
     */
    void loadSyllabus() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("ClassId", classId);
        body.addProperty("SubjectId", subjectId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getClassSubjectSyllabus(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is dismissed before any branch, so the early returns leave no
                        // dialog up.
                        loadingDialog.dismiss(SyllabusCoveredNextScreen.this);
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(SyllabusCoveredNextScreen.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(SyllabusCoveredNextScreen.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A JSON null Syllabus becomes an empty array, which showTopics turns into
                        // the empty-state layout.
                        showTopics(response.body().get("Syllabus").isJsonNull() ? new JsonArray()
                                : response.body().getAsJsonArray("Syllabus"));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadingDialog.dismiss(SyllabusCoveredNextScreen.this);
                        Toast.makeText(SyllabusCoveredNextScreen.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A fresh Gson is built on each call. The registered BooleanDeserializer is used for every
     * boolean field of SyllabusTopic.
     */
    private void showTopics(JsonArray array) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        Gson gson = builder.create();
        ArrayList<SyllabusTopic> topics = new ArrayList<>();
        for (int i = 0; i < array.size(); i++)
            topics.add(gson.fromJson(array.get(i), SyllabusTopic.class));
        // Clearing before adding makes the list show only this response's topics after a reload.
        adapter.clearItems();
        adapter.addItems(topics);
        // The empty layout and the list swap visibility. For example, zero topics shows the
        // "Syllabus not found." text and hides the RecyclerView, while three topics do the
        // reverse.
        mLayoutNoRecord.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(topics.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the topics as they are again (a change the user declined). */
    void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * With isCovered true, today's date goes out as CompletionDate in month/day/year form. With
     * false, an empty string is sent, so unmarking a topic sends no completion date.
     */
    void updateSyllabus(SyllabusTopic topic, boolean isCovered) {
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("SyllabusId", topic.getSyllabusId());
        body.addProperty("ClassId", classId);
        body.addProperty("SubjectId", subjectId);
        body.addProperty("TeacherClassId", teacherClassId);
        body.addProperty("IsCovered", isCovered);
        body.addProperty("CompletionDate", isCovered ? DateUtils.formatToday("MM/dd/yyyy") : "");
        send(ApiClientManager.getInstance(this).getPrimaryClient()
                .updateClassSyllabus(AppUtils.getRequestHeaders(this), body), "Syllabus updated successfully.");
    }

    /**
     * Only the connection and the topic's SyllabusId are sent; class and subject ids are not part
     * of a delete.
     */
    void deleteSyllabus(SyllabusTopic topic) {
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("SyllabusId", topic.getSyllabusId());
        send(ApiClientManager.getInstance(this).getPrimaryClient()
                .deleteSyllabus(AppUtils.getRequestHeaders(this), body), "Syllabus deleted successfully.");
    }

    /**
     * Shared by update and delete. done is the toast text, shown only when the server reports
     * Success.
     */
    private void send(Call<JsonObject> call, final String done) {
        // When offline, nothing is sent and the rows are redrawn from the adapter's unchanged
        // items.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            refreshList();
            return;
        }
        loadingDialog.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(SyllabusCoveredNextScreen.this);
                // All three must hold: an HTTP success, a body, and a Status of "Success" ignoring
                // case.
                if (response.isSuccessful() && response.body() != null
                        && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    Toast.makeText(SyllabusCoveredNextScreen.this, done, Toast.LENGTH_SHORT).show();
                    // The list is reloaded rather than edited in place, so it shows what the
                    // server now holds.
                    loadSyllabus();
                } else {
                    // A body that is not Success supplies its Message; with no body, the HTTP
                    // reason phrase is shown instead.
                    Toast.makeText(SyllabusCoveredNextScreen.this, response.body() != null
                            ? response.body().get("Message").getAsString() : response.message(), Toast.LENGTH_SHORT).show();
                    refreshList();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(SyllabusCoveredNextScreen.this);
                Toast.makeText(SyllabusCoveredNextScreen.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                refreshList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 here must match case 1 in onOptionsItemSelected; read-only users get no Add
        // item and so cannot reach that case.
        if (canEdit)
            menu.add(Menu.NONE, 1, 1, "Add").setIcon(R.drawable.ic_add_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case 1:
                // The Add dialog is opened with isEdit false and a null topic. The sub-topic
                // action in SyllabusMenuItemListener differs by passing the tapped topic.
                new AddSyllabusDialog(this, false, classId, subjectId, null,
                        new AddActionRefreshListener(itemActionListener)).show(getSupportFragmentManager(), "");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super, so it does not stay on screen while the activity
        // is destroyed.
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
