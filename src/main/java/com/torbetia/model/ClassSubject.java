/*
 * Pairs a class with a subject, each with a numeric id and a name, as parsed by Gson from the
 * ClassId, ClassName, Subject and SubjectId keys. All four values are carried across Parcelable
 * boundaries. Only the two names have getters.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassSubject implements Parcelable {

    public static final Creator<ClassSubject> CREATOR = new Creator<ClassSubject>() {
        @Override
        public ClassSubject createFromParcel(Parcel in) {
            return new ClassSubject(in);
        }

        @Override
        public ClassSubject[] newArray(int size) {
            return new ClassSubject[size];
        }
    };

    public String getClassName() {
        return className;
    }

    public String getSubject() {
        return subject;
    }

    @Expose
    @SerializedName("ClassId")
    private int classId;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("Subject")
    private String subject;
    @Expose
    @SerializedName("SubjectId")
    private int subjectId;

    /**
     * Fields are read in the exact order writeToParcel writes them: int, string, string, int. If,
     * for example, the two string reads were swapped, the subject would silently land in
     * className, because both are plain strings.
     */
    protected ClassSubject(Parcel in) {
        classId = in.readInt();
        className = in.readString();
        subject = in.readString();
        subjectId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeString(subject);
        dest.writeInt(subjectId);
    }
}
