/*
 * Wires PerformanceTabActivity's pager, chart and tab layout from the source view, and routes
 * clicks on the back image to target.onClick through a debouncing listener that drops repeats
 * arriving in quick succession. unbind() nulls the target before the fields, so it can run once
 * and a second call throws.
 */
package com.torbetia.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;

public class PerformanceTabActivity_ViewBinding implements Unbinder {
  private PerformanceTabActivity target;

  private View imgBackView;

  public PerformanceTabActivity_ViewBinding(final PerformanceTabActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The message names the onClick method, so a layout without imgBack fails here with that name.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // Kept so unbind can detach the listener, which otherwise keeps a reference to the activity.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mChart = null;
    target.tabLayout = null;

    // Removing the listener first lets the view drop its link to the cleared activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
