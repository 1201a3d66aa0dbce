// Stand-in for MPAndroidChart's YAxis (v2 API; the library is not served): keeps the fixed minimum.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMinValue = Float.NaN;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** NaN until a minimum is set. */
    public float getAxisMinValue() {
        return axisMinValue;
    }
}
