/*
 * Connects EventDetailActivity's ten view fields to the views with matching ids in the given root,
 * throwing if one is missing or of another type. The main image and the more text are also click
 * targets that forward to the activity's onClick through debouncing listeners. Both are kept here
 * so unbind can detach them. unbind clears every field and both listeners, and throws if called
 * twice.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbetia.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  private View imgMainView;

  private View moreView;

  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    View view;
    // imgMain is found untyped, cast to ImageView, and kept as the raw view so its click listener
    // can be removed later; txtmore below follows the same steps.
    view = Utils.findRequiredView(source, R.id.imgMain, "field 'mImgMain' and method 'onClick'");
    target.mImgMain = Utils.castView(view, R.id.imgMain, "field 'mImgMain'", ImageView.class);
    imgMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mImgPlay'", ImageView.class);
    target.mTxtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'mTxtDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtmore, "field 'mTxtMore' and method 'onClick'");
    target.mTxtMore = Utils.castView(view, R.id.txtmore, "field 'mTxtMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtParticipant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'mTxtParticipant'", TextView.class);
    target.mtxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mtxtDate'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // Two recycler views have near-identical names: mRecycleView is bound to recylerView and
    // mRecyclerView to recyclerParticipant.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecycleView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerParticipant, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    // Guards against a second unbind; this.target is cleared before the fields so the check holds
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.mImgMain = null;
    target.mImgPlay = null;
    target.mTxtDescription = null;
    target.mTxtMore = null;
    target.mTxtParticipant = null;
    target.mtxtDate = null;
    target.mTxtTitle = null;
    target.mRecycleView = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the two clickable views from keeping the activity reachable
    // after unbind.
    imgMainView.setOnClickListener(null);
    imgMainView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
