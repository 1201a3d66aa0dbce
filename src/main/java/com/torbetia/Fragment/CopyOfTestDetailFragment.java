/*
 * Draws a horizontal bar chart of test results from a JSON array string passed in the EXTRA_ARRAY
 * argument. onCreateView reads that string and the caller tag. When the string is non-empty,
 * setupChart configures the chart with zoom off and a zero-based value axis. loadChartData then
 * turns the array into one bar per test, labelled with its title and total marks, and sizes the
 * chart to the number of bars. Which mark a bar shows depends on the stored user type and the
 * caller tag. The chart listener callbacks have empty bodies.
 */
package com.torbetia.Fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.torbetia.R;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.ChartData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import core.base.ui.BaseFragment;

public class CopyOfTestDetailFragment extends BaseFragment implements OnChartValueSelectedListener, OnChartGestureListener {


    /**
     * Holds the JSON array text read from AppUtils.EXTRA_ARRAY. An empty or absent value leaves
     * the chart without data.
     */
    private String testId;
    /**
     * Caller tag. loadChartData calls methods on it directly, so it must be present whenever
     * testId is non-empty.
     */
    private String activityFrom;
    ProgressDialog progressDialog;


    @BindView(R.id.hozChartHW)
    HorizontalBarChart mHozChart;

    @BindView(R.id.layout_status)
    LinearLayout mLayoutStatus;

    @BindView(R.id.layout_note)
    LinearLayout mLayoutNote;

    @BindView(R.id.chart_container)
    LinearLayout
            chartContainer;

    @BindView(R.id.layout_comment)
    LinearLayout
            mCommentLayout;

    @BindView(R.id.txtComment)
    TextView
            mTxtComment;

    @BindView(R.id.txtPercentage)
    TextView
            mTxtPercentage;

    @BindView(R.id.txtTotalMarks)
    TextView
            mTxtTotalMarks;

    @BindView(R.id.txtObtainedMark)
    TextView
            mTxtObtainedMark;

    @BindView(R.id.empty_text)
    TextView
            mTxtEmpty;

    @BindView(R.id.txtMax)
    TextView
            mTxtMax;

    @BindView(R.id.txtTestTitle)
    TextView
            mTxtTitle;

