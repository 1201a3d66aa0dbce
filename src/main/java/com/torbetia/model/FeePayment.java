/*
 * Models one fee receipt payment for a student. Gson fills it from JSON keys such as DueDate,
 * Amount and PaymentStatus, and it is flattened into an Android Parcel to pass between screens or
 * components. Reading and writing go through the Parcel constructor and writeToParcel, which share
 * one fixed field sequence. The only state that changes after loading is the paid flag, through
 * setPaid.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeePayment implements Parcelable {

    @Expose
    @SerializedName("DueDate")
    private String dueDate;
    @Expose
    @SerializedName("FeeReceiptId")
    private String feeReceiptId;
    @Expose
    @SerializedName("IsPaid")
    private boolean isPaid;
    /**
     * Amount arrives as a JSON number held in a long. paymentAmount, by contrast, stays as the
     * server's text, so comparing the two needs parsing first.
     */
    @Expose
    @SerializedName("Amount")
    private long amount = 0;
    @Expose
    @SerializedName("PaymentMode")
    private String paymentMode;
    @Expose
    @SerializedName("StudentId")
    private String studentId;
    @Expose
    @SerializedName("StudentName")
    private String studentName;
    /**
     * paymentStatus is a plain int code from the server. No meaning is attached to its values
     * here.
     */
    @Expose
    @SerializedName("PaymentStatus")
    private int paymentStatus;
    @Expose
    @SerializedName("PaymentAmount")
    private String paymentAmount;

    @Expose
    @SerializedName("FeeReceiptPaymentId")
    private int feeReceiptPaymentId;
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
    @SerializedName("Schedule")
    private String schedule;
    @Expose
    @SerializedName("PaymentDate")
    private String paymentDate;

    /**
     * Reads one long, six strings with the paid byte fourth, an int status, a string, an int id,
     * and then two strings. This mirrors writeToParcel slot for slot, so adding or moving a field
     * means changing both methods in the same position.
     */
    protected FeePayment(Parcel in) {
        amount = in.readLong();
        dueDate = in.readString();
        feeReceiptId = in.readString();
        isPaid = in.readByte() != 0;
        paymentDate = in.readString();
        paymentMode = in.readString();
        remarks = in.readString();
        schedule = in.readString();
        studentId = in.readString();
        studentName = in.readString();
        paymentStatus = in.readInt();
        paymentAmount = in.readString();
        feeReceiptPaymentId = in.readInt();
        pic = in.readString();
        receiptNo = in.readString();
    }

    public static final Creator<FeePayment> CREATOR = new Creator<FeePayment>() {
        @Override
        public FeePayment createFromParcel(Parcel in) {
            return new FeePayment(in);
        }

        @Override
        public FeePayment[] newArray(int size) {
            return new FeePayment[size];
        }
    };

    public long getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getFeeReceiptPaymentId() {
        return feeReceiptPaymentId;
    }

    public String getFeeReceiptId() {
        return feeReceiptId;
    }

    /**
     * Returning 0 tells Android that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPic() {
        return pic;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isPaid() {
        return isPaid;
    }

    /**
     * Changes only the local flag. paymentStatus, paymentDate and the amounts stay as loaded.
     */
    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    /**
     * The write order is the Parcel layout the constructor expects. studentId is written even
     * though no getter exposes it, so it survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(amount);
        parcel.writeString(dueDate);
        parcel.writeString(feeReceiptId);
        parcel.writeByte((byte) (isPaid ? 1 : 0));
        parcel.writeString(paymentDate);
        parcel.writeString(paymentMode);
        parcel.writeString(remarks);
        parcel.writeString(schedule);
        parcel.writeString(studentId);
        parcel.writeString(studentName);
        parcel.writeInt(paymentStatus);
        parcel.writeString(paymentAmount);
        parcel.writeInt(feeReceiptPaymentId);
        parcel.writeString(pic);
        parcel.writeString(receiptNo);
    }
}
