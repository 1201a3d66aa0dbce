/*
 * Holds one holiday entry mapped from JSON by Gson and carries it between Android components as a
 * Parcelable. All eight fields, a mix of strings and ints, are parcelled in declaration order. The
 * Parcel constructor reads them in the same order writeToParcel writes them, so a field inserted
 * on one side only would misread every value after it. calendarType, calendarTypeId, hexColor and
 * rgbColor have no getters and are only stored and parcelled.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Holiday2 implements Parcelable {

    @Expose
    @SerializedName("CalendarType")
    private String calendarType;
    @Expose
    @SerializedName("CalendarTypeId")
    private int calendarTypeId;
    @Expose
    @SerializedName("HexColor")
    private String hexColor;
    /**
     * holidayDate and holidayTill keep the raw strings from JSON; this class does no date parsing.
     */
    @Expose
    @SerializedName("HolidayDate")
    private String holidayDate;
    @Expose
    @SerializedName("HolidayId")
    private int holidayId;
    @Expose
    @SerializedName("HolidayTill")
    private String holidayTill;
    @Expose
    @SerializedName("RGBColor")
    private String rgbColor;
    @Expose
    @SerializedName("Title")
    private String title;

    protected Holiday2(Parcel in) {
        calendarType = in.readString();
        calendarTypeId = in.readInt();
        hexColor = in.readString();
        holidayDate = in.readString();
        holidayId = in.readInt();
        holidayTill = in.readString();
        rgbColor = in.readString();
        title = in.readString();
    }

    public String getHolidayDate() {
        return holidayDate;
    }

    public int getHolidayId() {
        return holidayId;
    }

    public String getHolidayTill() {
        return holidayTill;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<Holiday2> CREATOR = new Creator<Holiday2>() {
        @Override
        public Holiday2 createFromParcel(Parcel in) {
            return new Holiday2(in);
        }

        @Override
        public Holiday2[] newArray(int size) {
            return new Holiday2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int goes through writeInt and each string through writeString, matching readInt and
        // readString at the same position in the constructor.
        dest.writeString(calendarType);
        dest.writeInt(calendarTypeId);
        dest.writeString(hexColor);
        dest.writeString(holidayDate);
        dest.writeInt(holidayId);
        dest.writeString(holidayTill);
        dest.writeString(rgbColor);
        dest.writeString(title);
    }
}
