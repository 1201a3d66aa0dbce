/*
 * Assigns FreeTeachersActivity's three view fields from views found by id under a given root view.
 * Each lookup throws an exception naming the field when a required view is missing, and unbind
 * clears all three fields.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class FreeTeachersActivity_ViewBinding implements Unbinder {
  private FreeTeachersActivity target;

  public FreeTeachersActivity_ViewBinding(FreeTeachersActivity target, View source) {
    this.target = target;

    target.mSpnDays = Utils.findRequiredViewAsType(source, R.id.spinDays, "field 'mSpnDays'",
        Spinner.class);
    target.mRecyclerTeachers =
        Utils.findRequiredViewAsType(source, R.id.recyclerFreeTeachers, "field 'mRecyclerTeachers'",
            RecyclerView.class);
    target.mLayoutNoRecord =
        Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'",
            RelativeLayout.class);
  }

  @Override public void unbind() {
    FreeTeachersActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpnDays = null;
    target.mRecyclerTeachers = null;
    target.mLayoutNoRecord = null;
  }
}
