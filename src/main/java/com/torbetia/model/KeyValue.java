/*
 * A plain pair of strings that can be passed in a Parcel, built either directly from two values or
 * back from a Parcel.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValue implements Parcelable {

    private String key;
    private String value;

    /**
     * Reads key before value, the same order writeToParcel writes them; either may come back null
     * if it was written as null.
     */
    private KeyValue(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    /**
     * Takes n as the key and v as the value, with no checks on either.
     */
    public KeyValue(String n, String v){
        key = n;
        value = v;
    }

    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
