// Stand-in for MPAndroidChart's IBarDataSet (v2 API; the library is not served): the type of a bar
// chart's data sets.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
