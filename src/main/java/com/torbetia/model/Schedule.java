/*
 * Holds a scheduled time and location, filled by Gson and parceled between Android components,
 * with a position field for local use. The parcel carries four strings in the order dateTimeAt,
 * dateTimeAtText, dateTimeAtDt, location. Position is not written, so a copy rebuilt from a parcel
 * starts at -1.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule implements Parcelable {

    @Expose
    @SerializedName("DateTimeAt")
    private String dateTimeAtText;

    @Expose
    @SerializedName("DateTimeAt")
    private String dateTimeAt;

    @Expose
    @SerializedName("DateTimeAtDt")
    private String dateTimeAtDt;

    @Expose
    @SerializedName("Location")
    private String location;

    /**
     * Stays at -1 until setPosition is called, and it never travels in the parcel.
     */
    private int position = -1;

    /**
     * Public, so code other than CREATOR can also build one from a Parcel; the reads must follow
     * writeToParcel's order.
     */
    public Schedule(Parcel in) {

        dateTimeAt = in.readString();
        dateTimeAtText = in.readString();
        dateTimeAtDt = in.readString();
        location = in.readString();
    }

    public String getDateTimeAt() {
        return dateTimeAt;
    }

    public String getLocation() {
        return location;
    }

    public String getDateTimeAtDt() {
        return dateTimeAtDt;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDateTimeAtText() {
        return dateTimeAtText;
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(dateTimeAt);
        dest.writeString(dateTimeAtText);
        dest.writeString(dateTimeAtDt);
        dest.writeString(location);
    }
}
