/*
 * Holds one student record mapped from JSON by Gson and passes it between Android components as a
 * Parcelable. It also has a selected flag, changed through setSelected, which has no JSON
 * annotation. writeToParcel and the Parcel constructor walk all sixteen fields in declaration
 * order, with the flag last as a single byte. The two sides must stay aligned field for field.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentDetail implements Parcelable {

    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("AdmNo")
    @Expose
    private String admNo;
    @SerializedName("Class")
    @Expose
    private String className;
    @SerializedName("ClassId")
    @Expose
    private int classId;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("DOB")
    @Expose
    private String dob;
    /**
     * dropBusId and pickBusId are plain ints, so a record whose JSON lacks them keeps the default
     * 0 set by the no-arg constructor.
     */
    @SerializedName("DropBusId")
    @Expose
    private int dropBusId;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Pic")
    @Expose
    private String picture;
    @SerializedName("PickBusId")
    @Expose
    private int pickBusId;
    @SerializedName("SchoolCode")
    @Expose
    private String schoolCode;
    @SerializedName("StudentId")
    @Expose
    private int studentId;

    /**
     * No annotation maps this flag to a JSON key, but it is parcelled as one byte, so a selection
     * survives a parcel round trip.
     */
    private boolean selected;

    /**
     * Gives an all-default record: null strings, 0 for every int and selected false.
     */
    public StudentDetail() {
    }

    /**
     * The order here must mirror writeToParcel exactly. Swapping, say, schoolCode and studentId
     * would misread both values and every value after them.
     */
    protected StudentDetail(Parcel in) {
        address = in.readString();
        admNo = in.readString();
        className = in.readString();
        classId = in.readInt();
        contactNo = in.readString();
        dob = in.readString();
        dropBusId = in.readInt();
        email = in.readString();
        fatherName = in.readString();
        gender = in.readString();
        name = in.readString();
        picture = in.readString();
        pickBusId = in.readInt();
        schoolCode = in.readString();
        studentId = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        selected = in.readByte() != 0;
    }

    public String getAdmNo() {
        return admNo;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getDropBusId() {
        return dropBusId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getPickBusId() {
        return pickBusId;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public int getStudentId() {
        return studentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(admNo);
        dest.writeString(className);
        dest.writeInt(classId);
        dest.writeString(contactNo);
        dest.writeString(dob);
        dest.writeInt(dropBusId);
        dest.writeString(email);
        dest.writeString(fatherName);
        dest.writeString(gender);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeInt(pickBusId);
        dest.writeString(schoolCode);
        dest.writeInt(studentId);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<StudentDetail> CREATOR = new Creator<StudentDetail>() {
        @Override
        public StudentDetail createFromParcel(Parcel in) {
            return new StudentDetail(in);
        }

        @Override
        public StudentDetail[] newArray(int size) {
            return new StudentDetail[size];
        }
    };
}
