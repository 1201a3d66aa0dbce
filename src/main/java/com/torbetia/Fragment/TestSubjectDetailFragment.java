/*
 * Builds a table of test results for one subject from a JSON array passed in the fragment
 * arguments, or shows a no-record panel when the array is missing or empty. Which table is built
 * depends on the stored user type and on the "extra_activity_from" argument. One is a summary
 * table with average, maximum, lowest and highest marks per test; the other is a per-student table
 * with marks obtained, highest mark, rank and total. The class and subject ids read from the
 * arguments are kept in fields so that row click listeners can pass them on when a summary row is
 * tapped, opening AddTestActivity for an unfinalized test or TestDetailActivity otherwise. All
 * rows are added once in onCreateView, and activity results are only forwarded to the base class.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.torbetia.R;
import com.torbetia.ui.AddTestActivity;
import com.torbetia.ui.TestDetailActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import androidx.core.content.ContextCompat;
import core.base.ui.BaseFragment;

/**
 * All rows, headers and listeners are created inside onCreateView, so the table is rebuilt only
 * when the fragment's view is created again.
 */
public class TestSubjectDetailFragment extends BaseFragment {

    /**
     * Panel shown instead of the table when there is nothing to list; it is hidden as soon as a
     * non-empty response string arrives and shown again if the parsed array has no elements.
     */
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    /**
     * Image inside the no-record panel; onCreateView gives it an orange-tinted copy of the
     * performance drawable as background.
     */
    @BindView(R.id.image_no_record)
    ImageView mImgHW;
    /**
     * Message inside the no-record panel, set to the same fixed text each time the view is
     * created.
     */
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;

    /**
     * Copied from the arguments in onCreateView and read by the row click listeners only when a
     * row is tapped, so they hold whatever the last onCreateView stored; each may be null if its
     * extra was not supplied.
     */
    private String className,classId,subId,subjectName;

    /**
     * Starts empty but is replaced by the argument value, which can be null; every check goes
     * through TextUtils.isEmpty first, so null and empty both mean "not a Term listing".
     */
    private String testType = "";

