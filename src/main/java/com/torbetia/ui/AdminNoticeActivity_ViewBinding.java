/*
 * Binds the views of the given source layout into an AdminNoticeActivity's fields and sends clicks
 * on the date label and the floating button to its onClick. Later, unbind clears those fields and
 * listeners. The constructor finds each view by id and casts it to the field's type, so a layout
 * without one of these ids, or with a view of another type, fails while binding rather than later.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.R;

public class AdminNoticeActivity_ViewBinding implements Unbinder {
  private AdminNoticeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the date view.
   */
  private View viewDate;

  /**
   * Kept only so unbind can remove the click listener set on the floating button.
   */
  private View viewFab;

  public AdminNoticeActivity_ViewBinding(final AdminNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date, "field 'mTxtDate' and method 'onClick'");
    target.mTxtDate = Utils.castView(view, R.id.date, "field 'mTxtDate'", TextView.class);
    viewDate = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fabFiltre' and method 'onClick'");
    target.fabFiltre = Utils.castView(view, R.id.fab, "field 'fabFiltre'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerClasses, "field 'mRecyclerView'", RecyclerView.class);
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdminNoticeActivity target = this.target;
    // unbind may run only once per binding, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtEmpty = null;
    target.mTxtDate = null;
    target.fabFiltre = null;
    target.mRecyclerView = null;
    target.mActionBarToolbar = null;
    target.mRecyclerViewTime = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
