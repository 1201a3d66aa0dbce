/*
 * A selectable option made of an integer code, a display label, and enabled, visible and required
 * flags, passable between Android components as a Parcelable. The four public constructors are
 * cumulative, each setting one more flag than the last; any flag left out stays false. The Parcel
 * constructor reads fields in the order writeToParcel writes them, so the two must change
 * together.
 */
package com.torbetia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceItem implements Parcelable {

    private int code;

    private String label;

    private boolean enabled;

    private boolean visible, required;

    /**
     * All three flags stay false here, so isEnabled, isVisible and isRequired all return false for
     * an item built this way.
     */
    public ChoiceItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public ChoiceItem(int code, String label, boolean enabled) {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
    }

    public ChoiceItem(int code, String label, boolean enabled, boolean visible) {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
    }

    public ChoiceItem(int code, String label, boolean enabled, boolean visible, boolean required) {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.required = required;
    }

    /**
     * Reads code and label, then the three flags as bytes, where any non-zero value means true.
     */
    protected ChoiceItem(Parcel in) {
        code = in.readInt();
        label = in.readString();
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        required = in.readByte() != 0;
    }

    public static final Creator<ChoiceItem> CREATOR = new Creator<ChoiceItem>() {
        @Override
        public ChoiceItem createFromParcel(Parcel in) {
            return new ChoiceItem(in);
        }

        @Override
        public ChoiceItem[] newArray(int size) {
            return new ChoiceItem[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(label);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (required ? 1 : 0));
    }
}
