/*
 * Holds one calendar legend entry mapped from JSON by Gson and passes it between Android
 * components as a Parcelable. The Parcel constructor reads calendarTypeId, hexColor, rgbColor and
 * title in exactly the order writeToParcel writes them. Changing the order on one side alone
 * shifts every later string into the wrong field.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarLegend implements Parcelable {

    @Expose
    @SerializedName("CalendarTypeId")
    private int calendarTypeId;
    @Expose
    @SerializedName("HexColor")
    private String hexColor;
    @Expose
    @SerializedName("RGBColor")
    private String rgbColor;
    @Expose
    @SerializedName("Title")
    private String title;

    protected CalendarLegend(Parcel in) {
        calendarTypeId = in.readInt();
        hexColor = in.readString();
        rgbColor = in.readString();
        title = in.readString();
    }

    public int getCalendarTypeId() {
        return calendarTypeId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Rebuilds each legend through the protected Parcel constructor. newArray lets the framework
     * create typed arrays when it unparcels lists of legends.
     */
    public static final Creator<CalendarLegend> CREATOR = new Creator<CalendarLegend>() {
        @Override
        public CalendarLegend createFromParcel(Parcel in) {
            return new CalendarLegend(in);
        }

        @Override
        public CalendarLegend[] newArray(int size) {
            return new CalendarLegend[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(calendarTypeId);
        dest.writeString(hexColor);
        dest.writeString(rgbColor);
        dest.writeString(title);
    }
}