    /**
     * Inflates the tabular layout and fills it from the arguments in one pass; the lint
     * suppression covers the literal strings passed to setText. The response string is parsed with
     * AppUtils.parseJsonArray, and each element must be a JSON object carrying the keys read below
     * (DateOfTest, TestTitle, HighestMarks, TotalMarks and, per branch, others), since they are
     * accessed directly.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_test_in_tabular_form, container, false);

        // Runs before any of the bound fields are touched in this method.
        bindViews(view);

        Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.performance);
        // Drawables loaded from one resource share their constant state, so this copy is mutated
        // first; without mutate the colour filter could also show wherever else the same resource
        // is drawn.
        drawable = drawable.getConstantState().newDrawable().mutate();
        // MULTIPLY combines the drawable's pixels with the orange, so white areas take the orange
        // while dark areas stay dark.
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FC4C02"), PorterDuff.Mode.MULTIPLY));
        mImgHW.setBackground(drawable);

        mTxtEmpty.setText("Test details not found.");

        // Without arguments nothing is filled in, and the no-record panel keeps whatever
        // visibility the layout gives it.
        if (getArguments() != null) {
            String response = getArguments().getString(AppUtils.EXTRA_ARRAY);
            // This value is dereferenced in both parts of the condition below, even when the user
            // type alone would select the summary table, so callers must always supply it.
            String from     = getArguments().getString("extra_activity_from");
            subId           = getArguments().getString("torbetia.intent.extra.SUBID");
            classId         = getArguments().getString("torbetia.intent.extra.CLASS_ID");
            className       = getArguments().getString("torbetia.intent.extra.CLASS_NAME");
            subjectName     = getArguments().getString("torbetia.intent.extra.SUBJECT");
            // May be null; the Term checks below guard with TextUtils.isEmpty.
            testType        = getArguments().getString("torbetia.intent.extra.TYPE");

            TableLayout tableLayout = (TableLayout) view.findViewById(R.id.tableLayout1);

            // A null or empty response skips parsing and shows the no-record panel; otherwise the
            // panel is hidden here and shown again below if the array turns out empty.
            if (!TextUtils.isEmpty(response)) {
                mLayoutNoRecord.setVisibility(View.GONE);
                JsonArray testArray = AppUtils.parseJsonArray(response);
                // Summary table when the stored user type is 1 or the caller is
                // "TeacherPerformance", unless the caller is "ParentPerformance", which always
                // leads to the per-student table. For example, user type 1 opened from
                // "ParentPerformance" gets the per-student table, and user type 3 opened from
                // "TeacherPerformance" gets the summary table; comparisons ignore case.
                if ((AppPreferences.getUserTypeId(getActivity()) == 1 || from.equalsIgnoreCase("TeacherPerformance")) && !from.equalsIgnoreCase("ParentPerformance")) {
                    if (testArray.size() > 0) {

                        // Header row, inflated from the same six-cell row layout as the data rows;
                        // only its TableRow is added to the table.
                        final View firstRow = View.inflate(getActivity(), R.layout.table_row_admin, null);

                        TableRow mRow = firstRow.findViewById(R.id.row);

                        //  This is column id
                        final TextView column1HeadingText = firstRow.findViewById(R.id.text1);
                        final TextView column2HeadingText = firstRow.findViewById(R.id.text2);
                        final TextView column3HeadingText = firstRow.findViewById(R.id.text3);
                        final TextView column4HeadingText = firstRow.findViewById(R.id.text4);
                        final TextView column5HeadingText = firstRow.findViewById(R.id.text5);
                        final TextView column6HeadingText = firstRow.findViewById(R.id.text6);

                        /*
                        Column 1    Date
                        Column 2    Test Name (if "Term" is selected the column is "Subject" and column 1 is hidden)
                        Column 3    Average Marks Obtained
                        Column 4    Maximum Marks
                        Column 5    Lowest Marks
                        Column 6    Highest Marks (hidden for user type id = 2)
                       */

                        if (AppPreferences.getUserTypeId(getActivity()) == 2) {
                            // User type 2 never sees the Highest Marks column; each data row below
                            // hides its sixth cell the same way so the columns stay aligned.
                            column6HeadingText.setVisibility(View.GONE);
                        } else {
                            column6HeadingText.setVisibility(View.VISIBLE);
                        }

                        column1HeadingText.setText("Test Date");
                        column1HeadingText.setTypeface(null, Typeface.BOLD);

                        // For a Term listing the date column is hidden and the second header reads
                        // Subject instead of Test Name; the comparison ignores case.
                        if (!TextUtils.isEmpty(testType) && testType.equalsIgnoreCase("Term")) {
                            column2HeadingText.setText("Subject");
                            column1HeadingText.setVisibility(View.GONE);
                        } else {
                            column2HeadingText.setText("Test Name");
                        }

                        column2HeadingText.setTypeface(null, Typeface.BOLD);
                        column3HeadingText.setText("Avg.Marks Obt.");
                        column3HeadingText.setTypeface(null, Typeface.BOLD);
                        column4HeadingText.setText("Maximum Marks");
                        column4HeadingText.setTypeface(null, Typeface.BOLD);
                        column5HeadingText.setText("Lowest Marks");
                        column5HeadingText.setTypeface(null, Typeface.BOLD);
                        column6HeadingText.setText("Highest Marks");
                        column6HeadingText.setTypeface(null, Typeface.BOLD);
                        // The header is added before the loop, so it stays the first row, and it
                        // is added even if no data row passes the filters below.
                        tableLayout.addView(mRow);

