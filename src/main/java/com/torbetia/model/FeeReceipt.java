/*
 * Holds one fee receipt for a student: the amount, due date, class, parent details and student
 * name. Gson reads it, and it is parceled between Android components. Parceling writes amount
 * first as a long, then six strings in alphabetical field order, and the Parcel constructor reads
 * them back in that same order. Only the amount, class name, due date and student name have
 * getters.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeReceipt implements Parcelable {

    @Expose
    @SerializedName("DueDate")
    private String dueDate;

    @Expose
    @SerializedName("FeeReceiptId")
    private String  feeReceiptId;

    @Expose
    @SerializedName("StudentId")
    private String studentId;

    /**
     * Stored as a long, so it is parceled with writeLong and readLong rather than as text like the
     * other fields.
     */
    @Expose
    @SerializedName("Amount")
    private long amount;

    @Expose
    @SerializedName("ClassName")
    private String className;

    @Expose
    @SerializedName("ParentDetails")
    private String parentDetails;

    @Expose
    @SerializedName("StudentName")
    private String studentName;

    protected FeeReceipt(Parcel in) {
        amount = in.readLong();
        className = in.readString();
        dueDate = in.readString();
        feeReceiptId = in.readString();
        parentDetails = in.readString();
        studentId = in.readString();
        studentName = in.readString();
    }

    public long getAmount() {
        return amount;
    }

    public String getClassName() {
        return className;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getStudentName() {
        return studentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeeReceipt> CREATOR = new Creator<FeeReceipt>() {
        @Override
        public FeeReceipt createFromParcel(Parcel in) {
            return new FeeReceipt(in);
        }

        @Override
        public FeeReceipt[] newArray(int size) {
            return new FeeReceipt[size];
        }
    };

    /**
     * Keep this in step with the Parcel constructor; a reordered string would silently land in the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amount);
        dest.writeString(className);
        dest.writeString(dueDate);
        dest.writeString(feeReceiptId);
        dest.writeString(parentDetails);
        dest.writeString(studentId);
        dest.writeString(studentName);
    }
}
