/*
 * Carries one colored count summary: a title, a count, and a color given as both RGB and hex text.
 * Gson fills it, and it is parceled between Android components. The parcel layout is four strings
 * in the order cardCount, hexColor, rgbColor, title, which differs from the order the fields are
 * declared in.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardSummary implements Parcelable {

    @Expose
    @SerializedName("RGBColor")
    private String rgbColor;

    @Expose
    @SerializedName("Title")
    private String title;

    /**
     * Held as a String, so any numeric use must parse it first.
     */
    @Expose
    @SerializedName("CardCount")
    private String cardCount;

    @Expose
    @SerializedName("HexColor")
    private String hexColor;

    protected CardSummary(Parcel in) {
        cardCount = in.readString();
        hexColor = in.readString();
        rgbColor = in.readString();
        title = in.readString();
    }

    public static final Creator<CardSummary> CREATOR = new Creator<CardSummary>() {
        @Override
        public CardSummary createFromParcel(Parcel in) {
            return new CardSummary(in);
        }

        @Override
        public CardSummary[] newArray(int size) {
            return new CardSummary[size];
        }
    };

    public String getCardCount() {
        return cardCount;
    }

    public String getHexColor() {
        return hexColor;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the constructor's read order field for field, because Parcel strings carry no
     * names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardCount);
        dest.writeString(hexColor);
        dest.writeString(rgbColor);
        dest.writeString(title);
    }
}
