/*
 * Wires the name and number TextViews, the call ImageView and the CircleImageView photo of a
 * ClassContactAdapter row into the holder's fields by resource id. The same four fields are nulled
 * on unbind. findRequiredViewAsType throws if any view is missing or has the wrong type, and
 * unbind may run only once.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class ClassContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassContactAdapter.ViewHolder target;

  public ClassContactAdapter$ViewHolder_ViewBinding(ClassContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mParentName = Utils.findRequiredViewAsType(source, R.id.txt_Parent, "field 'mParentName'", TextView.class);
    target.mPrentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_Phone, "field 'mPrentPhoneNumber'", TextView.class);
    target.mImgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'mImgPhone'", ImageView.class);
    target.imgKid = Utils.findRequiredViewAsType(source, R.id.imgKid, "field 'imgKid'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ClassContactAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at the check above.
    this.target = null;

    target.mParentName = null;
    target.mPrentPhoneNumber = null;
    target.mImgPhone = null;
    target.imgKid = null;
  }
}
