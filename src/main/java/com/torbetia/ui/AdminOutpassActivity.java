/*
 * Shows the outpasses for one chosen day. It has a date label, a horizontal strip with the seven
 * days of that date's week, and a vertical list filled from the server. onCreate binds the views,
 * builds the adapters, sets the label to today, draws the week strip and fetches. fetchOutpasses
 * always reads the day from the label text, so every path that changes the day sets the label
 * first. Picking a date in the dialog or tapping a day in the strip reloads the list. Tapping a
 * list item either places a call, after the phone permission is granted, or opens that outpass as
 * a PDF URL.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.torbetia.R;
import com.torbetia.adapter.AdapterHorizontalList;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.OutpassAdapter;
import com.torbetia.model.Record;
import com.torbetia.model.OutPass;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.PermissionUtils;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;
import com.torbetia.api.ApiClientManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import core.base.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminOutpassActivity extends BaseActivity {

  /**
   * ButterKnife.bind in onCreate fills these fields, so none of them can be used before that call.
   */
  @BindView(R.id.recyclerTime) RecyclerView mRecyclerViewTime;
  @BindView(R.id.date) TextView mTxtDate;
  @BindView(R.id.recyclerClasses) RecyclerView mRecyclerView;
  @BindView(R.id.fab) FloatingActionButton fabFiltre;
  @BindView(R.id.toolbar) Toolbar mActionBarToolbar;
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;

  private OutpassAdapter adapter;
  private LoadingDialog loadingDialog;

  /**
   * Holds the date last chosen in the picker and gives the dialog its starting date. It starts at
   * the time the activity was created.
   */
  private final Calendar calendar = Calendar.getInstance();
      /**
       * The date picker sets this flag so that the next populateWeekDates call fetches once and
       * then clears it. Taps on days in the strip leave it false.
       */
      private boolean dateChanged;
      /**
       * The last tapped outpass. The permission result reads its contact number after the user
       * grants the phone permission.
       */
      private OutPass selectedPass;

  /**
   * Rebuilds the strip from the seven days of the week that contains date. Each pass moves a fresh
   * calendar to the locale's first day of the week and adds i days. For a Thursday the 20th in a
   * locale whose week starts on Sunday, i=0 gives Sunday the 16th and i=6 gives Saturday the 22nd.
   * Every record also carries the chosen date's day of month.
   */
  private void populateWeekDates(final Context context, Date date) {
    // Get the current week dates
    List<Record> currentWeekDays = new ArrayList<>();
    for (int i = 0; i <= 6; i++) {
      Calendar todayCalendar = Calendar.getInstance();
      todayCalendar.setTime(date);
      todayCalendar.set(Calendar.DAY_OF_WEEK, todayCalendar.getFirstDayOfWeek());
      todayCalendar.add(Calendar.DAY_OF_YEAR, i);
      Date d = todayCalendar.getTime();
      String dayOfTheWeek = (String) DateFormat.format("EEE", d); // Thu
      String day = (String) DateFormat.format("dd", d); // 20
      String dt_1 = (String) DateFormat.format("dd", date); // 20
      Record record =
          new Record(dayOfTheWeek, day, dt_1, todayCalendar.getTimeInMillis());
      currentWeekDays.add(record);
    }
    // Empties the outpass list before the strip is redrawn, so the list never shows entries for a
    // day other than the new one.
    adapter.clearItems();
    AdapterHorizontalList weekAdapter =
        new AdapterHorizontalList(context, mRecyclerViewTime,
            new AdapterHorizontalList.DayClickListener() {
              @Override
              public void onItemClick(View view, Record obj, int position) {
                mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", obj.timestamp));
                TextView dt_1 = (TextView) view.findViewById(R.id.txtDate);
                dt_1.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
                dt_1.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));
                 adapter.clearItems();
                 loadingDialog.show();
                fetchOutpasses();
                populateWeekDates(getApplicationContext(), new Date(obj.timestamp));
              }
            });

    weekAdapter.addDays(currentWeekDays);
    mRecyclerViewTime.setAdapter(weekAdapter);
    // Only a date chosen in the picker triggers a fetch here. Tapping a day in the strip already
    // fetched in its click handler, and onCreate fetches on its own.
    if(dateChanged) {
        loadingDialog.show();
        fetchOutpasses();
        dateChanged = false;
    }
  }

    /**
     * Posts the day in the label to the outpass endpoint and fills the list from the reply. When
     * offline it only shows a toast and closes the loading dialog.
     */
    private void fetchOutpasses() {
        if (!NetworkUtils.isNetworkAvailable(AdminOutpassActivity.this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            if (loadingDialog != null) {
                loadingDialog.dismiss(AdminOutpassActivity.this);
            }
            return;
        }
        loadingDialog.show();
        JsonObject jsonObject = new JsonObject();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));

        // The body carries the stored database connection value and the label text in its "MMM dd,
        // yyyy" form as the search string.
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(AdminOutpassActivity.this));
        jsonObject.addProperty("Searchstring", mTxtDate.getText().toString());

        Call<JsonObject> call =
                ApiClientManager.getInstance(this).getPrimaryClient().getAllOutPasses(
                        AppUtils.getRequestHeaders(this), jsonObject);

        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, so they may update the views directly.
        call.enqueue(new Callback<JsonObject>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply counts as a success only for an HTTP success code, a non-null body and a
                // Status of "Success", compared without regard to case.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase(
                            "Success")) {
                        // Request success
                        JsonArray jsonArray = response.body().getAsJsonArray("OutPasses");

                        ArrayList<OutPass> getSchedule = new ArrayList<>();
                        // An empty OutPasses array shows the empty text in place of the list. Note
                        // that the adapter is not cleared on this path.
                        if (jsonArray.size() > 0) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            // The custom deserializer handles the primitive boolean fields of each
                            // OutPass parsed below.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            for (int i = 0; i < jsonArray.size(); i++) {
                                OutPass scheduleDetail =
                                        gson.fromJson(jsonArray.get(i).getAsJsonObject(), OutPass.class);
                                getSchedule.add(scheduleDetail);
                            }
                            adapter.clearItems();
                            adapter.addItems(getSchedule);
                            adapter.notifyDataSetChanged();
                            mTxtEmpty.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mTxtEmpty.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // If the server says the request failed, its Message is shown and the list
                        // is hidden.
                        Toast.makeText(AdminOutpassActivity.this,
                                response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        mTxtEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // On an HTTP error or an empty body only a toast appears, and the list and
                    // empty view keep their visibility.
                    Toast.makeText(AdminOutpassActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // The loading dialog is closed on every response path, as it is in onFailure.
                if (loadingDialog != null) {
                    loadingDialog.dismiss(AdminOutpassActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(AdminOutpassActivity.this, getString(R.string.not_responding),
                        Toast.LENGTH_SHORT).show();

                if (loadingDialog != null) {
                    loadingDialog.dismiss(AdminOutpassActivity.this);
                }
            }
        });
    }
    private void setupViews() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerViewTime.setHasFixedSize(true);
        // The week strip scrolls sideways, while the outpass list scrolls down.
        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));

        // Tapping the date label opens the date picker.
        mTxtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        // Handle Toolbar
        if (getIntent().getExtras() != null) {
            // The title is set only when the launching intent has extras. Otherwise the toolbar
            // keeps its default title.
            getSupportActionBar().setTitle("Outpasses");
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new OutpassAdapter(new OutpassAdapter.OnOutpassClickListener() {
            @Override
            public void onItemClick(View view, OutPass obj, int pos) {
                // The tapped item is stored first, because the permission flow may finish in
                // onRequestPermissionsResult after this method returns.
                selectedPass = obj;
                switch (view.getId()) {
                    case R.id.txtContactNo:
                        // With the phone permission already granted, the call prompt shows at
                        // once. Otherwise, if the system asks for a rationale, a snackbar shows it
                        // first, and the request runs only when the user taps OK.
                        if (PermissionUtils.hasPermissions(AdminOutpassActivity.this,
                                PermissionUtils.PHONE_PERMISSIONS)) {
                            AppUtils.showCallConfirmation(AdminOutpassActivity.this, obj.getContactNo());
                        } else {
                            if (PermissionUtils.shouldShowRationale(AdminOutpassActivity.this,
                                    PermissionUtils.PHONE_PERMISSIONS)) {
                                Snackbar snackbar = Snackbar.make(mRecyclerView,
                                        R.string.permission_email_rationale,
                                        Snackbar.LENGTH_INDEFINITE);
                                snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestContactPermission();
                                    }
                                });
                                snackbar.show();
                            } else {
                                requestContactPermission();
                            }
                        }
                        break;

                    case R.id.imgEye:
                        // The PDF URL is the stored host URL, then "Outpass/", the school id, "/",
                        // and the outpass id with ".pdf" added. The host value must end with a
                        // separator for this path to be well formed.
                        String url = AppPreferences.getHostUrl(AdminOutpassActivity.this) + "Outpass/"
                        + AppPreferences.getSchoolId(AdminOutpassActivity.this) + "/" + obj.getOutPassId() + ".pdf";
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setAdapter(adapter);
    }

    @SuppressLint("NewApi")
    private void requestContactPermission() {
        // Request code 4 is the code onRequestPermissionsResult matches to resume the call.
        requestPermissions(PermissionUtils.PHONE_PERMISSIONS, 4);
    }

  /**
   * The generated binding sends clicks on the floating button here.
   */
  @OnClick public void onClick(View view) {
    switch (view.getId()) {
    }
  }

  @Override protected int getLayoutResource() {
    return R.layout.activity_timetable;
  }

  /**
   * The order matters. Binding must come before setupViews, which uses the views. The loading
   * dialog must exist before populateWeekDates and fetchOutpasses, which show or dismiss it.
   */
  @SuppressLint("SetTextI18n") @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    if (null != mActionBarToolbar) {
      setSupportActionBar(mActionBarToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
    }

    setupViews();

    loadingDialog = new LoadingDialog(this, "Please wait...");


    // The label is set to today, then parsed back, so the week strip is built from the same text
    // that the request will send.
    mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));
    populateWeekDates(this, DateUtils.parseDate("MMM dd, yyyy", mTxtDate.getText().toString()));

    // When offline, the strip is still shown but no fetch is made. populateWeekDates does not
    // fetch here, because dateChanged starts false.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
      return;
    }

    fetchOutpasses();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    return true;
  }

  @Override protected void onDestroy() {
    // The loading dialog is dismissed before the activity is destroyed, in case it is still
    // showing.
    if (loadingDialog != null) {
      loadingDialog.dismiss(this);
    }
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // The toolbar's up arrow closes this screen.
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

    /**
     * Opens a date picker that starts at the last chosen date. Any earlier fragment tagged
     * "date_dialog" is removed in a transaction first.
     */
    private void showDatePicker() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("date_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DatePickerDialog dpd =
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The flag is set before populateWeekDates runs below, so that call
                        // fetches the outpasses for the new date.
                        dateChanged = true;
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.set(Calendar.YEAR, year);
                        calendar1.set(Calendar.MONTH, monthOfYear);
                        calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // The shared calendar is updated so the next dialog opens on this date and
                        // the label shows it.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String date = DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis());
                        mTxtDate.setText(date);
                        // For a date outside the session, the label still shows the new date, but
                        // the strip and list are not reloaded. dateChanged also stays true until
                        // the next populateWeekDates call.
                        if (AppUtils.isDateInSession(
                                DateUtils.parseDate("MMM dd, yyyy", mTxtDate.getText().toString()),
                                AdminOutpassActivity.this)) {
                            mTxtDate.setText(date);
                            populateWeekDates(AdminOutpassActivity.this, DateUtils
                                    .parseDate("MMM dd, yyyy",
                                            AdminOutpassActivity.this.mTxtDate.getText().toString()));
                        } else {
                            Toast.makeText(AdminOutpassActivity.this,
                                    "Time table is not available for this session.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

        dpd.show(getSupportFragmentManager(), "date_dialog");

        // The shown dialog is handed to AppUtils.loadSessionDates together with this activity.
        AppUtils.loadSessionDates(AdminOutpassActivity.this, dpd);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 4 comes from requestContactPermission. Any other code goes to the superclass.
        if (requestCode == 4) {
            // Request for contact permission.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Permission has been granted.
                Snackbar snackbar = Snackbar.make(mRecyclerView, "Permission granted.",
                        Snackbar.LENGTH_SHORT);
                // Once permission is granted, the call prompt opens when the snackbar appears,
                // using the outpass stored on the last item tap.
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                        AppUtils.showCallConfirmation(AdminOutpassActivity.this, selectedPass.getContactNo());

                    }
                });
                snackbar.show();
            } else {
                // Permission request was denied.
                Snackbar snackbar =Snackbar.make(mRecyclerView, "Permissions not granted. ",
                        Snackbar.LENGTH_LONG);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                    }
                });
                snackbar.show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
