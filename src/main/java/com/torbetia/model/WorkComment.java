/*
 * Holds one comment on a work item, which Gson deserializes from JSON and which is passed between
 * Android components as a Parcelable. Helpers here derive display values from the stored fields.
 * It also keeps timestamp, edition, likeCount and isDeleted, which are parceled along with the
 * JSON fields. The protected Parcel constructor and writeToParcel share one field order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torbetia.utils.DateUtils;

public class WorkComment implements Parcelable {


    public static final Creator<WorkComment> CREATOR = new Creator<WorkComment>() {
        @Override
        public WorkComment createFromParcel(Parcel source) {
            return new WorkComment(source);
        }

        @Override
        public WorkComment[] newArray(int size) {
            return new WorkComment[size];
        }
    };
    @Expose
    @SerializedName("ParentNoteCommentId")
    private String parentNoteCommentId;
    @Expose
    @SerializedName("Pic")
    private String pic;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("CreatedById")
    private String createdById;
    @Expose
    @SerializedName("CreatedByEntity")
    private String createdByEntity;
    @Expose
    @SerializedName("Comment")
    private String comment;
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    private String timestamp;
    private String edition;
    private int likeCount;
    private boolean isDeleted = false;

    /**
     * Reads fields in the order writeToParcel writes them. isDeleted is read as a byte between
     * timestamp and edition, and any non-zero byte means true.
     */
    protected WorkComment(Parcel parcel) {
        parentNoteCommentId = parcel.readString();
        pic = parcel.readString();
        name = parcel.readString();
        createdById = parcel.readString();
        createdByEntity = parcel.readString();
        comment = parcel.readString();
        createdOn = parcel.readString();
        timestamp = parcel.readString();
        isDeleted = parcel.readByte() != 0;
        edition = parcel.readString();
        likeCount = parcel.readInt();
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Collapses each run of whitespace in createdOn to a single space, parses the result with the
     * pattern MMM dd yyyy hh:mma through DateUtils.parse, and reformats it with a comma after the
     * day and two spaces before the time. createdOn must be non-null, because replaceAll is called
     * on it directly. What happens with text that does not match the pattern depends on DateUtils.
     */
    public String getFormattedCreatedOn() {
        return DateUtils.format("MMM dd, yyyy  hh:mmaa",
                DateUtils.parse("MMM dd yyyy hh:mma", createdOn.replaceAll("\\s+", " ")));
    }

    public String getParentNoteCommentId() {
        return parentNoteCommentId;
    }

    public String getCreatedById() {
        return createdById;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns "1" when createdByEntity equals Admin in any letter case, for example ADMIN.
     * Otherwise it returns an empty string, including when the value is null or empty. The isEmpty
     * check runs first so equalsIgnoreCase is never called on null.
     */
    public String getAdminFlag() {
        return !TextUtils.isEmpty(createdByEntity) && createdByEntity.equalsIgnoreCase("Admin") ? "1" : "";
    }

    /**
     * Falls back to the literal Admin when name is null or empty, so a comment without a name
     * still gets a label.
     */
    public String getDisplayName() {
        return !TextUtils.isEmpty(name) ? name : "Admin";
    }

    public String getPic() {
        return pic;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parentNoteCommentId);
        parcel.writeString(pic);
        parcel.writeString(name);
        parcel.writeString(createdById);
        parcel.writeString(createdByEntity);
        parcel.writeString(comment);
        parcel.writeString(createdOn);
        parcel.writeString(timestamp);
        // Writes isDeleted as 1 or 0 between timestamp and edition. likeCount is written last as
        // an int, and the constructor reads it last.
        parcel.writeByte((byte) (isDeleted ? 1 : 0));
        parcel.writeString(edition);
        parcel.writeInt(likeCount);
    }
}
