/*
 * Holds a contact number and title decoded from JSON by Gson, plus a local list position, and can
 * be passed as a Parcel. Only contactNo and title go into the Parcel.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact implements Parcelable {
    @Expose
    @SerializedName(value = "ContactNo")
    private
    String contactNo;

    @Expose
    @SerializedName(value = "Title")
    private
    String title;

    /**
     * A value of -1 means not yet placed. writeToParcel skips this field, so a Contact rebuilt
     * from a Parcel starts again at -1 until setPosition is called.
     */
    private int position=-1;

    public String getContactNo() {
        return contactNo;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contactNo);
        dest.writeString(this.title);
    }

    /**
     * Builds a Contact outside a Parcel. Gson uses a no-arg constructor when one exists, so
     * position keeps its -1 default after JSON decoding.
     */
    public Contact() {}

    /**
     * Private, so outside code can build from a Parcel only through CREATOR. It reads contactNo
     * then title, matching the write order.
     */
    private Contact(Parcel in) {
        this.contactNo = in.readString();
        this.title = in.readString();
    }
}
