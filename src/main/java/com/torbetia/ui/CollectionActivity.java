/*
 * Shows fee payments collected between two user-picked dates and lets the user find and notify fee
 * defaulters. Tapping either date label opens a date picker that fills one label and its matching
 * Date field, and the done button checks both are set and no more than two calendar months apart
 * before loadCollections posts the range and fills the list. The defaulter flow is a chain of
 * async calls: the menu item loads fee schedules, the chosen schedule loads unpaid receipts into a
 * dialog, and that dialog's button sends the notify request. One shared LoadingDialog is shown or
 * dismissed around these calls.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.CollectionAdapter;
import com.torbetia.adapter.DefaulterAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.dialog.ScheduleDialog;
import com.torbetia.model.FeeReceipt;
import com.torbetia.model.FeeSchedule;
import com.torbetia.model.Payment;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate, so this and the other bound views are null until
     * ButterKnife.bind has run.
     */
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;

    /**
     * Bound to the textdueDate view, which onClick opens with isTill true, so the picker writes
     * fromDate and this label together.
     */
    @BindView(R.id.textdueDate)
    TextView txtFromDate;
    /**
     * Bound to the textFromDate view, which onClick opens with isTill false, so the picker writes
     * tillDate and this label together.
     */
    @BindView(R.id.textFromDate)
    TextView txtTillDate;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.image_no_record)
    ImageView mImgHW;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerbar)
    LinearLayout mLayout;
    private LoadingDialog progressDialog;

    /**
     * Rebuilt on each successful collections response and handed to the adapter.
     */
    private ArrayList<Payment> collections;
    private CollectionAdapter adapter;
    /**
     * Set only by the picker callback, at the same moment the matching label gets its formatted
     * text.
     */
    private Date fromDate, tillDate;

    /**
     * Shared by both pickers: each pick moves it to the chosen day, so the next picker of either
     * kind opens on the last date chosen.
     */
    private Calendar calendar = Calendar.getInstance();

    // The fee schedule whose defaulters were last asked for
    private int defaulterScheduleId = -1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fee_collection;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched below, or those views would still be null.
        ButterKnife.bind(this);

        if (useToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The support action bar exists only after setSupportActionBar here, which the title
            // call after this block also relies on.
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }

        mLayout.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle("Fee Collection");

        mRecyclerView.setHasFixedSize(true);

        // Copies the drawable state and mutates it so the tint below changes only this copy, not
        // other users of the same resource.
        Drawable drawableCollection = ContextCompat.getDrawable(this, R.drawable.fee_collection).getConstantState().newDrawable().mutate();
        drawableCollection.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#97afc3"), PorterDuff.Mode.MULTIPLY));
        // View.setBackground is only on API 16 and later, so older devices get the tinted drawable
        // as the image instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mImgHW.setBackground(drawableCollection);
        } else {
            mImgHW.setImageDrawable(drawableCollection);
        }
        mTxtEmpty.setText("No fee collected for selected period.");

        progressDialog = new LoadingDialog(this, "Please wait...");
        // Item taps are accepted but do nothing.
        adapter = new CollectionAdapter(new CollectionAdapter.CollectionItemClickListener() {
            @Override
            public void onItemClick(View v, Payment collect, int position) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({ R.id.done, R.id.textFromDate, R.id.textdueDate })
    public void onClick(View view) {
        // Each date view opens the picker with its own flag, and done validates the range before
        // loading.
        switch (view.getId()) {
            case R.id.textFromDate:
                showDatePicker(false);
                break;
            case R.id.textdueDate:
                showDatePicker(true);
                break;
            case R.id.done:
                String message = "";
                // The label still showing its placeholder, or empty, means no date was picked, so
                // fromDate is not yet set and the range is rejected.
                if (TextUtils.isEmpty(txtFromDate.getText().toString()) || txtFromDate.getText().toString()
                        .equalsIgnoreCase("From Date")) {
                    message = "Please select valid from date.";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(txtTillDate.getText().toString()) || txtTillDate.getText().toString()
                        .equalsIgnoreCase("Till Date")) {
                    message = "Please select valid till date.";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Calendar startCalendar = new GregorianCalendar();
                    startCalendar.setTime(fromDate);
                    Calendar endCalendar = new GregorianCalendar();
                    endCalendar.setTime(tillDate);
                    // Only year and month fields count, days are ignored. Example: from in
                    // November and till in January of the next year gives 1 * 12 + 0 - 10 = 2,
                    // which passes; from in October to January gives 3 and is rejected.
                    int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
                    int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
                    //calculating month different between two dates
                    if (diffMonth <= 2) {
                        loadCollections();
                    } else {
                        message = "Date difference between from date and till date can't be more then two month. ";
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fee_collection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The defaulters item starts the schedule, defaulters, notify chain.
        if (id == R.id.action_defaulters) {
            loadFeeSchedules();
            return true;
        }
        if (id != android.R.id.home)
            return super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss(this);
        }
        super.onDestroy();
    }

    private void loadCollections() {
        // Without a network nothing is cleared or sent, and the current list stays as it was.
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // The old results are dropped before the request, so an empty or failed response leaves
        // the list blank.
        adapter.clearCollections();

        JsonObject obj = new JsonObject();
        obj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // The dates are sent as the displayed label text, in the "MMM dd, yyyy" form the picker
        // writes.
        obj.addProperty("DateFrom", txtFromDate.getText().toString());
        obj.addProperty("DateTill", txtTillDate.getText().toString());

        Call<JsonObject> call = null;

        AppConfigStore appConfigStore = new AppConfigStore();

        // The stored config flag picks the endpoint; only the easy-fee request also carries a
        // WingId of -1.
        if (appConfigStore.isEasyFeeEnabled(this, "IsEasyFee")) {
            obj.addProperty("WingId", -1);
            call = ApiClientManager.getInstance(this).getPrimaryClient()
                    .easyFeeFiguresV3(AppUtils.getRequestHeaders(this), obj);
        } else {
            call = ApiClientManager.getInstance(this).getPrimaryClient()
                    .feeFiguresV2(AppUtils.getRequestHeaders(this), obj);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A status of "OK" only dismisses the loading dialog and changes neither
                        // the list nor the no-record view; only "Success" reads Details.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                            if (progressDialog != null) {
                                progressDialog.dismiss(CollectionActivity.this);
                            }
                        } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            collections = new ArrayList<>();

                            JsonArray array = response.body().get("Details").getAsJsonArray();

                            if (array.size() > 0) {

                                // Nulls are kept, and a custom deserializer is registered for
                                // primitive boolean, so Payment's boolean fields are read through
                                // it.
                                GsonBuilder builder = new GsonBuilder();
                                builder.serializeNulls();
                                builder.registerTypeAdapter(Boolean.TYPE, new BooleanDeserializer());
                                Gson gson = builder.create();

                                for (int i = 0; i < array.size(); i++) {
                                    JsonObject jsonObject = array.get(i).getAsJsonObject();
                                    Payment filecabinet = gson.fromJson(jsonObject, Payment.class);
                                    collections.add(filecabinet);
                                }
                                mLayoutNoRecord.setVisibility(View.GONE);
                                adapter.addCollections(collections);
                                adapter.notifyDataSetChanged();
                            } else {
                                mLayoutNoRecord.setVisibility(View.VISIBLE);

                            }

                            if (progressDialog != null) {
                                progressDialog.dismiss(CollectionActivity.this);
                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss(CollectionActivity.this);
                            }
                            // Any other status shows the server's Message text.
                            Toast.makeText(CollectionActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss(CollectionActivity.this);
                        }
                        Toast.makeText(CollectionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss(CollectionActivity.this);
                    }
                    Toast.makeText(CollectionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss(CollectionActivity.this);
                }
                Toast.makeText(CollectionActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showDatePicker(final boolean isTill) {
        // Any earlier date picker still tagged "date_dialog" is removed in the same transaction,
        // so at most one picker is shown.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("date_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // The picker opens on the shared calendar's current year, month and day.
        DatePickerDialog cdp = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                        Calendar date = Calendar.getInstance();
                        date.set(Calendar.YEAR, year);
                        date.set(Calendar.MONTH, month);
                        date.set(Calendar.DAY_OF_MONTH, day);

                        // The shared calendar keeps its time of day; only the date fields change,
                        // and its formatted value is what goes into the label.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        String dateString = DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis());
                        // isTill true writes fromDate and the textdueDate label, false writes
                        // tillDate and the textFromDate label, matching the view that was clicked.
                        if (isTill) {
                            fromDate = calendar.getTime();
                            txtFromDate.setText(dateString);
                        } else {
                            tillDate = calendar.getTime();
                            txtTillDate.setText(dateString);
                        }


                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // show with a transaction commits it itself, adding the picker under the tag that the
        // lookup above searches for.
        cdp.show(ft, "date_dialog");
    }

    /**
     * First step of the defaulter chain: fetch schedules and let the user choose one.
     */
    private void loadFeeSchedules() {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // Every branch of the callback below dismisses this dialog first, before any toast or
        // dialog is shown.
        progressDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getFeeScheduleList(AppUtils.getRequestHeaders(this), obj)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(CollectionActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                ArrayList<FeeSchedule> schedules = new ArrayList<>();
                                // Each FeeSchedules element becomes a FeeSchedule with a plain
                                // Gson, without the boolean adapter used for payments.
                                JsonArray array = response.body().get("FeeSchedules").getAsJsonArray();
                                Gson gson = new Gson();
                                for (int i = 0; i < array.size(); i++) {
                                    schedules.add(gson.fromJson(array.get(i), FeeSchedule.class));
                                }
                                // The previous choice, -1 before any pick, is passed into the
                                // dialog. commitAllowingStateLoss lets this commit go through even
                                // if the callback arrives after the activity state was saved.
                                getSupportFragmentManager().beginTransaction().add(new ScheduleDialog(CollectionActivity.this, schedules, defaulterScheduleId,
                                        new ScheduleDialog.ScheduleSelectionListener() {
                                            @Override
                                            public void onScheduleSelected(int scheduleId, String scheduleName) {
                                                // Stored before loading so the next time the
                                                // schedule dialog opens it receives this schedule.
                                                defaulterScheduleId = scheduleId;
                                                loadDefaulters(scheduleId, scheduleName);
                                            }
                                        }), "schedule_dialog").commitAllowingStateLoss();
                            } else {
                                Toast.makeText(CollectionActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CollectionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        progressDialog.dismiss(CollectionActivity.this);
                        Toast.makeText(CollectionActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Second step: fetch unpaid receipts for the chosen schedule and show them.
     */
    private void loadDefaulters(final int scheduleId, final String scheduleName) {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // The schedule id picked in the dialog is the only filter sent besides the connection
        // value.
        obj.addProperty("FeeScheduleId", scheduleId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getUnpaidFee(AppUtils.getRequestHeaders(this), obj)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(CollectionActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                ArrayList<FeeReceipt> defaulters = new ArrayList<>();
                                JsonArray array = response.body().get("FeeReceipts").getAsJsonArray();
                                Gson gson = new Gson();
                                for (int i = 0; i < array.size(); i++) {
                                    defaulters.add(gson.fromJson(array.get(i), FeeReceipt.class));
                                }
                                // An empty receipt list shows a toast instead of opening an empty
                                // dialog.
                                if (defaulters.isEmpty()) {
                                    Toast.makeText(CollectionActivity.this, getString(R.string.no_defaulters), Toast.LENGTH_SHORT).show();
                                } else {
                                    showDefaulters(scheduleId, scheduleName, defaulters);
                                }
                            } else {
                                Toast.makeText(CollectionActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CollectionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        progressDialog.dismiss(CollectionActivity.this);
                        Toast.makeText(CollectionActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The list is built in code and used as the alert dialog's whole content view.
     */
    private void showDefaulters(final int scheduleId, String scheduleName, ArrayList<FeeReceipt> defaulters) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Built with a null listener, so the rows have no tap handling.
        DefaulterAdapter defaulterAdapter = new DefaulterAdapter(null);
        defaulterAdapter.addDefaulters(defaulters);
        recyclerView.setAdapter(defaulterAdapter);
        // The title resource is formatted with the schedule name; the positive button starts the
        // notify call for this schedule and cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.defaulters_title, scheduleName))
                .setView(recyclerView)
                .setPositiveButton(R.string.notify_defaulters, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyDefaulters(scheduleId);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Last step: asks the server to notify defaulters of one schedule, shown only from the
     * defaulters dialog.
     */
    private void notifyDefaulters(int scheduleId) {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Only the schedule id is sent, not the receipt list shown in the dialog, so the request
        // does not depend on what was loaded.
        obj.addProperty("FeeScheduleId", scheduleId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .notifyDefaulters(AppUtils.getRequestHeaders(this), obj)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(CollectionActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            // Success shows a fixed confirmation; any other status shows the
                            // server's Message.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                Toast.makeText(CollectionActivity.this, getString(R.string.defaulters_notified), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CollectionActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CollectionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        progressDialog.dismiss(CollectionActivity.this);
                        Toast.makeText(CollectionActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
