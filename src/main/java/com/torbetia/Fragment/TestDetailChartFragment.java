package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import e.e.a.a.d.g_2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestDetailChartFragment extends d.b.a.d_2 implements e.e.a.a.h.d_2, e.e.a.a.h.c_2 {

    private String testId;
    private JsonArray results;
    private Context context;
    private LoadingDialog loadingDialog;

    @BindView(R.id.note_des) TextView mTxtMsg;
    @BindView(R.id.layout_note) LinearLayout mLayout;
    @BindView(R.id.chart2) HorizontalBarChart mHozChart;

    @Override
    public void s0(Context context) {
        super.s0(context);
        this.context = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View z0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_copy_of_testdetail_activity, container, false);
        R1(v);

        ProgressDialog pd = new ProgressDialog(context);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pd.setCancelable(false);
        loadingDialog = new LoadingDialog(context, "please wait...");

        mTxtMsg.setText("Brackets indicates percentage");

        if (D() != null) {
            testId = D().getString("torbetia.intent.extra.TEST_ID");

        }


        mHozChart.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);

        if (d.c.a.a(context)) {
            // Checking for network connectivity
            loadingDialog.show();
            // Then load the results
            loadResults();
        } else {
            Toast.makeText(context, a0(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    private void loadResults() {
        // Requesting the test results from the API

        JsonObject jsonObject = new JsonObject();
        String filFinalStr1 = AppPreferences.getDbConnection(context);
        jsonObject.addProperty("DbCon", filFinalStr1);
        jsonObject.addProperty("TestId",testId);
        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient()
                .getStudentsTestResults(AppUtils.getRequestHeaders(y()), jsonObject);
        // Result from server
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Checking for Success Flag or Error
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Successful retrieval
                        // Getting the results object from the response
                        JsonObject resultObject = response.body().get("Results").getAsJsonObject();
                        // Getting the students test results array
                        results = resultObject.getAsJsonArray("StudentsTestResults");
                        if(results.size()>0)
                        {
                            mHozChart.setVisibility(View.VISIBLE);
                            mLayout.setVisibility(View.VISIBLE);

                                styleChart(mHozChart);

                        }

                    } else {
                        // Request failed, show the error message
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (loadingDialog != null) {
                    // Dismissing progress dialog
                    loadingDialog.dismissDialog(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(context, a0(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    // Dismissing progress dialog
                    loadingDialog.dismissDialog(context);
                }
            }
        });
    }



    private void populateChart() {
        // Getting the stored results array
        JsonArray resultArray = results;
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<String> nameList  = new ArrayList<>();
        ArrayList<Integer> percentageList  = new ArrayList<>();
        ArrayList<Double> marksList = new ArrayList<>();
        ArrayList<e.e.a.a.d.c_2> yVals = new ArrayList<>();

        // Getting the student records from tests array
        for (int i = resultArray.size() - 1; i >= 0; i--) {
            JsonObject student = resultArray.get(i).getAsJsonObject();

            if(student.get("MarksObtained").getAsDouble() != -1) {

                marksList.add(student.get("MarksObtained").getAsDouble());
                percentageList.add(student.get("Percentage").getAsInt());
                nameList.add(student.get("Name").getAsString());

            }
        }

        for(int i=0; i<percentageList.size(); i++){
            // create the series pairs
            double percentage = marksList.get(i);
            int percentage_string = percentageList.get(i);
            String     name = nameList.get(i);

            if (percentage_string != -1) {
                xVals.add(name + "(" + percentageList.get(i) + ")"); // add x values
                yVals.add(new e.e.a.a.d.c_2(new float[]{Float.parseFloat(String.valueOf(percentage))}, i));// add y values
            }


        }

        e.e.a.a.d.f_2<e.e.a.a.d.c_2> set1 = new e.e.a.a.d.b_2(yVals, "");
        set1.Y(new int[]{Color.rgb(255, 159, 7)});  // To set the xbar color
        set1.Z("Obtained Marks");

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);

        g_2 data = new e.e.a.a.d.a(xVals, dataSets);
        data.v(10f);
        mHozChart.setData(data);

        DisplayMetrics dm = U().getDisplayMetrics();
        Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int convertedDps = (int) (30   * dm.density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Chart height grows with the number of bars
        if (xVals.size() > 2) {
            params.height = xVals.size() * convertedDps;
        } else {
            params.height = 150;
        }

        mHozChart.setLayoutParams(params);

        mHozChart.invalidate();
        mHozChart.animate();
        mHozChart.invalidate();
    }

    private void styleChart(HorizontalBarChart mChart) {

        mChart.setDrawBarShadow(false);

        if (mChart.I()) {
            mChart.setPinchZoom(false);
        }

        mChart.setScaleEnabled(false);

        mChart.setDrawValueAboveBar(true);
        mChart.setDescription("");

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        e.e.a.a.c.a xl = mChart.getXAxis();

        xl.r(true);
        xl.s(true);
        xl.t(0.3f);

        e.e.a.a.c.g_2 lY = mChart.getAxisLeft();
        lY.r(false);
        lY.s(false);
        lY.t(0.3f);

        e.e.a.a.c.a rY = mChart.getAxisRight();
        rY.r(false);
        rY.s(false);

        lY.O(0f);


        populateChart();

        mChart.f(2500);

        e.e.a.a.c.c_2 l = mChart.getLegend();
        l.g(false);

        l.G(e.e.a.a.c.c_2.c_3.BELOW_CHART_LEFT);
        l.F(8f);

        l.H(4f);
    }

    // Chart listener methods, not used
    @Override
    public void f() {

    }

    @Override
    public void g(MotionEvent event) {

    }

    @Override
    public void s(MotionEvent event) {

    }

    @Override
    public void p(MotionEvent event) {

    }

    @Override
    public void q(MotionEvent event, e.e.a.a.h.b_2.a lastPerformedGesture) {

    }

    @Override
    public void c(MotionEvent me, e.e.a.a.h.b_2.a lastPerformedGesture) {

    }

    @Override
    public void k(MotionEvent event, float scaleX, float scaleY) {

    }

    @Override
    public void i(MotionEvent event, float dX, float dY) {

    }

    @Override
    public void l(e.e.a.a.d.i_2 e, int dataSetIndex, e.e.a.a.f.c_2 h) {

    }

    @Override
    public void m(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void C0() {
        if(loadingDialog!=null)
            loadingDialog.dismissDialog(context);
        super.C0();
    }

    @Override
    public void D0() {
        super.D0();
        context = null;
    }

}
