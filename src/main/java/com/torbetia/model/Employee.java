/*
 * Holds an employee profile that Gson deserializes from JSON, including nested lists of class
 * subjects and warning cards, and moves it between Android components as a Parcelable. The CREATOR
 * passes a Parcel to the protected constructor, which must read fields in the same order
 * writeToParcel writes them. The two nested lists depend on the CREATOR formats of ClassSubject
 * and WCardDetail. Values are set only by deserialization or unparceling and are then read through
 * getters.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Employee implements Parcelable {

    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("ClassId")
    private int classId;
    @Expose
    @SerializedName("ClassSubjects")
    private ArrayList<ClassSubject> classSubjects;
    /**
     * Holds the structured entries from the WarningCardDetail key. It is separate from
     * warningCardsText, which keeps the plain WarningCards string. Both are parceled.
     */
    @Expose
    @SerializedName("WarningCardDetail")
    private ArrayList<WCardDetail> warningCards;
    @Expose
    @SerializedName("ClassInchargeOf")
    private String classInchargeOf;
    @Expose
    @SerializedName("ContactNo")
    private String contactNo;
    /**
     * The birth, joining and retirement dates are kept as the raw strings from the JSON. Nothing
     * here parses or formats them.
     */
    @Expose
    @SerializedName("DOB")
    private String birthDate;
    @Expose
    @SerializedName("DOJ")
    private String joiningDate;
    @Expose
    @SerializedName("DOR")
    private String retirementDate;
    @Expose
    @SerializedName("Designation")
    private String designation;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("Gender")
    private String gender;
    @Expose
    @SerializedName("MaritalStatus")
    private String maritalStatus;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Pic")
    private String picture;
    @Expose
    @SerializedName("WarningCards")
    private String warningCardsText;
    @Expose
    @SerializedName("BloodGrp")
    private String bloodGroup;
    @Expose
    @SerializedName("AdhaarNo")
    private String aadhaarNo;
    @Expose
    @SerializedName("ECode")
    private String employeeCode;
    @Expose
    @SerializedName("Qualification")
    private String qualification;
    @Expose
    @SerializedName("UAN")
    private String uan;

    /**
     * The field order here is the parcel format shared with writeToParcel. The int classId sits
     * between two strings, so moving it on only one side shifts every field read after it.
     */
    protected Employee(Parcel in) {
        address = in.readString();
        classId = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list. An employee
        // whose JSON had no ClassSubjects therefore keeps a null list after unparceling, not an
        // empty one.
        classSubjects = in.createTypedArrayList(ClassSubject.CREATOR);
        warningCards = in.createTypedArrayList(WCardDetail.CREATOR);
        classInchargeOf = in.readString();
        contactNo = in.readString();
        birthDate = in.readString();
        joiningDate = in.readString();
        retirementDate = in.readString();
        designation = in.readString();
        email = in.readString();
        gender = in.readString();
        maritalStatus = in.readString();
        name = in.readString();
        picture = in.readString();
        warningCardsText = in.readString();
        bloodGroup = in.readString();
        aadhaarNo = in.readString();
        employeeCode = in.readString();
        qualification = in.readString();
        uan = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    /**
     * Returns the field itself, not a copy, so any change the caller makes to the list also
     * changes this employee.
     */
    public ArrayList<ClassSubject> getClassSubjects() {
        return classSubjects;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassInchargeOf() {
        return classInchargeOf;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getDesignation() {
        return designation;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public String getRetirementDate() {
        return retirementDate;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getQualification() {
        return qualification;
    }

    public String getUan() {
        return uan;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(classId);
        // writeTypedList writes a -1 length for a null list. Otherwise it writes each element
        // through that element's own writeToParcel, which is what createTypedArrayList in the
        // constructor expects.
        dest.writeTypedList(classSubjects);
        dest.writeTypedList(warningCards);
        dest.writeString(classInchargeOf);
        dest.writeString(contactNo);
        dest.writeString(birthDate);
        dest.writeString(joiningDate);
        dest.writeString(retirementDate);
        dest.writeString(designation);
        dest.writeString(email);
        dest.writeString(gender);
        dest.writeString(maritalStatus);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(warningCardsText);
        dest.writeString(bloodGroup);
        dest.writeString(aadhaarNo);
        dest.writeString(employeeCode);
        dest.writeString(qualification);
        dest.writeString(uan);
    }
}
