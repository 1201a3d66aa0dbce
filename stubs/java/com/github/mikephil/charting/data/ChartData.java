// Stand-in for MPAndroidChart's ChartData (v2 API; the library is not served): keeps the x labels,
// the data sets and the value text size.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T> {
    private final List<String> xVals;
    private final List<T> dataSets;
    private float valueTextSize = 17f;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets == null ? 0 : dataSets.size();
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
