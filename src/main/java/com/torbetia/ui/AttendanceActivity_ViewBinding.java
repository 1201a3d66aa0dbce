/*
 * Binds AttendanceActivity's view fields to its layout and sends the floating button's clicks to
 * the activity's onClick; unbind undoes both and may run only once.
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

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  private View viewFab;

  /**
   * Each lookup throws if the layout lacks a view with that id or of that type, so dropping or
   * retyping one of these views in the layout fails at bind time.
   */
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerAttendance, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'mTxtClass'", TextView.class);
    target.mTxtAbsenteesCount = Utils.findRequiredViewAsType(source, R.id.txtAbsenteesCount, "field 'mTxtAbsenteesCount'", TextView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
    // The button is also kept in viewFab because unbind nulls target.fab but still needs the view
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // The debouncing listener lets quick repeat taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarToolbar = null;
    target.mRecyclerView = null;
    target.mTxtDate = null;
    target.mTxtClass = null;
    target.mTxtAbsenteesCount = null;
    target.mTxtEmpty = null;
    target.fab = null;

    // Detaching the listener removes the view's hold on the activity through the anonymous class.
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
