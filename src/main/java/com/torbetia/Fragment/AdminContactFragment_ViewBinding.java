/*
 * Connects AdminContactFragment to its inflated layout. The two text fields and the image
 * container are looked up by id and assigned to the fragment's fields. Clicks on cancel, save and
 * camera are routed to the fragment's onClick. The clicked views are kept so unbind can detach
 * their listeners; unbind may run only once and leaves the fragment's view fields null.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AdminContactFragment_ViewBinding implements Unbinder {
  private AdminContactFragment target;

  private View viewBtnCancel;

  private View viewBtnSave;

  private View viewImgCamera;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than later.
   */
  public AdminContactFragment_ViewBinding(final AdminContactFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
    target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edtContent1, "field 'mEdtDescription'", EditText.class);
    target.mLayoutImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'mLayoutImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCamera, "method 'onClick'");
    viewImgCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdminContactFragment target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEdtTitle = null;
    target.mEdtDescription = null;
    target.mLayoutImage = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewImgCamera.setOnClickListener(null);
    viewImgCamera = null;
  }
}
