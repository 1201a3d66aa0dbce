/*
 * Pairs a period with text naming the free and the busy teachers, filled by Gson from JSON keys
 * and passed between Android components as a Parcelable. The parcel order is period, freeTeachers,
 * busyTeachers. This differs from the declaration order and must match in both parcel methods.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAvailability implements Parcelable {

    @SerializedName("Period")
    @Expose
    private String period;
    /**
     * busyTeachers has no getter or setter here. It is still written and read in the parcel, so
     * its value survives a round trip.
     */
    @SerializedName("BusyTeachers")
    @Expose
    private String busyTeachers;
    @SerializedName("FreeTeachers")
    @Expose
    private String freeTeachers;

    protected TeacherAvailability(Parcel in) {
        period = in.readString();
        freeTeachers = in.readString();
        busyTeachers = in.readString();
    }

    public static final Creator<TeacherAvailability> CREATOR = new Creator<TeacherAvailability>() {
        @Override
        public TeacherAvailability createFromParcel(Parcel in) {
            return new TeacherAvailability(in);
        }

        @Override
        public TeacherAvailability[] newArray(int size) {
            return new TeacherAvailability[size];
        }
    };

    public String getFreeTeachers() {
        return freeTeachers;
    }

    public String getPeriod() {
        return period;
    }

    public TeacherAvailability() {
    }

    public void setFreeTeachers(String freeTeachers) {
        this.freeTeachers = freeTeachers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(period);
        dest.writeString(freeTeachers);
        dest.writeString(busyTeachers);
    }
}
