/*
 * Represents a holiday with a title, holidayDate and holidayTill date strings, and an id. Gson
 * fills it from the Title, HolidayDate, HolidayTill and HolidayId keys, or the public constructor
 * builds one directly. The dates stay strings exactly as received, and nothing here parses them or
 * compares them. As a Parcelable it writes and reads title, holidayDate, holidayTill and holidayId
 * in that order on both sides.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Holiday implements Parcelable {
    /**
     * Unlike the other fields, title is package-private, so classes in com.torbetia.model can read
     * or set it directly.
     */
    @Expose
    @SerializedName("Title")
    String title;
    @Expose
    @SerializedName("HolidayDate")
    private String holidayDate;
    @Expose
    @SerializedName("HolidayTill")
    private String holidayTill;
    @Expose
    @SerializedName("HolidayId")
    private int holidayId;

    public Holiday(String title, String holidayDate, String holidayTill, int holidayId) {
        this.title = title;
        this.holidayDate = holidayDate;
        this.holidayTill = holidayTill;
        this.holidayId = holidayId;
    }

    protected Holiday(Parcel in) {
        title = in.readString();
        holidayDate = in.readString();
        holidayTill = in.readString();
        holidayId = in.readInt();
    }

    public static final Creator<Holiday> CREATOR = new Creator<Holiday>() {
        @Override
        public Holiday createFromParcel(Parcel in) {
            return new Holiday(in);
        }

        @Override
        public Holiday[] newArray(int size) {
            return new Holiday[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(holidayDate);
        dest.writeString(holidayTill);
        dest.writeInt(holidayId);
    }
}
