/*
 * Holds one homework or work item that Gson fills from JSON, including dates, approval status,
 * submission flags, attached files and links, and passes it between Android components as a
 * Parcelable. It also keeps two values with no @Expose annotation, position and flagged. Both are
 * parceled, so they survive a round trip. The public Parcel constructor and writeToParcel share
 * one fixed field order, which starts with workType instead of following declaration order. Only
 * flagged and position can be changed after creation.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Homework implements Parcelable {

    public static final Creator<Homework> CREATOR = new Creator<Homework>() {
        @Override
        public Homework createFromParcel(Parcel in) {
            return new Homework(in);
        }

        @Override
        public Homework[] newArray(int size) {
            return new Homework[size];
        }
    };
    @Expose
    @SerializedName("Desc")
    private String description;
    @Expose
    @SerializedName("WorkDate")
    private String workDate;
    @Expose
    @SerializedName("Class")
    private String className;
    @Expose
    @SerializedName("TeacherName")
    private String teacherName;
    @Expose
    @SerializedName("Subject")
    private String subject;
    @Expose
    @SerializedName("ApprovalStatus")
    private int approvalStatus;
    @Expose
    @SerializedName("WorkId")
    private int workId;
    @Expose
    @SerializedName("RowId")
    private int rowId;
    @Expose
    @SerializedName("WorkCreationDate")
    private String workCreationDate;
    @Expose
    @SerializedName("FromDate")
    private String fromDate;
    @Expose
    @SerializedName("IsComment")
    private boolean isComment;
    @Expose
    @SerializedName("IsSolution")
    private boolean isSolution;
    @Expose
    @SerializedName("IsWorkSubmitted")
    private boolean isWorkSubmitted;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("SubmitDate")
    private String submitDate;
    @Expose
    @SerializedName("Grade")
    private String grade;
    @Expose
    @SerializedName("FilePath")
    private String filePath;
    @Expose
    @SerializedName("WorkImages")
    private ArrayList<FileAttachment> workImages;
    @Expose
    @SerializedName("WorkFromDateTime")
    private String workFromDateTime;
    @Expose
    @SerializedName("WorkTillDateTime")
    private String workTillDateTime;
    /**
     * workType has package-private access, unlike the other fields. Classes in this package can
     * read or assign it directly as well as through getWorkType.
     */
    @Expose
    @SerializedName("WorkType")
    String workType;
    @Expose
    @SerializedName("LinkTitle")
    private String linkTitle;
    @Expose
    @SerializedName("StudyLink")
    private String studyLink;
    @Expose
    @SerializedName("VideoLink")
    private String videoLink;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    /**
     * Starts at -1 until setPosition assigns a value. Because it is written to the parcel, a
     * recreated copy keeps the assigned number rather than returning to -1.
     */
    private int position = -1;
    /**
     * Set through setPreviousWork and read back through isFlagged. In the parcel it is one byte
     * placed between isWorkSubmitted and title.
     */
    private boolean flagged;

    /**
     * Reads fields in the order writeToParcel writes them. Each boolean comes back from a byte,
     * and any non-zero value counts as true, which matches the 1 or 0 that is written.
     */
    public Homework(Parcel in) {
        workType = in.readString();
        description = in.readString();
        workDate = in.readString();
        className = in.readString();
        teacherName = in.readString();
        subject = in.readString();
        approvalStatus = in.readInt();
        workId = in.readInt();
        rowId = in.readInt();
        workCreationDate = in.readString();
        isComment = in.readByte() != 0;
        isSolution = in.readByte() != 0;
        isWorkSubmitted = in.readByte() != 0;
        flagged = in.readByte() != 0;
        title = in.readString();
        submitDate = in.readString();
        grade = in.readString();
        filePath = in.readString();
        // Comes back null when writeTypedList was given null. A homework without WorkImages
        // therefore stays null after unparceling, not empty.
        workImages = in.createTypedArrayList(FileAttachment.CREATOR);
        fromDate = in.readString();
        workFromDateTime = in.readString();
        workTillDateTime = in.readString();
        // Restores the position the writer held, replacing the -1 set by the field initializer.
        position = in.readInt();
        linkTitle = in.readString();
        studyLink = in.readString();
        videoLink = in.readString();
        remarks = in.readString();
    }

    public String getWorkType() {
        return workType;
    }

    public ArrayList<FileAttachment> getWorkImages() {
        return workImages;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isComment() {
        return isComment;
    }

    public boolean isSolution() {
        return isSolution;
    }

    public boolean isWorkSubmitted() {
        return isWorkSubmitted;
    }

    /**
     * Stores the argument in flagged, which is the value isFlagged returns.
     */
    public void setPreviousWork(boolean flagged) {
        this.flagged = flagged;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getClassName() {
        return className;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGrade() {
        return grade;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRowId() {
        return rowId;
    }

    public String getStudyLink() {
        return studyLink;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getWorkCreationDate() {
        return workCreationDate;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getDescription() {
        return description;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getWorkFromDateTime() {
        return workFromDateTime;
    }

    public int getWorkId() {
        return workId;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getWorkTillDateTime() {
        return workTillDateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workType);
        dest.writeString(description);
        dest.writeString(workDate);
        dest.writeString(className);
        dest.writeString(teacherName);
        dest.writeString(subject);
        dest.writeInt(approvalStatus);
        dest.writeInt(workId);
        dest.writeInt(rowId);
        dest.writeString(workCreationDate);
        // Each boolean becomes one byte, 1 for true and 0 for false. The constructor reads them
        // back in the same order: isComment, isSolution, isWorkSubmitted, then flagged.
        dest.writeByte((byte) (isComment ? 1 : 0));
        dest.writeByte((byte) (isSolution ? 1 : 0));
        dest.writeByte((byte) (isWorkSubmitted ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeString(title);
        dest.writeString(submitDate);
        dest.writeString(grade);
        dest.writeString(filePath);
        // Uses FileAttachment's parcel format for each element. The constructor must read this
        // list with FileAttachment.CREATOR at the same point, right after filePath.
        dest.writeTypedList(workImages);
        dest.writeString(fromDate);
        dest.writeString(workFromDateTime);
        dest.writeString(workTillDateTime);
        dest.writeInt(position);
        dest.writeString(linkTitle);
        dest.writeString(studyLink);
        dest.writeString(videoLink);
        dest.writeString(remarks);
    }
}
