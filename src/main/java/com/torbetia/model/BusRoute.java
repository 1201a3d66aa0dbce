/*
 * Holds one bus route record that Gson fills from JSON keys and that Android passes between
 * components as a Parcelable. The Parcel constructor and writeToParcel are a matched pair, so they
 * must agree on the order and type of every field.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusRoute implements Parcelable{


    @Expose
    @SerializedName("RouteId")
    private String routeId;
    @Expose
    @SerializedName("RouteNo")
    private String routeNo;
    @Expose
    @SerializedName("RouteType")
    private String routeType;

    @Expose
    @SerializedName("IsOnTrip")
    private boolean isOnTrip;

    /**
     * Reads the three strings and then the trip flag, in the order writeToParcel writes them. A
     * written byte of 1 reads back as true and 0 as false.
     */
    protected BusRoute(Parcel in) {
        routeId = in.readString();
        routeNo = in.readString();
        routeType = in.readString();
        isOnTrip = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when it rebuilds BusRoute objects from a Parcel.
     */
    public static final Creator<BusRoute> CREATOR = new Creator<BusRoute>() {
        @Override
        public BusRoute createFromParcel(Parcel in) {
            return new BusRoute(in);
        }

        @Override
        public BusRoute[] newArray(int size) {
            return new BusRoute[size];
        }
    };

    public String getRouteId() {
        return routeId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getRouteType() {
        return routeType;
    }

    public boolean isOnTrip() {
        return isOnTrip;
    }

    /**
     * Lets code create a route without a Parcel, with every field left at its default until it is
     * filled.
     */
    public BusRoute() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(routeId);
        parcel.writeString(routeNo);
        parcel.writeString(routeType);
        parcel.writeByte((byte) (isOnTrip ? 1 : 0));
    }
}
