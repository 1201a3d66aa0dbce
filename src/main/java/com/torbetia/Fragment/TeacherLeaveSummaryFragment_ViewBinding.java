/*
 * Wires the fragment's annotated fields and click handler to views in an inflated layout, in the
 * form ButterKnife uses. The constructor finds each required view by id, assigns both
 * RecyclerViews and both TextViews, and gives the date label and the floating button debounced
 * listeners that forward to target.onClick. unbind works only once: it clears the target reference
 * first, then the fields, then both listeners, and a second call throws IllegalStateException.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TeacherLeaveSummaryFragment_ViewBinding implements Unbinder {
  private TeacherLeaveSummaryFragment target;

  /**
   * The date and fab views are held only so unbind can remove their listeners; the fab view has no
   * field of its own on the fragment.
   */
  private View viewDate;

  private View viewFab;

  public TeacherLeaveSummaryFragment_ViewBinding(final TeacherLeaveSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerLeaveSummary = Utils.findRequiredViewAsType(source, R.id.recyclerLeaveSummary, "field 'mRecyclerLeaveSummary'", RecyclerView.class);
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.date, "field 'mTxtDate' and method 'onClick'");
    target.mTxtDate = Utils.castView(view, R.id.date, "field 'mTxtDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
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
    TeacherLeaveSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLeaveSummary = null;
    target.mRecyclerViewTime = null;
    target.mTxtDate = null;
    target.mTxtEmpty = null;

    viewDate.setOnClickListener(null);
    viewDate = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
