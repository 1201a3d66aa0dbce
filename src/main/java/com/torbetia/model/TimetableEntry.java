/*
 * Holds one timetable slot that Gson fills from JSON: subject, class, teacher, timings, day and
 * period, with their ids. It is passed between Android components as a Parcelable. It also keeps
 * state with no @Expose annotation: position, a selection flag, notes, active and locked flags,
 * and a remark. The public Parcel constructor and writeToParcel share one fixed order that mixes
 * these extra fields in among the JSON ones. position is the only field left out of that order, so
 * a copy recreated from a parcel starts at -1 until setPosition is called.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimetableEntry implements Parcelable {

    public static final Creator<TimetableEntry> CREATOR = new Creator<TimetableEntry>() {
        @Override
        public TimetableEntry createFromParcel(Parcel in) {
            return new TimetableEntry(in);
        }

        @Override
        public TimetableEntry[] newArray(int size) {
            return new TimetableEntry[size];
        }
    };
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("TeacherName")
    private String teacherName;
    @Expose
    @SerializedName("Timings")
    private String timings;
    @Expose
    @SerializedName("DayOfWeek")
    private String dayOfWeek;
    @Expose
    @SerializedName("Period")
    private String period;
    @Expose
    @SerializedName("TeacherId")
    private int teacherId;
    @Expose
    @SerializedName("ClassId")
    private int classId;
    @Expose
    @SerializedName("SubjectId")
    private int subjectId;
    @Expose
    @SerializedName("TeacherClassId")
    private int teacherClassId;
    @Expose
    @SerializedName("Pic")
    private String pic;
    @Expose
    @SerializedName("UserId")
    private String userId;
    @Expose
    @SerializedName("Color")
    private String color;
    @Expose
    @SerializedName("IsOptional")
    private boolean isOptional;
    @Expose
    @SerializedName("IsClassIncharge")
    private boolean isClassIncharge;
    /**
     * Starts at -1 and is never parceled. It only holds an assigned value on the same instance
     * where setPosition was called.
     */
    private int position = -1;
    private boolean isSelected;
    private String note;
    private String extraNote;
    private boolean isActive;
    private boolean isLocked;
    private String remark;

    /**
     * Reads in the order writeToParcel writes: six strings, then four ints, then a mix of boolean
     * bytes and strings. Each boolean is true for any non-zero byte.
     */
    public TimetableEntry(Parcel in) {
        subjectName = in.readString();
        className = in.readString();
        teacherName = in.readString();
        timings = in.readString();
        dayOfWeek = in.readString();
        period = in.readString();
        teacherId = in.readInt();
        classId = in.readInt();
        subjectId = in.readInt();
        teacherClassId = in.readInt();
        // isSelected sits between the four ints and pic. Moving only its read or only its write
        // shifts every field after it.
        isSelected = in.readByte() != 0;
        pic = in.readString();
        note = in.readString();
        isActive = in.readByte() != 0;
        isLocked = in.readByte() != 0;
        remark = in.readString();
        userId = in.readString();
        color = in.readString();
        isOptional = in.readByte() != 0;
        isClassIncharge = in.readByte() != 0;
        extraNote = in.readString();
    }

    public String getColor() {
        return color;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getUserId() {
        return userId;
    }

    public int getClassId() {
        return classId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassName() {
        return className;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTeacherClassId() {
        return teacherClassId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTimings() {
        return timings;
    }

    public boolean isClassIncharge() {
        return isClassIncharge;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This is the only setter in the class. The value it sets is lost across parceling, because
     * neither the constructor nor writeToParcel includes position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectName);
        dest.writeString(className);
        dest.writeString(teacherName);
        dest.writeString(timings);
        dest.writeString(dayOfWeek);
        dest.writeString(period);
        dest.writeInt(teacherId);
        dest.writeInt(classId);
        dest.writeInt(subjectId);
        dest.writeInt(teacherClassId);
        // Booleans are written as bytes, 1 for true and 0 for false. Their order, isSelected,
        // isActive, isLocked, isOptional, isClassIncharge, mixed in with strings, must match the
        // constructor exactly.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(pic);
        dest.writeString(note);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeString(remark);
        dest.writeString(userId);
        dest.writeString(color);
        dest.writeByte((byte) (isOptional ? 1 : 0));
        dest.writeByte((byte) (isClassIncharge ? 1 : 0));
        dest.writeString(extraNote);
    }
}
