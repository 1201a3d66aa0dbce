/*
 * Holds one color entry, given as RGB and hex text, with its card count. Gson maps it from JSON
 * and Android moves it between components as a Parcelable.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardColor implements Parcelable {

    @Expose
    @SerializedName("RGBColor")
    private String rgbColor;
    @Expose
    @SerializedName("HexColor")
    private String hexColor;
    @Expose
    @SerializedName("CardCount")
    private int cardCount;

    /**
     * The count is an int and is read before the hex and RGB strings, because writeToParcel writes
     * it first. Reading a string where an int was written would shift every later field.
     */
    protected CardColor(Parcel in) {
        cardCount = in.readInt();
        hexColor = in.readString();
        rgbColor = in.readString();
    }

    public static final Creator<CardColor> CREATOR = new Creator<CardColor>() {
        @Override
        public CardColor createFromParcel(Parcel in) {
            return new CardColor(in);
        }

        @Override
        public CardColor[] newArray(int size) {
            return new CardColor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(cardCount);
        parcel.writeString(hexColor);
        parcel.writeString(rgbColor);
    }
}
