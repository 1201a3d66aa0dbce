/*
 * Holds an attachment's file path and file type as Gson reads them from the FilePath and
 * TypeOfFile keys. It can be sent across Android components as a Parcelable, with both strings
 * written and read in the same order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileAttachment implements Parcelable {

    @Expose
    @SerializedName("FilePath")
    private String filePath;

    @Expose
    @SerializedName("TypeOfFile")
    private String typeOfFile;

    protected FileAttachment(Parcel in) {
        filePath = in.readString();
        typeOfFile = in.readString();
    }

    public static final Creator<FileAttachment> CREATOR = new Creator<FileAttachment>() {
        @Override
        public FileAttachment createFromParcel(Parcel in) {
            return new FileAttachment(in);
        }

        @Override
        public FileAttachment[] newArray(int size) {
            return new FileAttachment[size];
        }
    };

    /**
     * Returns "" instead of null when the field was never set, so callers can use the string
     * without a null check; getTypeOfFile does the same.
     */
    public String getFilePath() {
        return filePath==null?"":filePath;
    }

    public String getTypeOfFile() {
        return typeOfFile==null?"":typeOfFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(typeOfFile);
    }
}
