/*
 * Lets the user mark teachers in and out for the current day and then submit the day. Every
 * request goes through send, which shows the loading dialog and reads the reply. This covers
 * listing the teachers, marking one switch, and the final submit. A reply with a Teachers array
 * replaces the list. A success without one triggers loadTeachers, so a successful mark or submit
 * ends with a fresh list from the server. On failure or when offline, send calls
 * notifyDataSetChanged, so rows are rebound from the unchanged items. The date sent with every
 * request is fixed when the activity is created.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.TeacherAttendanceAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.TeacherAttendanceDialog;
import com.torbetia.model.Teacher;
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

/**
 * The admin marks today's attendance of the teachers: a teacher's in and out switches mark the
 * time; "Done" (TeacherAttendanceDialog) submits the day's attendance, which then is locked.
 */
public class TeacherAttendanceActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mTxtEmpty;
    private TeacherAttendanceAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Computed once when the activity is built, so every request of this screen uses that day even
     * if it stays open past midnight. The Time of a mark, by contrast, is read fresh each time.
     */
    private final String attendanceDate = DateUtils.formatToday("MM/dd/yyyy");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_attendance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerTeachers);
        // This view is shown only when a load returns no teachers.
        mTxtEmpty = findViewById(android.R.id.empty);
        ((TextView) findViewById(R.id.txtDate)).setText(DateUtils.formatToday("MMM dd, yyyy"));
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Teacher Attendance");
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");
        adapter = new TeacherAttendanceAdapter(new TeacherAttendanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Teacher item) {
                // Clicks from other views of a row are ignored. For a switch, its id picks in or
                // out, and its new checked state is what gets sent. For example, turning the out
                // switch off sends IsIn false and IsMarked false.
                if (view.getId() == R.id.switch_compat_in || view.getId() == R.id.switch_compat_out)
                    markAttendance(item, view.getId() == R.id.switch_compat_in, ((SwitchCompat) view).isChecked());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        loadTeachers();
    }

    /**
     * done is null, so a load shows no toast; a reply carrying Teachers is shown directly by send.
     */
    private void loadTeachers() {
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("AttendanceDate", attendanceDate);
        send(ApiClientManager.getInstance(this).getPrimaryClient().getTeachersForAttendance(AppUtils.getRequestHeaders(this), body), null);
    }

    /**
     * Time is the current clock time as hh:mm a, for example "09:05 AM". It is sent both when
     * marking and when unmarking.
     */
    private void markAttendance(Teacher teacher, boolean isIn, boolean isMarked) {
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("TeacherId", teacher.getTeacherId());
        body.addProperty("AttendanceDate", attendanceDate);
        body.addProperty("IsIn", isIn);
        body.addProperty("IsMarked", isMarked);
        body.addProperty("Time", DateUtils.formatToday("hh:mm a"));
        send(ApiClientManager.getInstance(this).getPrimaryClient().markTeacherAttendance(AppUtils.getRequestHeaders(this), body), null);
    }

    /**
     * The only caller is option 1 of the TeacherAttendanceDialog opened from the Done menu item.
     */
    private void submitAttendance() {
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("AttendanceDate", attendanceDate);
        send(ApiClientManager.getInstance(this).getPrimaryClient().markTeacherAttendanceFinal(AppUtils.getRequestHeaders(this), body),
                "Attendance marked successfully.");
    }

    /** Sends a request; on success shows done (if any) and the teachers as the server has them now. */
    private void send(final Call<JsonObject> call, final String done) {
        // When offline, nothing is sent and the rows are rebound from the unchanged items.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            return;
        }
        loadingDialog.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                loadingDialog.dismiss(TeacherAttendanceActivity.this);
                // A non-2xx code or an empty body shows the HTTP reason phrase and rebinds the
                // rows.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(TeacherAttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                } else if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    Toast.makeText(TeacherAttendanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                } else if (response.body().has("Teachers")) {
                    // A JSON null Teachers becomes an empty array, which shows the empty text.
                    showTeachers(response.body().get("Teachers").isJsonNull() ? new JsonArray() : response.body().getAsJsonArray("Teachers"));
                } else {
                    if (done != null)
                        Toast.makeText(TeacherAttendanceActivity.this, done, Toast.LENGTH_SHORT).show();
                    // A success without Teachers, such as after a mark or the final submit,
                    // reloads the list so the switches match the server.
                    loadTeachers();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                loadingDialog.dismiss(TeacherAttendanceActivity.this);
                Toast.makeText(TeacherAttendanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A fresh Gson is built on each call. The registered BooleanDeserializer is used for every
     * boolean field of Teacher.
     */
    private void showTeachers(JsonArray array) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        Gson gson = builder.create();
        ArrayList<Teacher> teachers = new ArrayList<>();
        for (int i = 0; i < array.size(); i++)
            teachers.add(gson.fromJson(array.get(i), Teacher.class));
        // Clearing before adding makes the list show only this reply's teachers.
        adapter.clearItems();
        adapter.addItems(teachers);
        mTxtEmpty.setVisibility(teachers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // menu_attendance supplies the action_done item that opens the submit dialog below.
        getMenuInflater().inflate(R.menu.menu_attendance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_done:
                new TeacherAttendanceDialog(new TeacherAttendanceDialog.AttendanceListener() {
                    @Override
                    public void onOptionSelected(int option) {
                        // 1: submit the day's attendance, 2: go on editing, 3: cancel
                        if (option == 1)
                            submitAttendance();
                    }
                }).show(getSupportFragmentManager(), "");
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
