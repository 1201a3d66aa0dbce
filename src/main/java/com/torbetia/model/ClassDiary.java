/*
 * Holds one class diary record decoded from JSON by Gson and passes it between Android components
 * as a Parcel. The @SerializedName keys map JSON names onto the fields. The note field has no such
 * annotation and is filled only through setNote. A Parcel is read back strictly in sequence, so
 * writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassDiary implements Parcelable {

    @Expose
    @SerializedName(value = "Class")
    public String className;

    @Expose
    @SerializedName(value = "DairyId")
    public int dairyId;

    @Expose
    @SerializedName(value = "DairyText")
    private
    String dairyText;

    @Expose
    @SerializedName(value = "Subject")
    private
    String subject;

    @Expose
    @SerializedName(value = "Teacher")
    private
    String teacher;

    /**
     * Local text outside the JSON mapping. It is set by setNote and is still parceled, so it
     * survives being passed between screens.
     */
    private String note;

    /**
     * Reads in the exact order writeToParcel writes: className, dairyId, dairyText, subject,
     * teacher, note.
     */
    protected ClassDiary(Parcel in) {
        className = in.readString();
        dairyId = in.readInt();
        dairyText = in.readString();
        subject = in.readString();
        teacher = in.readString();
        note = in.readString();
    }

    /**
     * Static field that the Parcelable framework looks up by name to rebuild ClassDiary objects;
     * newArray supplies typed arrays when arrays of them are parceled.
     */
    public static final Creator<ClassDiary> CREATOR = new Creator<ClassDiary>() {
        @Override
        public ClassDiary createFromParcel(Parcel in) {
            return new ClassDiary(in);
        }

        @Override
        public ClassDiary[] newArray(int size) {
            return new ClassDiary[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public String getDairyText() {
        return dairyText;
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

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(dairyId);
        dest.writeString(dairyText);
        dest.writeString(subject);
        dest.writeString(teacher);
        dest.writeString(note);
    }
}
