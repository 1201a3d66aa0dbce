// Stand-in for MPAndroidChart's Chart (v2 API; the library is not served): a View that keeps the data
// and the settings the app gives it and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart extends View {
    private ChartData data;
    private String description = "Description";
    private final Legend legend = new Legend();
    private int animationDurationY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    public ChartData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Nothing is drawn, so the animation only records its length. */
    public void animateY(int durationMillis) {
        animationDurationY = durationMillis;
        invalidate();
    }

    public int getAnimationDurationY() {
        return animationDurationY;
    }
}
