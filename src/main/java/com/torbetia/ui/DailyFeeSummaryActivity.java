/*
 * Lets the user pick a from date and a till date, then posts them with the stored database
 * connection value to one of two fee-report endpoints and lists the returned payments. Taps on the
 * two date fields open a shared date picker that writes the formatted date back into the tapped
 * field. The done tap checks that both fields hold a chosen date before calling fetchDailyFees. A
 * stored config flag picks the endpoint, and the response handler turns each DailyFeeInfo entry
 * into a Payment2 and passes the list to the adapter. One loading dialog is shown before each
 * request and dismissed in each branch of the response handler, on failure, and in onDestroy.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.DailyFeeDetailAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.model.Payment2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.network.NetworkUtils;
import core.base.ui.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

public class DailyFeeSummaryActivity extends BaseActivity {

    /**
     * Rebuilt on each Success response and used only to hand the parsed payments to the adapter.
     */
    private ArrayList<Payment2> feeList;
    /**
     * Shared by both pickers: it sets the date a picker opens on and is overwritten with each
     * chosen date, so a picker opens on the last date chosen, whichever field that was.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Created once in onCreate and reused for every request; fetchDailyFees shows it and the
     * callbacks dismiss it.
     */
    private LoadingDialog progressDialog;

    @BindView(R.id.recyclerPreviousWork)RecyclerView mRecyclerView;
    @BindView(R.id.relative_no_record)RelativeLayout mLayoutNoRecord;
    /**
     * Bound to the textdueDate view but holds the from date. Its text is sent as DateFrom.
     */
    @BindView(R.id.textdueDate)TextView txtFromDate;
    /**
     * Bound to the textFromDate view but holds the till date. Its text is sent as DateTill.
     */
    @BindView(R.id.textFromDate)TextView txtTillDate;
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.headerbar)LinearLayout mLayout;
    @BindView(R.id.empty_text)TextView mTxtEmpty;
    @BindView(R.id.image_no_record)ImageView mImgHW;

    private DailyFeeDetailAdapter feeAdapter;

    /**
     * Reached through the generated binding's debouncing listeners for these three views.
     */
    @OnClick({R.id.textdueDate,R.id.textFromDate,R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.textdueDate:
                showDatePicker(true);
                break;

            case R.id.textFromDate:
                showDatePicker(false);
                break;
            case R.id.done:
                // A field counts as unset when it is empty or reads 'From Date' or 'Till Date' in
                // any letter case. The two dates are not compared, so a till date earlier than the
                // from date is still sent.
                if (TextUtils.isEmpty(txtFromDate.getText().toString()) || txtFromDate.getText().toString().equalsIgnoreCase("From Date")) {
                    Toast.makeText(this, "Please select valid from date.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(txtTillDate.getText().toString()) || txtTillDate.getText().toString().equalsIgnoreCase("Till Date")) {
                    Toast.makeText(this, "Please select valid till date.", Toast.LENGTH_SHORT).show();
                } else {
                    this.fetchDailyFees();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fee_collection;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any bound field below is used, or those fields are still null.
        ButterKnife.bind(this);
        if (isToolbarEnabled()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }

        mLayout.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle("Daily Fee Details");

        mRecyclerView.setHasFixedSize(true);

        // The drawable is copied from its constant state and mutated so the color filter changes
        // only this copy and not other users of the same resource.
        Drawable mDrawables = ContextCompat.getDrawable(this, R.drawable.fee_summary).getConstantState().newDrawable().mutate();
        mDrawables.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#97afc3"), PorterDuff.Mode.MULTIPLY));
        // From API 16 the tinted image is set as the view's background; older versions set it as
        // the image content instead.
        if (Build.VERSION.SDK_INT >= 16)
            mImgHW.setBackground(mDrawables);
        else
            mImgHW.setImageDrawable(mDrawables);
        mTxtEmpty.setText("Fee detail not found.");

        progressDialog = new LoadingDialog(this, "Please wait...");

        // The listener does nothing, so rows only display data.
        feeAdapter = new DailyFeeDetailAdapter(new DailyFeeDetailAdapter.FeeDetailClickListener() {
            @Override
            public void onItemClick(View itemView, Payment2 data, int itemPosition) {
                // Item clicks are not handled on this screen.
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(feeAdapter);

    }

    private void showDatePicker(final boolean isFromDate) {
        // Any picker still attached under the 'date_dialog' tag is removed in the same transaction
        // that shows the new one, so only one picker uses that tag. The back stack entry lets back
        // undo the transaction.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("date_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // The picker opens on the date currently held in calendar.
        DatePickerDialog dpd=DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The chosen date is written into the shared calendar, which keeps its time of
                // day. Its millis are formatted with the pattern MMM dd, yyyy, and that text is
                // later sent unchanged to the server.
                DailyFeeSummaryActivity.this.calendar.set(Calendar.YEAR, year);
                DailyFeeSummaryActivity.this.calendar.set(Calendar.MONTH, monthOfYear);
                DailyFeeSummaryActivity.this.calendar.set(5, dayOfMonth);
                String selectedDate = DateUtils.formatDate("MMM dd, yyyy", DailyFeeSummaryActivity.this.calendar.getTimeInMillis());
                if (isFromDate) {
                    txtFromDate.setText(selectedDate);
                } else {
                    txtTillDate.setText(selectedDate);
                }
            }}, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.show(ft, "date_dialog");
    }

    /**
     * Without a network it only shows a toast. Otherwise it clears the list, shows the dialog and
     * enqueues the call, so the results arrive later in the callbacks.
     */
    private void fetchDailyFees() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            // Old rows are cleared before the call, so an error or empty result does not leave
            // rows from an earlier range.
            feeAdapter.clearItems();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
            jsonObject.addProperty("DateFrom", txtFromDate.getText().toString());
            jsonObject.addProperty("DateTill", txtTillDate.getText().toString());

            Call<JsonObject> call;
            // The stored IsEasyFee flag picks the endpoint. Only the easy-fee report gets a WingId
            // of -1 in the body.
            if (new AppConfigStore().isEasyFeeEnabled(this, "IsEasyFee")) {
                jsonObject.addProperty("WingId", -1);
                call = ApiClientManager.getInstance(this).getPrimaryClient().dailyEasyFeeReportV2(AppUtils.getRequestHeaders(this), jsonObject);
            } else {
                call = ApiClientManager.getInstance(this).getPrimaryClient().dailyFeeReport(AppUtils.getRequestHeaders(this), jsonObject);
            }
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Status is compared ignoring case. 'OK' only closes the dialog and
                            // leaves the list empty. 'Success' fills the list. Any other status
                            // shows the body's Message.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {

                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                feeList = new ArrayList<>();
                                // DailyFeeInfo is read as an array whenever Status is Success.
                                JsonArray array = response.body().get("DailyFeeInfo").getAsJsonArray();
                                if (array.size() > 0) {
                                    // serializeNulls has no effect on reading. Registering
                                    // BooleanDeserializer for primitive boolean means Payment2's
                                    // boolean fields are read through it.
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    gsonBuilder.serializeNulls();
                                    gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                    Gson gson = gsonBuilder.create();
                                    for (int i = 0; i < array.size(); i++) {
                                        JsonObject object = array.get(i).getAsJsonObject();
                                        Payment2 payment = gson.fromJson(object, Payment2.class);
                                        feeList.add(payment);
                                    }
                                    // The no-record layout is hidden only when at least one entry
                                    // was parsed; an empty array shows it.
                                    mLayoutNoRecord.setVisibility(View.GONE);
                                    feeAdapter.addItems(feeList);
                                    feeAdapter.notifyDataSetChanged();
                                } else {
                                    mLayoutNoRecord.setVisibility(View.VISIBLE);
                                }
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(DailyFeeSummaryActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body and a non-2xx response both close the dialog through
                            // dismissSafely and show the HTTP status message.
                            if (progressDialog != null) {
                                progressDialog.dismissSafely(DailyFeeSummaryActivity.this);
                            }
                            Toast.makeText(DailyFeeSummaryActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(DailyFeeSummaryActivity.this);
                        }
                        Toast.makeText(DailyFeeSummaryActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(DailyFeeSummaryActivity.this);
                    }
                    Toast.makeText(DailyFeeSummaryActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is destroyed so it does not stay attached to a
        // window that is going away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
