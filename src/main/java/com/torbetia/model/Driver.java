/*
 * Represents a driver record decoded from JSON by Gson that also implements Selectable, so a list
 * can tick and label drivers. The active, remarks and checked fields have no JSON mapping and are
 * set only on the device. All of these fields still go through the Parcel, in the same order in
 * writeToParcel and the Parcel constructor. The no-arg constructor together with setDriverId and
 * setName lets a driver be built by hand.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbetia.common.Selectable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Driver implements Parcelable, Selectable<Driver> {


    public Driver() {
    }

     @Expose
   @SerializedName(value = "ContactNo")
   private
   String contactNo;

     @Expose
   @SerializedName(value = "Pic")
   private
   String pic;

     @Expose
   @SerializedName(value = "LicenseNo")
   private
   String licenseNo;

    @Expose
   @SerializedName(value = "Name")
   private
   String name;

     @Expose
   @SerializedName(value = "DriverId")
   private
   int driverId;

     /**
      * active, remarks and checked carry no JSON annotation; checked backs the Selectable methods
      * isChecked and setChecked.
      */
     private
   boolean active;

     private
   String remarks;

     private
   boolean checked;

    /**
     * Public, unlike the Parcel constructors of the other models. It reads contactNo, name, pic,
     * driverId, active, licenseNo, remarks and checked in the write order.
     */
    public Driver(Parcel in) {
        contactNo = in.readString();
        name = in.readString();
        pic = in.readString();
        driverId = in.readInt();
        active = in.readByte() != 0;
        licenseNo = in.readString();
        remarks = in.readString();
        checked = in.readByte() != 0;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel in) {
            return new Driver(in);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };

    /**
     * Returns 0 regardless of list placement, so every driver reports the same position through
     * Selectable.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    public String getContactNo() {
        return contactNo;
    }

    public int getDriverId() {
        return driverId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactNo);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeInt(driverId);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(licenseNo);
        dest.writeString(remarks);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * The label is the driver id as text, so id 17 gives "17". The name is not used, and a driver
     * that was never given an id labels as "0".
     */
    @Override
    public String getLabel() {
        return String.valueOf(getDriverId());
    }
}
