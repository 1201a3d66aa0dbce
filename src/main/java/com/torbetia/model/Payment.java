/*
 * Records one fee payment, with receipt number, date, mode, amount and the student it belongs to,
 * decoded from JSON and passed between components as a Parcel. All fields are read-only after
 * construction, since the class has getters but no setters.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment implements Parcelable {
    @SerializedName("ReceiptNo")
    @Expose
    private String receiptNo;
    @SerializedName("PaymentDate")
    @Expose
    private String paymentDate;
    @SerializedName("Mode")
    @Expose
    private String mode;
    /**
     * A whole-number amount held as a long, so values beyond the int range still fit.
     */
    @SerializedName("AmountReceived")
    @Expose
    private long amountReceived;
    @SerializedName("Schedule")
    @Expose
    private String schedule;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("StudentName")
    @Expose
    private String studentName;
    /**
     * Filled from the JSON key Class rather than ClassName.
     */
    @SerializedName("Class")
    @Expose
    private String className;
    @SerializedName("AdmNo")
    @Expose
    private String admNo;

    /**
     * The only constructor is private, so outside this class instances come from this CREATOR or
     * from reflective JSON decoding.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * Starts with the long amount, then reads eight strings, in the same order as writeToParcel.
     * If the two orders diverge, the long would be read from string bytes and every later field
     * would be misaligned.
     */
    private Payment(Parcel in) {
        amountReceived = in.readLong();
        className = in.readString();
        paymentDate = in.readString();
        mode = in.readString();
        receiptNo = in.readString();
        schedule = in.readString();
        studentName = in.readString();
        fatherName = in.readString();
        admNo = in.readString();
    }

    public String getAdmNo() {
        return admNo;
    }

    public long getAmountReceived() {
        return amountReceived;
    }

    public String getClassName() {
        return className;
    }

    public String getFatherName() {
        return fatherName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getMode() {
        return mode;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getStudentName() {
        return studentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amountReceived);
        dest.writeString(className);
        dest.writeString(paymentDate);
        dest.writeString(mode);
        dest.writeString(receiptNo);
        dest.writeString(schedule);
        dest.writeString(studentName);
        dest.writeString(fatherName);
        dest.writeString(admNo);
    }
}
