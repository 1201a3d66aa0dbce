/*
 * Holds a user's contact and address details plus three flags. It is built through the no-argument
 * constructor and setters or rebuilt from a Parcel, and has no JSON annotations. All eleven fields
 * go through the parcel in declaration order: the strings first, then active, verified and enabled
 * as one byte each. id and verified have no setter, so a newly built profile keeps them null and
 * false. They take other values only when read from a parcel.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfile implements Parcelable{
    private String id;
    private String name;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String country;
    private String zipCode;
    private boolean active;
    private boolean verified;
    private boolean enabled;

    public UserProfile() {

    }

    /**
     * Turns each flag byte back into a boolean with != 0, so any non-zero byte reads as true. The
     * reads must stay in step with writeToParcel. For example, swapping verified and enabled in
     * one method only would silently exchange their values.
     */
    protected UserProfile(Parcel in) {
        id = in.readString();
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        address = in.readString();
        city = in.readString();
        country = in.readString();
        zipCode = in.readString();
        active = in.readByte() != 0;
        verified = in.readByte() != 0;
        enabled = in.readByte() != 0;
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(zipCode);
        // Each flag is written as 1 or 0 because the constructor reads it back with readByte.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
