/*
 * Describes a downloadable item, with its id, name, file path and type, decoded from JSON by Gson
 * and carried as a Parcel. getFilePath turns a missing path into an empty string, so callers can
 * use string methods without a null check. The other getters return the fields as stored.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Download implements Parcelable {

    @Expose
    @SerializedName(value = "DownloadId")
    private
    String downloadId;

    @Expose
    @SerializedName(value = "Name")
    private
    String name;

    @Expose
    @SerializedName(value = "FilePath")
    private
    String filePath;

    @Expose
    @SerializedName(value = "Type")
    private
    String type;

    /**
     * Order matches writeToParcel: downloadId, name, filePath, type.
     */
    protected Download(Parcel in) {
        downloadId = in.readString();
        name = in.readString();
        filePath = in.readString();
        type = in.readString();
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };

    public String getName() {
        return name;
    }

    /**
     * Example: JSON without a FilePath key leaves filePath null, and this returns "" instead.
     * writeToParcel still writes the raw field, so a null survives parceling and this getter
     * converts it again.
     */
    public String getFilePath() {
        if(filePath==null){
            return "";
        }
        return filePath;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadId);
        dest.writeString(name);
        dest.writeString(filePath);
        dest.writeString(type);
    }
}
