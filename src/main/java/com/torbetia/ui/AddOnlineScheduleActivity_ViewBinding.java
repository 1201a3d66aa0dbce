/*
 * Binds AddOnlineScheduleActivity's toolbar, two spinners, text fields, date labels, buttons and
 * switch from the source view into the activity's fields. Clicks on the two date labels and the
 * Save and Cancel buttons go through debounced listeners to the activity's onClick. Those four
 * clickable views are also held here so unbind can take their listeners off. unbind clears the
 * target first, so a second call throws IllegalStateException; it then nulls every activity field
 * it set and removes the four listeners.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AddOnlineScheduleActivity_ViewBinding implements Unbinder {
  private AddOnlineScheduleActivity target;

  private View viewTxtDateFrom;

  private View viewTxtDateTill;

  private View viewBtnSave;

  private View viewBtnCancel;

  /**
   * target is not declared final but is never reassigned, so the anonymous listeners below can
   * still capture it.
   */
  public AddOnlineScheduleActivity_ViewBinding(AddOnlineScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Each plain lookup fails at once with an exception naming the field if the id is missing or
    // the view is not of the requested type.
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.spnScheduleType = Utils.findRequiredViewAsType(source, R.id.spinScheduleType, "field 'spnScheduleType'", Spinner.class);
    target.spnTestBank = Utils.findRequiredViewAsType(source, R.id.spinTestBank, "field 'spnTestBank'", Spinner.class);
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
    target.mEdtLink = Utils.findRequiredViewAsType(source, R.id.edtLink, "field 'mEdtLink'", EditText.class);
    // Both date labels and both buttons share one handler, so the activity's onClick must branch
    // on the view id to tell txtDateFrom from txtDateTill.
    view = Utils.findRequiredView( source, R.id.txtDateFrom, "field 'mTxtDateFrom' and method 'onClick'");
    target.mTxtDateFrom = Utils.castView(view, R.id.txtDateFrom, "field 'mTxtDateFrom'", TextView.class);
    viewTxtDateFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.txtDateTill, "field 'mTxtDateTill' and method 'onClick'");
    target.mTxtDateTill = Utils.castView(view, R.id.txtDateTill, "field 'mTxtDateTill'", TextView.class);
    viewTxtDateTill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch, like the spinners, gets no listener here; any reaction to its state has to be
    // set up by the activity.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchButton'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    AddOnlineScheduleActivity target = this.target;
    // The local copy taken above lets this check catch a repeat call before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarToolbar = null;
    target.spnScheduleType = null;
    target.spnTestBank = null;
    target.mEdtTitle = null;
    target.mEdtLink = null;
    target.mTxtDateFrom = null;
    target.mTxtDateTill = null;
    target.mBtnSave = null;
    target.mBtnCancel = null;
    target.mSwitchButton = null;

    // Only the four views that received listeners are tracked; each is independent, so the order
    // of removal does not matter.
    viewTxtDateFrom.setOnClickListener(null);
    viewTxtDateFrom = null;
    viewTxtDateTill.setOnClickListener(null);
    viewTxtDateTill = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
