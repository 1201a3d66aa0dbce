/*
 * Holds a single payment, its date and amount, read by Gson from the PaymentDate and Amount keys
 * and parceled as a long followed by a string.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment2 implements Parcelable {


    @Expose
    @SerializedName("PaymentDate")
    private String paymentDate;

    /**
     * Parceled with writeLong and readLong, not as text.
     */
    @Expose
    @SerializedName("Amount")
    private long amount;

    /**
     * Amount is read before the date because writeToParcel writes the long first; reading a string
     * first would misread the parcel.
     */
    protected Payment2(Parcel in) {
        amount = in.readLong();
        paymentDate = in.readString();
    }

    public long getAmount() {
        return amount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Payment2> CREATOR = new Creator<Payment2>() {
        @Override
        public Payment2 createFromParcel(Parcel in) {
            return new Payment2(in);
        }

        @Override
        public Payment2[] newArray(int size) {
            return new Payment2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amount);
        dest.writeString(paymentDate);
    }
}
