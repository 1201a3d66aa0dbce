/*
 * Looks up seven TextViews in a collection row by id, stores them on the
 * CollectionAdapter.ViewHolder, and unbind sets them back to null. The field txtDueDate is filled
 * from the view with id txtDate, so the field name and the id differ there.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.ViewHolder target;

  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // is not a TextView.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtRecieptId = Utils.findRequiredViewAsType(source, R.id.txtRecieptId, "field 'txtRecieptId'", TextView.class);
    target.txtDueDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDueDate'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtMode = Utils.findRequiredViewAsType(source, R.id.txtMode, "field 'txtMode'", TextView.class);
    target.txtClassName = Utils.findRequiredViewAsType(source, R.id.txtClassName, "field 'txtClassName'", TextView.class);
    target.txtFatherName = Utils.findRequiredViewAsType(source, R.id.txtFatherName, "field 'txtFatherName'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that calling unbind twice throws IllegalStateException.
    this.target = null;

    target.txtName = null;
    target.txtRecieptId = null;
    target.txtDueDate = null;
    target.txtAmount = null;
    target.txtMode = null;
    target.txtClassName = null;
    target.txtFatherName = null;
  }
}
