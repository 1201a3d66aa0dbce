/*
 * Carries a notice's name, extra information and picture as read by Gson from the Name, OtherInfo
 * and Pic keys, and moves them between components as a Parcelable. The otherInfo field is kept and
 * parcelled but has no getter.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeEntity implements Parcelable {

    public static final Creator<NoticeEntity> CREATOR = new Creator<NoticeEntity>() {
        @Override
        public NoticeEntity createFromParcel(Parcel in) {
            return new NoticeEntity(in);
        }

        @Override
        public NoticeEntity[] newArray(int size) {
            return new NoticeEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("OtherInfo")
    private String otherInfo;
    @Expose
    @SerializedName("Pic")
    private String pic;

    /**
     * All three fields are strings, so a change in read order would not fail; it would silently
     * swap values. Keep this order matching writeToParcel.
     */
    protected NoticeEntity(Parcel in) {
        name = in.readString();
        otherInfo = in.readString();
        pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(otherInfo);
        dest.writeString(pic);
    }
}
