/*
 * Looks up the two route text views of a RouteAdapter.ViewHolder by id when the holder is created,
 * and nulls them on unbind, which throws if called a second time.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class RouteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RouteAdapter.ViewHolder target;

  public RouteAdapter$ViewHolder_ViewBinding(RouteAdapter.ViewHolder target, View source) {
    this.target = target;

    // textView1 holds the route number and textView2 the route type. If either is missing from the
    // layout, this lookup throws.
    target.mTxtRouteName = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTxtRouteName'", TextView.class);
    target.mTxtRouteType = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTxtRouteType'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtRouteName = null;
    target.mTxtRouteType = null;
  }
}
