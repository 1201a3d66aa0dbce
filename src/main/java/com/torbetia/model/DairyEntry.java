/*
 * Holds one diary entry decoded from JSON by Gson, with its id, date, text and last-modified date,
 * plus a locally set note, and carries it between Android components as a Parcel. The note field
 * is read and written through getSyllabus and setSyllabus. The Parcel write and read order must
 * match field for field.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DairyEntry implements Parcelable {


    /**
     * The id is kept as the String delivered in JSON, not as an int.
     */
    @Expose
    @SerializedName(value = "DairyId")
    private
    String dairyId;

    @Expose
    @SerializedName(value = "DairyDate")
    private
    String dairyDate;

    @Expose
    @SerializedName(value = "DairyText")
    private
    String dairyText;

    @Expose
    @SerializedName(value = "LastModifiedDate")
    private
    String lastModifiedDate;

    /**
     * Not mapped to any JSON key. It is reached only through getSyllabus and setSyllabus and is
     * kept across parceling.
     */
    private String note;

    protected DairyEntry(Parcel in) {
        dairyId = in.readString();
        dairyDate = in.readString();
        dairyText = in.readString();
        lastModifiedDate = in.readString();
        note = in.readString();
    }

    public static final Creator<DairyEntry> CREATOR = new Creator<DairyEntry>() {
        @Override
        public DairyEntry createFromParcel(Parcel in) {
            return new DairyEntry(in);
        }

        @Override
        public DairyEntry[] newArray(int size) {
            return new DairyEntry[size];
        }
    };

    public String getSyllabus() {
        return note;
    }

    public String getDairyDate() {
        return dairyDate;
    }

    public String getDairyId() {
        return dairyId;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDairyText() {
        return dairyText;
    }

    public void setSyllabus(String note) {
        this.note = note;
    }

    /**
     * Stores into lastModifiedDate, not dairyDate. dairyDate has no setter and keeps the value it
     * got from JSON or the Parcel.
     */
    public void setDiaryDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setDiaryText(String dairyText) {
        this.dairyText = dairyText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dairyId);
        dest.writeString(dairyDate);
        dest.writeString(dairyText);
        dest.writeString(lastModifiedDate);
        dest.writeString(note);
    }
}