                        // Rows are added in the array's order; nothing is sorted here.
                        for (int i = 0; i < testArray.size(); i++) {

                            final View rowTest = View.inflate(getActivity(), R.layout.table_row_admin, null);

                            final JsonObject test = testArray.get(i).getAsJsonObject();

                            // The presence of the IsPublic key alone picks the branch, whatever
                            // its value. With it, every element becomes a row that can lead to
                            // editing or to details; without it, a row appears only when
                            // HighestMarks is not null, and a tap can only open the editor.
                            if (test.has("IsPublic")) {
                                //  This is row click feature
                                TableRow mRow1 = rowTest.findViewById(R.id.row);

                                //  This is column id
                                TextView column1HeadingText1   = rowTest.findViewById(R.id.text1);
                                TextView column2HeadingText1   = rowTest.findViewById(R.id.text2);
                                TextView column3HeadingText1   = rowTest.findViewById(R.id.text3);
                                TextView column4HeadingText1   = rowTest.findViewById(R.id.text4);
                                TextView column5HeadingText1   = rowTest.findViewById(R.id.text5);
                                TextView column6HeadingText1   = rowTest.findViewById(R.id.text6);

                                // Mirrors the header: the sixth cell is hidden for user type 2.
                                column6HeadingText1.setVisibility(AppPreferences.getUserTypeId(getActivity()) == 2 ? View.GONE : View.VISIBLE);

                                // Keeps the date cell hidden in step with the header for a Term
                                // listing.
                                if (!TextUtils.isEmpty(testType) && testType.equalsIgnoreCase("Term")) {
                                    column1HeadingText1.setVisibility(View.GONE);
                                }

                                // Space characters are stripped so that a value written with
                                // spaces around the slashes still matches the MM/dd/yyyy pattern;
                                // the result is reformatted as MMM dd, yyyy, so month 3 becomes
                                // "Mar".
                                final String Date = test.get("DateOfTest").getAsString().replaceAll(" +", "");
                                // Captured by the click listener below, which passes this
                                // formatted text on as TestDate.
                                final String date = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate("MM/dd/yyyy",Date));

                                // Three cases: IsFinalize false paints all six cells yellow, true
                                // gives each cell the bordered drawable, and an absent key leaves
                                // the layout's own backgrounds untouched.
                                if (test.has("IsFinalize")) {
                                    if (!test.get("IsFinalize").getAsBoolean()) {
                                        // highlight the cells of a test that is not finalized yet
                                        column1HeadingText1.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column2HeadingText1.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column3HeadingText1.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column4HeadingText1.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column5HeadingText1.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column6HeadingText1.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                    } else {
                                        // finalized tests keep the bordered cell background
                                        column1HeadingText1.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column2HeadingText1.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column3HeadingText1.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column4HeadingText1.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column5HeadingText1.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column6HeadingText1.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                    }
                                }

                                column1HeadingText1.setText(date);

                                // Taps from user type 2 do nothing. Otherwise an unfinalized test
                                // opens AddTestActivity with the class, subject and TestID, and
                                // any other test (finalized, or without IsFinalize) opens
                                // TestDetailActivity with its date, title, marks and the same ids.
                                // Values come from the captured JSON object and from the fields as
                                // they are at tap time.
                                mRow1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (AppPreferences.getUserTypeId(getActivity()) != 2) {
                                            Intent intent;
                                            if (test.has("IsFinalize") && !test.get("IsFinalize").getAsBoolean()) {
                                                intent = new Intent(getActivity(), AddTestActivity.class);
                                                intent.putExtra("torbetia.intent.extra.CLASS_ID", classId);
                                                intent.putExtra("torbetia.intent.extra.SUBID", subId);
                                                intent.putExtra("torbetia.intent.extra.SUBJECT", subjectName);
                                                intent.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                                                intent.putExtra("torbetia.intent.extra.TEST_ID", test.get("TestID").getAsString());
                                            } else {
                                                intent = new Intent(getActivity(), TestDetailActivity.class);
                                                intent.putExtra("torbetia.intent.extra.TEST_ID", test.get("TestID").getAsString());
                                                intent.putExtra("TestDate", date);
                                                intent.putExtra(AppUtils.EXTRA_TITLE, test.get("TestTitle").getAsString());
                                                // MaxMarks is sent as an int, so TotalMarks must be
                                                // a non-null number for this tap even though the
                                                // table cell accepts null.
                                                intent.putExtra("MaxMarks", test.get("TotalMarks").getAsInt());
                                                // Same rounding as the table cell: a null average
                                                // becomes "0.00" and 45.678 becomes "45.68";
                                                // Locale.ENGLISH keeps the decimal separator a dot
                                                // whatever the device locale.
                                                intent.putExtra("AvgMarks", String.format(Locale.ENGLISH, "%.2f", (!test.get("AvgMarksObtained").isJsonNull() ? test.get("AvgMarksObtained").getAsDouble() : 0.0)));
                                                intent.putExtra("torbetia.intent.extra.CLASS_ID", classId);
                                                intent.putExtra("torbetia.intent.extra.SUBID", subId);
                                                intent.putExtra("torbetia.intent.extra.SUBJECT", subjectName);
                                                intent.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                                            }
                                            // Request code 101; the result comes back to
                                            // onActivityResult below, which only forwards it to
                                            // the base class.
                                            startActivityForResult(intent, 101);
                                        }
                                    }
                                });

                                // below line is setting typeface as bold for our text.
                                column1HeadingText1.setTypeface(Typeface.DEFAULT_BOLD);

                                String testName;
                                // Public tests show the underlined title followed by a period;
                                // non-public ones get a red filled circle in front of it as a
                                // marker.
                                if (test.get("IsPublic").getAsBoolean()) {
                                    testName = "<u>" + test.get("TestTitle").getAsString() + "</u>.";
                                } else {
                                    testName = "<font color='#FF0000'>\u25cf"+ "</font>" + " <u>" + test.get("TestTitle").getAsString() + "</u>.";
                                }
                                // Html.fromHtml turns the u and font tags into spans, so the cell
                                // shows formatted text rather than the tags.
                                column2HeadingText1.setText(Html.fromHtml(testName));
                                column2HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // The HighestMarks key must exist; a JSON null shows an empty
                                // cell, and a number prints in Java's double form, so 48 becomes
                                // "48.0".
                                String HighestMarks = test.get("HighestMarks").isJsonNull() ? "" : String.valueOf(test.get("HighestMarks").getAsDouble());
                                column6HeadingText1.setText(HighestMarks);

                                column6HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // LowestMarks may be missing or null, and both give an empty cell.
                                String LowestMarks = test.has("LowestMarks") && !test.get("LowestMarks").isJsonNull() ? String.valueOf(test.get("LowestMarks").getAsDouble()) : "";
                                column5HeadingText1.setText(LowestMarks);
                                column5HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // A null average shows as "0.00", and 12.5 shows as "12.50".
                                double avgmarks = !test.get("AvgMarksObtained").isJsonNull() ? test.get("AvgMarksObtained").getAsDouble() : 0.0;
                                column3HeadingText1.setText(String.format(Locale.ENGLISH, "%.2f", avgmarks));
                                column3HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // The ternary mixes an int and a String, so String.valueOf
                                // receives an Object: 100 prints as "100" and a null TotalMarks
                                // gives an empty cell.
                                column4HeadingText1.setText(String.valueOf(!test.get("TotalMarks").isJsonNull() ? test.get("TotalMarks").getAsInt() : ""));
                                column4HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // below line is adding our
                                // row to our table layout.
                                tableLayout.addView(mRow1);
                            } else {
                                //  This is row click feature
                                TableRow mRow2 = rowTest.findViewById(R.id.row);

                                //  This is column id
                                TextView column1HeadingText2 = rowTest.findViewById(R.id.text1);
                                TextView column2HeadingText2 = rowTest.findViewById(R.id.text2);
                                TextView column3HeadingText2 = rowTest.findViewById(R.id.text3);
                                TextView column4HeadingText2 = rowTest.findViewById(R.id.text4);
                                TextView column5HeadingText2 = rowTest.findViewById(R.id.text5);
                                TextView column6HeadingText2 = rowTest.findViewById(R.id.text6);

                                // Same hiding of the sixth cell for user type 2 as in the header.
                                column6HeadingText2.setVisibility(AppPreferences.getUserTypeId(getActivity()) == 2 ? View.GONE : View.VISIBLE);

                                // Same space stripping and reformatting as above; here the
                                // formatted date is only shown, not passed on.
                                String Date = test.get("DateOfTest").getAsString().replaceAll(" +", "");
                                final String date = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate("MM/dd/yyyy",Date));

                                column1HeadingText2.setText(date);

                                // Same three background cases as in the IsPublic branch.
                                if (test.has("IsFinalize")) {
                                    if (!test.get("IsFinalize").getAsBoolean()) {
                                        // highlight the cells of a test that is not finalized yet
                                        column1HeadingText2.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column2HeadingText2.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column3HeadingText2.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column4HeadingText2.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column5HeadingText2.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                        column6HeadingText2.setBackgroundColor(AppUtils.getColorCompat(getActivity(), R.color.yellow));
                                    } else {
                                        // finalized tests keep the bordered cell background
                                        column1HeadingText2.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column2HeadingText2.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column3HeadingText2.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column4HeadingText2.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column5HeadingText2.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                        column6HeadingText2.setBackground(AppUtils.getDrawableCompat(getActivity(), R.drawable.table_row_border));
                                    }
                                }

                                // Only unfinalized tests react to a tap, and only for user types
                                // other than 2; they open AddTestActivity with the class, subject
                                // and TestID. Finalized tests and those without IsFinalize do
                                // nothing when tapped.
                                mRow2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (AppPreferences.getUserTypeId(getActivity()) != 2) {
                                            if (test.has("IsFinalize") && !test.get("IsFinalize").getAsBoolean()) {
                                                Intent intent = new Intent(getActivity(), AddTestActivity.class);
                                                intent.putExtra("torbetia.intent.extra.CLASS_ID", classId);
                                                intent.putExtra("torbetia.intent.extra.SUBID", subId);
                                                intent.putExtra("torbetia.intent.extra.SUBJECT", subjectName);
                                                intent.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                                                intent.putExtra("torbetia.intent.extra.TEST_ID", test.get("TestID").getAsString());
                                                startActivityForResult(intent, 101);
                                            }
                                        }
                                    }
                                });

                                // below line is setting typeface as bold for our text.
                                column1HeadingText2.setTypeface(Typeface.DEFAULT_BOLD);

                                // No public marker in this branch: the title is always underlined
                                // with a trailing period.
                                String title = "<u>" + test.get("TestTitle").getAsString() + "</u>.";
                                column2HeadingText2.setText(Html.fromHtml(title));
                                column2HeadingText2.setGravity(Gravity.CENTER_HORIZONTAL);

                                // Rows whose HighestMarks is null are never added, even though
                                // their cells and listener were prepared above.
                                if (!test.get("HighestMarks").isJsonNull()) {
                                    // A missing AvgMarksObtained shows "0", a null one "0.00", and
                                    // otherwise two decimals such as "33.33"; the outer
                                    // String.valueOf leaves the string unchanged.
                                    column3HeadingText2.setText(String.valueOf(test.has("AvgMarksObtained") ? String.format(Locale.ENGLISH, "%.2f", (!test.get("AvgMarksObtained").isJsonNull() ? test.get("AvgMarksObtained").getAsDouble() : 0.0)) : "0"));
                                    column3HeadingText2.setGravity(Gravity.CENTER_HORIZONTAL);

                                    // TotalMarks must be a non-null number here.
                                    column4HeadingText2.setText(String.valueOf(test.get("TotalMarks").getAsInt()));
                                    column4HeadingText2.setGravity(Gravity.CENTER_HORIZONTAL);

                                    // The ternary yields a boxed Double or the String "0", so 17.5
                                    // prints as "17.5", and a missing or null LowestMarks prints
                                    // as "0" instead of the empty cell used in the IsPublic
                                    // branch.
                                    column5HeadingText2.setText(String.valueOf(test.has("LowestMarks") && !test.get("LowestMarks").isJsonNull() ? test.get("LowestMarks").getAsDouble() : "0"));
                                    column5HeadingText2.setGravity(Gravity.CENTER_HORIZONTAL);

                                    // HighestMarks is known to be non-null here, so it prints in
                                    // double form such as "50.0".
                                    column6HeadingText2.setText(String.valueOf(test.get("HighestMarks").getAsDouble()));
                                    column6HeadingText2.setGravity(Gravity.CENTER_HORIZONTAL);

                                    // below line is adding our
                                    // row to our table layout.
                                    tableLayout.addView(mRow2);
                                }
                            }
                        }
                    } else {
                        // A non-empty response that parsed to an empty array brings the no-record
                        // panel back.
                        mLayoutNoRecord.setVisibility(View.VISIBLE);
                    }


                } else {
                    // Per-student table: a seven-cell row layout whose seventh cell is hidden in
                    // the header and in every row, leaving date, title, marks obtained, highest,
                    // rank and total.
                    if (testArray.size() > 0) {
                        //  This is row id
                        final View rowRecycle = View.inflate(getActivity(), R.layout.table_row, null);

                        TableRow mRow = rowRecycle.findViewById(R.id.row);

                        //  This is column id
                        final TextView column1HeadingText = rowRecycle.findViewById(R.id.text1);
                        final TextView column2HeadingText = rowRecycle.findViewById(R.id.text2);
                        final TextView column3HeadingText = rowRecycle.findViewById(R.id.text3);
                        final TextView column4HeadingText = rowRecycle.findViewById(R.id.text4);
                        final TextView column5HeadingText = rowRecycle.findViewById(R.id.text5);
                        final TextView column6HeadingText = rowRecycle.findViewById(R.id.text6);
                        final TextView column7HeadingText = rowRecycle.findViewById(R.id.text7);

                        column7HeadingText.setVisibility(View.GONE);

                        /*
                        Column 1    Date
                        Column 2    Test Name (if "Term" is selected the column is "Subject" and column 1 is hidden)
                        Column 3    Marks Obtained
                        Column 4    Highest Marks (hidden for user type id = 2)
                        Column 5    Rank
                        Column 6    Total Marks
                       */

                        if (AppPreferences.getUserTypeId(getActivity()) == 2) {
                            // Highest Marks is column 4 in this table; user type 2 never sees it,
                            // and each data row hides its fourth cell to match.
                            column4HeadingText.setVisibility(View.GONE);
                        } else {
                            column4HeadingText.setVisibility(View.VISIBLE);
                        }

                        column1HeadingText.setText("Test Date");
                        column1HeadingText.setTypeface(null, Typeface.BOLD);

                        // A Term listing hides the date column and relabels the second header here
                        // too.
                        if (!TextUtils.isEmpty(testType) && testType.equalsIgnoreCase("Term")) {
                            column2HeadingText.setText("Subject");
                            column1HeadingText.setVisibility(View.GONE);
                        } else {
                            column2HeadingText.setText("Test Name");
                        }

                        column2HeadingText.setTypeface(null, Typeface.BOLD);
                        column3HeadingText.setText("Marks Obt.");
                        column3HeadingText.setTypeface(null, Typeface.BOLD);
                        column4HeadingText.setText("Highest Marks");
                        column4HeadingText.setTypeface(null, Typeface.BOLD);
                        column5HeadingText.setText("Rank");
                        column5HeadingText.setTypeface(null, Typeface.BOLD);
                        column6HeadingText.setText("Total Marks");
                        column6HeadingText.setTypeface(null, Typeface.BOLD);
                        // The header goes in first, before any data row.
                        tableLayout.addView(mRow);

                        for (int i = 0; i < testArray.size(); i++) {

                            final View rowTest = View.inflate(getActivity(), R.layout.table_row, null);
                            final JsonObject test = testArray.get(i).getAsJsonObject();

                            //  This is row click feature
                            TableRow mRow1 = rowTest.findViewById(R.id.row);

                            //  This is column id
                            TextView column1HeadingText1 = rowTest.findViewById(R.id.text1);
                            // Keeps the date cell hidden in step with the header for a Term
                            // listing.
                            if (!TextUtils.isEmpty(testType) && testType.equalsIgnoreCase("Term")) {
                                column1HeadingText1.setVisibility(View.GONE);
                            }
                            TextView column2HeadingText1 = rowTest.findViewById(R.id.text2);
                            TextView column3HeadingText1 = rowTest.findViewById(R.id.text3);
                            TextView column4HeadingText1 = rowTest.findViewById(R.id.text4);

                            // Matches the header: the fourth cell is hidden for user type 2.
                            if (AppPreferences.getUserTypeId(getActivity()) == 2) {
                                column4HeadingText1.setVisibility(View.GONE);
                            } else {
                                column4HeadingText1.setVisibility(View.VISIBLE);
                            }

                            TextView column5HeadingText1 = rowTest.findViewById(R.id.text5);
                            TextView column6HeadingText1 = rowTest.findViewById(R.id.text6);
                            TextView column7HeadingText1 = rowTest.findViewById(R.id.text7);
                            // Hidden in every row, as in the header.
                            column7HeadingText1.setVisibility(View.GONE);

                            // Unlike the summary table, every whitespace character is stripped,
                            // not just spaces, before parsing with MM/dd/yyyy.
                            String Date = test.get("DateOfTest").getAsString().replaceAll("\\s+", "");
                            final String date = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate("MM/dd/yyyy",Date));

                            // Rows in this table accept taps but do nothing with them.
                            mRow1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            column1HeadingText1.setText(date);
                            // below line is setting typeface as bold for our text.
                            column1HeadingText1.setTypeface(Typeface.DEFAULT_BOLD);


                            // The title is always underlined with a trailing period; this table
                            // has no public marker.
                            String title = "<u>" + test.get("TestTitle").getAsString() + "</u>.";
                            column2HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);
                            column2HeadingText1.setText(Html.fromHtml(title));

                            // rows without highest marks are not shown
                            if (!test.get("HighestMarks").isJsonNull()) {
                                String marksobtained;
                                // ObtainedMarks must be a non-null number; -1 is shown as
                                // "Absent", while any other value prints in double form, so 37
                                // becomes "37.0".
                                double obtainedMarks = test.get("ObtainedMarks").getAsDouble();
                                if (obtainedMarks == -1) {
                                    marksobtained = "Absent";
                                } else {
                                    marksobtained = String.valueOf(test.get("ObtainedMarks").getAsDouble());
                                }

                                column3HeadingText1.setText(marksobtained);
                                column3HeadingText1.setTextColor(Color.BLACK);
                                column3HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // TotalMarks must be non-null and prints as an int, such as "100".
                                column6HeadingText1.setText(String.valueOf(test.get("TotalMarks").getAsInt()));
                                column6HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                column4HeadingText1.setText(String.valueOf(test.get("HighestMarks").getAsDouble()));
                                column4HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // Rank must be a non-null integer.
                                column5HeadingText1.setText(String.valueOf(test.get("Rank").getAsInt()));
                                column5HeadingText1.setGravity(Gravity.CENTER_HORIZONTAL);

                                // below line is adding our
                                // row to our table layout.
                                tableLayout.addView(mRow1);
                            }

                        }
                    } else {
                        // An empty parsed array brings the no-record panel back, as in the summary
                        // table.
                        mLayoutNoRecord.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                // Reached for a null or empty response string.
                mLayoutNoRecord.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Only forwards to the base class; the rows built in onCreateView are not refreshed when
     * AddTestActivity or TestDetailActivity returns for request code 101.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
