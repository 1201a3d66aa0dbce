/*
 * Holds one homework entry with its attached images, filled by Gson from JSON keys and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * annotated fields plus tags in one fixed order. The image list is nested in the parcel through
 * FileAttachment.CREATOR. position is never written to the parcel, so it is local state that
 * resets to -1 in any parcelled copy.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Homework2 implements Parcelable {

    @SerializedName("WorkType")
    @Expose
    private String workType;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("WorkDate")
    @Expose
    private String workDate;
    @SerializedName("Class")
    @Expose
    private String className;
    @SerializedName("TeacherName")
    @Expose
    private String teacherName;
    @SerializedName("Subject")
    @Expose
    private String subject;
    /**
     * The JSON key here is literally mWorkId, unlike the capitalized keys of the other fields, and
     * it has to match the incoming data exactly.
     */
    @SerializedName("mWorkId")
    @Expose
    private int workId;
    @SerializedName("WorkCreationDate")
    @Expose
    private String creationDate;
    @SerializedName("IsComment")
    @Expose
    private boolean comment;
    /**
     * tags has no key annotation and moves through the parcel as a generic list.
     */
    private ArrayList<String> tags;
    /**
     * Starts at -1 until setPosition gives it a value.
     */
    private int position=-1;

    @SerializedName("Images")
    @Expose
    private ArrayList<FileAttachment> images;

    public Homework2(Parcel in) {
        workType = in.readString();
        description = in.readString();
        workDate = in.readString();
        className = in.readString();
        teacherName = in.readString();
        subject = in.readString();
        workId = in.readInt();
        // Reads the list that writeList stored, using a null class loader, which is enough for
        // String elements. A null tags list is restored as null.
        tags = in.readArrayList(null);
        creationDate = in.readString();
        comment = in.readByte() != 0;
        // Rebuilds the list that writeTypedList stored, creating each item through
        // FileAttachment's CREATOR. A null images list comes back as null.
        images = in.createTypedArrayList(FileAttachment.CREATOR);

    }

    public String getClassName() {
        return className;
    }

    public int getPosition() {
        return position;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacherName() {
        return teacherName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getDescription() {
        return description;
    }

    public int getWorkId() {
        return workId;
    }

    public static final Parcelable.Creator<Homework2> CREATOR = new Parcelable.Creator<Homework2>() {
        @Override
        public Homework2 createFromParcel(Parcel in) {
            return new Homework2(in);
        }

        @Override
        public Homework2[] newArray(int size) {
            return new Homework2[size];
        }
    };

    public ArrayList<FileAttachment> getImages() {
        return images;
    }

    public String getWorkType() {
        return workType;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public boolean isComment() {
        return comment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workType);
        dest.writeString(description);
        dest.writeString(workDate);
        dest.writeString(className);
        dest.writeString(teacherName);
        dest.writeString(subject);
        dest.writeInt(workId);
        dest.writeList(tags);
        dest.writeString(creationDate);
        dest.writeByte((byte) (comment ? 1 : 0));
        dest.writeTypedList(images);
    }
}
