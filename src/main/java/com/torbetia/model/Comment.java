/*
 * Models one comment with its text, date, id, author id, author type and PhotoItem author details,
 * filled by Gson from the exposed keys and passed between Android components as a Parcelable. The
 * fields declared after commentId have no Gson annotations; of these, only reference has a setter,
 * and all of them travel in the parcel. The constructor and writeToParcel move all thirteen fields
 * in one fixed order: ten strings with the nested PhotoItem sixth, then flagged as a byte, then
 * rank as an int.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torbetia.ui.PhotoItem;

public class Comment implements Parcelable {

    @Expose
    @SerializedName("CommentText")
    private String commentText;
    @Expose
    @SerializedName("UserId")
    private String userId;
    @Expose
    @SerializedName("UserDetails")
    private PhotoItem userDetails;
    @Expose
    @SerializedName("UserTypeId")
    private String userTypeId;
    @Expose
    @SerializedName("CommentDate")
    private String commentDate;
    @Expose
    @SerializedName("Id")
    private String commentId;
    private String extraDate;
    private String extraText;
    private String reference;
    private String title;
    private String subtitle;
    private int rank;
    /**
     * Starts false; it is parceled as one byte, 1 for true and 0 for false, and any nonzero byte
     * reads back as true.
     */
    private boolean flagged = false;

    protected Comment(Parcel in) {
        commentId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        userId = in.readString();
        userTypeId = in.readString();
        // Uses PhotoItem's class loader so the nested Parcelable can be rebuilt; a null written by
        // writeParcelable is read back as null.
        userDetails  = in.readParcelable(PhotoItem.class.getClassLoader());
        extraText = in.readString();
        commentText = in.readString();
        commentDate = in.readString();
        extraDate = in.readString();
        reference = in.readString();
        flagged = in.readByte() != 0;
        rank = in.readInt();
    }

    public PhotoItem getUserDetails() {
        return userDetails;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public String getReference() {
        return reference;
    }


    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public String getCommentText() {
        return commentText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    /**
     * This order must match the Parcel constructor exactly, including userDetails in sixth place
     * and the byte for flagged before the int for rank.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(userId);
        dest.writeString(userTypeId);
        dest.writeParcelable(userDetails, flags);
        dest.writeString(extraText);
        dest.writeString(commentText);
        dest.writeString(commentDate);
        dest.writeString(extraDate);
        dest.writeString(reference);
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeInt(rank);
    }



}
