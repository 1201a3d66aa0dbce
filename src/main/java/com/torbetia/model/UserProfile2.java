/*
 * Holds a record of codes, titles, status, notes, counts and timestamps, with public getters and
 * setters and Parcelable support for passing between Android components. Unlike the other models
 * here, it has no Gson annotations. The full constructor and the Parcel constructor take the
 * fourteen fields in one fixed order: code, title, subtitle, status, note, count, level, label,
 * details, description, owner, imageUrl, createdAt, updatedAt. writeToParcel writes them in that
 * same order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfile2 implements Parcelable {

    private String code;

    private String title;

    private String subtitle;

    private String status;

    private String note;

    /**
     * count and level are the only int fields; they are parcelled with writeInt between note and
     * label, and every other field is a string.
     */
    private int count;

    private String details;
    private String description;
    private int level;
    private String createdAt;
    private String owner;
    private String imageUrl;
    private String updatedAt;
    private String label;

    /**
     * Leaves every string null and both ints 0. subtitle and createdAt have no setter, so on an
     * instance built here they stay null.
     */
    public UserProfile2() {
    }

    /**
     * The parameter order differs from the field declaration order. count and level sit side by
     * side between note and label, so two ints can be swapped at a call site without a compile
     * error.
     */
    public UserProfile2(String code, String title, String subtitle, String status, String note, int count, int level, String label, String details, String description, String owner, String imageUrl, String createdAt, String updatedAt) {
        this.code=code;
        this.title=title;
        this.subtitle=subtitle;
        this.status=status;
        this.note=note;
        this.count=count;
        this.level=level;
        this.label=label;
        this.details=details;
        this.description=description;
        this.owner=owner;
        this.imageUrl=imageUrl;
        this.createdAt=createdAt;
        this.updatedAt=updatedAt;

    }

    /**
     * Reads fields in the constructor's parameter order, matching writeToParcel. A new field has
     * to be added at the same position on both sides.
     */
    public UserProfile2(Parcel in) {
        code = in.readString();
        title = in.readString();
        subtitle = in.readString();
        status = in.readString();
        note = in.readString();
        count = in.readInt();
        level = in.readInt();
        label = in.readString();
        details = in.readString();
        description = in.readString();
        owner = in.readString();
        imageUrl = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    public void setStatus(String status){
        this.status=status;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;

    }
    public void setTitle(String title){
        this.title=title;
    }
    // The value is not stored.
    public void setReserved(int reserved){

    }

    public void setLabel(String label) {
        this.label = label;
    }



    public void setDetails(String details) {
        this.details = details;
    }



    public void setCount(int count){
        this.count=count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getOwner() {
        return owner;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getNote() {
        return note;
    }

    public int getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
    public String getLabel() {
        return label;
    }
    public String getDetails() {
        return details;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public int getCount(){
        return count;
    }



    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(status);
        parcel.writeString(note);
        parcel.writeInt(count);
        parcel.writeInt(level);
        parcel.writeString(label);
        parcel.writeString(details);
        parcel.writeString(description);
        parcel.writeString(owner);
        parcel.writeString(imageUrl);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
    }

    public static final Creator<UserProfile2> CREATOR = new Creator<UserProfile2>() {
        @Override
        public UserProfile2 createFromParcel(Parcel in) {
            return new UserProfile2(in);
        }

        @Override
        public UserProfile2[] newArray(int size) {
            return new UserProfile2[size];
        }
    };


}
