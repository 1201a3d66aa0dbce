/*
 * Represents one notification entry: its text, creation date, detail id, a read flag, and a nested
 * NotificationInfo with type, link and color. Gson fills all five fields, and setRead lets the app
 * mark the entry read. Parceling writes the date, the id, the text, the nested info as a
 * Parcelable and the read flag as a byte, and the constructor reads them back in that order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification implements Parcelable {

    @Expose
    @SerializedName("IsRead")
    private boolean read;

    @Expose
    @SerializedName("NotificationDetailId")
    private int notificationDetailId;

    @Expose
    @SerializedName("DateCreated")
    private String dateCreated;

    @Expose
    @SerializedName("Details")
    private NotificationInfo details;

    @Expose
    @SerializedName("NotificationText")
    private String notificationText;

    protected Notification(Parcel in) {
        dateCreated = in.readString();
        notificationDetailId = in.readInt();
        notificationText = in.readString();
        // NotificationInfo's class loader lets the nested object be rebuilt through its CREATOR;
        // this call and writeParcelable must stay at the same position in the sequence.
        details = in.readParcelable(NotificationInfo.class.getClassLoader());
        read = in.readByte() != 0;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public NotificationInfo getDetails() {
        return details;
    }

    public int getNotificationDetailId() {
        return notificationDetailId;
    }

    public String getNotificationText() {
        return notificationText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this in-memory object; the method does nothing else.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateCreated);
        dest.writeInt(notificationDetailId);
        dest.writeString(notificationText);
        dest.writeParcelable(details, flags);
        dest.writeByte((byte) (read ? 1 : 0));
    }
}
