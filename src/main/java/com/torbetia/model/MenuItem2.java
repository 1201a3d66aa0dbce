/*
 * Holds one menu entry with an id, a label and a value, and passes it between Android components
 * as a Parcelable.
 */
package com.torbetia.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class MenuItem2 implements Parcelable {

    private int id;
    private String label;
    /**
     * Never assigned in this class and not parcelled, so getIcon returns null on every instance,
     * whether built by the constructor or by CREATOR.
     */
    private Drawable icon;
    private String value;

    public MenuItem2(int id, String label, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }

    /**
     * Reads id, label and value in the order writeToParcel writes them; the icon has no slot in
     * the parcel.
     */
    protected MenuItem2(Parcel in) {
        id = in.readInt();
        label = in.readString();
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeString(value);
    }

    public static final Creator<MenuItem2> CREATOR = new Creator<MenuItem2>() {
        @Override
        public MenuItem2 createFromParcel(Parcel in) {
            return new MenuItem2(in);
        }

        @Override
        public MenuItem2[] newArray(int size) {
            return new MenuItem2[size];
        }
    };

}
