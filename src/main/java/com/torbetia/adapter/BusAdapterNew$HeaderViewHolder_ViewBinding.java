/*
 * Wires the four views of a bus header row into the holder's fields by resource id, and clears
 * them on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind may run only once.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class BusAdapterNew$HeaderViewHolder_ViewBinding implements Unbinder {
  private BusAdapterNew.HeaderViewHolder target;

  public BusAdapterNew$HeaderViewHolder_ViewBinding(BusAdapterNew.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'mTxtName'", TextView.class);
    target.mVehiclStatus = Utils.findRequiredViewAsType(source, R.id.txt_Bus_state, "field 'mVehiclStatus'", TextView.class);
    target.mImgBuses = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgBuses'", ImageView.class);
    target.mImgExpand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'mImgExpand'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusAdapterNew.HeaderViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mVehiclStatus = null;
    target.mImgBuses = null;
    target.mImgExpand = null;
  }
}
