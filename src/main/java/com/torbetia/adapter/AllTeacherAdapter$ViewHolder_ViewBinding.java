/*
 * Binds six views of a teacher row into AllTeacherAdapter.ViewHolder by resource id for
 * ButterKnife, and unbind sets them back to null. unbind throws if it is called on the same
 * binding object a second time.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class AllTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllTeacherAdapter.ViewHolder holder;

  public AllTeacherAdapter$ViewHolder_ViewBinding(AllTeacherAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    // Each lookup requires the id to exist with the stated view type; otherwise it fails with the
    // quoted field name in its message.
    holder.imgKid = Utils.findRequiredViewAsType(view, R.id.imgKid, "field 'imgKid'", CircleImageView.class);
    holder.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    holder.txtEmail = Utils.findRequiredViewAsType(view, R.id.txt_email, "field 'txtEmail'", TextView.class);
    holder.txtPhoneNumber = Utils.findRequiredViewAsType(view, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    holder.mImgProfile = Utils.findRequiredViewAsType(view, R.id.imgProfile, "field 'mImgProfile'", ImageView.class);
    holder.mImgTimetable = Utils.findRequiredViewAsType(view, R.id.imgTimetable, "field 'mImgTimetable'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllTeacherAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Reset before the fields are cleared, so a repeat call sees null and throws.
    this.holder = null;

    holder.imgKid = null;
    holder.txtTitle = null;
    holder.txtEmail = null;
    holder.txtPhoneNumber = null;
    holder.mImgProfile = null;
    holder.mImgTimetable = null;
  }
}
