/*
 * Tracks one syllabus topic decoded from JSON by Gson: its text, subtopics, lectures held,
 * completion date and coverage. It also holds three flags set only on the device: completed,
 * verified and locked. Setters let callers change coverage, completion, verification, lock state
 * and date after loading. All of this, including the unmapped lecturesPlanned count, is carried
 * through the Parcel, which the constructor reads back field for field with each boolean stored as
 * one byte.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyllabusTopic implements Parcelable {
    @Expose
    @SerializedName(value = "SyllabusId")
    private
    String syllabusId;

    @Expose
    @SerializedName(value = "Topic")
    private
    String topic;

    @Expose
    @SerializedName(value = "SubTopics")
    private
    String subTopics;

    /**
     * Not mapped to JSON and has no getter or setter here, so it stays 0 unless a Parcel supplies
     * another value.
     */
    private
    int lecturesPlanned;

    @Expose
    @SerializedName(value = "IsCovered")
    private
    boolean isCovered;

    @Expose
    @SerializedName(value = "CompletionDate")
    private
    String completionDate;

    /**
     * Local-only state with no JSON key; callers set these through setCompleted, setVerified and
     * setLocked.
     */
    private boolean isCompleted;
    private boolean isVerified;
    private boolean isLocked;

    @Expose
    @SerializedName(value = "LecturesHeld")
    private
    int lecturesHeld;

    @Expose
    @SerializedName(value = "SubjectName")
    private
    String subjectName;

    /**
     * Builds a topic without a Parcel. The three local flags start false and lecturesPlanned
     * starts at 0.
     */
    public SyllabusTopic() {
    }

    protected SyllabusTopic(Parcel in) {
        syllabusId = in.readString();
        topic = in.readString();
        subTopics = in.readString();
        completionDate = in.readString();
        lecturesPlanned = in.readInt();
        // The four flags follow in a fixed order: isCovered, isCompleted, isVerified, isLocked.
        // writeToParcel must keep the same order.
        isCovered = in.readByte() != 0;
        isCompleted = in.readByte() != 0;
        isVerified = in.readByte() != 0;
        isLocked = in.readByte() != 0;
        lecturesHeld = in.readInt();
        subjectName = in.readString();
    }

    public static final Creator<SyllabusTopic> CREATOR = new Creator<SyllabusTopic>() {
        @Override
        public SyllabusTopic createFromParcel(Parcel in) {
            return new SyllabusTopic(in);
        }

        @Override
        public SyllabusTopic[] newArray(int size) {
            return new SyllabusTopic[size];
        }
    };

    public String getCompletionDate() {
        return completionDate;
    }

    public int getLecturesHeld() {
        return lecturesHeld;
    }

    public String getTopic() {
        return topic;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubTopics() {
        return subTopics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSyllabusId() {
        return syllabusId;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isCovered() {
        return isCovered;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * Stores the string as given; no date format is checked here.
     */
    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public void setCovered(boolean covered) {
        isCovered = covered;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(syllabusId);
        dest.writeString(topic);
        dest.writeString(subTopics);
        dest.writeString(completionDate);
        dest.writeInt(lecturesPlanned);
        dest.writeByte((byte) (isCovered ? 1 : 0));
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeInt(lecturesHeld);
        dest.writeString(subjectName);
    }
}
