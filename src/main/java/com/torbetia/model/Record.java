/*
 * Plain holder of a code, label, description and long timestamp, built directly by callers and
 * parceled as three strings followed by a long.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Record implements Parcelable {

    public String code;
    public String label;
    public String description;
    public long timestamp;

    public Record(String code, String label, String description, long timestamp) {
        this.code = code;
        this.label = label;
        this.description = description;
        this.timestamp = timestamp;
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Record> CREATOR = new Creator<Record>() {
        public Record createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so these reads match writeToParcel's
            // order: code, label, description, then timestamp.
            return new Record(in.readString(), in.readString(), in.readString(), in.readLong());
        }

        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeLong(timestamp);
    }
}
