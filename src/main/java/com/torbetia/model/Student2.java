/*
 * Describes one student: ids, admission number, names, class, gender, picture, contact number and
 * a list of CardSummary entries. Gson fills it through the serialized keys, and parceling passes
 * it between Android components, with the nested list written and rebuilt through CardSummary's
 * own parcel methods. The parcel order is alphabetical by field name except for the card list,
 * which comes last, and the constructor reads that exact order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Student2 implements Parcelable {

    @Expose
    @SerializedName("StudentId")
    private int studentId;

    @Expose
    @SerializedName("AdmNo")
    private String admissionNo;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("FatherName")
    private String fatherName;

    @Expose
    @SerializedName("ClassId")
    private int classId;

    @Expose
    @SerializedName("ClassName")
    private String className;

    @Expose
    @SerializedName("Gender")
    private String gender;

    @Expose
    @SerializedName("Pic")
    private String picture;

    @Expose
    @SerializedName("WCardSummary")
    private List<CardSummary> cardSummary;

    @Expose
    @SerializedName("ContactNo")
    private String contactNo;


    protected Student2(Parcel in) {
        admissionNo = in.readString();
        classId = in.readInt();
        className = in.readString();
        contactNo = in.readString();
        fatherName = in.readString();
        gender = in.readString();
        name = in.readString();
        picture = in.readString();
        studentId = in.readInt();
        // createTypedArrayList builds each element with CardSummary.CREATOR and pairs with
        // writeTypedList; a null list written there reads back as null, and an empty list reads
        // back as an empty ArrayList.
        cardSummary = in.createTypedArrayList(CardSummary.CREATOR);
    }

    public static final Creator<Student2> CREATOR = new Creator<Student2>() {
        @Override
        public Student2 createFromParcel(Parcel in) {
            return new Student2(in);
        }

        @Override
        public Student2[] newArray(int size) {
            return new Student2[size];
        }
    };

    public String getAdmissionNo() {
        return admissionNo;
    }

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStudentId() {
        return studentId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this object.
     */
    public List<CardSummary> getCardSummary() {
        return cardSummary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admissionNo);
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeString(contactNo);
        dest.writeString(fatherName);
        dest.writeString(gender);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeInt(studentId);
        dest.writeTypedList(cardSummary);
    }

}
