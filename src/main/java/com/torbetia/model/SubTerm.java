/*
 * Pairs a sub-term id with its title. Gson fills it from the SubTermId and Title keys, or it is
 * built directly, and it is parcelled as an int followed by a string, in the same order on both
 * sides.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubTerm implements Parcelable {

    @Expose
    @SerializedName("SubTermId")
    private int subTermId;

    @Expose
    @SerializedName("Title")
    private String title;


    /**
     * Lets callers build an entry without going through JSON.
     */
    public SubTerm(int subTermId, String title) {
        this.subTermId = subTermId;
        this.title = title;
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; swapping them would read the
     * title's bytes as the id.
     */
    protected SubTerm(Parcel in) {
        subTermId = in.readInt();
        title = in.readString();
    }

    public static final Creator<SubTerm> CREATOR = new Creator<SubTerm>() {
        @Override
        public SubTerm createFromParcel(Parcel in) {
            return new SubTerm(in);
        }

        @Override
        public SubTerm[] newArray(int size) {
            return new SubTerm[size];
        }
    };

    public int getSubTermId() {
        return subTermId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subTermId);
        dest.writeString(title);
    }
}
