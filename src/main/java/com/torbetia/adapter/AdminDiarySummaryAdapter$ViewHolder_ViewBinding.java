/*
 * Fills the four TextView fields of an AdminDiarySummaryAdapter.ViewHolder from an inflated row
 * and clears them again later. The constructor does the binding, and unbind releases the views;
 * unbind can succeed only once per instance.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AdminDiarySummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, and a null value is what marks the
   * bindings as already cleared.
   */
  private AdminDiarySummaryAdapter.ViewHolder target;

  public AdminDiarySummaryAdapter$ViewHolder_ViewBinding(AdminDiarySummaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with that id or the
    // view found is not a TextView.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtForBy = Utils.findRequiredViewAsType(source, R.id.txtForBy, "field 'mTxtForBy'", TextView.class);
    target.mTxtClassName = Utils.findRequiredViewAsType(source, R.id.txtClassName, "field 'mTxtClassName'", TextView.class);
    target.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txtTeacherName, "field 'mTxtTeacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminDiarySummaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtForBy = null;
    target.mTxtClassName = null;
    target.mTxtTeacherName = null;
  }
}
