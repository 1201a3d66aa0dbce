/*
 * A named station with a selection flag. Gson fills only the name, from the Station key, while
 * selected is local state changed through setSelected and carried along when the object is
 * parcelled.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Station implements Parcelable {

    public Station() {
    }

    /**
     * Reads the name, then the flag byte, matching writeToParcel.
     */
    protected Station(Parcel in) {
        station = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    @Expose
    @SerializedName("Station")
    private String station;

    /**
     * Starts false and is changed only through setSelected or restored by the Parcel constructor.
     */
    private boolean selected = false;

    public String getStation() {
        return station;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStation(String station) {
        this.station = station;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(station);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
