/*
 * Fills and clears the fragment's view fields by resource id for Butter Knife. The constructor
 * looks up each view and fails if an id is missing or has the wrong type. unbind sets the same
 * seven fields back to null and works only once.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class CalenderFargment_ViewBinding implements Unbinder {
  private CalenderFargment target;

  public CalenderFargment_ViewBinding(CalenderFargment target, View source) {
    // Kept so unbind can clear the fields and detect a second call.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerHoliday, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relativeNoRecord, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'mTxtEmpty'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gridview'", GridView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.Ib_next, "field 'next'", ImageButton.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.ib_prev, "field 'previous'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CalenderFargment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of a destroyed layout.
    target.mRecyclerView = null;
    target.mLayoutNoRecord = null;
    target.mTxtEmpty = null;
    target.tv_month = null;
    target.gridview = null;
    target.next = null;
    target.previous = null;
  }
}
