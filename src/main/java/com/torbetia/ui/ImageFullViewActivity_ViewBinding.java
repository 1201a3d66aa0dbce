package com.torbetia.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ImageFullViewActivity_ViewBinding implements Unbinder {
  private ImageFullViewActivity target;

  public ImageFullViewActivity_ViewBinding(final ImageFullViewActivity target, View source) {
    this.target = target;

    target.mImgFull = Utils.findRequiredViewAsType(source, R.id.imgFull, "field 'mImgFull'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageFullViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFull = null;
  }
}
