/*
 * Connects a HolidayListAdapter.ViewHolder to the views under its row view: the title,
 * description, date and due-date texts, plus the add-event and delete images. Unbind nulls all
 * six.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class HolidayListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HolidayListAdapter.ViewHolder target;

  public HolidayListAdapter$ViewHolder_ViewBinding(HolidayListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type fails with an error naming the
    // field, so the row layout must hold all six views.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'date'", TextView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.txt_duedate, "field 'dueDate'", TextView.class);
    target.mImgAddEvent = Utils.findRequiredViewAsType(source, R.id.imgAddEvent, "field 'mImgAddEvent'", ImageView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    HolidayListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.date = null;
    target.dueDate = null;
    target.mImgAddEvent = null;
    target.mImgDelete = null;
  }
}
