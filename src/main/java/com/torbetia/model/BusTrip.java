/*
 * Describes a bus and its current trip. Gson fills it from the JSON keys named in @SerializedName,
 * and it moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusTrip implements Parcelable {

    @Expose
    @SerializedName("BusNo")
    private String busNo;

    @Expose
    @SerializedName("BusId")
    private int busId;

    @Expose
    @SerializedName("IsOnTrip")
    private boolean onTrip;

    @Expose
    @SerializedName("TripId")
    private int tripId;

    public static final Creator<BusTrip> CREATOR = new Creator<BusTrip>() {
        @Override
        public BusTrip createFromParcel(Parcel in) {
            return new BusTrip(in);
        }

        @Override
        public BusTrip[] newArray(int size) {
            return new BusTrip[size];
        }
    };

    public String getBusNo() {
        return busNo;
    }

    public int getBusId() {
        return busId;
    }

    public int getTripId() {
        return tripId;
    }

    public boolean isOnTrip() {
        return onTrip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busNo);
        dest.writeInt(busId);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (onTrip ? 1 : 0));
        dest.writeInt(tripId);
    }

    /**
     * Reads busNo, busId, onTrip and tripId in exactly the order writeToParcel wrote them.
     */
    public BusTrip(Parcel in) {
        busNo = in.readString();
        busId = in.readInt();
        onTrip = in.readByte() != 0;
        tripId = in.readInt();
    }
}
