/*
 * Binds the trip-time TextView of a BusTripAdapter row to its holder field by resource id, and
 * nulls it again on unbind. A missing view makes findRequiredViewAsType throw, and a second unbind
 * throws because target is already null.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class BusTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusTripAdapter.ViewHolder target;

  public BusTripAdapter$ViewHolder_ViewBinding(BusTripAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tripTime = Utils.findRequiredViewAsType(source, R.id.txt_trip_time, "field 'tripTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BusTripAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripTime = null;
  }
}
