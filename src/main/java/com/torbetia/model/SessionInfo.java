/*
 * Describes a session by name, a connection string and whether it is current. Gson reads these
 * from SessionName, SessionDbCon and IsCurrent, and the object is passed between Android
 * components as a Parcelable.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionInfo implements Parcelable {

    @Expose
    @SerializedName("SessionName")
    private String sessionName;

    @Expose
    @SerializedName("SessionDbCon")
    private String dbConnection;

    @Expose
    @SerializedName("IsCurrent")
    private boolean current;

    /**
     * Reads current first, then dbConnection, then sessionName. This differs from the field
     * declaration order but matches writeToParcel, and the Parcel format depends only on that
     * match.
     */
    protected SessionInfo(Parcel in) {
        current = in.readByte() != 0;
        dbConnection = in.readString();
        sessionName = in.readString();
    }

    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel in) {
            return new SessionInfo(in);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };

    public String getDbConnection() {
        return dbConnection;
    }

    public String getSessionName() {
        return sessionName;
    }

    public boolean isCurrent() {
        return current;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // current goes out as one byte, 1 or 0.
        dest.writeByte((byte) (current ? 1 : 0));
        dest.writeString(dbConnection);
        dest.writeString(sessionName);
    }
}
