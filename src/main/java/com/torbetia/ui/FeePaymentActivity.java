/*
 * Shows one student's fee schedule and payment history in a single list, with two tabs to switch
 * between them. onCreate finds the selected child in the stored kids JSON to fill the header and
 * keep the contact number and email, then sets up the tabs and the adapter and loads the schedule.
 * Each load posts the stored DB connection and student id to a school API call. The JSON reply is
 * parsed into FeeRecord2 items that replace the adapter contents, with details shown only for
 * history. Taps open either the next payment screen or a receipt PDF URL, depending on the tapped
 * view and the selected tab.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.FeePaymentAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.FeeRecord2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeePaymentActivity extends BaseActivity {

    @BindView(R.id.txtName)
    TextView mTxtName;

    @BindView(R.id.txtClass)
    TextView mTxtClass;

    @BindView(R.id.recyclerFeePayment)
    RecyclerView mRecyclerFeePayment;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.empty_text)
    TextView mTxtEmpty;

    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;

    @BindView(R.id.image_no_record)
    ImageView mImgHW;

    private LoadingDialog progressDialog;

    private FeePaymentAdapter adapter;

    /**
     * Public static flag read in onResume: when true, it is cleared and the schedule is fetched
     * again.
     */
    public static boolean refreshOnResume;

    /**
     * Stays null when no stored kid matches the current student and school; the null is then
     * passed on as an intent extra.
     */
    private String contactNo;
    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_payment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (hasToolbar()) {
            setToolbar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Fee Payment");
        }

        // The drawable is copied from its constant state and mutated, so the orange multiply
        // filter changes only this copy and not other users of the same cash drawable.
        Drawable mDrawableNotFound = ContextCompat.getDrawable(this, R.drawable.cash).getConstantState().newDrawable().mutate();
        mDrawableNotFound.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#d35400"), PorterDuff.Mode.MULTIPLY));
        // setBackground exists from API 16; older devices fall back to setting the drawable as the
        // image content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mImgHW.setBackground(mDrawableNotFound);
        } else {
            mImgHW.setImageDrawable(mDrawableNotFound);
        }

        mTxtEmpty.setText("Fee not found.");

        // The preference holds a JSON array of children. The first entry whose StudentId and
        // SchoolCode both equal the stored ids, ignoring case, fills the header. If none match,
        // the name and class keep their layout text.
        if (!TextUtils.isEmpty(AppPreferences.getKid(this))) {
            JsonParser parser = new JsonParser();
            JsonArray kids = parser.parse(AppPreferences.getKid(this)).getAsJsonArray();
            for (int i = 0; i < kids.size(); i++) {
                JsonObject child = kids.get(i).getAsJsonObject();
                if (AppPreferences.getStudentId(this).equalsIgnoreCase(child.get("StudentId").getAsString()) && AppPreferences.getSchoolId(this).equalsIgnoreCase(child.get("SchoolCode").getAsString())) {
                    mTxtName.setText(child.get("Name").getAsString());
                    mTxtClass.setText(child.get("Class").getAsString());
                    // A JSON null contact or email becomes an empty string rather than failing in
                    // getAsString.
                    contactNo = !child.get("ContactNo").isJsonNull() ? child.get("ContactNo").getAsString() : "";
                    email = !child.get("Email").isJsonNull() ? child.get("Email").getAsString() : "";
                    break;
                }
            }
        }

        // The same colour is given for normal and selected text, so the selected tab is not marked
        // by text colour.
        mTabLayout.setTabTextColors(Color.BLACK, Color.BLACK);
        mTabLayout.addTab(mTabLayout.newTab().setText("SCHEDULE"));
        mTabLayout.addTab(mTabLayout.newTab().setText("HISTORY"));

        mRecyclerFeePayment.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerFeePayment.setLayoutManager(layoutManager);

        // Three cases. A tap on the info view always opens the receipt PDF. Any other tap on the
        // schedule tab opens FeePaymentNextActivity with the record's fields and the stored
        // contact details. On the history tab it opens the PDF as well. The URL is host +
        // "/FeeReceipts/" + schoolId + "/" + receiptId + ".pdf", so receipt id 42 at school S1
        // ends in "/FeeReceipts/S1/42.pdf".
        adapter = new FeePaymentAdapter(new FeePaymentAdapter.OnFeePaymentClickListener() {
            @Override
            public void onItemClick(View view, FeeRecord2 record, int position) {
                String schoolLink = AppPreferences.getHostUrl(FeePaymentActivity.this) + "/FeeReceipts/" + AppPreferences.getSchoolId(FeePaymentActivity.this) + "/" + record.getFeeReceiptId() + ".pdf";
                Intent intent = null;
                if (view.getId() == R.id.info) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schoolLink));
                } else {
                    if (mTabLayout.getSelectedTabPosition() == 0) {
                        intent = new Intent(FeePaymentActivity.this, FeePaymentNextActivity.class);
                        intent.putExtra("torbetia.intent.extra.recipet", record.getFeeReceiptId());
                        intent.putExtra("torbetia.intent.extra.IS_PAY", record.isPaid());
                        intent.putExtra("torbetia.intent.extra.name", mTxtName.getText().toString());
                        intent.putExtra("torbetia.intent.extra.amount", record.getAmount());
                        intent.putExtra("torbetia.intent.extra.amount_paid", record.getAmountPaid());
                        intent.putExtra("torbetia.intent.extra.payment_status", record.getPaymentStatus());
                        intent.putExtra(AppUtils.EXTRA_REMARKS, record.getRemarks());
                        intent.putExtra(AppUtils.EXTRA_CONTACT, contactNo);
                        intent.putExtra(AppUtils.EXTRA_EMAIL, email);
                        intent.putExtra(AppUtils.EXTRA_IMAGE_URL, record.getPic());
                    } else {
                        // History records have their receipt id replaced by the payment id in
                        // loadPaymentHistory, so this link is built from the payment id.
                        String link = AppPreferences.getHostUrl(FeePaymentActivity.this) + "/FeeReceipts/" + AppPreferences.getSchoolId(FeePaymentActivity.this) + "/" + record.getFeeReceiptId() + ".pdf";
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                        return;
                    }
                }
                startActivity(intent);
            }
        });

        progressDialog = new LoadingDialog(this, "Please wait...");

        // The listener is attached only after both tabs are added, so selecting the first tab
        // during addTab does not start a load. The explicit call below does the first fetch.
        // Reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        loadFeeReceipts();
                        break;
                    case 1:
                        loadPaymentHistory();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        loadFeeReceipts();

        // The adapter is attached after the request is queued. The reply is handled in a later
        // callback, so the adapter is already in place when items arrive.
        mRecyclerFeePayment.setAdapter(adapter);
    }

    /**
     * Closes the loading dialog if a request is still running when the activity goes away, since
     * the callbacks would otherwise leave it showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss(FeePaymentActivity.this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the screen; the item is still passed to the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before loading, so one request to refresh gives one reload. The
        // schedule is fetched whichever tab is selected.
        if (refreshOnResume) {
            refreshOnResume = false;
            loadFeeReceipts();
        }
    }

    /**
     * Fetches the fee schedule for the stored student. With no network it only shows a toast: the
     * list stays unchanged and no dialog appears. The FeeScheduleId of "-1" is sent with every
     * schedule request.
     */
    private void loadFeeReceipts() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject postData = new JsonObject();
        postData.addProperty("DbCon", AppPreferences.getDbConnection(this));
        postData.addProperty("FeeScheduleId", "-1");
        postData.addProperty("StudentId", AppPreferences.getStudentId(FeePaymentActivity.this));
        com.torbetia.api.SchoolApi apiService = ApiClientManager.getInstance(this).getPrimaryClient();
        Call<JsonObject> call = apiService.getAllFeeForStudent(AppUtils.getRequestHeaders(this), postData);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Every branch of the response handler, and the failure handler, ends by
                // dismissing the dialog. A non-success Status shows the server's Message, and an
                // HTTP error shows the response message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null FeeReceipts leaves the current list and the empty view as
                        // they were. An empty array shows the no-record layout and clears the
                        // adapter.
                        if (!response.body().get("FeeReceipts").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("FeeReceipts");
                            // Parsing is lenient, and primitive boolean fields of FeeRecord2 go
                            // through BooleanDeserializer. A new Gson is built for each response.
                            GsonBuilder builder = new GsonBuilder();
                            builder.setLenient();
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = builder.create();
                            ArrayList<FeeRecord2> records = new ArrayList<>();
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    FeeRecord2 record = gson.fromJson(jsonArray.get(i).getAsJsonObject(), FeeRecord2.class);
                                    records.add(record);
                                }
                                adapter.clearItems();
                                // Schedule rows are shown without the detail part; the history
                                // load turns it on.
                                adapter.setShowDetails(false);
                                adapter.addItems(records);
                                adapter.notifyDataSetChanged();
                                mLayoutNoRecord.setVisibility(View.GONE);
                            } else {
                                mLayoutNoRecord.setVisibility(View.VISIBLE);
                                adapter.clearItems();
                            }
                        }
                    } else {
                        Toast.makeText(FeePaymentActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FeePaymentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss(FeePaymentActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(FeePaymentActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(FeePaymentActivity.this);
                }
            }
        });
    }

    /**
     * Fetches payment history the same way as the schedule, but without a FeeScheduleId, and from
     * the FeeReceiptPayments array. Each record's id and payment date are rewritten before
     * display.
     */
    private void loadPaymentHistory() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject postData = new JsonObject();
        postData.addProperty("DbCon", AppPreferences.getDbConnection(this));
        postData.addProperty("StudentId", AppPreferences.getStudentId(FeePaymentActivity.this));
        com.torbetia.api.SchoolApi apiService = ApiClientManager.getInstance(this).getPrimaryClient();
        Call<JsonObject> call = apiService.getAllFeePaymentsForStudent(AppUtils.getRequestHeaders(this), postData);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("FeeReceiptPayments").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("FeeReceiptPayments");
                            GsonBuilder builder = new GsonBuilder();
                            builder.setLenient();
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = builder.create();
                            ArrayList<FeeRecord2> records = new ArrayList<>();
                            if (jsonArray.size() > 0) {
                                // Kept across records: an entry without a payment date reuses the last formatted one
                                String date = "";
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    FeeRecord2 record = gson.fromJson(jsonArray.get(i).getAsJsonObject(), FeeRecord2.class);
                                    // When FeeReceiptPaymentId is present and not null, its
                                    // integer value replaces the receipt id as a string. The PDF
                                    // link and the row then refer to the payment.
                                    if (jsonArray.get(i).getAsJsonObject().has("FeeReceiptPaymentId") && !jsonArray.get(i).getAsJsonObject().get("FeeReceiptPaymentId").isJsonNull()) {
                                        record.setFeeReceiptId(String.valueOf(jsonArray.get(i).getAsJsonObject().get("FeeReceiptPaymentId").getAsInt()));
                                    }
                                    // An empty payment date skips parsing, so the record takes the
                                    // date carried over from the previous record, or "" for the
                                    // first one.
                                    if (!TextUtils.isEmpty(record.getPaymentDate())) {
                                        String dd;
                                        String mm;
                                        // Longer values carry a time part
                                        if (record.getPaymentDate().length() > 11) {
                                            dd = "MMM dd yyyy";
                                            mm = "h:mma";
                                            // Runs of spaces are collapsed to one before parsing
                                            // with "MMM dd yyyy h:mma". Only the date part is kept
                                            // in the "MMM dd, yyyy" output.
                                            String paymentDate = record.getPaymentDate().replaceAll(" +", " ");
                                            date = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate(dd + " " + mm, paymentDate));
                                        } else {
                                            // Short values may arrive wrapped in double quotes.
                                            // These are removed before parsing as month, day and
                                            // year only.
                                            String paymentDate = record.getPaymentDate().replace("\"", "");
                                            date = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate("MMM dd yyyy", paymentDate));
                                        }
                                    }
                                    record.setPaymentDate(date);
                                    records.add(record);
                                }
                                adapter.clearItems();
                                adapter.setShowDetails(true);
                                adapter.addItems(records);
                                adapter.notifyDataSetChanged();
                                mLayoutNoRecord.setVisibility(View.GONE);
                            } else {
                                mLayoutNoRecord.setVisibility(View.VISIBLE);
                                adapter.clearItems();
                            }
                        }
                    } else {
                        Toast.makeText(FeePaymentActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FeePaymentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss(FeePaymentActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(FeePaymentActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(FeePaymentActivity.this);
                }
            }
        });
    }
}
