/*
 * Assigns AllTeacherTimeTableActivity's five bound views from the source view by id, and unbind
 * sets them back to null. No click listeners are attached. unbind may run only once, because it
 * clears target and a second call throws IllegalStateException.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;

public class AllTeacherTimeTableActivity_ViewBinding implements Unbinder {
  private AllTeacherTimeTableActivity target;

  public AllTeacherTimeTableActivity_ViewBinding(AllTeacherTimeTableActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent or the view is not of the
    // requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pagerNew, "field 'mPager'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClassName, "field 'mTxtClass'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllTeacherTimeTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.toolbar = null;
    target.mPager = null;
    target.tabLayout = null;
    target.mTxtClass = null;
    target.viewPager = null;
  }
}
