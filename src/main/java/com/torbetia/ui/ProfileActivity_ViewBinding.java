/*
 * Connects a ProfileActivity to the views inside a root view. Each id is looked up, checked
 * against the field's type and stored on the activity. Four views get click listeners that all
 * forward to the activity's onClick(View). The binding keeps its own references to those four
 * views so that unbind() can detach the listeners after it clears the activity's fields, and
 * unbind() may run only once.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Held only for unbind(); btnUpdate and textchangePassword are bound for clicks alone, so these
   * fields are the binding's only reference to them.
   */
  private View viewImageProfile;

  private View viewTxtDob;

  private View viewBtnUpdate;

  private View viewChangePassword;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // imageView1 is looked up once and serves both as the mImageProfile field and as a click
    // source; a missing id, or a view that is not a CircleImageView, makes this throw with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'mImageProfile' and method 'onClick'");
    target.mImageProfile = Utils.castView(view, R.id.imageView1, "field 'mImageProfile'", CircleImageView.class);
    viewImageProfile = view;
    // Rapid repeat clicks are dropped by DebouncingOnClickListener; onClick must branch on v's id,
    // since all four sources share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Generic ids such as layout1 and editText1 are tied to fields only through these lines, so
    // renaming an id in the layout means changing it here as well.
    target.mLayoutEmail = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayoutEmail'", RelativeLayout.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mLayoutLicense = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayoutLicense'", RelativeLayout.class);
    target.mLayoutDob = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayoutDob'", RelativeLayout.class);
    target.mLayoutLicanseRenewable = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'mLayoutLicanseRenewable'", RelativeLayout.class);
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'mEdtName'", EditText.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'mEdtEmail'", EditText.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'mEdtAddress'", EditText.class);
    target.mEdtLicense = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'mEdtLicense'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView6, "field 'mTxtDob' and method 'onClick'");
    target.mTxtDob = Utils.castView(view, R.id.textView6, "field 'mTxtDob'", TextView.class);
    viewTxtDob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'mTxtPhone'", TextView.class);
    target.mTxtLicennceRenew = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'mTxtLicennceRenew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onClick'");
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textchangePassword, "method 'onClick'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Reading and then nulling target makes a second call throw rather than clear everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageProfile = null;
    target.mLayoutEmail = null;
    target.mLayoutAddress = null;
    target.mLayoutLicense = null;
    target.mLayoutDob = null;
    target.mLayoutLicanseRenewable = null;
    target.mActionBarToolbar = null;
    target.mEdtName = null;
    target.mEdtEmail = null;
    target.mEdtAddress = null;
    target.mEdtLicense = null;
    target.mTxtDob = null;
    target.mTxtPhone = null;
    target.mTxtLicennceRenew = null;

    // The listeners reach the activity through the captured target, so they are removed here using
    // the views the binding stored for this purpose.
    viewImageProfile.setOnClickListener(null);
    viewImageProfile = null;
    viewTxtDob.setOnClickListener(null);
    viewTxtDob = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
