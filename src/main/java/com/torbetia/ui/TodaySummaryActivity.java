/*
 * Shows today's attendance, notices, diary entries and syllabus items for the student stored in
 * preferences, all from one day-summary request. loadSummary sends the student id and today's
 * date. Its callback reads attendance directly and turns each of three arrays into a model list
 * through list. show then attaches each section's adapter and hides that section's header when it
 * is empty. A shared empty view appears only when all three lists are empty.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.AdminDiarySummaryAdapter;
import com.torbetia.adapter.AdminNoticeAdapter;
import com.torbetia.adapter.AdminSyllabusSummaryAdapter;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ClassDiary;
import com.torbetia.model.Notice2;
import com.torbetia.model.SyllabusItem;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A parent's summary of the child's day (GetDaySummary): attendance, notices, diary and syllabus covered. */
public class TodaySummaryActivity extends BaseActivity {

    private TextView txtAttendance;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Today's Summary");
        }
        txtAttendance = findViewById(R.id.txtAttendance);
        ((TextView) findViewById(R.id.txtDate)).setText(DateUtils.formatDate("EEEE, MMM dd, yyyy", new Date()));
        // Only layout managers are set here; each list's adapter is attached later by show.
        for (int id : new int[]{R.id.recyclerNotices, R.id.recyclerDiary, R.id.recyclerSyllabus}) {
            ((RecyclerView) findViewById(id)).setLayoutManager(new LinearLayoutManager(this));
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");
        loadSummary();
    }

    /**
     * Returns an empty list when the key is missing or not an array. Otherwise each element is
     * parsed into the given type with BooleanDeserializer handling primitive booleans, and a new
     * Gson is built on every call.
     */
    private <T> List<T> list(JsonObject body, String key, Class<T> type) {
        Gson gson = new GsonBuilder().registerTypeAdapter(boolean.class, new BooleanDeserializer()).create();
        List<T> items = new ArrayList<>();
        JsonElement array = body.get(key);
        if (array != null && array.isJsonArray()) {
            for (JsonElement item : array.getAsJsonArray()) {
                items.add(gson.fromJson(item, type));
            }
        }
        return items;
    }

    private void show(int headerId, int listId, RecyclerView.Adapter<?> adapter, int count) {
        // A count of zero hides the section header, but the list still gets its empty adapter.
        findViewById(headerId).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ((RecyclerView) findViewById(listId)).setAdapter(adapter);
    }

    private void loadSummary() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("StudentId", AppPreferences.getStudentId(this));
        // The date goes out as month/day/four-digit year, in the format the request expects.
        json.addProperty("Date", DateUtils.formatDate("MM/dd/yyyy", new Date()));
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getDaySummary(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(TodaySummaryActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject body = response.body();
                    if (body.get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A missing or JSON-null AttendanceStatus becomes "", which shows
                        // "Attendance not marked yet"; a value such as "Present" shows as
                        // "Attendance : Present".
                        String attendance = body.has("AttendanceStatus") && !body.get("AttendanceStatus").isJsonNull()
                                ? body.get("AttendanceStatus").getAsString() : "";
                        txtAttendance.setText(TextUtils.isEmpty(attendance) ? "Attendance not marked yet" : "Attendance : " + attendance);

                        List<Notice2> notices = list(body, "NoticeSummary", Notice2.class);
                        AdminNoticeAdapter noticeAdapter = new AdminNoticeAdapter(null);
                        noticeAdapter.addItems(notices);
                        show(R.id.txtNotices, R.id.recyclerNotices, noticeAdapter, notices.size());

                        List<ClassDiary> diary = list(body, "DairySummary", ClassDiary.class);
                        AdminDiarySummaryAdapter diaryAdapter = new AdminDiarySummaryAdapter(null);
                        diaryAdapter.addItems(diary);
                        show(R.id.txtDiary, R.id.recyclerDiary, diaryAdapter, diary.size());

                        List<SyllabusItem> syllabus = list(body, "SyllabusSummary", SyllabusItem.class);
                        AdminSyllabusSummaryAdapter syllabusAdapter = new AdminSyllabusSummaryAdapter(null);
                        syllabusAdapter.addItems(syllabus);
                        show(R.id.txtSyllabus, R.id.recyclerSyllabus, syllabusAdapter, syllabus.size());

                        // For example, counts 0, 0 and 0 show the shared empty view, while 2, 0
                        // and 0 hide it.
                        findViewById(android.R.id.empty).setVisibility(
                                notices.size() + diary.size() + syllabus.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(TodaySummaryActivity.this, body.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TodaySummaryActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(TodaySummaryActivity.this);
                Toast.makeText(TodaySummaryActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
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
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to a destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
