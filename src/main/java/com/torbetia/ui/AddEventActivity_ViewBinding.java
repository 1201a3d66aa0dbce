/*
 * Wires AddEventActivity to its layout. The constructor looks up each required view by id in the
 * source view, casts it into the activity's matching field, and gives the clickable ones a
 * debouncing listener that sends every click to the activity's single onClick method. The
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind may be called once, after the constructor: it drops the target, clears every
 * activity field it filled and removes every listener it set.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AddEventActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here is how unbind detects a second
   * call.
   */
  private AddEventActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity field holds the same view cast
   * to TextView.
   */
  private View viewTxtStartDate;

  private View viewTxtTillDate;

  private View viewBtnSave;

  private View viewImgCamera;

  private View viewBtnCancel;

  public AddEventActivity_ViewBinding(final AddEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a layout that
    // drops txtStartDate fails while binding instead of leaving a null field.
    view = Utils.findRequiredView( source, R.id.txtStartDate, "field 'mTxtStartDate' and method 'onClick'");
    target.mTxtStartDate = Utils.castView(view, R.id.txtStartDate, "field 'mTxtStartDate'", TextView.class);
    viewTxtStartDate = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap reaches onClick once; onClick gets the tapped view and must tell
    // the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.txtTillDate, "field 'mTxtTillDate' and method 'onClick'");
    target.mTxtTillDate = Utils.castView(view, R.id.txtTillDate, "field 'mTxtTillDate'", TextView.class);
    viewTxtTillDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; these views get no
    // listener, so the binding keeps no reference to them.
    target.mTxtChanger = Utils.findRequiredViewAsType(source, R.id.textChanger, "field 'mTxtChanger'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", EditText.class);
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
    target.mImgEvent = Utils.findRequiredViewAsType(source, R.id.imgEvent, "field 'mImgEvent'", ImageView.class);
    target.edtVideo = Utils.findRequiredViewAsType(source, R.id.edtVideo, "field 'edtVideo'", EditText.class);
    target.mSwitchVideo = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchVideo'", SwitchCompat.class);
    target.mLayoutAction = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'mLayoutAction'", LinearLayout.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txtLabel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEdtPicCount = Utils.findRequiredViewAsType(source, R.id.edtPicCount, "field 'mEdtPicCount'", EditText.class);
    target.mTxtNotePicCount = Utils.findRequiredViewAsType(source, R.id.txtNotePicCount, "field 'mTxtNotePicCount'", TextView.class);
    view = Utils.findRequiredView( source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The camera image is only a click source: no activity field receives it, so viewImgCamera is
    // its only reference in this code.
    view = Utils.findRequiredView( source, R.id.imgCamera, "method 'onClick'");
    viewImgCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddEventActivity target = this.target;
    // Guards against a double unbind; once the next line runs, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means activity code that runs after unbind sees null rather than views
    // from the old layout.
    target.mTxtStartDate = null;
    target.mTxtTillDate = null;
    target.mTxtChanger = null;
    target.mEdtContent = null;
    target.mEdtTitle = null;
    target.mImgEvent = null;
    target.edtVideo = null;
    target.mSwitchVideo = null;
    target.mLayoutAction = null;
    target.txtLabel = null;
    target.toolbar = null;
    target.mEdtPicCount = null;
    target.mTxtNotePicCount = null;
    target.mBtnSave = null;

    // Removing each listener cuts the link from the view back to this binding and to the
    // activity's onClick before the reference is dropped.
    viewTxtStartDate.setOnClickListener(null);
    viewTxtStartDate = null;
    viewTxtTillDate.setOnClickListener(null);
    viewTxtTillDate = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewImgCamera.setOnClickListener(null);
    viewImgCamera = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
