/*
 * Wires AllTeacherTimeTableFragment's date view and floating action button to its click handlers,
 * and removes those listeners on unbind. The date view calls the no-argument onClick, while the
 * button calls the overload that takes the clicked view, so the fragment needs both methods.
 */
package com.torbetia.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AllTeacherTimeTableFragment_ViewBinding implements Unbinder {
  private AllTeacherTimeTableFragment target;

  private View viewDate;

  private View viewFab;

  public AllTeacherTimeTableFragment_ViewBinding(final AllTeacherTimeTableFragment target,
      View source) {
    this.target = target;

    View view;
    // Both views are required; a layout without either id fails at bind time.
    view = Utils.findRequiredView(source, R.id.date, "method 'onClick'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only listeners are cleared here, because this binding assigns no view fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    viewDate.setOnClickListener(null);
    viewDate = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
