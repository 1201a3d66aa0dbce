/*
 * Connects LoginActivity to its layout. Username, password, privacy checkbox and policy text are
 * optional lookups that leave the field null when the layout lacks the id. The support layout and
 * four other views are required, and each sends its clicks to the activity's onClick. The clicked
 * views are kept so unbind can detach listeners; unbind clears every bound field and may run only
 * once.
 */
package com.torbetia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLayoutSupport;

  private View viewBtnLogin;

  private View viewBtnForgotPassword;

  private View viewBtnClickHere;

  private View viewTxtForgotPassword;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent, so LoginActivity must cope with these
    // four fields being null.
    target.mEdtUsername = Utils.findOptionalViewAsType(source, R.id.edtUsername, "field 'mEdtUsername'", EditText.class);
    target.mEdtPassword = Utils.findOptionalViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", EditText.class);
    target.mCheckPrivacy = Utils.findOptionalViewAsType(source, R.id.checkbox, "field 'mCheckPrivacy'", CheckBox.class);
    target.mTxtPrivacyPolicy = Utils.findOptionalViewAsType(source, R.id.txtCheckBox, "field 'mTxtPrivacyPolicy'", TextView.class);
    // The support layout is both a field and a click target: it is found once, then cast to
    // RelativeLayout, which fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.layoutSupport, "field 'mLayoutSupport' and method 'onClick'");
    target.mLayoutSupport = Utils.castView(view, R.id.layoutSupport, "field 'mLayoutSupport'", RelativeLayout.class);
    viewLayoutSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four click targets are required, and each passes itself to the same onClick.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'onClick'");
    viewBtnForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClickHere, "method 'onClick'");
    viewBtnClickHere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "method 'onClick'");
    viewTxtForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEdtUsername = null;
    target.mEdtPassword = null;
    target.mCheckPrivacy = null;
    target.mTxtPrivacyPolicy = null;
    target.mLayoutSupport = null;

    // Listeners are removed so these views no longer reference the activity after unbind.
    viewLayoutSupport.setOnClickListener(null);
    viewLayoutSupport = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnForgotPassword.setOnClickListener(null);
    viewBtnForgotPassword = null;
    viewBtnClickHere.setOnClickListener(null);
    viewBtnClickHere = null;
    viewTxtForgotPassword.setOnClickListener(null);
    viewTxtForgotPassword = null;
  }
}
