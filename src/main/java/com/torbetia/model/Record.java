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

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeLong(timestamp);
    }
}
