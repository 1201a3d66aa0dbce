/*
 * Holds a read-only student profile decoded from JSON and passed between components as a Parcel.
 * Several getters expose fields under other names: getCode returns the admission number, getType
 * the Entity value, getPhoto the picture and getContactNumber the contact number. The Parcel
 * constructor and writeToParcel move twelve strings in one shared order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentProfile3 implements Parcelable{
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DOB")
    @Expose
    private String dateOfBirth;
    @SerializedName("Entity")
    @Expose
    private String entity;
    @SerializedName("EntityId")
    @Expose
    private String entityId;
    @SerializedName("Pic")
    @Expose
    private String picture;
    @SerializedName("AdmNo")
    @Expose
    private String admNo;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("MotherName")
    @Expose
    private String motherName;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("ClassIncharge")
    @Expose
    private String classIncharge;

    /**
     * All twelve values are strings, so a mismatch between this order and writeToParcel would
     * raise no error. It would only swap contents between fields; for example, swapping the reads
     * of name and picture would put the name into the picture field.
     */
    protected StudentProfile3(Parcel in) {
        admNo = in.readString();
        className = in.readString();
        contactNo = in.readString();
        entity = in.readString();
        entityId = in.readString();
        fatherName = in.readString();
        gender = in.readString();
        motherName = in.readString();
        name = in.readString();
        picture = in.readString();
        dateOfBirth = in.readString();
        classIncharge = in.readString();
    }

    /**
     * Returns admNo, the value from the JSON key AdmNo.
     */
    public String getCode() {
        return admNo;
    }

    public String getClassIncharge() {
        return classIncharge;
    }

    public String getClassName() {
        return className;
    }

    public String getContactNumber() {
        return contactNo;
    }

    /**
     * Rebuilds profiles through the protected Parcel constructor.
     */
    public static final Creator<StudentProfile3> CREATOR = new Creator<StudentProfile3>() {
        @Override
        public StudentProfile3 createFromParcel(Parcel in) {
            return new StudentProfile3(in);
        }

        @Override
        public StudentProfile3[] newArray(int size) {
            return new StudentProfile3[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gives the DOB string exactly as received; no date parsing happens here.
     */
    public String getDob() {
        return dateOfBirth;
    }

    /**
     * Returns the Entity value from JSON as-is; its id is available separately from getEntityId.
     */
    public String getType() {
        return entity;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getParentNames() {
        return fatherName;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the Pic value as received; loading or displaying it is left to callers.
     */
    public String getPhoto() {
        return picture;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admNo);
        dest.writeString(className);
        dest.writeString(contactNo);
        dest.writeString(entity);
        dest.writeString(entityId);
        dest.writeString(fatherName);
        dest.writeString(gender);
        dest.writeString(motherName);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(dateOfBirth);
        dest.writeString(classIncharge);
    }
}
