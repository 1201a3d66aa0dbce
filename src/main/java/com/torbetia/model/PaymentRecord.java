/*
 * Holds a payment line with an id, a count, a type, an amount and three text fields, and exists
 * here only as a Parcelable. Its only constructor reads from a Parcel, and it has no JSON
 * annotations. Fields go through the parcel in declaration order: the three ints, then the double
 * amount, then the strings.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentRecord implements Parcelable {
    private int id;
    /**
     * count and type have no getters, but they are still written and read in the parcel, so a
     * rebuilt copy keeps them.
     */
    private int count;
    private int type;
    private double amount;
    private String title;
    private String details;
    private String note;

    protected PaymentRecord(Parcel in) {
        id = in.readInt();
        count = in.readInt();
        type = in.readInt();
        amount = in.readDouble();
        title = in.readString();
        details = in.readString();
        note = in.readString();
    }

    public static final Creator<PaymentRecord> CREATOR = new Creator<PaymentRecord>() {
        @Override
        public PaymentRecord createFromParcel(Parcel in) {
            return new PaymentRecord(in);
        }

        @Override
        public PaymentRecord[] newArray(int size) {
            return new PaymentRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getNote() {
        return note;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(count);
        dest.writeInt(type);
        dest.writeDouble(amount);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(note);
    }
}
