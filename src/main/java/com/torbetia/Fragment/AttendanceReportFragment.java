/*
 * Shows one month of a student's attendance on a calendar grid. showMonth resets the calendar to
 * day 1, restarts loader 0 so EventLoader's stored rows appear at once, and asks the server for
 * the month. On success, saveAttendance rewrites those days locally and the loader is restarted
 * again, so the grid is rebuilt from the fresh rows. Tapping a cell looks up its status in the
 * adapter and either opens the holiday dialog or fetches that day's subjects. The shared context
 * is nulled on detach, and every network callback checks it before showing anything.
 */
package com.torbetia.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.CalendarGridAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AttendanceTable;
import com.torbetia.dialog.AttendanceDialog;
import com.torbetia.loader.EventLoader;
import com.torbetia.model.Attendance;
import com.torbetia.model.AttendanceRecord;
import com.torbetia.model.SubjectStatus;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import core.base.ui.BaseFragment;
import core.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's attendance month by month. The month's answer is kept in TblAttandance; the calendar
 * shows what EventLoader reads back from there together with the school's holidays (TblHoliday).
 * A marked day opens the day's subjects (AttendanceDialog), a holiday its name.
 */
public class AttendanceReportFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<AttendanceRecord>> {

    TextView tv_month;
    ImageButton previous;
    ImageButton next;
    GridView gridview;

