/*
 * Binds and releases the four views of a StudyLinkAdapter.ViewHolder. The constructor looks up
 * each view by its id in the row view and stores it in the matching holder field, and unbind sets
 * those fields back to null.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class StudyLinkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyLinkAdapter.ViewHolder target;

  public StudyLinkAdapter$ViewHolder_ViewBinding(StudyLinkAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from the layout or the view found is not of the given class.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'mTxtLink'", TextView.class);
    target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'mImgEdit'", ImageView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudyLinkAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtLink = null;
    target.mImgEdit = null;
    target.mImgDelete = null;
  }
}
