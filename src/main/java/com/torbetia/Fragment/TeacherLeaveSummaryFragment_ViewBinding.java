package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.torbetia.R;

public class TeacherLeaveSummaryFragment_ViewBinding implements Unbinder {
  private TeacherLeaveSummaryFragment target;

  private View viewDate;

  private View viewFab;

  public TeacherLeaveSummaryFragment_ViewBinding(final TeacherLeaveSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerLeaveSummary = c_2.d(source, R.id.recyclerLeaveSummary, "field 'mRecyclerLeaveSummary'", RecyclerView.class);
    target.mRecyclerViewTime = c_2.d(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
    view = c_2.c(source, R.id.date, "field 'mTxtDate' and method 'onClick'");
    target.mTxtDate = c_2.a(view, R.id.date, "field 'mTxtDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.mTxtEmpty = c_2.d(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
    view = c_2.c(source, R.id.fab, "method 'onClick'");
    viewFab = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void a() {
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
