/*
 * Connects TestDetailChartFragment's three view fields to views in its inflated layout, and clears
 * them again. The constructor looks each view up by id and expected type; unbind nulls the fields
 * and can succeed only once.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.torbetia.R;

public class TestDetailChartFragment_ViewBinding implements Unbinder {
  private TestDetailChartFragment target;

  public TestDetailChartFragment_ViewBinding(TestDetailChartFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.mHozChart = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mHozChart'", HorizontalBarChart.class);
    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.note_des, "field 'mTxtMsg'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestDetailChartFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHozChart = null;
    target.mTxtMsg = null;
    target.mLayout = null;
  }
}
