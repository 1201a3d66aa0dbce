/*
 * Connects the fragment's three no-record views to its fields from the inflated layout and clears
 * them again on unbind, which can happen only once per binding.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TestSubjectDetailFragment_ViewBinding implements Unbinder {
  private TestSubjectDetailFragment target;

  /**
   * Each lookup throws if its view is missing or is of another type.
   */
  public TestSubjectDetailFragment_ViewBinding(TestSubjectDetailFragment target, View source) {
    this.target = target;

    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mImgHW = Utils.findRequiredViewAsType(source, R.id.image_no_record, "field 'mImgHW'", ImageView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
  }

  /**
   * A second call throws, because the stored fragment is already null.
   */
  @Override
  public void unbind() {
    TestSubjectDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutNoRecord = null;
    target.mImgHW = null;
    target.mTxtEmpty = null;
  }
}
