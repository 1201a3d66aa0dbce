/*
 * Pays one fee receipt online through two server requests with a provider step in between.
 * onCreate reads the receipt, amounts, contact details and remarks from the intent, computes
 * amountDue, and shows the pay button only while something is still due. The button opens
 * PaymentDialog capped at amountDue; initiatePayment posts paymentData plus contact and email to
 * obtain an OrderId and hands it to PaymentProvider.pay. On a paid result, makePayment posts the
 * same data with the order and transaction ids, marks FeePaymentActivity for refresh, and closes
 * the screen. The fields set in onCreate carry state between these steps.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.PaymentDialog;
import com.torbetia.stub.PaymentProvider;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Pays one fee receipt of the child online: the school opens an order, the provider collects it. */
public class FeePaymentNextActivity extends BaseActivity {

    @BindView(R.id.txtName)
    TextView mTxtName;

    @BindView(R.id.txtAmount)
    TextView mTxtAmount;

    @BindView(R.id.txtAmountPaid)
    TextView mTxtAmountPaid;

    @BindView(R.id.txtRemarks)
    TextView mTxtRemarks;

    @BindView(R.id.btnPay)
    Button mBtnPay;

    private LoadingDialog progressDialog;

    /**
     * Set from intent extras in onCreate. feeReceiptId goes into paymentData; contactNo and email
     * go into the initiate request and to the provider.
     */
    private String feeReceiptId;
    private String contactNo;
    private String email;
    /**
     * Amount minus amount paid, computed once in onCreate; it is the maximum PaymentDialog offers.
     */
    private double amountDue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_payment_next;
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

        // These keys must match whatever the caller used when putting the extras.
        feeReceiptId = getIntent().getStringExtra("torbetia.intent.extra.recipet");
        boolean isPaid = getIntent().getBooleanExtra("torbetia.intent.extra.IS_PAY", false);
        String amount = getIntent().getStringExtra("torbetia.intent.extra.amount");
        String amountPaid = getIntent().getStringExtra("torbetia.intent.extra.amount_paid");
        contactNo = getIntent().getStringExtra(AppUtils.EXTRA_CONTACT);
        email = getIntent().getStringExtra(AppUtils.EXTRA_EMAIL);

        mTxtName.setText(getIntent().getStringExtra("torbetia.intent.extra.name"));
        // An empty or missing amount is displayed as 0, matching toAmount's treatment below.
        mTxtAmount.setText("Amount: ₹ " + (TextUtils.isEmpty(amount) ? "0" : amount));
        mTxtAmountPaid.setText("Amount Paid: ₹ " + (TextUtils.isEmpty(amountPaid) ? "0" : amountPaid));
        String remarks = getIntent().getStringExtra(AppUtils.EXTRA_REMARKS);
        // A missing or empty remark hides the remarks line entirely.
        if (!TextUtils.isEmpty(remarks)) {
            mTxtRemarks.setText("Remarks: " + remarks);
        } else {
            mTxtRemarks.setVisibility(View.GONE);
        }

        // For example, amount "2000" and paid "500" give 1500 due, so the button shows.
        // Overpayment gives a negative due.
        amountDue = toAmount(amount) - toAmount(amountPaid);
        // Hidden when the intent marks the receipt paid or nothing remains due, which includes a
        // negative remainder.
        mBtnPay.setVisibility(isPaid || amountDue <= 0 ? View.GONE : View.VISIBLE);

        progressDialog = new LoadingDialog(this, "Please wait...");
    }

    private static double toAmount(String value) {
        // Null or empty counts as 0; other text must parse as a double, or the exception
        // propagates out of onCreate.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    @OnClick(R.id.btnPay)
    public void onClick(View view) {
        PaymentDialog dialog = new PaymentDialog(this, amountDue, new PaymentDialog.PaymentListener() {
            @Override
            public void onAmountPaid(Double amount) {
                // A non-positive amount is ignored and no order is opened.
                if (amount > 0) {
                    initiatePayment(amount);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "payment_dialog");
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
        if (progressDialog != null) {
            progressDialog.dismiss(this);
        }
    }

    /**
     * Shared base for both requests. The student comes from AppPreferences rather than the intent,
     * and the receipt comes from the field set in onCreate.
     */
    private JsonObject paymentData(double amount) {
        JsonObject postData = new JsonObject();
        postData.addProperty("DbCon", AppPreferences.getDbConnection(this));
        postData.addProperty("StudentId", AppPreferences.getStudentId(this));
        postData.addProperty("FeeReceiptId", feeReceiptId);
        postData.addProperty("Amount", amount);
        return postData;
    }

    private void initiatePayment(final double amount) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // Dismissed when the order response arrives, before PaymentProvider.pay runs.
        progressDialog.show();
        JsonObject postData = paymentData(amount);
        postData.addProperty("ContactNo", contactNo);
        postData.addProperty("Email", email);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .initiateFeePayment2(AppUtils.getRequestHeaders(this), postData)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(FeePaymentNextActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                // The same orderId is passed to makePayment, so the recorded
                                // payment refers to the order the server opened.
                                final String orderId = response.body().get("OrderId").getAsString();
                                PaymentProvider.pay(FeePaymentNextActivity.this, orderId, amount, contactNo, email,
                                        new PaymentProvider.PaymentCallback() {
                                            @Override
                                            public void onPaymentResult(boolean paid, String transactionId) {
                                                // An unpaid result only shows a toast; the order is
                                                // left as it is and nothing more is sent.
                                                if (paid) {
                                                    makePayment(orderId, transactionId, amount);
                                                } else {
                                                    Toast.makeText(FeePaymentNextActivity.this, getString(R.string.fee_payment_not_completed), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            } else {
                                Toast.makeText(FeePaymentNextActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FeePaymentNextActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss(FeePaymentNextActivity.this);
                        Toast.makeText(FeePaymentNextActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Records the provider's result as an Online payment, using the same student, receipt and
     * amount as the order.
     */
    private void makePayment(String orderId, String transactionId, double amount) {
        progressDialog.show();
        JsonObject postData = paymentData(amount);
        postData.addProperty("OrderId", orderId);
        postData.addProperty("TransactionId", transactionId);
        postData.addProperty("PaymentMode", "Online");
        ApiClientManager.getInstance(this).getPrimaryClient()
                .makeFeePayment2(AppUtils.getRequestHeaders(this), postData)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss(FeePaymentNextActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                Toast.makeText(FeePaymentNextActivity.this, getString(R.string.fee_paid), Toast.LENGTH_SHORT).show();
                                // Static flag read by FeePaymentActivity, which is set before
                                // finishing so the list can be reloaded when it comes back into
                                // view.
                                FeePaymentActivity.refreshOnResume = true;
                                finish();
                            } else {
                                // On a non-Success Status the screen stays open with the pay
                                // button still available.
                                Toast.makeText(FeePaymentNextActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FeePaymentNextActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss(FeePaymentNextActivity.this);
                        Toast.makeText(FeePaymentNextActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
