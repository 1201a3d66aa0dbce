/*
 * Binds the activity's problem-type spinner, station list and toolbar fields from the given root
 * view, and routes submit-button taps to the activity's onClick through a debouncing listener. The
 * constructor does every lookup at once and fails if a required view is missing. unbind must then
 * run once to null those fields and detach the listener.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class RaiseAlarmActivity_ViewBinding implements Unbinder {
  private RaiseAlarmActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewBtnSubmit;

  public RaiseAlarmActivity_ViewBinding(final RaiseAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.mSpnProblemType = Utils.findRequiredViewAsType(source, R.id.spnProblemType, "field 'mSpnProblemType'", Spinner.class);
    target.mRecyclerStations = Utils.findRequiredViewAsType(source, R.id.recyclerStations, "field 'mRecyclerStations'", RecyclerView.class);
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mActionBarToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RaiseAlarmActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpnProblemType = null;
    target.mRecyclerStations = null;
    target.mActionBarToolbar = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
