/*
 * Finds the school name, address, email, bus count and website text views and the round school
 * image of a SchoolAdapter.ViewHolder by id, and nulls all six on unbind. The target is cleared
 * first, so a second unbind throws instead of running again.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class SchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolAdapter.ViewHolder target;

  public SchoolAdapter$ViewHolder_ViewBinding(SchoolAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtSchooolName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtSchooolName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtBusCount = Utils.findRequiredViewAsType(source, R.id.txtBusCount, "field 'txtBusCount'", TextView.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txtWebsite, "field 'txtWebsite'", TextView.class);
    // imgSchool is cast to CircleImageView, so the view with this id in the layout must be of that
    // type or the lookup throws.
    target.imgSchool = Utils.findRequiredViewAsType(source, R.id.imgSchool, "field 'imgSchool'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SchoolAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSchooolName = null;
    target.txtAddress = null;
    target.txtEmail = null;
    target.txtBusCount = null;
    target.txtWebsite = null;
    target.imgSchool = null;
  }
}
