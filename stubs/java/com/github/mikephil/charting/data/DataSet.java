// Stand-in for MPAndroidChart's DataSet (v2 API; the library is not served): keeps the entries, label
// and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> yVals;
    private String label;
    private int[] colors;

    public DataSet(List<T> yVals, String label) {
        // A null list stays null here; MPAndroidChart's DataSet puts an empty list in its place.
        this.yVals = yVals;
        this.label = label;
    }

    public List<T> getYVals() {
        return yVals;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }
}
