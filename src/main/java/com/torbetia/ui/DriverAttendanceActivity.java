/*
 * Loads the students of one trip from the server, shows each as a checkbox row, and sends every
 * student's absence back when Save is tapped. The trip id comes in as an intent extra and goes
 * into both requests. The students list is shared state: loadAttendance refills it, the adapter
 * reads it for display, each row's click writes its tick into it, and saveAttendance reads it to
 * build the request. Every request shows the loading dialog, and each response or failure path
 * dismisses it.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Student;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Pick/drop attendance of a trip: the trip's students, ticked when on the bus, saved together. */
public class DriverAttendanceActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mTxtEmpty;
    private Button mBtnSave;
    private LoadingDialog loadingDialog;
    private int tripId;
    /**
     * The list the rows are drawn from; ticks live here rather than in the views, so they survive
     * row recycling and are what gets saved.
     */
    private final ArrayList<Student> students = new ArrayList<>();
    private final StudentsAdapter studentsAdapter = new StudentsAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_attendance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle(R.string.trip_attendance);
        }
        mRecyclerView = findViewById(R.id.recyclerStudents);
        mTxtEmpty = findViewById(R.id.txt_empty);
        mBtnSave = findViewById(R.id.btnSave);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(studentsAdapter);
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAttendance();
            }
        });
        loadingDialog = new LoadingDialog(this, "Please wait...");
        // Falls back to -1 when the extra is absent; the value is sent as TripId unchecked.
        tripId = getIntent().getIntExtra("torbetia.intent.extra.TRIP_ID", -1);
        loadAttendance();
    }

    private void loadAttendance() {
        // Offline, it returns before the dialog is shown, so nothing needs dismissing and the list
        // keeps what it had.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("TripId", tripId);
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        ApiClientManager.getInstance(this).getPrimaryClient().getTripAttendance(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Status is compared ignoring case; any other value shows the server's Message
                    // instead.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Cleared before refilling so a reload does not append duplicates; if
                        // Students is missing or JSON null, the list stays empty and the empty
                        // text shows.
                        students.clear();
                        if (response.body().has("Students") && !response.body().get("Students").isJsonNull()) {
                            JsonArray array = response.body().getAsJsonArray("Students");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            // Primitive boolean fields of Student are read through
                            // BooleanDeserializer instead of Gson's default handling.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            for (int i = 0; i < array.size(); i++) {
                                Student student = gson.fromJson(array.get(i), Student.class);
                                // A student starts ticked when present: IsAbsent true gives an
                                // unticked box, false a ticked one.
                                student.setChecked(!student.isAbsent());
                                students.add(student);
                            }
                        }
                        studentsAdapter.notifyDataSetChanged();
                        // With no students the empty text shows and Save is hidden, so an empty
                        // attendance cannot be sent after a successful load.
                        mTxtEmpty.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
                        mBtnSave.setVisibility(students.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        Toast.makeText(DriverAttendanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DriverAttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached after the success, status-failure and HTTP-error branches alike, so the
                // dialog always closes.
                loadingDialog.dismiss(DriverAttendanceActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverAttendanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss(DriverAttendanceActivity.this);
            }
        });
    }

    /**
     * Builds one entry per student, in list order, from the current ticks.
     */
    private void saveAttendance() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonArray attendance = new JsonArray();
        for (Student student : students) {
            JsonObject item = new JsonObject();
            item.addProperty("StudentId", student.getStudentId());
            // The inverse of the tick: a ticked (on the bus) student is sent with IsAbsent false.
            item.addProperty("IsAbsent", !student.isChecked());
            attendance.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("TripId", tripId);
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.add("Students", attendance);
        ApiClientManager.getInstance(this).getPrimaryClient().markTripAttendance(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Nothing is reloaded after saving; the list keeps the ticks as sent.
                        Toast.makeText(DriverAttendanceActivity.this, getString(R.string.trip_attendance_saved), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DriverAttendanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DriverAttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                loadingDialog.dismiss(DriverAttendanceActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverAttendanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss(DriverAttendanceActivity.this);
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
        // Closes a dialog that is still showing when the activity goes away; the guard covers a
        // destroy before onCreate set it.
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        super.onDestroy();
    }

    /**
     * An inner class so it reads the activity's students list directly; after the list changes,
     * notifyDataSetChanged must be called for rows to update.
     */
    private class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trip_attendance, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Student student = students.get(position);
            holder.mChkStudent.setText(student.getName());
            // Set on every bind because holders are reused; without it a recycled row would show
            // the tick of the student it last held.
            holder.mChkStudent.setChecked(student.isChecked());
            holder.mTxtClass.setText(student.getClassName());
        }

        @Override
        public int getItemCount() {
            return students.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final CheckBox mChkStudent;
            final TextView mTxtClass;

            ViewHolder(View itemView) {
                super(itemView);
                mChkStudent = itemView.findViewById(R.id.chkStudent);
                mTxtClass = itemView.findViewById(R.id.txt_class);
                // A click listener rather than a checked-change listener, so the setChecked in
                // onBindViewHolder does not write back into the list; only a user tap does.
                mChkStudent.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is not tied to an item at the moment, so the tap is
                // ignored rather than indexing the list with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    students.get(position).setChecked(mChkStudent.isChecked());
            }
        }
    }
}
