/*
 * Groups a section name with its list of term subjects. Gson fills them from JSON and Android
 * passes them as a Parcelable. A checked flag with no JSON mapping tracks local selection and is
 * kept through the Parcel round trip.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubjectSection implements Parcelable {

    @Expose
    @SerializedName("Section")
    private String section;
    @Expose
    @SerializedName("SubjectTerms")
    private ArrayList<TermSubject> subjectTerms;

    /**
     * checked has no Gson annotation and is changed only through setChecked. It is parceled so the
     * selection survives when the object is passed on.
     */
    private boolean checked;

    protected SubjectSection(Parcel in) {
        section = in.readString();
        // Each TermSubject is rebuilt through its CREATOR. A null list comes back null and an
        // empty list comes back empty.
        subjectTerms = in.createTypedArrayList(TermSubject.CREATOR);
        checked = in.readByte() != 0;
    }

    public static final Creator<SubjectSection> CREATOR = new Creator<SubjectSection>() {
        @Override
        public SubjectSection createFromParcel(Parcel in) {
            return new SubjectSection(in);
        }

        @Override
        public SubjectSection[] newArray(int size) {
            return new SubjectSection[size];
        }
    };

    public String getSection() {
        return section;
    }

    public ArrayList<TermSubject> getSubjectTerms() {
        return subjectTerms;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(section);
        // Must stay between the section string and the checked byte, matching the constructor's
        // read order.
        parcel.writeTypedList(subjectTerms);
        parcel.writeByte((byte) (checked ? 1 : 0));
    }
}
