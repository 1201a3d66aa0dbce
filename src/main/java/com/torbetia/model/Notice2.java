/*
 * Holds one notice with its title, class, teacher, dates, description and attached images. Gson
 * maps it from JSON and Android passes it as a Parcelable. The attachment list is flattened
 * through FileAttachment's own Parcelable support, so notices and their images move as one unit.
 * The constructor and writeToParcel must keep the same field sequence, including the nested list.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Notice2 implements Parcelable {

    @Expose
    @SerializedName("ForEntity")
    private String forEntity;
    /**
     * noticeId is the only numeric field and travels as an int in the Parcel. All the date fields
     * stay as the server's strings.
     */
    @Expose
    @SerializedName("NoticeId")
    private int noticeId;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("Teacher")
    private String teacher;
    @Expose
    @SerializedName("NoticeCreationDate")
    private String noticeCreationDate;
    @Expose
    @SerializedName("NoticeDateTime")
    private String noticeDateTime;
    @Expose
    @SerializedName("Description")
    private String description;
    /**
     * Holds FileAttachment objects and is rebuilt element by element through
     * FileAttachment.CREATOR when read from a Parcel.
     */
    @Expose
    @SerializedName("NoticeImages")
    private ArrayList<FileAttachment> noticeImages;
    @Expose
    @SerializedName("IsComment")
    private boolean isComment;
    @Expose
    @SerializedName("Entities")
    private String entities;
    @Expose
    @SerializedName("TeacherId")
    private String teacherId;


    /**
     * Reads in the exact order writeToParcel writes: four strings after the id, then the
     * description, then the attachment list, the comment flag and two trailing strings.
     */
    protected Notice2(Parcel in) {
        forEntity = in.readString();
        noticeId = in.readInt();
        title = in.readString();
        className = in.readString();
        teacher = in.readString();
        noticeCreationDate = in.readString();
        noticeDateTime = in.readString();
        description = in.readString();
        // createTypedArrayList rebuilds each attachment with FileAttachment.CREATOR. A list
        // written as null by writeTypedList comes back null, and an empty list comes back empty.
        noticeImages = in.createTypedArrayList(FileAttachment.CREATOR);
        isComment = in.readByte() != 0;
        entities = in.readString();
        teacherId = in.readString();
    }

    public static final Creator<Notice2> CREATOR = new Creator<Notice2>() {
        @Override
        public Notice2 createFromParcel(Parcel in) {
            return new Notice2(in);
        }

        @Override
        public Notice2[] newArray(int size) {
            return new Notice2[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public String getDescription() {
        return description;
    }

    public String getEntities() {
        return entities;
    }

    public String getForEntity() {
        return forEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNoticeCreationDate() {
        return noticeCreationDate;
    }

    public String getNoticeDateTime() {
        return noticeDateTime;
    }

    public int getNoticeId() {
        return noticeId;
    }

    /**
     * Returns the stored list object itself, so changes a caller makes to it are seen by this
     * notice.
     */
    public ArrayList<FileAttachment> getNoticeImages() {
        return noticeImages;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTitle() {
        return title;
    }

    public boolean isComment() {
        return isComment;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(forEntity);
        parcel.writeInt(noticeId);
        parcel.writeString(title);
        parcel.writeString(className);
        parcel.writeString(teacher);
        parcel.writeString(noticeCreationDate);
        parcel.writeString(noticeDateTime);
        parcel.writeString(description);
        // writeTypedList calls each attachment's own writeToParcel. Its position between
        // description and the comment byte must match the constructor's createTypedArrayList call.
        parcel.writeTypedList(noticeImages);
        parcel.writeByte((byte) (isComment ? 1 : 0));
        parcel.writeString(entities);
        parcel.writeString(teacherId);
    }
}
