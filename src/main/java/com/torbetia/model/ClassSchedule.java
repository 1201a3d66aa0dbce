/*
 * Describes one scheduled class entry, such as its date range, creator, link and type, decoded
 * from JSON by Gson, and moves it between Android components as a Parcel. Every field is private
 * and mapped by @SerializedName to a JSON key, with read-only getters for a subset of them. The
 * only constructor shown builds an instance from a Parcel. It reads the fifteen fields in the
 * exact order writeToParcel writes them, so a field added to one must be added at the same
 * position in the other.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassSchedule implements Parcelable {

    @Expose
    @SerializedName(value = "ClassId")
    private
    int classId;
 @Expose
    @SerializedName(value = "ClassName")
    private
    String className;
 @Expose
    @SerializedName(value = "CreatedByUserId")
    private
    int createdByUserId;
 @Expose
    @SerializedName(value = "Creator")
    private
    String creator;
 /**
  * Dates are kept as the raw JSON strings; this class does no parsing or format checking.
  */
 @Expose
    @SerializedName(value = "DateFrom")
    private
    String dateFrom;
 @Expose
    @SerializedName(value = "DateTill")
    private
    String dateTill;
 @Expose
    @SerializedName(value = "IsCreatedByMe")
    private
    boolean isCreatedByMe;
 @Expose
    @SerializedName(value = "IsRadicalOwned")
    private
    boolean isRadicalOwned;
 @Expose
    @SerializedName(value = "Link")
    private
    String link;
 @Expose
    @SerializedName(value = "ScheduleId")
    private
    int scheduleId;
 /**
  * scheduleType holds the numeric code from JSON and scheduleTypeDetail its accompanying text; the
  * class does not check that the two agree.
  */
 @Expose
    @SerializedName(value = "ScheduleType")
    private
    int scheduleType;
 @Expose
    @SerializedName(value = "ScheduleTypeDetail")
    private
    String scheduleTypeDetail;
 @Expose
    @SerializedName(value = "SubjectId")
    private
    int subjectId;
 @Expose
    @SerializedName(value = "SubjectName")
    private
    String subjectName;
 @Expose
    @SerializedName(value = "Title")
    private
    String title;

    protected ClassSchedule(Parcel in) {
        classId = in.readInt();
        className = in.readString();
        createdByUserId = in.readInt();
        creator = in.readString();
        dateFrom = in.readString();
        dateTill = in.readString();
        // Both flags are stored as single bytes, 1 or 0, and are read in the order writeToParcel
        // writes them: isCreatedByMe first, then isRadicalOwned.
        isCreatedByMe = in.readByte() != 0;
        isRadicalOwned = in.readByte() != 0;
        link = in.readString();
        scheduleId = in.readInt();
        scheduleType = in.readInt();
        scheduleTypeDetail = in.readString();
        subjectId = in.readInt();
        subjectName = in.readString();
        title = in.readString();
    }

    public static final Creator<ClassSchedule> CREATOR = new Creator<ClassSchedule>() {
        @Override
        public ClassSchedule createFromParcel(Parcel in) {
            return new ClassSchedule(in);
        }

        @Override
        public ClassSchedule[] newArray(int size) {
            return new ClassSchedule[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public String getCreator() {
        return creator;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTill() {
        return dateTill;
    }

    /**
     * Returns 0 because no field is a file descriptor needing special Parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getLink() {
        return link;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public String getScheduleTypeDetail() {
        return scheduleTypeDetail;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCreatedByMe() {
        return isCreatedByMe;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeInt(createdByUserId);
        dest.writeString(creator);
        dest.writeString(dateFrom);
        dest.writeString(dateTill);
        dest.writeByte((byte) (isCreatedByMe ? 1 : 0));
        dest.writeByte((byte) (isRadicalOwned ? 1 : 0));
        dest.writeString(link);
        dest.writeInt(scheduleId);
        dest.writeInt(scheduleType);
        dest.writeString(scheduleTypeDetail);
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
        dest.writeString(title);
    }
}
