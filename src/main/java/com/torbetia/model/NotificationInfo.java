/*
 * Holds the detail block of a notification: a numeric type and id, a link string and a color
 * string. Gson fills it, and Notification parcels it as a nested Parcelable. The parcel order is
 * id, type, color, link, so both ints come first even though type is declared first.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationInfo implements Parcelable {

    @Expose
    @SerializedName("NotificationType")
    private int notificationType;
    @Expose
    @SerializedName("Id")
    private int notificationId;
    @Expose
    @SerializedName("Link")
    private String link;
    @Expose
    @SerializedName("Color")
    private String color;

    /**
     * Reads the ints before the strings, matching writeToParcel; swapping the two readInt calls
     * would exchange id and type without raising any error.
     */
    protected NotificationInfo(Parcel in) {
        notificationId = in.readInt();
        notificationType = in.readInt();
        color = in.readString();
        link = in.readString();
    }

    public String getColor() {
        return color;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getLink() {
        return link;
    }

    public int getNotificationType() {
        return notificationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationId);
        dest.writeInt(notificationType);
        dest.writeString(color);
        dest.writeString(link);
    }
}
