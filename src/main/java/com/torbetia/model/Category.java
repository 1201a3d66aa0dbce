/*
 * Holds one category mapped from JSON by Gson and passes it between Android components as a
 * Parcelable. Fields go through the parcel in declaration order: categoryId, color, name,
 * rgbColor. The read side and the write side must keep that order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {

    @SerializedName("CategoryId")
    @Expose
    private int categoryId;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("RGBColor")
    @Expose
    private String rgbColor;

    /**
     * Builds a category from an id and a name only. color and rgbColor stay null and are written
     * as null strings if this instance is parcelled.
     */
    public Category(int categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    protected Category(Parcel in) {
        categoryId = in.readInt();
        color = in.readString();
        name = in.readString();
        rgbColor = in.readString();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    /**
     * Delegates to the protected Parcel constructor, which reads fields in writeToParcel's order.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(color);
        dest.writeString(name);
        dest.writeString(rgbColor);
    }
}
