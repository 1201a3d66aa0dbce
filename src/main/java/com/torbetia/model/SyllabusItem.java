/*
 * Carries one syllabus item, with its class, subject, teacher, topic, subtopic and id, decoded
 * from JSON by Gson and passed across Android components as a Parcel. The Parcel order differs
 * from the field declaration order. The constructor and writeToParcel must therefore be kept in
 * step with each other, not with the field list.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyllabusItem implements Parcelable {

    /**
     * Public and an int here, whereas SyllabusTopic keeps its SyllabusId as a String.
     */
    @Expose
    @SerializedName(value = "SyllabusId")
    public
    int syllabusId;

    @Expose
    @SerializedName(value = "Class")
    private
    String className;

    @Expose
    @SerializedName(value = "Subject")
    private
    String subject;

    @Expose
    @SerializedName(value = "Teacher")
    private
    String teacher;

    @Expose
    @SerializedName(value = "Topic")
    private
    String topic;

    @Expose
    @SerializedName(value = "SubTopic")
    private
    String subTopic;

    /**
     * Reads className, subTopic, subject, topic and teacher, then syllabusId last, exactly as
     * writeToParcel writes them.
     */
    protected SyllabusItem(Parcel in) {
        className = in.readString();
        subTopic = in.readString();
        subject = in.readString();
        topic = in.readString();
        teacher = in.readString();
        syllabusId = in.readInt();
    }

    public static final Creator<SyllabusItem> CREATOR = new Creator<SyllabusItem>() {
        @Override
        public SyllabusItem createFromParcel(Parcel in) {
            return new SyllabusItem(in);
        }

        @Override
        public SyllabusItem[] newArray(int size) {
            return new SyllabusItem[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacher() {
        return teacher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTopic() {

        return topic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(subTopic);
        dest.writeString(subject);
        dest.writeString(topic);
        dest.writeString(teacher);
        dest.writeInt(syllabusId);
    }
}
