/*
 * Holds one file reference, a path string and a type string, filled by Gson from the FilePath and
 * TypeOfFile keys and passed between Android components as a Parcelable.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment implements Parcelable {

    @Expose
    @SerializedName("FilePath")
    private String filePath;

    @Expose
    @SerializedName("TypeOfFile")
    private String fileType;

    /**
     * Reads the two strings in the same order writeToParcel writes them; changing one order
     * without the other would swap path and type.
     */
    protected Attachment(Parcel in) {
        filePath = in.readString();
        fileType = in.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(fileType);
    }
}
