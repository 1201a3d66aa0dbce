/*
 * Holds a note tied to a parent and a student, with the student's class, admission number and
 * parents' names, an image reference and a read flag. Gson maps it from JSON and Android passes it
 * as a Parcelable. A sortOrder value that has no JSON mapping rides along in the Parcel. The only
 * state changed after loading is the read flag.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentNote implements Parcelable {

    @Expose
    @SerializedName("ParentNoteId")
    private String parentNoteId;
    @Expose
    @SerializedName("ParentId")
    private String parentId;
    @Expose
    @SerializedName("StudentId")
    private String studentId;
    @Expose
    @SerializedName("Desc")
    private String desc;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("DateModified")
    private String dateModified;
    @Expose
    @SerializedName("DateCreated")
    private String dateCreated;

    @Expose
    @SerializedName("Pic")
    private String pic;
    @Expose
    @SerializedName("ImgName")
    private String imgName;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("AdmNo")
    private String admNo;
    @Expose
    @SerializedName("FatherName")
    private String fatherName;
    @Expose
    @SerializedName("MotherName")
    private String motherName;
    @Expose
    @SerializedName("StudentName")
    private String studentName;
    /**
     * isRead is the one field with a setter, so it is the field that changes locally once a note
     * is opened or marked.
     */
    @Expose
    @SerializedName("IsRead")
    private boolean isRead;

    /**
     * sortOrder has no Gson annotation and no accessor here. It gets a value only from a Parcel
     * and otherwise stays at the int default 0.
     */
    private int sortOrder;

    /**
     * The constructor is private, so within this class only CREATOR calls it. There is no other
     * constructor.
     */
    private ParentNote(Parcel in) {
        admNo = in.readString();
        className = in.readString();
        dateModified = in.readString();
        desc = in.readString();
        fatherName = in.readString();
        imgName = in.readString();
        // Read as a byte in seventh place, where writeToParcel puts it. Any non-zero byte means
        // read.
        isRead = in.readByte() != 0;
        motherName = in.readString();
        parentId = in.readString();
        parentNoteId = in.readString();
        studentId = in.readString();
        studentName = in.readString();
        title = in.readString();
        // sortOrder is read between title and dateCreated, matching its slot in writeToParcel.
        sortOrder = in.readInt();
        dateCreated = in.readString();
        pic = in.readString();
    }

    public String getClassName() {
        return className;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getParentNoteId() {
        return parentNoteId;
    }

    public String getImgName() {
        return imgName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPic() {
        return pic;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Changes only the local flag. Nothing here sends the change anywhere else.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public static final Parcelable.Creator<ParentNote> CREATOR = new Parcelable.Creator<ParentNote>() {
        @Override
        public ParentNote createFromParcel(Parcel in) {
            return new ParentNote(in);
        }

        @Override
        public ParentNote[] newArray(int size) {
            return new ParentNote[size];
        }
    };

    /**
     * The field order here is the Parcel layout. It must stay identical to the private
     * constructor, including sortOrder between title and dateCreated.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(admNo);
        parcel.writeString(className);
        parcel.writeString(dateModified);
        parcel.writeString(desc);
        parcel.writeString(fatherName);
        parcel.writeString(imgName);
        parcel.writeByte((byte) (isRead? 1 : 0));
        parcel.writeString(motherName);
        parcel.writeString(parentId);
        parcel.writeString(parentNoteId);
        parcel.writeString(studentId);
        parcel.writeString(studentName);

        parcel.writeString(title);
        parcel.writeInt(sortOrder);
        parcel.writeString(dateCreated);
        parcel.writeString(pic);
    }
}
