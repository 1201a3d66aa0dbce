/*
 * Binds the approved-work row holder's four text views and its status image from the inflated row,
 * and unbind nulls them again. A second unbind throws because the target is already cleared.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ApprovedWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovedWorkAdapter.ViewHolder target;

  public ApprovedWorkAdapter$ViewHolder_ViewBinding(ApprovedWorkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id in the row layout makes the lookup throw an IllegalStateException naming the
    // field.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'subjectName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'className'", TextView.class);
    target.workDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'workDescription'", TextView.class);
    target.workDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'workDate'", TextView.class);
    target.imgWorkStatus = Utils.findRequiredViewAsType(source, R.id.imgWorkStatus, "field 'imgWorkStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApprovedWorkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up before the fields are reset.
    this.target = null;

    target.subjectName = null;
    target.className = null;
    target.workDescription = null;
    target.workDate = null;
    target.imgWorkStatus = null;
  }
}
