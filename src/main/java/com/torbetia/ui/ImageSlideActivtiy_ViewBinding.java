package com.torbetia.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ImageSlideActivtiy_ViewBinding implements Unbinder {
  private ImageSlideActivtiy target;

  public ImageSlideActivtiy_ViewBinding(final ImageSlideActivtiy target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageSlideActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
