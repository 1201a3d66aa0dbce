/*
 * Wires the ten view fields of a SearchDirectoryAdapter.ViewHolder to views in a directory row
 * layout, and releases them on unbind. Each lookup requires a view with the given id and class. If
 * one is missing or of another type, binding throws and the message names the field. unbind copies
 * the target, nulls the stored reference and then clears every field. A second call therefore
 * finds no target and throws.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class SearchDirectoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchDirectoryAdapter.ViewHolder target;

  public SearchDirectoryAdapter$ViewHolder_ViewBinding(SearchDirectoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtTeacherName'", TextView.class);
    target.mTxtContactNumber = Utils.findRequiredViewAsType(source, R.id.txt_contactNumber, "field 'mTxtContactNumber'", TextView.class);
    target.mTxtAdmissionCode = Utils.findRequiredViewAsType(source, R.id.txt_admission_code, "field 'mTxtAdmissionCode'", TextView.class);
    target.mTxtFatherName = Utils.findRequiredViewAsType(source, R.id.txt_father_name, "field 'mTxtFatherName'", TextView.class);
    target.mTxtMotherName = Utils.findRequiredViewAsType(source, R.id.txt_mother_name, "field 'mTxtMotherName'", TextView.class);
    target.mTxtClassName = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'mTxtClassName'", TextView.class);
    target.mTxtClassIncharge = Utils.findRequiredViewAsType(source, R.id.txt_class_incharge, "field 'mTxtClassIncharge'", TextView.class);
    target.mTxtDob = Utils.findRequiredViewAsType(source, R.id.txt_dob, "field 'mTxtDob'", TextView.class);
    target.mImgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'mImgPhone'", ImageView.class);
    // imgKid must be a CircleImageView in the layout, not just any ImageView, or the typed lookup
    // fails.
    target.imgKid = Utils.findRequiredViewAsType(source, R.id.imgKid, "field 'imgKid'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SearchDirectoryAdapter.ViewHolder target = this.target;
    // This guard is what makes unbind single-use; the next line arms it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTeacherName = null;
    target.mTxtContactNumber = null;
    target.mTxtAdmissionCode = null;
    target.mTxtFatherName = null;
    target.mTxtMotherName = null;
    target.mTxtClassName = null;
    target.mTxtClassIncharge = null;
    target.mTxtDob = null;
    target.mImgPhone = null;
    target.imgKid = null;
  }
}
