/*
 * Binds AddTestActivity's form from the source view: checkboxes, text fields, spinners, a
 * RecyclerView, two PDF layouts and a set of text, image and button views. Twelve views get a
 * debounced click listener that forwards to the activity's single onClick, which must tell them
 * apart by view id. Nine of them also fill an activity field, while btnCancel, imagepdf and
 * imagepdf1 are click-only. Each of the twelve is stored in a binding field so unbind can remove
 * its listener. unbind may run once: it drops the target, nulls all twenty-one activity fields and
 * then detaches the twelve listeners.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AddTestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it into a local and nulls it before
   * clearing, so the null check catches a repeat call.
   */
  private AddTestActivity target;

  /**
   * Each of the twelve view fields holds one clickable view so unbind can call
   * setOnClickListener(null) on it; the activity never sees these fields.
   */
  private View viewTxtDate;

  private View viewBtnSave;

  private View viewTextPdf1;

  private View viewTextPdf2;

  private View viewTxtUploadPaper;

  private View viewTxtUploadSolution;

  /**
   * Both delete images share the activity's onClick, so that method has to tell them apart by
   * R.id.imageDel versus R.id.imageDel1.
   */
  private View viewImageDel;

  private View viewImageDel1;

  private View viewBtnFinalize;

  private View viewBtnCancel;

  private View viewImagePdf;

  private View viewImagePdf1;

  public AddTestActivity_ViewBinding(final AddTestActivity target, View source) {
    this.target = target;

    View view;
    // Every id is resolved on its own against the same source view; the first missing or wrongly
    // typed view throws out of the constructor, leaving the fields bound before it already set.
    target.chkIsGraded = Utils.findRequiredViewAsType(source, R.id.chkIsGraded, "field 'chkIsGraded'", CheckBox.class);
    // Each clickable view follows the same steps: find it, cast it into the activity field,
    // remember it in the binding field, then attach the listener.
    view = Utils.findRequiredView( source, R.id.txtDate, "field 'mTxtDate' and method 'onClick'");
    target.mTxtDate = Utils.castView(view, R.id.txtDate, "field 'mTxtDate'", TextView.class);
    viewTxtDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtTestName, "field 'mEdtName'", EditText.class);
    target.mEdtMaxMarks = Utils.findRequiredViewAsType(source, R.id.edtMaxMarks, "field 'mEdtMaxMarks'", EditText.class);
    target.mCheckPublic = Utils.findRequiredViewAsType(source, R.id.chkIsPublic, "field 'mCheckPublic'", CheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerDetail, "field 'mRecyclerView'", RecyclerView.class);
    // The two PDF layouts are bound as plain fields with no listener, so clicks on them are not
    // routed through this binding.
    target.mLayoutTestPaperPdf = Utils.findRequiredViewAsType(source, R.id.layoutPdf, "field 'mLayoutTestPaperPdf'", RelativeLayout.class);
    target.mLayoutTestSolutionPdf = Utils.findRequiredViewAsType(source, R.id.layoutPdf2, "field 'mLayoutTestSolutionPdf'", RelativeLayout.class);
    // textPdf1 and textPdf2 each pass their own view to onClick, so the id decides which PDF
    // action runs.
    view = Utils.findRequiredView( source, R.id.textPdf1, "field 'mTxtViewPdf1' and method 'onClick'");
    target.mTxtViewPdf1 = Utils.castView(view, R.id.textPdf1, "field 'mTxtViewPdf1'", TextView.class);
    viewTextPdf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.textPdf2, "field 'mTxtViewPdf2' and method 'onClick'");
    target.mTxtViewPdf2 = Utils.castView(view, R.id.textPdf2, "field 'mTxtViewPdf2'", TextView.class);
    viewTextPdf2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.txtUploadPaper, "field 'mTxtUploadPaper' and method 'onClick'");
    target.mTxtUploadPaper = Utils.castView(view, R.id.txtUploadPaper, "field 'mTxtUploadPaper'", TextView.class);
    viewTxtUploadPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup and cast both use R.id.txtUploadSolutipn; the cast re-checks the view found on this
    // line against TextView.
    view = Utils.findRequiredView( source, R.id.txtUploadSolutipn, "field 'mTxtUploadSolution' and method 'onClick'");
    target.mTxtUploadSolution = Utils.castView(view, R.id.txtUploadSolutipn, "field 'mTxtUploadSolution'", TextView.class);
    viewTxtUploadSolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.imageDel, "field 'mImgdelete' and method 'onClick'");
    target.mImgdelete = Utils.castView(view, R.id.imageDel, "field 'mImgdelete'", ImageView.class);
    viewImageDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.imageDel1, "field 'mImgdelete1' and method 'onClick'");
    target.mImgdelete1 = Utils.castView(view, R.id.imageDel1, "field 'mImgdelete1'", ImageView.class);
    viewImageDel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpinTerm = Utils.findRequiredViewAsType(source, R.id.spinTerms, "field 'mSpinTerm'", Spinner.class);
    target.mSpinSubTerm = Utils.findRequiredViewAsType(source, R.id.spinSubTerms, "field 'mSpinSubTerm'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'mTxtClass'", TextView.class);
    target.mTxtSubjectClass = Utils.findRequiredViewAsType(source, R.id.txtSubjectName, "field 'mTxtSubjectClass'", TextView.class);
    // btnFinalize is bound separately from btnSave but sends its clicks to the same onClick.
    view = Utils.findRequiredView( source, R.id.btnFinalize, "field 'btnFinalize' and method 'onClick'");
    target.btnFinalize = Utils.castView(view, R.id.btnFinalize, "field 'btnFinalize'", Button.class);
    viewBtnFinalize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnCancel, imagepdf and imagepdf1 are looked up only for their clicks; the description names
    // just the method because no activity field receives them.
    view = Utils.findRequiredView( source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.imagepdf, "method 'onClick'");
    viewImagePdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.imagepdf1, "method 'onClick'");
    viewImagePdf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the method go on clearing the activity's
    // fields while the binding already reads as unbound.
    AddTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, twenty-one in all; a field added to the
    // constructor needs a matching line here or it keeps pointing at the old view.
    target.chkIsGraded = null;
    target.mTxtDate = null;
    target.btnSave = null;
    target.mEdtName = null;
    target.mEdtMaxMarks = null;
    target.mCheckPublic = null;
    target.mRecyclerView = null;
    target.mLayoutTestPaperPdf = null;
    target.mLayoutTestSolutionPdf = null;
    target.mTxtViewPdf1 = null;
    target.mTxtViewPdf2 = null;
    target.mTxtUploadPaper = null;
    target.mTxtUploadSolution = null;
    target.mImgdelete = null;
    target.mImgdelete1 = null;
    target.mSpinTerm = null;
    target.mSpinSubTerm = null;
    target.toolbar = null;
    target.mTxtClass = null;
    target.mTxtSubjectClass = null;
    target.btnFinalize = null;

    // Each of the twelve tracked views loses its listener and its reference; for the three
    // click-only views this is the only place in the code where their listeners are cleared.
    viewTxtDate.setOnClickListener(null);
    viewTxtDate = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTextPdf1.setOnClickListener(null);
    viewTextPdf1 = null;
    viewTextPdf2.setOnClickListener(null);
    viewTextPdf2 = null;
    viewTxtUploadPaper.setOnClickListener(null);
    viewTxtUploadPaper = null;
    viewTxtUploadSolution.setOnClickListener(null);
    viewTxtUploadSolution = null;
    viewImageDel.setOnClickListener(null);
    viewImageDel = null;
    viewImageDel1.setOnClickListener(null);
    viewImageDel1 = null;
    viewBtnFinalize.setOnClickListener(null);
    viewBtnFinalize = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewImagePdf.setOnClickListener(null);
    viewImagePdf = null;
    viewImagePdf1.setOnClickListener(null);
    viewImagePdf1 = null;
  }
}
