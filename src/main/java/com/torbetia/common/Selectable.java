package com.torbetia.common;

/**
 * Contract for a labelled item at a position whose checked state can be toggled.
 */
public interface Selectable<T> {

    boolean isChecked();

    int getPosition();

    void setChecked(boolean checked);

    String getLabel();
}
