/*
 * Holds one class-and-section entry decoded from JSON keys such as ClassId and Section, and lets
 * it travel between Android components as a Parcel. A Parcel carries no field names, so the Parcel
 * constructor and writeToParcel must list the same fields in the same order. The checked flag
 * backs the Selectable methods, and getLabel exposes the class id as the label text.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torbetia.common.Selectable;

public class ClassSection implements Parcelable, Selectable<ClassSection>{
    @SerializedName("ClassId")
    @Expose
    private int classId;
    @SerializedName("Section")
    @Expose
    private String section;
    @SerializedName("TeacherClassId")
    @Expose
    private int teacherClassId;

    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("Color")
    @Expose
    private String color;

    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<ClassSection> CREATOR = new Creator<ClassSection>() {
        @Override
        public ClassSection createFromParcel(Parcel in) {
            return new ClassSection(in);
        }

        @Override
        public ClassSection[] newArray(int size) {
            return new ClassSection[size];
        }
    };

    private boolean selected;

    private boolean checked;


    public ClassSection(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, classId, section,
     * selected, checked, className, color, teacherClassId. Moving one read shifts every later one;
     * for example, reading classId before name would take the string's bytes as an int.
     */
    private ClassSection(Parcel in) {
        name = in.readString();
        classId = in.readInt();
        section = in.readString();
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
        className = in.readString();
        color = in.readString();
        teacherClassId = in.readInt();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getColor() {
        return color;
    }

    // Falls back to the class name when no name is set
    public String getDisplayName() {
        // The fallback is stored into the name field, so once this has been called, later
        // writeToParcel calls carry the class name in the name slot.
        if(TextUtils.isEmpty(name)) name = getClassName();

        return name;
    }

    public String getSection() {
        return section;
    }

    public int getTeacherClassId() {
        return teacherClassId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    @Override
    public String getLabel() {
        // Turns the numeric id into text, so classId 7 gives the label "7".
        return String.valueOf(classId);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(classId);
        dest.writeString(section);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(className);
        dest.writeString(this.color);
        dest.writeInt(teacherClassId);
    }
}
