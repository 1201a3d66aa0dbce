/*
 * Records a class name with two completion flags. The flags come from JSON through Gson and travel
 * as a Parcelable. Only the report flag can be changed after loading.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassStatus implements Parcelable {

    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("IsReportDone")
    private boolean isReportDone;
    @Expose
    @SerializedName("IsDone")
    private boolean isDone;

    /**
     * isDone is read before isReportDone because that is the order writeToParcel uses, even though
     * the fields are declared the other way round. Changing the order on one side only would swap
     * the two flags.
     */
    protected ClassStatus(Parcel in) {
        className = in.readString();
        isDone = in.readByte() != 0;
        isReportDone = in.readByte() != 0;
    }

    public static final Creator<ClassStatus> CREATOR = new Creator<ClassStatus>() {
        @Override
        public ClassStatus createFromParcel(Parcel in) {
            return new ClassStatus(in);
        }

        @Override
        public ClassStatus[] newArray(int size) {
            return new ClassStatus[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isReportDone() {
        return isReportDone;
    }

    /**
     * Changes only isReportDone. isDone keeps the value that came from JSON or the Parcel.
     */
    public void setProcessed(boolean reportDone) {
        isReportDone = reportDone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(className);
        parcel.writeByte((byte) (isDone ? 1 : 0));
        parcel.writeByte((byte) (isReportDone ? 1 : 0));
    }
}
