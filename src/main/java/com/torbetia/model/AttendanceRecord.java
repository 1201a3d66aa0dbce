/*
 * Holds one day's attendance entry (date, reason, color, and holiday, present and absent flags)
 * and stores a per-student timestamp through the app's content resolver. The timestamp lives in an
 * AttendanceTable row whose student_id is the AdmNo and whose attandance_id is "-1"; saveTimestamp
 * reads, updates or inserts that row.
 */
package com.torbetia.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torbetia.db.AttendanceTable;

import java.util.ArrayList;

public class AttendanceRecord {
    public static ArrayList<AttendanceRecord> records;
    public String date = "";
    public String reason = "";
    public String color = "";
    public boolean holiday;
    public boolean present = false;
    public boolean absent = false;

    public AttendanceRecord() {
    }

    public AttendanceRecord(String date, String reason, boolean holiday, String color) {
        this.date = date;
        this.reason = reason;
        this.holiday = holiday;
        this.color = color;
    }

    public AttendanceRecord(String date, String reason, boolean holiday, boolean present, boolean absent) {
        this.date = date;
        this.reason = reason;
        this.holiday = holiday;
        this.present = present;
        this.absent = absent;
    }

    /**
     * Inserts the timestamp row if none exists; otherwise either updates it or,
     * when shouldUpdate is false, returns the stored timestamp.
     */
    public String saveTimestamp(boolean shouldUpdate, Context context, String timeStamp, String admNo) {
        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();

        String previousSavedTimeStamp = "";
        Cursor cursor = null;
        try {
            cursor = cr.query(AttendanceTable.contentUri, new String[]{"timestamp"}, "student_id =? AND attandance_id =?",
                    new String[]{admNo, "-1"}, null);
            cv.put("timestamp", timeStamp);
            cv.put("attandance_id", "-1");
            cv.put("student_id", admNo);

            // With a stored row and shouldUpdate false, the stored timestamp is returned and
            // timeStamp is ignored. With shouldUpdate true, the row is overwritten and "" is
            // returned. With no row, timeStamp is inserted and "" is returned either way.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (!shouldUpdate) {
                        previousSavedTimeStamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                    } else {
                        cr.update(AttendanceTable.contentUri, cv, "student_id =? AND attandance_id =?",
                                new String[]{admNo, "-1"});
                    }
                }
            } else {
                cr.insert(AttendanceTable.contentUri, cv);
                cv.clear();

            }
        } catch (Exception ex) {
            // Any failure, including a null cursor reaching getCount, is only logged, so the
            // caller gets "" or a value read before the failure.
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return previousSavedTimeStamp;
    }

}