    @BindView(R.id.layoutHint)
    LinearLayout
            layoutHint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_copy_of_testdetail_activity, container, false);
        bindViews(v);
        progressDialog = new ProgressDialog(getActivity());
        // A transparent window background means only the dialog's own content is drawn.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.setCancelable(false);
        if (getArguments() != null) {
            testId = getArguments().getString(AppUtils.EXTRA_ARRAY);
            activityFrom = getArguments().getString("extra_activity_from");
            if (!TextUtils.isEmpty(testId)) {
                mHozChart.setVisibility(View.VISIBLE);
                v.findViewById(R.id.layout_note).setVisibility(View.VISIBLE);
                setupChart(mHozChart);
            }
        }

        // These lines run whatever the arguments hold, so the chart and note are visible even when
        // no data was loaded.
        mHozChart.setVisibility(View.VISIBLE);
        mLayoutNote.setVisibility(View.VISIBLE);


        return v;
    }

    private void setupChart(HorizontalBarChart barChart) {
        barChart.setDrawBarShadow(false);

        barChart.setDrawValueAboveBar(true);

        // An empty description string keeps the chart from drawing a description label.
        barChart.setDescription("");

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(60);

        if (barChart.isPinchZoomEnabled()) {
            barChart.setPinchZoom(false);
        }
        //setting for disable zogm
        barChart.setScaleEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

        AxisBase xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.3f);


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(0.3f);

        AxisBase rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        // The value axis starts at 0, so each bar's length is proportional to its mark.
        leftAxis.setAxisMinValue(0f);

        // Data is loaded before animateY, so the 2500 ms animation plays over the filled chart.
        loadChartData();
        barChart.animateY(2500);

        Legend l = barChart.getLegend();
        // The legend is turned off. The position and spacing set below take effect only if it is
        // enabled again.
        l.setEnabled(false);

        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);
    }


    /**
     * Walks the tests in reverse array order, so the last JSON item becomes bar 0. Each kept test
     * adds a value, its total marks and its title to three parallel lists, which the final loop
     * turns into labels and bar entries.
     */
    private void loadChartData() {


        if (!TextUtils.isEmpty(testId)) {

            JsonArray jsonArray = AppUtils.parseJsonArray(testId);

            ArrayList<String> xVals = new ArrayList<>();
            ArrayList<String> xValss = new ArrayList<>();
            ArrayList<Integer> tTotalMarks = new ArrayList<>();
            ArrayList<Float> tObtainMark = new ArrayList<>();

            ArrayList<BarEntry> yVals1 = new ArrayList<>();

            // Student-like view: the user type is not 1 and the caller is not TeacherPerformance,
            // or the caller is ParentPerformance. Here a test with a null HighestMarks is skipped.
            // The inner test repeats this condition, so each bar shows ObtainedMarks, or 0 when
            // that is null.
            if ((AppPreferences.getUserTypeId(getActivity()) != 1 && !activityFrom.equalsIgnoreCase("TeacherPerformance")) || activityFrom.equalsIgnoreCase("ParentPerformance")) {
                for (int i = jsonArray.size() - 1; i >= 0; i--) {
                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                    if (!jsonObject.get("HighestMarks").isJsonNull()) {
                        float yValScaled = 0;
                        if ((AppPreferences.getUserTypeId(getActivity()) != 1 && !activityFrom.equalsIgnoreCase("TeacherPerformance")) || activityFrom.equalsIgnoreCase("ParentPerformance")) {
                            yValScaled = jsonObject.get("ObtainedMarks").isJsonNull() ? 0 : jsonObject.get("ObtainedMarks").getAsFloat();
                        } else {
                            yValScaled = jsonObject.get("HighestMarks").isJsonNull() ? 0 : jsonObject.get("HighestMarks").getAsFloat();
                        }


                        tObtainMark.add(yValScaled);
                        // TotalMarks and TestTitle must be non-null on every kept test, since
                        // getAsInt and getAsString are called on them directly.
                        tTotalMarks.add(jsonObject.get("TotalMarks").getAsInt());
                        xValss.add(jsonObject.get("TestTitle").getAsString());
                    }
                }
            } else {
                // Reached only when the user type is 1 or the caller is TeacherPerformance, and
                // the caller is not ParentPerformance. So every test is kept and each bar shows
                // AvgMarksObtained, or 0 when null, whether or not IsPublic is present.
                for (int i = jsonArray.size() - 1; i >= 0; i--) {
                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();

                    float yValScaled = 0;

                    if (jsonObject.has("IsPublic")) {
                        if (AppPreferences.getUserTypeId(getActivity()) == 1 || activityFrom.equalsIgnoreCase("TeacherPerformance")) {
                            yValScaled = jsonObject.get("AvgMarksObtained").isJsonNull() ? 0 : jsonObject.get("AvgMarksObtained").getAsFloat();
                        } else {
                            yValScaled = jsonObject.get("ObtainedMarks").isJsonNull() ? 0 : jsonObject.get("ObtainedMarks").getAsFloat();
                        }
                    } else {
                        yValScaled = (AppPreferences.getUserTypeId(getActivity()) == 1 || activityFrom.equalsIgnoreCase("TeacherPerformance")) && !activityFrom.equalsIgnoreCase("ParentPerformance") ? jsonObject.get("AvgMarksObtained").isJsonNull() ? 0 : jsonObject.get("AvgMarksObtained").getAsFloat() : jsonObject.get("ObtainedMarks").isJsonNull() ? 0 : jsonObject.get("ObtainedMarks").getAsFloat();

                    }


                    tObtainMark.add(yValScaled);

                    tTotalMarks.add(jsonObject.get("TotalMarks").getAsInt());
                    xValss.add(jsonObject.get("TestTitle").getAsString());
                }
            }

            // Runs once per kept test and rebuilds the data set from the entries collected so far,
            // so after the last pass the chart holds every bar. Example: titles Quiz and Midterm
            // with totals 20 and 50 give labels Quiz(20) and Midterm(50) at x indices 0 and 1.
            for (int i = 0; i < tTotalMarks.size(); i++) {
                xVals.add(xValss.get(i) + "(" + tTotalMarks.get(i) + ")");
                // This BarEntry form takes the value first and the x index second, matching the
                // label at the same position in xVals.
                yVals1.add(new BarEntry(tObtainMark.get(i), i));

                DataSet<BarEntry> set1 = new BarDataSet(yVals1, "");

                set1.setColors(new int[]{
                        Color.rgb(255, 159, 7),
                });
                set1.setLabel("Obtained Marks");

                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set1);

                ChartData<IBarDataSet> data = new BarData(xVals, dataSets);
                data.setValueTextSize(10f);


                mHozChart.setData(data);

                // Get the screen size.
                android.graphics.Point size = new android.graphics.Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(size);


                // Scale the height of the chart relative to the items in the chart.
                // With a minimum threshold.
                int threshold = 30;
                float density = getResources().getDisplayMetrics().density;

                // Turns a threshold of 30 dp into pixels: at density 2.0 that is 60 px per bar.
                int scaledThreshold = (int) (threshold * density);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // With more than two bars, the height is the bar count times the scaled threshold,
                // so 5 bars at density 2.0 give 300 px. Two or fewer bars get a flat 150 px that
                // is not scaled by density.
                if (xVals.size() > 2) {
                    layoutParams.height = (xVals.size() * scaledThreshold);
                } else {
                    layoutParams.height = 150;
                }
                // Width fills the parent and height is the computed value. The invalidate calls
                // redraw the chart with the new data and size.
                mHozChart.setLayoutParams(layoutParams);
                mHozChart.invalidate();
                mHozChart.animate();
                mHozChart.invalidate();
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * These selection and gesture callbacks come from the two listener interfaces. All have empty
     * bodies, so taps, drags and value selection trigger nothing here.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartTranslate(MotionEvent me1, float velocityX, float velocityY) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me1, ChartTouchListener.ChartGesture gestureListener) {

    }

    @Override
    public void onChartScale(MotionEvent me1, float velocityX, float velocityY) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartGestureStart(MotionEvent me1, ChartTouchListener.ChartGesture gestureListener) {

    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {


    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }
}