    private Context context;
    /**
     * Points at day 1 of the shown month once showMonth has run; both the month label and the
     * request read it.
     */
    private GregorianCalendar calendar;
    /**
     * Replaced on every loader result, and null until the first one arrives.
     */
    private CalendarGridAdapter calendarAdapter;
    private LoadingDialog progressDialog;
    /**
     * Taken from the arguments. It stays 0 when none were given, and 0 is then sent as is.
     */
    private int studentId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_report, container, false);
        bindViews(view);

        if (getArguments() != null)
            studentId = getArguments().getInt("torbetia.intent.extra.STUDENT_ID");

        calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // Empties the shared static record list so nothing from an earlier use stays in it until
        // onLoadFinished fills it.
        AttendanceRecord.records = new ArrayList<>();
        progressDialog = new LoadingDialog(context, "Please wait...");

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the static CalendarGridAdapter.dates, so that list must be
                // in the same order as the grid's cells.
                showDay(CalendarGridAdapter.dates.get(position));
            }
        });
        showMonth();
        return view;
    }

    public void onClick(View v) {
        // Any view other than ib_prev moves forward. Because showMonth keeps the calendar on day
        // 1, adding a month never clamps the day: from 1 January, -1 gives 1 December of the year
        // before.
        calendar.add(Calendar.MONTH, v.getId() == R.id.ib_prev ? -1 : 1);
        showMonth();
    }

    private void showMonth() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        tv_month.setText(DateFormat.format("MMMM yyyy", calendar));
        // Shows what is already stored for the month at once; loadAttendance then refreshes it
        // from the server and restarts the same loader.
        LoaderManager.getInstance(this).restartLoader(0, loaderArgs(), this);
        loadAttendance();
    }

    private Bundle loaderArgs() {
        Bundle args = new Bundle();
        // Passed as a String under the same key the arguments use.
        args.putString("torbetia.intent.extra.STUDENT_ID", String.valueOf(studentId));
        return args;
    }

    private void loadAttendance() {
        // Offline, the month still shows the stored rows from the loader; only the refresh is
        // skipped.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(context));
        body.addProperty("StudentId", studentId);
        // Calendar months count from 0 and the server's from 1, so March is 2 here and is sent as
        // 3.
        body.addProperty("Month", calendar.get(Calendar.MONTH) + 1);
        body.addProperty("Year", calendar.get(Calendar.YEAR));
        ApiClientManager.getInstance(context).getPrimaryClient()
                .getExtendedAttendance(AppUtils.getRequestHeaders(context), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(context);
                        // The fragment may have been detached while the call ran. onDetach sets
                        // context to null, so nothing more is shown.
                        if (context == null)
                            return;
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        } else if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else if (!response.body().get("AttendanceData").isJsonNull()) {
                            saveAttendance(response.body().getAsJsonArray("AttendanceData"));
                            // Restarting after the rows are written makes EventLoader read them,
                            // so the grid rebuilds with the new month.
                            LoaderManager.getInstance(AttendanceReportFragment.this).restartLoader(0, loaderArgs(), AttendanceReportFragment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss(context);
                        if (context != null)
                            Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Keeps the month's days in TblAttandance (date MM/dd/yyyy, absent or present), where EventLoader reads them. */
    private void saveAttendance(JsonArray days) {
        String id = String.valueOf(studentId);
        for (int i = 0; i < days.size(); i++) {
            Attendance day = new Gson().fromJson(days.get(i), Attendance.class);
            // Deleting the day's row first means that fetching the same month again replaces each
            // day instead of adding a second row.
            context.getContentResolver().delete(AttendanceTable.contentUri, "student_id = ? AND date = ?",
                    new String[]{id, day.getAttendanceDate()});
            ContentValues values = new ContentValues();
            values.put("student_id", id);
            values.put("attandance_id", String.valueOf(day.getAttendanceId()));
            values.put("date", day.getAttendanceDate());
            // Only an A status, in any case, counts as absent; every other value, null included,
            // is stored as 0.
            values.put("is_absent", "A".equalsIgnoreCase(day.getAttendanceStatus()) ? 1 : 0);
            context.getContentResolver().insert(AttendanceTable.contentUri, values);
        }
    }

    private void showDay(String date) {
        // The adapter's status decides. Holiday opens the holiday's name, an empty status (an
        // unmarked day) does nothing, and any other value loads the day, with only Present
        // counting as present.
        String status = calendarAdapter.getAttendanceStatus(date);
        if (status.equals("Holiday")) {
            calendarAdapter.showHolidayDialog(date);
        } else if (!status.isEmpty()) {
            loadDay(date, status.equals("Present"));
        }
    }

    private void loadDay(final String date, final boolean isPresent) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(context));
        body.addProperty("StudentId", studentId);
        // Grid dates are yyyy-MM-dd, while the server takes MM/dd/yyyy.
        body.addProperty("AttendanceDate", DateUtils.changeFormat("yyyy-MM-dd", date, "MM/dd/yyyy"));
        ApiClientManager.getInstance(context).getPrimaryClient()
                .getStudentAbsentDetails(AppUtils.getRequestHeaders(context), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(context);
                        if (context == null)
                            return;
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        } else if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            ArrayList<SubjectStatus> subjects = new ArrayList<>();
                            JsonArray array = response.body().getAsJsonArray("Details");
                            // A missing Details array leaves the list empty, and the dialog is
                            // still built.
                            for (int i = 0; array != null && i < array.size(); i++)
                                subjects.add(new Gson().fromJson(array.get(i), SubjectStatus.class));
                            new AttendanceDialog(context, subjects,
                                    DateUtils.changeFormat("yyyy-MM-dd", date, "MMM dd, yyyy"), true, isPresent);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss(context);
                        if (context != null)
                            Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public Loader<List<AttendanceRecord>> onCreateLoader(int id, Bundle args) {
        return new EventLoader(context, args);
    }

    @Override
    public void onLoadFinished(Loader<List<AttendanceRecord>> loader, List<AttendanceRecord> records) {
        // A null result becomes an empty list. Otherwise the records are copied into the shared
        // static list before a new adapter is built for the current month.
        AttendanceRecord.records = records != null ? new ArrayList<>(records) : new ArrayList<AttendanceRecord>();
        calendarAdapter = new CalendarGridAdapter(context, calendar, Boolean.FALSE);
        gridview.setAdapter(calendarAdapter);
    }

    @Override
    public void onLoaderReset(Loader<List<AttendanceRecord>> loader) {
    }

    @Override
    public void onDestroyView() {
        // Dismissed here because a call may still be running when the view goes.
        if (progressDialog != null)
            progressDialog.dismiss(context);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks arriving after this see a null context and stop.
        context = null;
    }
}
