// Stand-in for MPAndroidChart's BarEntry (v2 API; the library is not served): a bar, plain or stacked
// (its value is then the sum of the stack).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] vals;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
        vals = null;
    }

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getVals() {
        return vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }
}
