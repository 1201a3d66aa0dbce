/*
 * Represents a numbered section with a label, an optional nesting level and a list position, built
 * by callers and parceled between Android components. Only number, label and count go into the
 * parcel, so a copy rebuilt from a parcel has level 0 and position -1, whatever the original held.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Section implements Parcelable {

    private int number;
    private String label;
    private int position = -1;
    private int count;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int level = 0;

    public Section(int number, String label) {
        this.number = number;
        this.label = label;
    }

    public Section(int number, String label, int level) {
        this.number = number;
        this.label = label;
        this.level = level;
    }

	public Section(Parcel in) {
		super();
		this.number = in.readInt();
		this.label = in.readString();
		this.count = in.readInt();
	}

    public int getLevel() {
        return level;
    }


    public int getNumber() {
        return number;
    }

    /**
     * Calls trim on label, so a null label throws NullPointerException here, while getLabel
     * returns it as it is.
     */
    public String getTrimmedLabel() {
        return label.trim();
    }

    public int getPosition() {
        return position;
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

    public String getLabel() {
        return label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(label);
        dest.writeInt(count);
    }
}
