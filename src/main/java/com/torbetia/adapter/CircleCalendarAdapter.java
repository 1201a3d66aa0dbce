/*
 * Builds the same whole-week month grid of "yyyy-MM-dd" strings, but marks days with a tinted
 * circle behind the day number. The constructor pins the given calendar to day 1, fixes today's
 * string and calls populateDates. getView greys neighbouring-month days, resets non-today cells to
 * white and hands each cell to applyEventStyles, which reads the shared AttendanceRecord.records
 * list. showHolidayDialog reads the same list to show the reasons for one date. The date list is
 * static and shared by every instance.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetia.R;
import com.torbetia.model.AttendanceRecord;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CircleCalendarAdapter extends BaseAdapter {


    /**
     * Static: each new adapter or populateDates call clears and refills the list that all
     * instances read.
     */
    public static List<String> dates;
    private final Context context;
    private final Calendar displayMonth;
    private final boolean noTodayHighlight;
    private final SimpleDateFormat dateFormat;
    private GregorianCalendar previousMonth;
    private int firstWeekday;
    private String todayString;
    private ArrayList<String> cachedDates;

    public CircleCalendarAdapter(Context context, GregorianCalendar monthCalendar, Boolean forPickerSelection) {
        dates = new ArrayList<>();
        // Changes the default locale for the whole process.
        Locale.setDefault(Locale.US);
        this.displayMonth = monthCalendar;
        Calendar calendar = (GregorianCalendar) monthCalendar.clone();
        this.context = context;
        // displayMonth is the caller's calendar object itself, so the caller's calendar is moved
        // to the 1st too.
        this.displayMonth.set(Calendar.DAY_OF_MONTH, 1);
        noTodayHighlight = forPickerSelection;
        cachedDates = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        todayString = dateFormat.format(calendar.getTime());
        String actualToday = dateFormat.format(new Date().getTime());
        // Ends up as the device's current date regardless of the passed calendar.
        if (!todayString.equalsIgnoreCase(actualToday)) {
            todayString = actualToday;
        }
        populateDates();
    }

    /**
     * Moves previousMonth, which populateDates clones beforehand, to the month before displayMonth
     * and returns its day count. January wraps to December of the year before, giving 31.
     */
    private int previousMonthLength() {
        if (displayMonth.get(Calendar.MONTH) == displayMonth.getActualMinimum(Calendar.MONTH)) {
            previousMonth.set(displayMonth.get(Calendar.YEAR) - 1, displayMonth.getActualMaximum(Calendar.MONTH), 1);
        } else {
            // The day is already 1, so stepping back a month cannot spill forward into the
            // following month.
            previousMonth.set(Calendar.MONTH, displayMonth.get(Calendar.MONTH) - 1);
        }
        return previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * For every record whose date matches the cell, tints the circle with the record's colour,
     * then may replace it with a solid absent or present colour. Later matching records overwrite
     * earlier ones.
     */
    private void applyEventStyles(View view, int position, TextView txtDate, LinearLayout layoutCircle) {

        int size = AttendanceRecord.records.size();
        for (int i = 0; i < size; i++) {
            final AttendanceRecord record = AttendanceRecord.records.get(i);
            String evtDate = record.date;
            if (dates.size() > position && dates.get(position).equals(evtDate)) {
                String remarkColor = record.color;
                if (remarkColor != null && !TextUtils.isEmpty(remarkColor)) {

                    Drawable circleDrawable = AppUtils.getDrawableCompat(context, R.drawable.circle_bg);
                    // Color.parseColor throws on a string it cannot read. MULTIPLY blends the
                    // colour into circle_bg, keeping its round shape.
                    circleDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(record.color), PorterDuff.Mode.MULTIPLY));
                    layoutCircle.setBackground(circleDrawable);

                }

                // Any matching record turns the text white, including records skipped by the
                // continue statements below.
                txtDate.setTextColor(Color.WHITE);

                // An absence with a reason keeps the tinted circle.
                if (record.absent) {
                    if (TextUtils.isEmpty(record.reason)) {
                        view.setBackgroundColor(context.getResources().getColor(R.color.theme_primary_dark));
                        // setBackgroundColor replaces the tinted circle drawable with a plain
                        // square fill.
                        layoutCircle.setBackgroundColor(context.getResources().getColor(R.color.theme_primary_dark));
                    } else
                        continue;
                } else if (record.present) {
                    view.setBackgroundColor(context.getResources().getColor(R.color.button_action));
                    layoutCircle.setBackgroundColor(context.getResources().getColor(R.color.button_action));
                } else
                    continue;
                txtDate.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Joins the reasons for the date with CRLF and shows them in a dialog titled like "Mar 19,
     * 2017". The "Holiday: " prefix is added only when the last matching record's colour equals
     * the listed value, ignoring case.
     */
    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    public void showHolidayDialog(String date) {
        int size = AttendanceRecord.records.size();
        String finalReason = "";
        String remarkColor = "";
        for (int i = 0; i < size; i++) {
            final AttendanceRecord record = AttendanceRecord.records.get(i);
            String evtDate = record.date;// 2017-03-19
            String reason = record.reason;
            String remarks = record.color;
            if (date.equals(evtDate)) {
                //found
                if (!TextUtils.isEmpty(finalReason)) {
                    finalReason = finalReason + "\r\n" + reason;
                    // Both branches take the colour, so the last matching record's colour is the
                    // one tested below.
                    remarkColor = remarks;
                } else {
                    remarkColor = remarks;
                    finalReason = reason;
                }
            }
        }
        if (!TextUtils.isEmpty(finalReason)) {
            final TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.theme_primary));
            textView.setPadding(10, 5, 5, 5);
            if ("#CD5C5C".equalsIgnoreCase(remarkColor))
                textView.setText("Holiday: " + finalReason);
            else
                textView.setText(finalReason);
            textView.setTextSize(17);

            TextView tvTitle = new TextView(context);
            tvTitle.setTextColor(context.getResources().getColor(R.color.text_black));
            tvTitle.setPadding(10, 5, 5, 5);
            tvTitle.setTextSize(17);
            tvTitle.setText(DateUtils.formatDate("yyyy-MM-dd", date, "MMM dd, yyyy"));

            new AlertDialog.Builder(context)
                    .setCustomTitle(tvTitle)
                    .setView(textView)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }


    /**
     * Recreates cachedDates and the static list if they are null, then refills the list. For March
     * 2017 with Sunday-first weeks: the 1st is a Wednesday (4), 5 weeks give 35 cells, and
     * February has 28 days, so the cells run from 28 - 3 + 1 = Feb 26 to Apr 1.
     */
    public void populateDates() {

        if (this.cachedDates == null) {
            this.cachedDates = new ArrayList<>();
        }
        cachedDates.clear();

        if (dates == null) {
            dates = new ArrayList<>();
        }
        dates.clear();
        Locale.setDefault(Locale.US);
        previousMonth = (GregorianCalendar) displayMonth.clone();

        firstWeekday = displayMonth.get(Calendar.DAY_OF_WEEK);
        int maxWeekNumber = displayMonth.getActualMaximum(Calendar.WEEK_OF_MONTH);
        int actualMaxDate = maxWeekNumber * 7;
        int maxPreviousMonthLength = previousMonthLength();
        int calculatedMaxDate = maxPreviousMonthLength - (firstWeekday - 1);

        GregorianCalendar cal = (GregorianCalendar) previousMonth.clone();
        // If the month starts on a Sunday, the day is one past the previous month's end, and
        // lenient rollover lands on the 1st.
        cal.set(Calendar.DATE, calculatedMaxDate + 1);


        for (int n = 0; n < actualMaxDate; n++) {
            String previousItemDate = dateFormat.format(cal.getTime());
            cal.add(Calendar.DATE, 1);
            dates.add(previousItemDate);
        }
    }


    public int getCount() {
        return dates.size();
    }


    public Object getItem(int position) {
        return dates.get(position);
    }


    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Inflates cal_item only when no view is given to reuse.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.cal_item, null);
        }

        LinearLayout layoutCircle = view.findViewById(R.id.layout_circle);
        TextView txtDate = view.findViewById(R.id.date);

        String[] separatedTime = dates.get(position).split("-");
        // "2017-03-05" gives "5".
        String gridValue = separatedTime[2].replaceFirst("^0*", "");
        // && binds before ||. This greys a day above 1 in the leading positions or a day below 7
        // past position 28. For March 2017, position 0 (Feb 26) is grey and position 3 (Mar 1) is
        // not.
        if ((Integer.parseInt(gridValue) > 1) && (position < firstWeekday) || (Integer.parseInt(gridValue) < 7) && (position > 28)) {
            txtDate.setTextColor(Color.GRAY);
            txtDate.setClickable(false);
            txtDate.setFocusable(false);
        } else {
            txtDate.setTextColor(context.getResources().getColor(R.color.text_black));
        }

        // Non-today cells, and every cell in picker mode, get a white background on both the view
        // and the circle. Today's cell keeps whatever background the layout or the reused view
        // already has.
        if (!dates.get(position).equals(todayString) || noTodayHighlight) {
            int txtColor = txtDate.getCurrentTextColor();
            int bgColor = context.getResources().getColor(android.R.color.white);
            ((TextView) view.findViewById(R.id.date)).setTextColor(txtColor);
            view.setBackgroundColor(bgColor);
            layoutCircle.setBackgroundColor(bgColor);
        }


        txtDate.setText(gridValue);

        // Runs last, so record colours override the month and today colouring.
        applyEventStyles(view, position, txtDate, layoutCircle);
        return view;
    }


}
