/*
 * Shows online class schedules for one chosen day, with a horizontal strip of that week's days
 * above a vertical list of entries. The date label mTxtDate is the shared state: the picker and
 * the day strip write it, and loadSchedules sends its text as ForDate, choosing the teacher or
 * student endpoint by user type. Retrofit callbacks close the shared loading dialog and fill
 * OnlineScheduleAdapter through showSchedules. onCreate must create the dialog and run setupViews
 * before loadWeekDays, because later steps use both. Row taps can delete a schedule, list who saw
 * it, or open its link.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.AdapterHorizontalList;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.OnlineScheduleAdapter;
import com.torbetia.adapter.TimetableAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ClassSchedule;
import com.torbetia.model.Record;
import com.torbetia.model.TimetableEntry2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineScheduleActivity extends BaseActivity
{
    @BindView(R.id.recyclerTime)
    RecyclerView mRecyclerViewTime;

    @BindView(R.id.recyclerClasses)
    RecyclerView mRecyclerView;

    @BindView(R.id.date)
    TextView mTxtDate;

    @BindView(R.id.toolbar)
    Toolbar mActionBarToolbar;

    @BindView(android.R.id.empty)
    TextView mTxtEmpty;

    /**
     * Holds the last picked date and seeds the picker's initial year, month and day. It starts at
     * the current moment.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    /**
     * Set when a date is picked so the next loadWeekDays also fetches schedules, and cleared by
     * loadWeekDays after it does so. Day-strip taps leave it false because they load schedules
     * themselves.
     */
    private boolean mDateChanged;
    /**
     * Shared by every request. Each callback path dismisses it after checking for null.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Created in setupViews, so methods that clear or fill the list must run after that.
     */
    private OnlineScheduleAdapter mAdapter;

    /**
     * Asks the server to delete one schedule by id, sending the stored DbCon with it. On a Success
     * status the list is reloaded only after the confirmation snackbar is dismissed.
     */
    private void deleteSchedule(final int scheduleId)
    {
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        else
        {
            mLoadingDialog.show();
            // The catch covers only building and enqueuing the request. The callbacks run later
            // and are outside it.
            try
            {
                JsonObject jsonElements = new JsonObject();
                jsonElements.addProperty("DbCon", AppPreferences.getDbConnection(this));
                jsonElements.addProperty("Id", scheduleId);

                ApiClientManager.getInstance(this).getPrimaryClient()
                        .deleteSchedule(AppUtils.getRequestHeaders(this), jsonElements)
                        .enqueue(new Callback<JsonObject>()
                        {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                            {
                                if (response.isSuccessful())
                                {
                                    if (response.body() != null)
                                    {
                                        // Status is compared ignoring case, so "success" or
                                        // "SUCCESS" also count as success.
                                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success"))
                                        {
                                            Snackbar mSnackBar = Snackbar.make(mRecyclerView, "Schedule deleted successfully.", Snackbar.LENGTH_SHORT);
                                            // Reloading in onDismissed rather than at once lets
                                            // the snackbar finish first. loadSchedules then shows
                                            // the loading dialog again.
                                            mSnackBar.addCallback(new Snackbar.Callback()
                                            {
                                                @Override
                                                public void onDismissed(Snackbar transientBottomBar, int event)
                                                {
                                                    super.onDismissed(transientBottomBar, event);
                                                    loadSchedules();
                                                }
                                            });
                                            mSnackBar.show();
                                            if (mLoadingDialog != null)
                                                mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                                        }
                                        else
                                        {
                                            // Any other status shows the server's Message text.
                                            if (mLoadingDialog != null)
                                                mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                                            Toast.makeText(OnlineScheduleActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else
                                    {
                                        if (mLoadingDialog != null)
                                            mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                                        // A successful HTTP response with no body falls back to
                                        // the HTTP reason phrase.
                                        Toast.makeText(OnlineScheduleActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else
                                {
                                    if (mLoadingDialog != null)
                                        mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                                    Toast.makeText(OnlineScheduleActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t)
                            {
                                if (mLoadingDialog != null)
                                    mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                                // Network errors and replies that cannot be converted arrive here
                                // and are shown as one generic not-responding message.
                                Toast.makeText(OnlineScheduleActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_online_schedule;
    }

    /**
     * Rebuilds the day strip for the week containing currentDate and swaps in a new
     * AdapterHorizontalList. It always clears the schedule list, but reloads it only when
     * mDateChanged is set.
     */
    private void loadWeekDays(Context context, Date currentDate)
    {
        List<Record> records = new ArrayList<>();
        // Seven entries, for i from 0 to 6, each offset from the first day of the week. With
        // Sunday as the locale's first day, a Wednesday the 10th yields Sunday the 7th through
        // Saturday the 13th.
        for (int i = 0; i <= 6; i++)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // A new Calendar for each day keeps every offset counted from the week start, so
            // offsets do not pile up.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.add(Calendar.DAY_OF_YEAR, i);
            Date dayTime = calendar.getTime();
            // Each Record gets the short weekday name, the two-digit day of month, the chosen
            // date's own two-digit day of month, and the day's timestamp in milliseconds.
            String day = (String) DateFormat.format("EEE", dayTime);
            String date = (String) DateFormat.format("dd", dayTime);
            String today = (String) DateFormat.format("dd", currentDate);
            records.add(new Record(day, date, today, calendar.getTimeInMillis()));
        }
        // mAdapter must already exist, which is why onCreate runs setupViews first.
        mAdapter.clearItems();
        AdapterHorizontalList mAdapterAutoScroll = new AdapterHorizontalList(context, mRecyclerViewTime, new AdapterHorizontalList.DayClickListener()
        {
            @Override
            public void onItemClick(View view, Record entry, int position)
            {
                mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", entry.timestamp));
                // This local hides the mTxtDate field. It is the tapped cell's own date text,
                // which is highlighted white on the theme color.
                TextView mTxtDate = view.findViewById(R.id.txtDate);
                mTxtDate.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
                mTxtDate.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));
                mAdapter.clearItems();
                mLoadingDialog.show();
                loadSchedules();
                loadWeekDays(getApplicationContext(), new Date(entry.timestamp));
            }
        });

        mAdapterAutoScroll.addDays(records);
        mRecyclerViewTime.setAdapter(mAdapterAutoScroll);
        // True only after a pick in showDatePicker. Resetting it stops later rebuilds from
        // reloading.
        if (mDateChanged)
        {
            mLoadingDialog.show();
            loadSchedules();
            mDateChanged = false;
        }
    }

    /**
     * Fetches schedules for the date shown in mTxtDate. User type 3 uses the teacher endpoint with
     * UserId and the IsCord flag, and every other type uses the student endpoint with StudentId.
     */
    private void loadSchedules()
    {
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        else
        {
            mLoadingDialog.show();

            Call<JsonObject> mGetSchedules;
            JsonObject jsonElements = new JsonObject();
            if (AppPreferences.getUserTypeId(this) == 3)
            {
                jsonElements.addProperty("DbCon", AppPreferences.getDbConnection(this));
                // ForDate is sent as the label's "MMM dd, yyyy" text, so changing the label's
                // format also changes the request.
                jsonElements.addProperty("ForDate", mTxtDate.getText().toString());
                jsonElements.addProperty("UserId", AppPreferences.getUserId(this));
                jsonElements.addProperty("IsCord", AppPreferences.isCod(this));

                mGetSchedules = ApiClientManager.getInstance(this).getPrimaryClient()
                        .listTeacherSchedule(AppUtils.getRequestHeaders(this), jsonElements);
            }
            else
            {
                jsonElements.addProperty("DbCon", AppPreferences.getDbConnection(this));
                jsonElements.addProperty("ForDate", mTxtDate.getText().toString());
                jsonElements.addProperty("StudentId", AppPreferences.getStudentId(this));

                mGetSchedules = ApiClientManager.getInstance(this).getPrimaryClient()
                        .listStudentSchedule(AppUtils.getRequestHeaders(this), jsonElements);
            }

            // The list is emptied before the call is queued, so old entries vanish while it runs
            // and stay gone on any reply other than Success.
            mAdapter.clearItems();
            mRecyclerView.removeAllViews();
            mGetSchedules.enqueue(new Callback<JsonObject>()
            {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                {
                    if (response.isSuccessful())
                    {
                        if (response.body() != null)
                        {
                            // An OK status only closes the dialog and leaves the cleared list as
                            // it is. Success passes ScheduleDetails to showSchedules, and any
                            // other status shows the server's Message.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("OK"))
                            {
                                if (mLoadingDialog != null)
                                    mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                            }
                            else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success"))
                            {
                                if (mLoadingDialog != null)
                                    mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                                showSchedules(response.body().getAsJsonArray("ScheduleDetails"));
                            }
                            else
                            {
                                if (mLoadingDialog != null)
                                    mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                                Toast.makeText(OnlineScheduleActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            if (mLoadingDialog != null)
                                mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                            Toast.makeText(OnlineScheduleActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                        Toast.makeText(OnlineScheduleActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t)
                {
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss(OnlineScheduleActivity.this);
                    Toast.makeText(OnlineScheduleActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Tells the server that a student opened a schedule's link. It runs without the loading dialog
     * and reports only HTTP errors or failures; a successful reply's body is not read.
     */
    private void markScheduleViewed(int id)
    {
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        else
        {
            try
            {
                JsonObject jsonElements = new JsonObject();
                jsonElements.addProperty("DbCon", AppPreferences.getDbConnection(this));
                jsonElements.addProperty("ScheduleId", id);
                jsonElements.addProperty("StudentId", AppPreferences.getStudentId(this));

                ApiClientManager.getInstance(this).getPrimaryClient()
                        .markScheduleAttend(AppUtils.getRequestHeaders(this), jsonElements)
                        .enqueue(new Callback<JsonObject>()
                        {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                            {
                                // Only a non-2xx reply is reported. The body of a successful reply
                                // is ignored.
                                if (!response.isSuccessful())
                                {
                                    Toast.makeText(OnlineScheduleActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t)
                            {
                                Toast.makeText(OnlineScheduleActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns each element of scheduleDetails into a ClassSchedule and shows the list, or shows the
     * empty text when the array has no elements. Each element must be a JSON object, or
     * getAsJsonObject throws.
     */
    private void showSchedules(JsonArray scheduleDetails)
    {
        if (scheduleDetails.size() > 0)
        {
            mAdapter.clearItems();
            mRecyclerView.removeAllViews();

            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            // Booleans in ClassSchedule are read through BooleanDeserializer. serializeNulls
            // affects only writing JSON, not this parsing.
            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
            Gson gson = builder.create();
            ArrayList<ClassSchedule> items = new ArrayList<>();

            if (scheduleDetails.size() > 0)
            {
                for (int i = 0; i < scheduleDetails.size(); i++)
                    items.add(gson.fromJson(scheduleDetails.get(i).getAsJsonObject(), ClassSchedule.class));

                mAdapter.addItems(items);
                mAdapter.notifyDataSetChanged();
                // Hiding the empty text and showing the list change together, as they do the other
                // way round in the empty branches.
                mTxtEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            else
            {
                mTxtEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        else
        {
            mTxtEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up both lists and the date label's click handler, then creates mAdapter with the row
     * actions and loads schedules for the current label. It must run after mLoadingDialog exists,
     * because loadSchedules shows it.
     */
    @SuppressLint("SetTextI18n")
    private void setupViews()
    {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerViewTime.setHasFixedSize(true);
        // The day strip scrolls sideways, while the schedule list gets a vertical layout below.
        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(OnlineScheduleActivity.this, LinearLayoutManager.HORIZONTAL, false));

        mTxtDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDatePicker();
            }
        });

        TimetableAdapter adapter = new TimetableAdapter(new TimetableAdapter.OnTimetableActionListener()
        {
            @Override
            public void onItemAction(View view, TimetableEntry2 timetableEntry, int position)
            {

            }
        });

        LinearLayoutManager layoutParams = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutParams);
        mRecyclerView.setAdapter(adapter);

        mAdapter = new OnlineScheduleAdapter(new OnlineScheduleAdapter.OnOnlineScheduleClickListener()
        {
            @Override
            public void onItemClick(View view, final ClassSchedule schedule, int position)
            {
                // Each row reports which child view was tapped, and that view's id picks the
                // action.
                switch (view.getId())
                {
                    case R.id.imgDelete:
                        // Deleting needs confirmation. Choosing No only closes the dialog.
                        new AlertDialog.Builder(OnlineScheduleActivity.this)
                                .setTitle("Confirm")
                                .setMessage("Are you sure you want to delete this " + schedule.getScheduleTypeDetail() + " schedule ?")
                                .setNegativeButton("No", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // Network is checked here as well as in deleteSchedule, so with no
                                // network only the toast appears.
                                if (NetworkUtils.isNetworkAvailable(OnlineScheduleActivity.this))
                                {
                                    mLoadingDialog.show();
                                    deleteSchedule(schedule.getScheduleId());
                                }
                                else
                                {
                                    Toast.makeText(OnlineScheduleActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create().show();

                        break;
                    case R.id.imgEye:
                        // Opens the seen-by list for this schedule, passing its id and the
                        // OnlineSchedule caller tag.
                        Intent mIntent = new Intent(OnlineScheduleActivity.this, NoticeSeenActivity.class);
                        mIntent.putExtra("torbetia.intent.extra.ID", schedule.getScheduleId());
                        mIntent.putExtra("torbetia.intent.extra.CALL_FROM", "OnlineSchedule");
                        startActivity(mIntent);
                        break;
                    case R.id.btnStartJoin:
                        // A schedule of type 2 seen by any user type other than 2 opens
                        // ViewTestActivity, passing the schedule link as the ID extra.
                        if (schedule.getScheduleType() == 2 && AppPreferences.getUserTypeId(OnlineScheduleActivity.this) != 2)
                        {
                            startActivity(new Intent(OnlineScheduleActivity.this, ViewTestActivity.class)
                                    .putExtra("torbetia.intent.extra.ID", schedule.getLink()));
                        }
                        else if (schedule.getScheduleType() == 2 && AppPreferences.getUserTypeId(OnlineScheduleActivity.this) == 2)
                        {
                            try
                            {
                                // For type 2 and user type 2, the check runs on base + part + "/"
                                // + end. The opened URL instead puts the schedule link and a slash
                                // right after the base: base + link + "/" + part + "/" + end.
                                if (URLUtil.isValidUrl(AppPreferences.getTestBaseUrl(OnlineScheduleActivity.this)
                                        + AppPreferences.getTestUrlPart(OnlineScheduleActivity.this) + "/" + AppPreferences.getTestUrlEnd(OnlineScheduleActivity.this)))
                                {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    String mUrl = AppPreferences.getTestBaseUrl(OnlineScheduleActivity.this) + schedule.getLink()
                                            + "/" + AppPreferences.getTestUrlPart(OnlineScheduleActivity.this) + "/" + AppPreferences.getTestUrlEnd(OnlineScheduleActivity.this);
                                    browserIntent.setData(Uri.parse(mUrl));
                                    startActivity(browserIntent);
                                }
                                else
                                {
                                    Toast.makeText(OnlineScheduleActivity.this, "Link is not valid.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            catch (Exception e)
                            {
                                // Exceptions here, such as ActivityNotFoundException when no app
                                // can open the URL, are printed and otherwise ignored.
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            try
                            {
                                // Other schedules open their own link directly when URLUtil
                                // accepts it. For user type 2, the view is recorded before the
                                // browser starts.
                                if (URLUtil.isValidUrl(schedule.getLink()))
                                {
                                    if (AppPreferences.getUserTypeId(OnlineScheduleActivity.this) == 2)
                                        markScheduleViewed(schedule.getScheduleId());
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse(schedule.getLink()));
                                    startActivity(browserIntent);
                                }
                                else
                                {
                                    Toast.makeText(OnlineScheduleActivity.this, "Link is not valid.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        loadSchedules();
    }

    /**
     * Opens a date picker seeded from mCalendar. A picked date is saved into mCalendar and the
     * label, then accepted only if AppUtils.isDateInSession allows it. When accepted, loadWeekDays
     * rebuilds the strip and, because mDateChanged is set, reloads schedules.
     */
    @SuppressWarnings("deprecation")
    private void showDatePicker()
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("date_dialog");
        if (prev != null)
            ft.remove(prev);

        ft.addToBackStack(null);
        DatePickerDialog dateDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
            {
                // Marking the change first lets loadWeekDays reload schedules once the strip has
                // been rebuilt.
                mDateChanged = true;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);

                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, monthOfYear);
                mCalendar.set(Calendar.DATE, dayOfMonth);

                // The label is set before the session check, so after a rejected date it still
                // shows the new date, and mCalendar holds it too.
                String mValue = DateUtils.formatDate("MMM dd, yyyy", mCalendar.getTimeInMillis());
                mTxtDate.setText(mValue);
                if (AppUtils.isDateInSession(DateUtils.parseDate("MMM dd, yyyy", mTxtDate.getText().toString()), OnlineScheduleActivity.this))
                {
                    mTxtDate.setText(mValue);
                    loadWeekDays(OnlineScheduleActivity.this, DateUtils.parseDate("MMM dd, yyyy", mTxtDate.getText().toString()));
                }
                else
                {
                    // On this path mDateChanged stays true, so the next loadWeekDays call will
                    // also reload schedules.
                    Toast.makeText(OnlineScheduleActivity.this, "Time table is not available for this session.", Toast.LENGTH_SHORT).show();
                }
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));

        dateDialog.show(getSupportFragmentManager(), "date_dialog");
        AppUtils.loadSessionDates(this, dateDialog);
    }

    /**
     * Order matters here. Views are bound first and the loading dialog is created next. setupViews
     * then creates mAdapter and loads schedules for today, and only after that does loadWeekDays
     * use mAdapter. mDateChanged is still false, so there is no second load.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (mActionBarToolbar != null)
        {
            setSupportActionBar(mActionBarToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Online Schedule");
        }

        mLoadingDialog = new LoadingDialog(this, "Please wait...");
        // The label starts at the current date, and the Date given to the strip is parsed back
        // from that text so the two agree.
        mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", mCalendar.getTimeInMillis()));

        Date date = DateUtils.parseDate("MMM dd, yyyy", mTxtDate.getText().toString());
        setupViews();
        loadWeekDays(this, date);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // Only user type 3 gets the add item; its id 1 is handled in onOptionsItemSelected.
        if (AppPreferences.getUserTypeId(this) == 3)
        {
            menu.add(0, 1, 1, "Add Online Schedule")
                    .setIcon(R.drawable.ic_add_white)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Closes the loading dialog before the activity is destroyed, since a pending request may
        // have left it showing.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 1:
                // Adding a schedule goes through ClassListActivity, tagged with the Online
                // Schedule origin.
                startActivity(new Intent(OnlineScheduleActivity.this, ClassListActivity.class)
                        .putExtra("extra_activity_from", "Online Schedule"));
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
