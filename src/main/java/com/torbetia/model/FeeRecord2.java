/*
 * Models a fee record whose amounts are kept as server text. Gson maps it from JSON and it travels
 * as a Parcelable. getFormattedDueDate rewrites the stored due date into a display form using
 * DateUtils. Two extra fields, note and memo, have no JSON mapping and are carried only through
 * the Parcel. Parceling and unparceling depend on the constructor and writeToParcel keeping the
 * same field sequence.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torbetia.utils.DateUtils;

public class FeeRecord2 implements Parcelable {

    @Expose
    @SerializedName("DueDate")
    String dueDate;
    @Expose
    @SerializedName("FeeReceiptId")
    String feeReceiptId;
    @Expose
    @SerializedName("IsPaid")
    boolean isPaid;
    @Expose
    @SerializedName("PaymentMode")
    String paymentMode;
    @Expose
    @SerializedName("PaymentStatus")
    int paymentStatus;
    @Expose
    @SerializedName("AmountPaid")
    String amountPaid;
    @Expose
    @SerializedName("PaymentAmount")
    String paymentAmount;
    /**
     * Unlike the long amount in FeePayment, amount here is a String, passed through exactly as
     * received.
     */
    @Expose
    @SerializedName("Amount")
    String amount;
    @Expose
    @SerializedName("Pic")
    String pic;
    @Expose
    @SerializedName("ReceiptNo")
    String receiptNo;
    @Expose
    @SerializedName("Remarks")
    String remarks;
    @Expose
    @SerializedName("Schedule")
    String schedule;
    @Expose
    @SerializedName("PaymentDate")
    String paymentDate;
    private String note, memo;

    /**
     * The read sequence interleaves fields in the same order writeToParcel uses, with the paid
     * byte in seventh place and the status int in tenth. Every slot must match its write or later
     * fields are misread.
     */
    protected FeeRecord2(Parcel in) {
        paymentAmount = in.readString();
        dueDate = in.readString();
        note = in.readString();
        feeReceiptId = in.readString();
        paymentMode = in.readString();
        remarks = in.readString();
        isPaid = in.readByte() != 0;
        paymentDate = in.readString();
        memo = in.readString();
        paymentStatus = in.readInt();
        amountPaid = in.readString();
        schedule = in.readString();
        receiptNo = in.readString();
        pic = in.readString();
        amount = in.readString();
    }

    public static final Creator<FeeRecord2> CREATOR = new Creator<FeeRecord2>() {
        @Override
        public FeeRecord2 createFromParcel(Parcel in) {
            return new FeeRecord2(in);
        }

        @Override
        public FeeRecord2[] newArray(int size) {
            return new FeeRecord2[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    /**
     * Strips any double quotes, parses the text with the "YYYY-MM-dd" pattern, and formats it as
     * "MMM dd, yyyy". The result is stored back into dueDate, so later getters, writeToParcel and
     * any further call to this method see the formatted text instead of the original.
     */
    public String getFormattedDueDate() {
        try {
            // A null due date skips formatting, and null is returned.
            if (dueDate != null)
                dueDate = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDate("YYYY-MM-dd", dueDate.replace("\"", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dueDate;
    }

    public String getFeeReceiptId() {
        return feeReceiptId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getReceiptNo() {
        return receiptNo;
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

    public String getPic() {
        return pic;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSchedule() {
        return schedule;
    }

    public boolean isPaid() {
        return isPaid;
    }

    /**
     * Both setters change fields that writeToParcel carries, so set them before the object is
     * parceled if the receiver should see the new values.
     */
    public void setFeeReceiptId(String feeReceiptId) {
        this.feeReceiptId = feeReceiptId;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(paymentAmount);
        parcel.writeString(dueDate);
        parcel.writeString(note);
        parcel.writeString(feeReceiptId);
        parcel.writeString(paymentMode);
        parcel.writeString(remarks);
        parcel.writeByte((byte) (isPaid ? 1 : 0));
        parcel.writeString(paymentDate);
        parcel.writeString(memo);
        parcel.writeInt(paymentStatus);
        parcel.writeString(amountPaid);
        parcel.writeString(schedule);
        parcel.writeString(receiptNo);
        parcel.writeString(pic);
        parcel.writeString(amount);
    }
}
