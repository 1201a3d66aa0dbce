/*
 * Loads one student's calendar off the main thread as a list of AttendanceRecord, with all dates
 * in yyyy-MM-dd. It first adds the current school's holidays from HolidayTable, expanded to one
 * record per day, then that student's present or absent days from AttendanceTable. It follows the
 * AsyncTaskLoader lifecycle: onStartLoading hands back the cached list and forces a load when
 * there is none or the content changed, onStopLoading cancels, and onReset drops the cache. The
 * student id comes from the constructor Bundle. Any exception during the queries is printed and
 * the load yields null.
 */
package com.torbetia.loader;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import androidx.loader.content.AsyncTaskLoader;

import com.torbetia.db.AttendanceTable;
import com.torbetia.db.HolidayTable;
import com.torbetia.model.AttendanceRecord;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventLoader extends AsyncTaskLoader<List<AttendanceRecord>> {
    private CancellationSignal cancellationSignal;
    /**
     * Last delivered list, cached so onStartLoading can deliver it again without a new query.
     */
    private List<AttendanceRecord> loadedEvents;
    /**
     * Read for the student id under 'torbetia.intent.extra.STUDENT_ID'.
     */
    private Bundle arguments;

    public EventLoader(Context context, Bundle bundle) {
        super(context);
        arguments = bundle;
    }

    @Override
    public void deliverResult(List<AttendanceRecord> events) {
        // After a reset, the previous list is emptied before it is replaced.
        if (isReset()) {
            clearResults(loadedEvents);
        }
        loadedEvents = events;

        // Results are stored even while stopped, but handed on only while started.
        if (isStarted()) {
            super.deliverResult(events);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public List<AttendanceRecord> loadInBackground() {
        // Cancellation is checked and the signal created under the same lock that
        // cancelLoadInBackground takes. A cancel therefore either stops the load here or finds the
        // signal to cancel.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            cancellationSignal = new CancellationSignal();
        }
        Cursor cursor = null;
        String studentId = arguments != null ? arguments.getString("torbetia.intent.extra.STUDENT_ID") : null;

        ContentResolver contentResolver = getContext().getContentResolver();
        try {
            List<AttendanceRecord> records = new ArrayList<>();
            cursor = contentResolver.query(HolidayTable.contentUri, HolidayTable.Columns.columns, "school_code = ? ", new String[]{AppPreferences.getSchoolId(getContext())}, null);
            while (cursor.moveToNext()) {

                // Holiday dates are stored as 'MMM dd yyyy hh:mma' with runs of whitespace, so
                // each run is collapsed to one space before DateUtils.convertDate reduces the
                // value to yyyy-MM-dd.
                String date = DateUtils.convertDate("MMM dd yyyy hh:mma", cursor.getString(cursor.getColumnIndex("date")).replaceAll("\\s+", " "), "yyyy-MM-dd");
                String tillDate = DateUtils.convertDate("MMM dd yyyy hh:mma", cursor.getString(cursor.getColumnIndex("till_date")).replaceAll("\\s+", " "), "yyyy-MM-dd");

                // A holiday that starts and ends on the same day yields one record; a three-day
                // range yields three records, one for each day.
                if (date.equalsIgnoreCase(tillDate)) {
                    records.add(new AttendanceRecord(date, cursor.getString(cursor.getColumnIndex("event")), true, false, false));
                } else {
                    expandDateRange(date.replaceAll("\\s+", " "), tillDate, cursor.getString(cursor.getColumnIndex("event")), records);
                }

            }
            cursor.close();
            cursor = contentResolver.query(AttendanceTable.contentUri, AttendanceTable.Columns.columns, "student_id = ? ", new String[]{studentId}, null);
            while (cursor.moveToNext()) {
                // Attendance dates are stored quoted in MM/dd/yyyy. The quotes are stripped and
                // the date is rewritten as yyyy-MM-dd to match the holiday dates.
                String date = cursor.getString(cursor.getColumnIndex("date")).replace("\"", "");
                date = convertDateFormat(date);
                // Only is_absent equal to 1 counts as absent, and any other value counts as
                // present, so exactly one of the last two flags is set.
                boolean isAbsent = cursor.getInt(cursor.getColumnIndex("is_absent")) == 1;
                AttendanceRecord record = new AttendanceRecord(date, cursor.getString(cursor.getColumnIndex("event")), false, !isAbsent, isAbsent);

                records.add(record);

            }
            synchronized (this) {
                cancellationSignal = null;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return records;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            synchronized (this) {
                cancellationSignal = null;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Reached only after a caught exception, by which point the finally block has already
        // cleared the signal and closed the cursor.
        return null;
    }

    // Adds one holiday record for every day from start to end date, both included.
    private List<AttendanceRecord> expandDateRange(String startStringDate, String endStringDate, String event, List<AttendanceRecord> records) {
        ArrayList<Date> dates = new ArrayList<>();
        DateFormat formatter;

        // If either date fails to parse, it stays null, Calendar.setTime then throws, and
        // loadInBackground's catch turns that into a null result.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = (Date) formatter.parse(startStringDate);
            endDate = (Date) formatter.parse(endStringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        // An end date earlier than the start adds no records.
        while (!calendar.after(endCalendar)) {
            Date result = calendar.getTime();
            dates.add(result);
            String convertedDate = DateUtils.formatDate("yyyy-MM-dd", calendar.getTimeInMillis());
            records.add(new AttendanceRecord(convertedDate, event, true, false, false));

            calendar.add(Calendar.DATE, 1);
        }

        return records;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void cancelLoadInBackground() {
        // super records the cancel for isLoadInBackgroundCanceled; the signal is then cancelled
        // under the lock that loadInBackground uses to create and clear it.
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void onCanceled(List<AttendanceRecord> events) {
        super.onCanceled(events);
        // clearResults empties the cached loadedEvents, not the canceled list passed in.
        clearResults(loadedEvents);
    }

    /**
     * The argument is ignored; only the cached loadedEvents list is emptied.
     */
    protected void clearResults(List<AttendanceRecord> events) {
        if (loadedEvents != null) {
            loadedEvents.clear();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Stops any running load, then empties and forgets the cache so the next start queries
        // again.
        onStopLoading();
        clearResults(loadedEvents);
        loadedEvents = null;
    }

    @Override
    protected void onStartLoading() {
        if (loadedEvents != null) {
            deliverResult(loadedEvents);
        }
        // takeContentChanged also clears the changed flag, so one content change triggers one
        // reload.
        if (takeContentChanged() || loadedEvents == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    /**
     * Returns an empty string when the input doesn't parse as MM/dd/yyyy, since the parse error is
     * only printed.
     */
    private String convertDateFormat(String dateTobeConverted) {
        String convertedDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        try {
            Date date = simpleDateFormat.parse(dateTobeConverted);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            convertedDate = simpleDateFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }
}
