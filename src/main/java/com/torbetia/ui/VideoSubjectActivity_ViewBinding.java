package com.torbetia.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class VideoSubjectActivity_ViewBinding implements Unbinder {
  private VideoSubjectActivity target;

  public VideoSubjectActivity_ViewBinding(final VideoSubjectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSubjects, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerLinks = Utils.findRequiredViewAsType(source, R.id.recyclerLinks, "field 'mRecyclerLinks'", RecyclerView.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relativeNoRecord, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerLinks = null;
    target.mLayoutNoRecord = null;
    target.mTxtEmpty = null;
  }
}
