/*
 * Holds one colour entry decoded from JSON and passes it between components as a Parcel, with five
 * string fields written and read back in the same order.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorDetail implements Parcelable {
    @SerializedName("WCardColorId")
    @Expose
    private String wCardColorId;
    @SerializedName("ColorName")
    @Expose
    private String colorName;
    @SerializedName("Color")
    @Expose
    private String color;

    /**
     * Used to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<ColorDetail> CREATOR = new Creator<ColorDetail>() {
        @Override
        public ColorDetail createFromParcel(Parcel in) {
            return new ColorDetail(in);
        }

        @Override
        public ColorDetail[] newArray(int size) {
            return new ColorDetail[size];
        }
    };

    @SerializedName("MaxLimit")
    @Expose
    private String maxLimit;
    @SerializedName("RGBColor")
    @Expose
    private String rgbColor;

    /**
     * The read order color, colorName, maxLimit, rgbColor, wCardColorId mirrors writeToParcel. All
     * five are strings, so a mismatch would raise no error but would silently put values in the
     * wrong fields.
     */
    protected ColorDetail(Parcel in) {
        color = in.readString();
        colorName = in.readString();
        maxLimit = in.readString();
        rgbColor = in.readString();
        wCardColorId = in.readString();
    }

    public String getColor() {
        return color;
    }

    public String getColorName() {
        return colorName;
    }

    public String getMaxLimit() {
        // The limit is kept as the raw string from JSON; callers that need a number must parse it
        // themselves.
        return maxLimit;
    }

    public String getWCardColorId() {
        return wCardColorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setWCardColorId(String wCardColorId) {
        this.wCardColorId = wCardColorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(colorName);
        dest.writeString(maxLimit);
        dest.writeString(rgbColor);
        dest.writeString(wCardColorId);
    }
}
