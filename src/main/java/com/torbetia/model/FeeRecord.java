/*
 * Describes one fee payment for a student, covering amount, date, receipt number, remarks, picture
 * and student identity, as mapped by Gson from JSON keys, and makes it Parcelable. There are
 * getters for the amount, date, receipt number, remarks and student name. The pic and studentId
 * fields have no getter here but are still written to and read from the parcel.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeRecord implements Parcelable {

    public static final Creator<FeeRecord> CREATOR = new Creator<FeeRecord>() {
        @Override
        public FeeRecord createFromParcel(Parcel in) {
            return new FeeRecord(in);
        }

        @Override
        public FeeRecord[] newArray(int size) {
            return new FeeRecord[size];
        }
    };

    /**
     * Stored as a long, so the parcel uses writeLong and readLong for it; reading it with readInt
     * would shift every later field.
     */
    @Expose
    @SerializedName("PaymentAmount")
    private long paymentAmount;
    @Expose
    @SerializedName("PaymentDate")
    private String paymentDate;
    @Expose
    @SerializedName("Pic")
    private String pic;
    @Expose
    @SerializedName("ReceiptNo")
    private String receiptNo;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("StudentId")
    private int studentId;
    @Expose
    @SerializedName("StudentName")
    private String studentName;

    /**
     * The seven reads mirror writeToParcel one for one, in the same order: a long, four strings,
     * an int, then a string.
     */
    protected FeeRecord(Parcel in) {
        paymentAmount      = in.readLong();
        paymentDate        = in.readString();
        pic                = in.readString();
        receiptNo          = in.readString();
        remarks            = in.readString();
        studentId          = in.readInt();
        studentName        = in.readString();
    }

    public long getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getRemarks() {
        return remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStudentName() {
        return studentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(paymentAmount);
        dest.writeString(paymentDate);
        dest.writeString(pic);
        dest.writeString(receiptNo);
        dest.writeString(remarks);
        dest.writeInt(studentId);
        dest.writeString(studentName);
    }
}
