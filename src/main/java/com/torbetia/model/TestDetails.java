/*
 * Describes a test by title, id, class, subject, description, duration and maximum marks, and is
 * passed between Android components as a Parcelable. It is filled by Gson from JSON or built
 * partly by hand. Both parcel methods move the seven fields in declaration order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestDetails implements Parcelable {
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Duration")
    @Expose
    private int duration;
    @SerializedName("MaxMarks")
    @Expose
    private int maxMarks;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("TestId")
    @Expose
    private int testId;
    @SerializedName("Title")
    @Expose
    private String title;

    /**
     * Sets only title and testId: the other strings stay null, and duration and maxMarks stay 0.
     * These defaults pass through the parcel unchanged. For example, new TestDetails("Unit 1", 5)
     * is written as null, null, 0, 0, null, 5, "Unit 1".
     */
    public TestDetails(String title, int testId){
        this.title = title;
        this.testId = testId;
    }
    protected TestDetails(Parcel in) {
        className = in.readString();
        description = in.readString();
        duration = in.readInt();
        maxMarks = in.readInt();
        subject = in.readString();
        testId = in.readInt();
        title = in.readString();
    }

    public int getTestId() {
        return testId;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<TestDetails> CREATOR = new Creator<TestDetails>() {
        @Override
        public TestDetails createFromParcel(Parcel in) {
            return new TestDetails(in);
        }

        @Override
        public TestDetails[] newArray(int size) {
            return new TestDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeInt(maxMarks);
        dest.writeString(subject);
        dest.writeInt(testId);
        dest.writeString(title);
    }
}
