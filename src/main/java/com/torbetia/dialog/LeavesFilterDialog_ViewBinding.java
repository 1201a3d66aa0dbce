/*
 * Binds the four status radio buttons of LeavesFilterDialog and routes every click on them to its
 * onClick, which picks the status code from the view id. Each button is looked up once, stored
 * both in the dialog's field and in a private field here, and given a debouncing click listener.
 * unbind must follow the constructor exactly once. It nulls the dialog's fields and then strips
 * the listeners through the private copies.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class LeavesFilterDialog_ViewBinding implements Unbinder {
  private LeavesFilterDialog target;

  /**
   * Private copies of the clicked views, kept because unbind nulls the dialog's fields before it
   * detaches the listeners.
   */
  private View holdView;
  private View pendingView;
  private View approvedView;
  private View rejectedView;

  public LeavesFilterDialog_ViewBinding(LeavesFilterDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing txt_hold id fails with a
    // message that points at both bindings.
    view = Utils.findRequiredView(source, R.id.txt_hold, "field 'txtHold' and method 'onClick'");
    target.txtHold = Utils.castView(view, R.id.txt_hold, "field 'txtHold'", RadioButton.class);
    holdView = view;
    // All four listeners forward to the same onClick. Only the id of p0 tells the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pending, "field 'txtPending' and method 'onClick'");
    target.txtPending = Utils.castView(view, R.id.txt_pending, "field 'txtPending'", RadioButton.class);
    pendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_approved, "field 'txtApproved' and method 'onClick'");
    target.txtApproved = Utils.castView(view, R.id.txt_approved, "field 'txtApproved'", RadioButton.class);
    approvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rejected, "field 'txtRejected' and method 'onClick'");
    target.txtRejected = Utils.castView(view, R.id.txt_rejected, "field 'txtRejected'", RadioButton.class);
    rejectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeavesFilterDialog target = this.target;
    // Blocks a double unbind. The target field is cleared before any view work starts.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHold = null;
    target.txtPending = null;
    target.txtApproved = null;
    target.txtRejected = null;

    // Detaching each listener releases the anonymous class that captures the dialog.
    holdView.setOnClickListener(null);
    holdView = null;
    pendingView.setOnClickListener(null);
    pendingView = null;
    approvedView.setOnClickListener(null);
    approvedView = null;
    rejectedView.setOnClickListener(null);
    rejectedView = null;
  }
}
