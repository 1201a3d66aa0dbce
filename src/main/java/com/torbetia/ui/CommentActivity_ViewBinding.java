/*
 * Connects CommentActivity's fields to views in a source layout and sends taps on the add-comment
 * image to the activity's onClick. unbind clears the same fields and that one listener, and a
 * second unbind throws.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View viewAddComment;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is absent from the layout. A layout
    // that drops one of these ids therefore fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
    target.mEdtAddComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'mEdtAddComment'", EditText.class);
    // The image is both a field and the click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.imgAddComment, "field 'mImgAddComment' and method 'onClick'");
    target.mImgAddComment = Utils.castView(view, R.id.imgAddComment, "field 'mImgAddComment'", ImageView.class);
    viewAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining fields are plain lookups with no listeners.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mImgHW = Utils.findRequiredViewAsType(source, R.id.image_no_record, "field 'mImgHW'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtEmpty = null;
    target.mEdtAddComment = null;
    target.mImgAddComment = null;
    target.mSwipeLayout = null;
    target.mLayoutNoRecord = null;
    target.mActionBarToolbar = null;
    target.mImgHW = null;

    // Detaching the listener stops later taps from reaching a cleared activity.
    viewAddComment.setOnClickListener(null);
    viewAddComment = null;
  }
}
