package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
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

import common.network.NetworkUtils;
import common.ui.base.BaseActivity;

import e.f.b.f_2;
import e.f.b.g_2;
import e.f.b.i_2;
import e.f.b.o;

import java.util.ArrayList;
import java.util.Calendar;

import n.b_2;
import n.d_2;
import n.r;

public class DailyFeeSummaryActivity extends BaseActivity {

    private ArrayList<Payment2> feeList;
    private Calendar calendar = Calendar.getInstance();
    private LoadingDialog progressDialog;

    @BindView(R.id.recyclerPreviousWork)RecyclerView mRecyclerView;
    @BindView(R.id.relative_no_record)RelativeLayout mLayoutNoRecord;
    @BindView(R.id.textdueDate)TextView txtFromDate;
    @BindView(R.id.textFromDate)TextView txtTillDate;
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.headerbar)LinearLayout mLayout;
    @BindView(R.id.empty_text)TextView mTxtEmpty;
    @BindView(R.id.image_no_record)ImageView mImgHW;

    private DailyFeeDetailAdapter feeAdapter;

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
        ButterKnife.bind(this);
        if (isToolbarEnabled()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().t(true);
            getSupportActionBar().x(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }

        mLayout.setVisibility(View.VISIBLE);
        getSupportActionBar().A("Daily Fee Details");

        mRecyclerView.setHasFixedSize(true);

        Drawable mDrawables = c.g.e.a.f(this, R.drawable.fee_summary).getConstantState().newDrawable().mutate();
        mDrawables.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#97afc3"), PorterDuff.Mode.MULTIPLY));
        if (Build.VERSION.SDK_INT >= 16)
            mImgHW.setBackground(mDrawables);
        else
            mImgHW.setImageDrawable(mDrawables);
        mTxtEmpty.setText("Fee detail not found.");

        progressDialog = new LoadingDialog(this, "Please wait...");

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
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("date_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DatePickerDialog dpd=DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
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

    private void fetchDailyFees() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            feeAdapter.clearItems();
            o jsonObject = new o();
            jsonObject.x("DbCon", AppPreferences.getDbConnection(this));
            jsonObject.x("DateFrom", txtFromDate.getText().toString());
            jsonObject.x("DateTill", txtTillDate.getText().toString());

            b_2<o> call;
            if (new AppConfigStore().isEasyFeeEnabled(this, "IsEasyFee")) {
                jsonObject.w("WingId", -1);
                call = ApiClientManager.getInstance(this).getPrimaryClient().getEasyFeeDailySummary(AppUtils.getRequestHeaders(this), jsonObject);
            } else {
                call = ApiClientManager.getInstance(this).getPrimaryClient().getDailyFeeSummary(AppUtils.getRequestHeaders(this), jsonObject);
            }
            call.K0(new d_2<o>() {
                @Override
                public void a(b_2<o> call, r<o> response) {
                    if (response.d()) {
                        if (response.a() != null) {
                            if (response.a().D("Status").m().equalsIgnoreCase("OK")) {

                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else if (response.a().D("Status").m().equalsIgnoreCase("Success")) {
                                feeList = new ArrayList<>();
                                i_2 array = response.a().D("DailyFeeInfo").j();
                                if (array.size() > 0) {
                                    g_2 gsonBuilder = new g_2();
                                    gsonBuilder.c();
                                    gsonBuilder.d(boolean.class, new BooleanDeserializer());
                                    f_2 gson = gsonBuilder.b();
                                    for (int i = 0; i < array.size(); i++) {
                                        o object = array.v(i).k();
                                        Payment2 payment = gson.f(object, Payment2.class);
                                        feeList.add(payment);
                                    }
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
                                Toast.makeText(DailyFeeSummaryActivity.this, response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismissSafely(DailyFeeSummaryActivity.this);
                            }
                            Toast.makeText(DailyFeeSummaryActivity.this, response.e(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(DailyFeeSummaryActivity.this);
                        }
                        Toast.makeText(DailyFeeSummaryActivity.this, response.e(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void b(b_2<o> call, Throwable t) {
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
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
