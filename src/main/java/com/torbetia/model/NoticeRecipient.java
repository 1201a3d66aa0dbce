/*
 * Records one recipient of a notice: who it was (entity, entity detail, student), the seen-record
 * id and time, and two local flags for acknowledged and archived. Gson fills the annotated fields,
 * while the two flags carry no annotation and change through their setters or a parcel. Parceling
 * writes four strings with the int id third, then the two flags as bytes, and the constructor
 * reads that exact sequence.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeRecipient implements Parcelable {

    private boolean acknowledged;
    private boolean archived;

    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly.
     */
    @Expose
    @SerializedName("Student")
    String student;

    @Expose
    @SerializedName("EntityDetail")
    private String entityDetail;

    @Expose
    @SerializedName("Entity")
    private String entity;

    /**
     * Parceled as an int between the entity strings and seenAt.
     */
    @Expose
    @SerializedName("NoticeSeenId")
    private int noticeSeenId;

    @Expose
    @SerializedName("SeenAt")
    private String seenAt;

    protected NoticeRecipient(Parcel in) {
        entityDetail = in.readString();
        entity = in.readString();
        noticeSeenId = in.readInt();
        seenAt = in.readString();
        student = in.readString();
        acknowledged = in.readByte() != 0;
        archived = in.readByte() != 0;
    }

    public String getEntity() {
        return entity;
    }

    public String getEntityDetail() {
        return entityDetail;
    }

    public int getNoticeSeenId() {
        return noticeSeenId;
    }

    public String getSeenAt() {
        return seenAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticeRecipient> CREATOR = new Creator<NoticeRecipient>() {
        @Override
        public NoticeRecipient createFromParcel(Parcel in) {
            return new NoticeRecipient(in);
        }

        @Override
        public NoticeRecipient[] newArray(int size) {
            return new NoticeRecipient[size];
        }
    };

    public String getStudent() {
        return student;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityDetail);
        dest.writeString(entity);
        dest.writeInt(noticeSeenId);
        dest.writeString(seenAt);
        dest.writeString(student);
        dest.writeByte((byte) (acknowledged ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
    }
}
