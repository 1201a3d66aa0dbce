/*
 * Holds a notice that Gson fills from JSON, with its target entities and attached files, and
 * passes it between Android components as a Parcelable. It also carries recipients, position,
 * pageIndex, note, remark and reference. None of these has an @Expose annotation, and in this
 * class they are set only by unparceling. The protected Parcel constructor and writeToParcel share
 * one field order. That order ends with createdBy, even though createdBy is declared before the
 * extra fields.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Notice implements Parcelable {

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("NoticeDateTime")
    private String noticeDateTime;
    @Expose
    @SerializedName("NoticeCreationDate")
    private String noticeCreationDate;
    @Expose
    @SerializedName("EntityFor")
    private String entityFor;
    @Expose
    @SerializedName("NoticeId")
    private int noticeId;
    @Expose
    @SerializedName("IsComment")
    private boolean isComment;
    @Expose
    @SerializedName("Entities")
    private ArrayList<NoticeEntity> entities;
    @Expose
    @SerializedName("NoticeImages")
    private ArrayList<FileAttachment> noticeImages;
    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;
    private ArrayList<String> recipients;
    /**
     * Defaults to -1. The parcel carries this field, so unparceling replaces it with whatever
     * value the writer held.
     */
    private int position = -1;
    private int pageIndex;
    private String note;
    private String remark;
    private String reference;

    protected Notice(Parcel in) {
        title = in.readString();
        description = in.readString();
        noticeDateTime = in.readString();
        noticeCreationDate = in.readString();
        entityFor = in.readString();
        noticeId = in.readInt();
        isComment = in.readByte() != 0;
        // Each typed list is read with the CREATOR of its element type, NoticeEntity for entities
        // and FileAttachment for noticeImages. A null list that was written comes back as null.
        entities = in.createTypedArrayList(NoticeEntity.CREATOR);
        noticeImages = in.createTypedArrayList(FileAttachment.CREATOR);
        // createStringArrayList returns null for a list that was written as null, so recipients
        // stays null unless the writer held a list.
        recipients = in.createStringArrayList();
        position = in.readInt();
        pageIndex = in.readInt();
        note = in.readString();
        remark = in.readString();
        reference = in.readString();
        // createdBy is the last value in the parcel, and writeToParcel must also write it last.
        createdBy = in.readString();
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public ArrayList<NoticeEntity> getEntities() {
        return entities;
    }

    public String getEntityFor() {
        return entityFor;
    }

    public ArrayList<FileAttachment> getNoticeImages() {
        return noticeImages;
    }

    public String getNoticeCreationDate() {
        return noticeCreationDate;
    }

    public String getNoticeDateTime() {
        return noticeDateTime;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isComment() {
        return isComment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(noticeDateTime);
        dest.writeString(noticeCreationDate);
        dest.writeString(entityFor);
        dest.writeInt(noticeId);
        dest.writeByte((byte) (isComment ? 1 : 0));
        dest.writeTypedList(entities);
        dest.writeTypedList(noticeImages);
        // writeStringList writes the list length and then each string, which is the format
        // createStringArrayList in the constructor reads back.
        dest.writeStringList(recipients);
        dest.writeInt(position);
        dest.writeInt(pageIndex);
        dest.writeString(note);
        dest.writeString(remark);
        dest.writeString(reference);
        dest.writeString(createdBy);
    }
}
