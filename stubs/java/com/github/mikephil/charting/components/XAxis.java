// Stand-in for MPAndroidChart's XAxis (v2 API; the library is not served).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
