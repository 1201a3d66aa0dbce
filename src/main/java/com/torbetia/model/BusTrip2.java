/*
 * Holds one bus trip read from JSON by Gson, using the serialized key names, and carries it
 * between Android components as a Parcelable. The Parcel constructor must read fields in the same
 * order writeToParcel writes them: tripId, userId, then tripStart, tripStop and tripType. This
 * differs from the declaration order, so a new field must go in at the same spot on both sides.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusTrip2 implements Parcelable {

    @SerializedName("TripId")
    @Expose
    private int tripId;
    @SerializedName("TripStart")
    @Expose
    private String tripStart;
    @SerializedName("TripStop")
    @Expose
    private String tripStop;
    @SerializedName("TripType")
    @Expose
    private String tripType;
    @SerializedName("UserId")
    @Expose
    private int userId;

    /**
     * Index set by the caller through setPosition. It is not parcelled, so an instance rebuilt by
     * CREATOR starts again at -1.
     */
    private int position = -1;

    public BusTrip2(Parcel in) {
        tripId = in.readInt();
        userId = in.readInt();
        tripStart = in.readString();
        tripStop = in.readString();
        tripType = in.readString();
    }

    public int getPosition() {
        return position;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripStart() {
        return tripStart;
    }

    /**
     * Null and empty tripStop both come back as "", so this getter never returns null.
     */
    public String getTripStop() {
        if (!TextUtils.isEmpty(tripStop)) {
            return tripStop;
        } else {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tripId);
        dest.writeInt(userId);
        dest.writeString(tripStart);
        dest.writeString(tripStop);
        dest.writeString(tripType);
    }

    public static final Creator<BusTrip2> CREATOR = new Creator<BusTrip2>() {
        @Override
        public BusTrip2 createFromParcel(Parcel in) {
            return new BusTrip2(in);
        }

        @Override
        public BusTrip2[] newArray(int size) {
            return new BusTrip2[size];
        }
    };
}
