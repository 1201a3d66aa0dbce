/*
 * Models a class group decoded from JSON by Gson, with subject, class and contact fields and a
 * nested list of StudentProfile2 records, and carries it across Android components as a Parcel.
 * Two fields, isSelected and position, have no JSON key; they are set through their setters and
 * parceled along with the rest. The Parcel constructor reads values in the same sequence
 * writeToParcel writes them, nested list included. Any new field must therefore be added at the
 * same place in both.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassGroup implements Parcelable {

    @Expose
    @SerializedName(value = "SubjectName")
    private
    String subjectName;

    @Expose
    @SerializedName(value = "TeacherClassId")
    private
    String teacherClassId;

    @Expose
    @SerializedName(value = "ClassName")
    private
    String className;

    @Expose
    @SerializedName(value = "ClassId")
    private
    String classId;

    @Expose
    @SerializedName(value = "StudentContacts")
    private
    ArrayList<StudentProfile2> studentContacts;

    @Expose
    @SerializedName(value = "Name")
    private
    String name;

    @Expose
    @SerializedName(value = "Pic")
    private
    String pic;

    @Expose
    @SerializedName(value = "Color")
    private
    String color;

    @Expose
    @SerializedName(value = "ContactNo")
    private
    String contactNo;

    private boolean isSelected;

    /**
     * A value of -1 means no position has been assigned yet. The initializer runs before the
     * Parcel constructor body, which then overwrites it with the parceled value.
     */
    private int position = -1;

    protected ClassGroup(Parcel in) {
        className = in.readString();
        subjectName = in.readString();
        teacherClassId = in.readString();
        classId = in.readString();
        // Pairs with writeTypedList. Each StudentProfile2 is rebuilt through its CREATOR, and a
        // list written as null comes back as null.
        studentContacts = in.createTypedArrayList(StudentProfile2.CREATOR);
        name = in.readString();
        contactNo = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isSelected = in.readByte() != 0;
        position = in.readInt();
        pic = in.readString();
        color = in.readString();
    }

    public static final Creator<ClassGroup> CREATOR = new Creator<ClassGroup>() {
        @Override
        public ClassGroup createFromParcel(Parcel in) {
            return new ClassGroup(in);
        }

        @Override
        public ClassGroup[] newArray(int size) {
            return new ClassGroup[size];
        }
    };

    public String getSubjectName() {
        return subjectName;
    }

    public String getName() {
        return name;
    }

    public String getContactNo() {
        return contactNo;
    }

    /**
     * True only for a non-null, non-empty number. Null or "" gives false, while " " gives true
     * because no trimming is done.
     */
    public boolean hasMobile() {
        return contactNo != null && !contactNo.isEmpty();
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassName() {
        return className;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<StudentProfile2> getStudentContacts() {
        return studentContacts;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(subjectName);
        dest.writeString(teacherClassId);
        dest.writeString(classId);
        dest.writeTypedList(studentContacts);
        dest.writeString(name);
        dest.writeString(contactNo);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(position);
        dest.writeString(pic);
        dest.writeString(color);
    }
}
