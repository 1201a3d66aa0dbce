/*
 * Shows one student's fee records in three tabs and lets the screen either record a cash payment
 * against an unpaid record or show a receipt's breakup. onCreate binds the views, builds the tabs
 * and adapter, and triggers loadFee both once at the end and on every newly selected tab. loadFee
 * builds the request through the overridable hooks feeCall and putStudent and replaces the
 * adapter's list with the parsed records. A row tap goes either to PaymentDialog and then
 * recordPayment, which reloads the tab on success, or to loadBreakup, which shows the heads in an
 * alert. One LoadingDialog is shared by all three requests.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.FeeDetailAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.api.SchoolApi;
import com.torbetia.dialog.PaymentDialog;
import com.torbetia.model.FeePayment;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's fee account for the school's office (started from the student list with the
 * student's admission code): all fee, the fee due and the payments made; a due fee can be
 * recorded as paid, a receipt's breakup looked at.
 */
public class FeeDetailsActivity extends BaseActivity {

    @BindView(R.id.txtName)
    TextView mTxtName;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.recyclerFee)
    RecyclerView mRecyclerFee;

    /**
     * Made visible only when a successful load yields no records, and hidden after any successful
     * load that yields at least one.
     */
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;

    @BindView(R.id.empty_text)
    TextView mTxtEmpty;

    /**
     * Shared by loadFee, recordPayment and loadBreakup: shown before each request is enqueued and
     * dismissed in every response and failure branch.
     */
    private LoadingDialog progressDialog;

    private FeeDetailAdapter adapter;

    /**
     * Read by putStudent for every list and payment request; a missing or empty extra only hides
     * the name line, and the value is still sent as AdmNo.
     */
    protected String admissionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_details;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any of the m* view fields is touched below.
        ButterKnife.bind(this);

        if (hasToolbar()) {
            setToolbar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Fee Details");
        }

        // A missing or empty extra gives no name line, but loading still goes ahead with this
        // value.
        admissionCode = getIntent().getStringExtra("torbetia.intent.extra.Student Admission Code");
        if (!TextUtils.isEmpty(admissionCode)) {
            mTxtName.setText("Admission No: " + admissionCode);
        } else {
            mTxtName.setVisibility(View.GONE);
        }
        mTxtEmpty.setText("Fee not found.");

        // Passing the same colour for normal and selected text makes the selected tab's text look
        // no different.
        mTabLayout.setTabTextColors(Color.BLACK, Color.BLACK);
        // The add order fixes positions 0, 1 and 2, which feeCall and loadFee's choice of response
        // key rely on.
        mTabLayout.addTab(mTabLayout.newTab().setText("FEE"));
        mTabLayout.addTab(mTabLayout.newTab().setText("DUE"));
        mTabLayout.addTab(mTabLayout.newTab().setText("PAID"));

        mRecyclerFee.setHasFixedSize(true);
        mRecyclerFee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The listener decides per tap whether the row opens payment entry or the breakup.
        adapter = new FeeDetailAdapter(new FeeDetailAdapter.OnFeeDetailClickListener() {
            @Override
            public void onItemClick(View view, FeePayment item, int index) {
                // A row opens the payment dialog only when it is unpaid and canRecordPayment
                // allows it; a paid row, or any row when recording is not allowed, shows its
                // breakup instead.
                if (!item.isPaid() && canRecordPayment()) {
                    showPaymentDialog(item);
                } else {
                    loadBreakup(item);
                }
            }
        });
        mRecyclerFee.setAdapter(adapter);

        progressDialog = new LoadingDialog(this, "Please wait...");

        // The listener is attached after the tabs are added, so selecting the first tab on add
        // does not load; the explicit loadFee call below does the first load.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadFee();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Initial load for the default tab, position 0.
        loadFee();
    }

    /** The school's list for a tab: 0 all fee, 1 the fee due, 2 the payments made. */
    protected Call<JsonObject> feeCall(SchoolApi api, int tab, JsonObject postData) {
        // Any position other than 1 or 2 falls to the all-fee call, including -1 from
        // getSelectedTabPosition when no tab is selected.
        switch (tab) {
            case 1:
                return api.getAllDueFeeForStudent(AppUtils.getRequestHeaders(this), postData);
            case 2:
                return api.getAllPaidFeeForStudent(AppUtils.getRequestHeaders(this), postData);
            default:
                return api.getAllFeeForStudent(AppUtils.getRequestHeaders(this), postData);
        }
    }

    /** Names the student in a request. */
    protected void putStudent(JsonObject postData) {
        // Overridable so another screen can name the student by a different field while reusing
        // every request builder here.
        postData.addProperty("AdmNo", admissionCode);
    }

    /** Whether a fee due can be recorded as paid here (the office can, a parent cannot). */
    protected boolean canRecordPayment() {
        return true;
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
        // Dismissed here so the loading dialog does not outlive the activity when a request is
        // still pending.
        if (progressDialog != null) {
            progressDialog.dismiss(this);
        }
    }

    /**
     * Reloads the selected tab's list; it returns early with a toast and no request when there is
     * no network.
     */
    private void loadFee() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // Captured when the request is made, so the response is parsed for the tab that asked for
        // it even if the user has switched tabs since.
        final int tab = mTabLayout.getSelectedTabPosition();
        progressDialog.show();
        JsonObject postData = new JsonObject();
        postData.addProperty("DbCon", AppPreferences.getDbConnection(this));
        postData.addProperty("FeeScheduleId", "-1");
        // Added after DbCon and FeeScheduleId, so putStudent decides how the student is
        // identified.
        putStudent(postData);
        feeCall(ApiClientManager.getInstance(this).getPrimaryClient(), tab, postData).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss(FeeDetailsActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // The paid tab's records sit under FeeReceiptPayments, the other two under
                        // FeeReceipts. A missing or JSON-null key gives an empty list and shows
                        // the no-record layout.
                        JsonElement list = response.body().get(tab == 2 ? "FeeReceiptPayments" : "FeeReceipts");
                        ArrayList<FeePayment> items = new ArrayList<>();
                        if (list != null && !list.isJsonNull()) {
                            // A lenient Gson with BooleanDeserializer registered for primitive
                            // boolean fields is built for each successful response and parses each
                            // array element into a FeePayment.
                            GsonBuilder builder = new GsonBuilder();
                            builder.setLenient();
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = builder.create();
                            JsonArray jsonArray = list.getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                items.add(gson.fromJson(jsonArray.get(i), FeePayment.class));
                            }
                        }
                        // Clearing first makes the new result replace, rather than extend, the
                        // previous tab's rows.
                        adapter.clearItems();
                        adapter.addItems(items);
                        mLayoutNoRecord.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // When Status is anything other than Success, the server's Message is
                        // shown and the current rows are left unchanged.
                        Toast.makeText(FeeDetailsActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Covers an HTTP error or an empty body, and shows the HTTP status message.
                    Toast.makeText(FeeDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss(FeeDetailsActivity.this);
                Toast.makeText(FeeDetailsActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showPaymentDialog(final FeePayment item) {
        // The amount offered is the fee amount minus what was already paid, with an empty payment
        // amount counted as 0. For example, amount 5000 with payment "1500" offers 3500. A
        // non-numeric payment string makes Double.parseDouble throw.
        double paid = TextUtils.isEmpty(item.getPaymentAmount()) ? 0 : Double.parseDouble(item.getPaymentAmount());
        PaymentDialog dialog = new PaymentDialog(this, item.getAmount() - paid, new PaymentDialog.PaymentListener() {
            @Override
            public void onAmountPaid(Double amount) {
                // A zero or negative entry is dropped without a request.
                if (amount > 0) {
                    recordPayment(item, amount);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "payment_dialog");
    }

    /**
     * Posts a cash payment against the record's receipt and, on Success, reloads the currently
     * selected tab so the row moves out of the due list.
     */
    private void recordPayment(FeePayment item, double amount) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // As in loadFee, the dialog is shown only after the network check passes.
        progressDialog.show();
        JsonObject postData = new JsonObject();
        postData.addProperty("DbCon", AppPreferences.getDbConnection(this));
        putStudent(postData);
        postData.addProperty("FeeReceiptId", item.getFeeReceiptId());
        postData.addProperty("Amount", amount);
        // This screen always records the mode as Cash.
        postData.addProperty("PaymentMode", "Cash");
        ApiClientManager.getInstance(this).getPrimaryClient()
                .makeFeePayment2(AppUtils.getRequestHeaders(this), postData)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(FeeDetailsActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                Toast.makeText(FeeDetailsActivity.this, getString(R.string.fee_payment_recorded), Toast.LENGTH_SHORT).show();
                                loadFee();
                            } else {
                                Toast.makeText(FeeDetailsActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FeeDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss(FeeDetailsActivity.this);
                        Toast.makeText(FeeDetailsActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the heads of one receipt by FeeReceiptId alone; unlike the list and payment calls,
     * no student field is sent.
     */
    private void loadBreakup(FeePayment item) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject postData = new JsonObject();
        postData.addProperty("DbCon", AppPreferences.getDbConnection(this));
        postData.addProperty("FeeReceiptId", item.getFeeReceiptId());
        ApiClientManager.getInstance(this).getPrimaryClient()
                .viewFeeBreakup(AppUtils.getRequestHeaders(this), postData)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(FeeDetailsActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                StringBuilder breakup = new StringBuilder();
                                // Each head becomes one "FeeHead: ₹ Amount" line. For example,
                                // heads Tuition 4000 and Transport 1000 give "Tuition: ₹
                                // 4000\nTransport: ₹ 1000", and trim drops the final newline.
                                JsonArray heads = response.body().getAsJsonArray("FeeBreakup");
                                for (int i = 0; i < heads.size(); i++) {
                                    JsonObject head = heads.get(i).getAsJsonObject();
                                    breakup.append(head.get("FeeHead").getAsString()).append(": ₹ ")
                                            .append(head.get("Amount").getAsString()).append('\n');
                                }
                                // The OK button has no listener, so it only closes the dialog.
                                new AlertDialog.Builder(FeeDetailsActivity.this)
                                        .setTitle("Fee Breakup")
                                        .setMessage(breakup.toString().trim())
                                        .setPositiveButton(android.R.string.ok, null)
                                        .show();
                            } else {
                                // A non-Success Status shows the server's Message instead of a
                                // dialog.
                                Toast.makeText(FeeDetailsActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FeeDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss(FeeDetailsActivity.this);
                        Toast.makeText(FeeDetailsActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
