/*
 * Represents one student, decoded from JSON, with identity, contact, family, class, and transport
 * pick-up and drop details, plus two client-side flags, and moves it between components as a
 * Parcel. The checked flag backs the Selectable methods and is carried through the Parcel, while
 * flagged lives only on the object. The Parcel constructor and writeToParcel list twenty-six
 * values in one fixed order that both must keep. A few setters let callers build or adjust a
 * student without JSON.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.torbetia.common.Selectable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student implements Parcelable, Selectable<Student> {
    @SerializedName("StudentId")
    @Expose
    private int studentId;
    @SerializedName("AdmNo")
    @Expose
    private String admNo;
    @SerializedName("ParentId")
    @Expose
    private String parentId;
    @SerializedName("Pic")
    @Expose
    private String picture;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("DOB")
    @Expose
    private String dateOfBirth;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("AltContactNo")
    @Expose
    private String altContactNo;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("ClassId")
    @Expose
    private int classId;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("RollNo")
    @Expose
    private String rollNo;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("MotherName")
    @Expose
    private String motherName;
    @SerializedName("PickId")
    @Expose
    private String pickId;
    @SerializedName("PickStation")
    @Expose
    private String pickStation;
    @SerializedName("PickVehicle")
    @Expose
    private String pickVehicle;
    @SerializedName("DropId")
    @Expose
    private String dropId;
    @SerializedName("DropStation")
    @Expose
    private String dropStation;
    /**
     * Kept as a string from JSON next to the boolean absent flag; this class does not relate the
     * two.
     */
    @SerializedName("AbsentStatusId")
    @Expose
    private String absentStatusId;
    @SerializedName("ClassIncharge")
    @Expose
    private String classIncharge;
    @SerializedName("DropVehicle")
    @Expose
    private String dropVehicle;
    /**
     * Read from the JSON key IsAbsent and parcelled as one byte between gender and motherName.
     */
    @SerializedName("IsAbsent")
    @Expose
    private boolean absent;

    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

    /**
     * Not written to the Parcel, so a Student rebuilt from a Parcel always starts with flagged
     * false.
     */
    private boolean flagged;

    /**
     * Unlike flagged, this is parcelled, so a checked state survives passing the student to
     * another component.
     */
    private boolean checked;

    /**
     * Leaves every field at its default (null strings, zero ids and false flags) for callers that
     * fill it through the setters.
     */
    public Student(){

    }

    /**
     * Mirrors writeToParcel one value at a time: strings with readString, classId and studentId
     * with readInt, and absent and checked from single bytes. Inserting a field on one side only
     * would shift every later read; for example, an extra string before classId would make readInt
     * consume string data.
     */
    protected Student(Parcel in) {
        absentStatusId = in.readString();
        address = in.readString();
        admNo = in.readString();
        altContactNo = in.readString();
        classId = in.readInt();
        className = in.readString();
        contactNo = in.readString();
        dateOfBirth = in.readString();
        dropId = in.readString();
        dropStation = in.readString();
        dropVehicle = in.readString();
        email = in.readString();
        fatherName = in.readString();
        gender = in.readString();
        absent = in.readByte() != 0;
        motherName = in.readString();
        name = in.readString();
        parentId = in.readString();
        picture = in.readString();
        pickId = in.readString();
        pickStation = in.readString();
        pickVehicle = in.readString();
        studentId = in.readInt();
        checked = in.readByte() != 0;
        rollNo = in.readString();
        classIncharge = in.readString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Changes only the id; getLabel reflects the new value on its next call.
     */
    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns 0 for every student; no position is stored in this class.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    public String getAdmNo() {
        return admNo;
    }

    public String getAltContactNo() {
        return altContactNo;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassIncharge() {
        return classIncharge;
    }

    public String getClassName() {
        return className;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPicture() {
        return picture;
    }

    public String getRollNo() {
        return rollNo;
    }

    public int getStudentId() {
        return studentId;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setAdmNo(String admNo) {
        this.admNo = admNo;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(absentStatusId);
        dest.writeString(address);
        dest.writeString(admNo);
        dest.writeString(altContactNo);
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeString(contactNo);
        dest.writeString(dateOfBirth);
        dest.writeString(dropId);
        dest.writeString(dropStation);
        dest.writeString(dropVehicle);
        dest.writeString(email);
        dest.writeString(fatherName);
        dest.writeString(gender);
        dest.writeByte((byte) (absent ? 1 : 0));
        dest.writeString(motherName);
        dest.writeString(name);
        dest.writeString(parentId);
        dest.writeString(picture);
        dest.writeString(pickId);
        dest.writeString(pickStation);
        dest.writeString(pickVehicle);
        // studentId sits near the end of the Parcel, after the pick-up fields, not first as in the
        // declarations.
        dest.writeInt(studentId);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(rollNo);
        dest.writeString(classIncharge);
    }

    /**
     * Uses the numeric id as label text, so studentId 105 gives "105", and two students with the
     * same id share a label.
     */
    @Override
    public String getLabel() {
        return String.valueOf(studentId);
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public boolean isAbsent() {
        return absent;
    }
}
