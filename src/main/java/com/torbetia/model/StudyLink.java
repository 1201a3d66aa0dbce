/*
 * Holds one study link entry, made of a chapter, a link, a numeric id and a title. Gson fills it,
 * or the no-argument constructor creates it empty. It is parceled as chapter, link, id, title.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudyLink implements Parcelable {

    @Expose
    @SerializedName("Chapter")
    private String chapter;

    @Expose
    @SerializedName("Link")
    private String link;

    @Expose
    @SerializedName("StudyLinkId")
    private int studyLinkId;

    @Expose
    @SerializedName("Title")
    private String title;

    /**
     * Leaves every field at its default, null strings and an id of 0; there are no setters, so
     * such an instance stays empty.
     */
    public StudyLink() {}

    protected StudyLink(Parcel in) {
        chapter = in.readString();
        link = in.readString();
        studyLinkId = in.readInt();
        title = in.readString();
    }

    public String getLink() {
        return link;
    }

    public int getStudyLinkId() {
        return studyLinkId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyLink> CREATOR = new Creator<StudyLink>() {
        @Override
        public StudyLink createFromParcel(Parcel in) {
            return new StudyLink(in);
        }

        @Override
        public StudyLink[] newArray(int size) {
            return new StudyLink[size];
        }
    };

    /**
     * The int id sits third, between link and title, matching the read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapter);
        dest.writeString(link);
        dest.writeInt(studyLinkId);
        dest.writeString(title);
    }
}
