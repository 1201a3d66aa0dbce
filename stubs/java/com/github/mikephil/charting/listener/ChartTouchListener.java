// Stand-in for MPAndroidChart's ChartTouchListener (v2 API; the library is not served): only its
// gesture type is named by the app.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    /**
     * Only NONE here; the library's ChartGesture also names the drag, zoom and fling gestures.
     */
    public enum ChartGesture {
        NONE
    }
}
