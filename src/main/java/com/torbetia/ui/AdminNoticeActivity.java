package com.torbetia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.AdapterHorizontalList;
import com.torbetia.adapter.AdminDiarySummaryAdapter;
import com.torbetia.adapter.AdminNoticeAdapter;
import com.torbetia.adapter.AdminSyllabusSummaryAdapter;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ClassDiary;
import com.torbetia.model.Notice2;
import com.torbetia.model.Record;
import com.torbetia.model.SyllabusItem;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The admin's daily summaries of a day: notices sent, planner entries written or syllabus topics covered. */
public class AdminNoticeActivity extends BaseActivity {
    /**
     * The index into this array is the value of summary. Both loadSummary and showSummary treat 0
     * as notices, 1 as planner and anything else as syllabus, so the order here must match those
     * branches. The same array feeds the chooser dialog and the title.
     */
    private static final String[] SUMMARIES = {"Notices", "Planner", "Syllabus"};

    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    @BindView(R.id.date)
    TextView mTxtDate;
    @BindView(R.id.fab)
    FloatingActionButton fabFiltre;
    @BindView(R.id.recyclerClasses)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mActionBarToolbar;
    @BindView(R.id.recyclerTime)
    RecyclerView mRecyclerViewTime;

    /**
     * The chosen day. The week strip and the date picker change it in place, then call showDate to
     * redraw.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Index into SUMMARIES. It starts at 0, so the screen opens on notices.
     */
    private int summary;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        loadingDialog = new LoadingDialog(this, "Please wait...");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // showDate both draws the day and loads it, so the first request is sent from here.
        showDate();
    }

    /** Shows the chosen day and its week, and loads the day's summary. */
    private void showDate() {
        mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));
        List<Record> days = new ArrayList<>();
        // Seven entries for the week that holds the chosen day, starting on the locale's first day
        // of the week. For example, with Sunday first and Wednesday the 10th chosen, the strip
        // runs from Sun 07 to Sat 13.
        for (int i = 0; i <= 6; i++) {
            // A clone, so moving through the week leaves the chosen day as it is.
            Calendar day = (Calendar) calendar.clone();
            day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
            // DAY_OF_YEAR arithmetic rolls over month and year ends, for example Sat 30 followed
            // by Sun 01.
            day.add(Calendar.DAY_OF_YEAR, i);
            // Every entry also carries the chosen day's "dd", next to its own "dd" and its
            // timestamp.
            days.add(new Record((String) DateFormat.format("EEE", day.getTime()), (String) DateFormat.format("dd", day.getTime()),
                    (String) DateFormat.format("dd", calendar.getTime()), day.getTimeInMillis()));
        }
        AdapterHorizontalList daysAdapter = new AdapterHorizontalList(this, mRecyclerViewTime, new AdapterHorizontalList.DayClickListener() {
            @Override
            public void onItemClick(View view, Record day, int position) {
                // Jumps to the tapped day's timestamp. showDate then rebuilds this strip and
                // reloads the list.
                calendar.setTimeInMillis(day.timestamp);
                showDate();
            }
        });
        daysAdapter.addDays(days);
        mRecyclerViewTime.setAdapter(daysAdapter);
        getSupportActionBar().setTitle(SUMMARIES[summary] + " Summary");
        loadSummary();
    }

    @OnClick({R.id.date, R.id.fab})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date:
                DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the date changes; the time of day is kept. monthOfYear is 0-based,
                        // as Calendar's month is.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        showDate();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show(getSupportFragmentManager(), "Datepickerdialog");
                break;
            case R.id.fab:
                new AlertDialog.Builder(this).setTitle("Show")
                        .setSingleChoiceItems(SUMMARIES, summary, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is a position in SUMMARIES, so it can be used directly as
                                // the new summary.
                                summary = which;
                                dialog.dismiss();
                                showDate();
                            }
                        }).show();
                break;
        }
    }

    private void loadSummary() {
        // Clears the previous list first, so nothing stale stays shown if the device is offline or
        // the request fails.
        mRecyclerView.setAdapter(null);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // The day is sent month first, zero-padded, as MM/dd/yyyy.
        body.addProperty("Date", DateUtils.formatDate("MM/dd/yyyy", calendar.getTimeInMillis()));
        Call<JsonObject> call;
        final String key;
        // Each summary kind has its own endpoint and its own response key that holds the array.
        // The key must match what that endpoint returns.
        if (summary == 0) {
            call = ApiClientManager.getInstance(this).getPrimaryClient().noticeSummary(AppUtils.getRequestHeaders(this), body);
            key = "NoticeSummary";
        } else if (summary == 1) {
            call = ApiClientManager.getInstance(this).getPrimaryClient().dairySummary(AppUtils.getRequestHeaders(this), body);
            key = "DairySummary";
        } else {
            call = ApiClientManager.getInstance(this).getPrimaryClient().syllabusSummary(AppUtils.getRequestHeaders(this), body);
            key = "SyllabusSummary";
        }
        // A snapshot of summary. If the user switches kinds before the answer arrives, the answer
        // is still parsed as the kind it was asked for.
        final int shown = summary;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(AdminNoticeActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    // The list is shown only when Status is "Success", in any case; otherwise the
                    // server's Message is toasted.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null under the key counts as an empty list, so the empty text
                        // shows.
                        JsonArray array = response.body().get(key).isJsonNull() ? new JsonArray() : response.body().getAsJsonArray(key);
                        showSummary(shown, array);
                    } else {
                        Toast.makeText(AdminNoticeActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AdminNoticeActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The dialog is dismissed on failure too, so it never stays up.
                loadingDialog.dismiss(AdminNoticeActivity.this);
                Toast.makeText(AdminNoticeActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the array into the model of the kind shown and shows it. Boolean fields go through
     * BooleanDeserializer.
     */
    private void showSummary(int shown, JsonArray array) {
        GsonBuilder builder = new GsonBuilder();
        // Registered only for primitive boolean; Boolean object fields keep Gson's default
        // handling.
        builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        Gson gson = builder.create();
        if (shown == 0) {
            ArrayList<Notice2> notices = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                notices.add(gson.fromJson(array.get(i), Notice2.class));
            }
            AdminNoticeAdapter adapter = new AdminNoticeAdapter(new AdminNoticeAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, Notice2 notice, int position) {
                    // The extras ViewDetailsActivity reads, keyed by the literal strings it
                    // expects.
                    Bundle extras = new Bundle();
                    extras.putString("torbetia.intent.extra.TYPE", "NOTICE");
                    extras.putString(AppUtils.EXTRA_TITLE, notice.getTitle());
                    extras.putString("torbetia.intent.extra.DESCRIPTION", notice.getDescription());
                    extras.putString("torbetia.intent.extra.SELECTED_DATE", notice.getNoticeCreationDate());
                    extras.putString("torbetia.intent.extra.TEACHER", notice.getTeacher());
                    extras.putString("torbetia.intent.extra.CLASS_NAME", notice.getClassName());
                    extras.putString("extra_entity_for", notice.getForEntity());
                    extras.putParcelableArrayList("torbetia.intent.extra.IMAGES", notice.getNoticeImages());
                    extras.putInt("torbetia.intent.extra.WORK_ID", notice.getNoticeId());
                    extras.putString("torbetia.intent.extra.CALL_FROM", "Notice");
                    startActivity(new Intent(AdminNoticeActivity.this, ViewDetailsActivity.class).putExtras(extras));
                }
            });
            adapter.addItems(notices);
            mRecyclerView.setAdapter(adapter);
        } else if (shown == 1) {
            ArrayList<ClassDiary> entries = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                entries.add(gson.fromJson(array.get(i), ClassDiary.class));
            }
            // Planner rows are given no click listener.
            AdminDiarySummaryAdapter adapter = new AdminDiarySummaryAdapter(null);
            adapter.addItems(entries);
            mRecyclerView.setAdapter(adapter);
        } else {
            ArrayList<SyllabusItem> topics = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                topics.add(gson.fromJson(array.get(i), SyllabusItem.class));
            }
            // Syllabus rows are given no click listener.
            AdminSyllabusSummaryAdapter adapter = new AdminSyllabusSummaryAdapter(null);
            adapter.addItems(topics);
            mRecyclerView.setAdapter(adapter);
        }
        // The empty text follows the size of the array for all three kinds.
        mTxtEmpty.setVisibility(array.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
