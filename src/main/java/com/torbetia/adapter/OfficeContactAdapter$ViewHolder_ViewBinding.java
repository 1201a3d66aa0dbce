/*
 * Ties the three views of an office contact row to the holder's fields and later releases them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * "_ViewBinding", then runs its constructor once for each inflated row.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class OfficeContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfficeContactAdapter.ViewHolder target;

  public OfficeContactAdapter$ViewHolder_ViewBinding(OfficeContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or holds another view class. The
    // quoted text names the field in that error.
    target.mParentName = Utils.findRequiredViewAsType(source, R.id.txt_Parent, "field 'mParentName'", TextView.class);
    target.mPrentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_Phone, "field 'mPrentPhoneNumber'", TextView.class);
    target.mImgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'mImgPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfficeContactAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentName = null;
    target.mPrentPhoneNumber = null;
    target.mImgPhone = null;
  }
}
