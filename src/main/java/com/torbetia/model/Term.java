/*
 * Describes a term by id and title, plus a finalized marker and a due date kept as strings from
 * the IsFinalize and DueDate keys. Gson fills it, or the two-argument constructor builds one. All
 * four fields are parcelled in the same order on both sides.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Term implements Parcelable {

    @Expose
    @SerializedName("TermId")
    private int termId;

    @Expose
    @SerializedName("Title")
    private String title;

    /**
     * A string, not a boolean, so it holds whatever text the JSON carries.
     */
    @Expose
    @SerializedName("IsFinalize")
    private String finalized;

    @Expose
    @SerializedName("DueDate")
    private String dueDate;

    /**
     * Leaves finalized and dueDate null; they are still parcelled, as null strings.
     */
    public Term(int termId, String title) {
        this.termId = termId;
        this.title = title;
    }

    protected Term(Parcel in) {
        termId = in.readInt();
        title = in.readString();
        finalized = in.readString();
        dueDate = in.readString();
    }

    public static final Creator<Term> CREATOR = new Creator<Term>() {
        @Override
        public Term createFromParcel(Parcel in) {
            return new Term(in);
        }

        @Override
        public Term[] newArray(int size) {
            return new Term[size];
        }
    };

    public int getId() {
        return termId;
    }

    public String getName() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(termId);
        dest.writeString(title);
        dest.writeString(finalized);
        dest.writeString(dueDate);
    }
}
