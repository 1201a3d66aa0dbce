/*
 * Holds one timetable period mapped from JSON by Gson and passes it between Android components as
 * a Parcelable. getStartTime also turns the text timings into a Date. It joins the string
 * DateUtils returns for the pattern "MMM dd, yyyy" with the start part of timings, then parses the
 * result with an English-locale 12-hour format. The thirteen mapped fields are parcelled in
 * declaration order, each boolean as one byte; position, formatter and startDate are not
 * parcelled.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torbetia.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimetableEntry2 implements Parcelable {

    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    @SerializedName("Timings")
    @Expose
    private String timings;
    @SerializedName("DayOfWeek")
    @Expose
    private String dayOfWeek;
    @SerializedName("Period")
    @Expose
    private String period;
    @SerializedName("SubjectId")
    @Expose
    private int subjectId;
    @SerializedName("ClassId")
    @Expose
    private int classId;
    @SerializedName("TeacherClassId")
    @Expose
    private int teacherClassId;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("IsOptional")
    @Expose
    private boolean optional;
    @SerializedName("IsClassIncharge")
    @Expose
    private boolean classIncharge;
    @SerializedName("TeacherId")
    @Expose
    private int teacherId;
    @Expose
    @SerializedName("Color")
    private String color;
    private int position = -1;
    /**
     * Rebuilt on every getStartTime call, so the instance carries no format state between calls.
     */
    SimpleDateFormat formatter = null;
    /**
     * Holds the result of the last successful parse in getStartTime. It is null until one succeeds
     * and keeps its old value when a later parse fails.
     */
    private Date startDate;

    public TimetableEntry2(Parcel in) {
        className = in.readString();
        subjectName = in.readString();
        timings = in.readString();
        dayOfWeek = in.readString();
        period = in.readString();
        subjectId = in.readInt();
        classId = in.readInt();
        teacherClassId = in.readInt();
        userId = in.readString();
        optional = in.readByte() != 0;
        classIncharge = in.readByte() != 0;
        teacherId = in.readInt();
        color = in.readString();
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getTimings() {
        return timings;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getStartTime() {
        // hh with a reads a 1 to 12 hour plus an AM/PM marker. Locale.ENGLISH keeps month names
        // and the marker in English whatever the device locale.
        formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
        // For timings "09:00 AM - 09:45 AM", sTime[0] is "09:00 AM " and only that start part is
        // used. If timings has no "-", the whole string is used.
        String sTime[] = timings.split("-");
        String temp = DateUtils.getFormattedDate("MMM dd, yyyy") + " " + sTime[0];
        try {
            // Collapsing runs of spaces to one absorbs a leading space in the time part. parse
            // reads from the start and stops after the AM/PM marker, so the trailing space left
            // after "09:00 AM" does not break it.
            startDate = formatter.parse(temp.replaceAll(" +", " "));
        } catch (ParseException e) {
            // On failure the stack trace is printed and the method returns the previous startDate
            // instead of throwing.
            e.printStackTrace();
        }
        return startDate;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getPosition() {
        return position;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTeacherClassId() {
        return teacherClassId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isClassIncharge() {
        return classIncharge;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(subjectName);
        dest.writeString(timings);
        dest.writeString(dayOfWeek);
        dest.writeString(period);
        dest.writeInt(subjectId);
        dest.writeInt(classId);
        dest.writeInt(teacherClassId);
        dest.writeString(userId);
        dest.writeByte((byte) (optional ? 1 : 0));
        dest.writeByte((byte) (classIncharge ? 1 : 0));
        dest.writeInt(teacherId);
        dest.writeString(color);
    }

    public static final Creator<TimetableEntry2> CREATOR = new Creator<TimetableEntry2>() {
        @Override
        public TimetableEntry2 createFromParcel(Parcel in) {
            return new TimetableEntry2(in);
        }

        @Override
        public TimetableEntry2[] newArray(int size) {
            return new TimetableEntry2[size];
        }
    };
}
