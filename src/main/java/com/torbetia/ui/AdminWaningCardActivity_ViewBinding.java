/*
 * Assigns AdminWaningCardActivity's bound fields from views found by id in the source view, and
 * routes clicks on R.id.fab through a debouncing listener to the activity's onClick. unbind nulls
 * those fields and detaches the click listener. It may run only once, because it clears target and
 * a second call throws IllegalStateException.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AdminWaningCardActivity_ViewBinding implements Unbinder {
  private AdminWaningCardActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewFab;

  public AdminWaningCardActivity_ViewBinding(final AdminWaningCardActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerPreviousCard = Utils.findRequiredViewAsType(source, R.id.recyclerWCard, "field 'mRecyclerPreviousCard'", RecyclerView.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found by id only to attach the listener. No activity field is assigned.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminWaningCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerPreviousCard = null;
    target.mLayoutNoRecord = null;
    target.toolbar = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
