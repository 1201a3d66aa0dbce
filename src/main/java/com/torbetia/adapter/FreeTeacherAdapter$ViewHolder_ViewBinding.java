/*
 * Connects a FreeTeacherAdapter.ViewHolder to the period and free-teachers text views found under
 * its row view, and releases them again on unbind.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class FreeTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeTeacherAdapter.ViewHolder target;

  public FreeTeacherAdapter$ViewHolder_ViewBinding(FreeTeacherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not a
    // TextView.
    target.mTxtPeriod = Utils.findRequiredViewAsType(source, R.id.txt_period, "field 'mTxtPeriod'", TextView.class);
    target.mTxtFreeTeachers = Utils.findRequiredViewAsType(source, R.id.txt_freeTeachers, "field 'mTxtFreeTeachers'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeTeacherAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPeriod = null;
    target.mTxtFreeTeachers = null;
  }
}
