/*
 * Fetches one test's student results from the server and draws each present student's obtained
 * marks as a bar in a horizontal bar chart, with each bar labelled by the student's name and
 * percentage. onCreateView reads the test id from the arguments, shows the loading dialog and
 * calls loadResults when the network is up. The response callback stores the array in results and,
 * if it is not empty, calls styleChart, which sets up the chart, calls populateChart to turn
 * results into bars and then starts the animation. context is set in onAttach and cleared in
 * onDetach, and each callback returns early when it is null.
 */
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

import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

public class TestDetailChartFragment extends BaseFragment implements OnChartValueSelectedListener, OnChartGestureListener {

    /**
     * Read from the fragment arguments and sent to the server as TestId.
     */
    private String testId;
    /**
     * Written by the loadResults callback and read by populateChart, which runs only after this
     * has been assigned.
     */
    private JsonArray results;
    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * Bound views; all three are used only after binding in onCreateView.
     */
    @BindView(R.id.note_des) TextView mTxtMsg;
    @BindView(R.id.layout_note) LinearLayout mLayout;
    @BindView(R.id.chart2) HorizontalBarChart mHozChart;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_copy_of_testdetail_activity, container, false);
        // mTxtMsg, mLayout and mHozChart are used below, so they must be bound from v before that.
        bindViews(v);

        ProgressDialog pd = new ProgressDialog(context);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pd.setCancelable(false);
        loadingDialog = new LoadingDialog(context, "please wait...");

        mTxtMsg.setText("Brackets indicates percentage");

        // With no arguments testId stays null, and addProperty then sends TestId as a JSON null.
        if (getArguments() != null) {
            testId = getArguments().getString("torbetia.intent.extra.TEST_ID");

        }


        mHozChart.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);

        // The dialog shown here is dismissed by whichever loadResults callback runs while the
        // fragment is still attached.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Checking for network connectivity
            loadingDialog.show();
            // Then load the results
            loadResults();
        } else {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    private void loadResults() {
        // Requesting the test results from the API

        JsonObject jsonObject = new JsonObject();
        // The request body carries two fields: the stored DbCon value and the test id.
        String filFinalStr1 = AppPreferences.getDbConnection(context);
        jsonObject.addProperty("DbCon", filFinalStr1);
        jsonObject.addProperty("TestId",testId);
        // enqueue is asynchronous, so onCreateView returns the view before any data arrives and
        // the chart is filled in later.
        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient()
                .getStudentsTestResults(AppUtils.getRequestHeaders(getActivity()), jsonObject);
        // Result from server
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // context is null once onDetach has run, so a late response does no UI work and
                // leaves the dialog to onDestroyView.
                if (context == null)
                    return;
                // Checking for Success Flag or Error
                if (response.isSuccessful() && response.body() != null) {
                    // Status is compared ignoring case, so values such as SUCCESS also count; on
                    // any other value the body's Message is shown.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Successful retrieval
                        // Getting the results object from the response
                        JsonObject resultObject = response.body().get("Results").getAsJsonObject();
                        // Getting the students test results array
                        results = resultObject.getAsJsonArray("StudentsTestResults");
                        // With an empty array the chart is never styled or filled and stays empty,
                        // although it was already made visible in onCreateView.
                        if(results.size()>0)
                        {
                            mHozChart.setVisibility(View.VISIBLE);
                            mLayout.setVisibility(View.VISIBLE);

                                // styleChart must come after results is assigned, because it calls
                                // populateChart, which reads results.
                                styleChart(mHozChart);

                        }

                    } else {
                        // Request failed, show the error message
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached on an HTTP error or an empty body; the toast shows the HTTP status
                    // message.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                // Runs after every branch above, so the dialog is closed whether or not data
                // arrived.
                if (loadingDialog != null) {
                    // Dismissing progress dialog
                    loadingDialog.dismissDialog(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                // A failed call (no connection, timeout, bad body) only shows a generic message.
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    // Dismissing progress dialog
                    loadingDialog.dismissDialog(context);
                }
            }
        });
    }



    /**
     * Builds one bar per student who has marks and sizes the chart to match the number of bars.
     */
    private void populateChart() {
        // Getting the stored results array
        JsonArray resultArray = results;
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<String> nameList  = new ArrayList<>();
        ArrayList<Integer> percentageList  = new ArrayList<>();
        ArrayList<Double> marksList = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();

        // Getting the student records from tests array
        for (int i = resultArray.size() - 1; i >= 0; i--) {
            JsonObject student = resultArray.get(i).getAsJsonObject();

            // A MarksObtained of -1 marks an absent student, and that student gets no bar; for
            // example, A(-1), B(40), C(25) yields only C and B.
            if(student.get("MarksObtained").getAsDouble() != -1) {

                marksList.add(student.get("MarksObtained").getAsDouble());
                percentageList.add(student.get("Percentage").getAsInt());
                nameList.add(student.get("Name").getAsString());

            }
        }

        // marksList, percentageList and nameList were filled together, so index i refers to the
        // same student in all three.
        for(int i=0; i<percentageList.size(); i++){
            // create the series pairs
            double percentage = marksList.get(i);
            int percentage_string = percentageList.get(i);
            String     name = nameList.get(i);

            // A student whose percentage is -1 gets neither a label nor a bar.
            if (percentage_string != -1) {
                xVals.add(name + "(" + percentageList.get(i) + ")"); // add x values
                // The bar length is the obtained marks, converted from double to a float by way of
                // its string form; the percentage appears only in the label.
                yVals.add(new BarEntry(new float[]{Float.parseFloat(String.valueOf(percentage))}, i));// add y values
            }


        }

        DataSet<BarEntry> set1 = new BarDataSet(yVals, "");
        // Every bar is drawn in the same orange.
        set1.setColors(new int[]{Color.rgb(255, 159, 7)});  // To set the xbar color
        set1.setLabel("Obtained Marks");

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);

        // xVals holds the bar labels, and each BarEntry's index picks the label shown beside its
        // bar.
        ChartData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        mHozChart.setData(data);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Converts 30 dp to pixels; at a density of 2.0 this gives 60 px per bar.
        int convertedDps = (int) (30   * dm.density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Chart height grows with the number of bars
        if (xVals.size() > 2) {
            params.height = xVals.size() * convertedDps;
        } else {
            params.height = 150;
        }

        mHozChart.setLayoutParams(params);

        // Redraws the chart with the new data and height.
        mHozChart.invalidate();
        mHozChart.animate();
        mHozChart.invalidate();
    }

    /**
     * Turns off bar shadows and zooming, places value labels above the bars, hides most axis
     * lines, then fills the chart and starts its animation.
     */
    private void styleChart(HorizontalBarChart mChart) {

        mChart.setDrawBarShadow(false);

        if (mChart.isPinchZoomEnabled()) {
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

        AxisBase xl = mChart.getXAxis();

        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(true);
        xl.setGridLineWidth(0.3f);

        // The left axis draws no line or grid; its minimum is fixed at 0 below so every bar starts
        // at zero.
        YAxis lY = mChart.getAxisLeft();
        lY.setDrawAxisLine(false);
        lY.setDrawGridLines(false);
        lY.setGridLineWidth(0.3f);

        AxisBase rY = mChart.getAxisRight();
        rY.setDrawAxisLine(false);
        rY.setDrawGridLines(false);

        lY.setAxisMinValue(0f);


        // Filling happens after the axes are set up and before animateY, so the 2.5-second
        // animation plays on the new bars.
        populateChart();

        mChart.animateY(2500);

        Legend l = mChart.getLegend();
        // With the legend turned off, the position and size settings below only take effect if it
        // is enabled again.
        l.setEnabled(false);

        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setFormSize(8f);

        l.setXEntrySpace(4f);
    }

    // Chart listener methods, not used
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartLongPressed(MotionEvent event) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent event) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent event) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartScale(MotionEvent event, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent event, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    /**
     * Closes the dialog before the view is torn down, in case the request is still pending.
     */
    @Override
    public void onDestroyView() {
        if(loadingDialog!=null)
            loadingDialog.dismissDialog(context);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the request callbacks can tell that the fragment is detached and skip
        // their work.
        context = null;
    }

}
