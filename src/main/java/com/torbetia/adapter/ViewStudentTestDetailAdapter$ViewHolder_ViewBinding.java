/*
 * Binds the question, correct option and selected option texts and the correct and wrong icons of
 * a test-detail row to ViewStudentTestDetailAdapter.ViewHolder. unbind clears them and may run
 * only once.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ViewStudentTestDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewStudentTestDetailAdapter.ViewHolder target;

  public ViewStudentTestDetailAdapter$ViewHolder_ViewBinding(ViewStudentTestDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from the row layout or has another view
    // type.
    target.mTxtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'mTxtQuestion'", TextView.class);
    target.mTxtCorrectOption = Utils.findRequiredViewAsType(source, R.id.txtCorrectOption, "field 'mTxtCorrectOption'", TextView.class);
    target.mTxtSelectedOption = Utils.findRequiredViewAsType(source, R.id.txtSelectedOption, "field 'mTxtSelectedOption'", TextView.class);
    target.imgCorrect = Utils.findRequiredViewAsType(source, R.id.imgCorrect, "field 'imgCorrect'", ImageView.class);
    target.imgWrong = Utils.findRequiredViewAsType(source, R.id.imgWrong, "field 'imgWrong'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewStudentTestDetailAdapter.ViewHolder target = this.target;
    // The target is cleared right after the check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtQuestion = null;
    target.mTxtCorrectOption = null;
    target.mTxtSelectedOption = null;
    target.imgCorrect = null;
    target.imgWrong = null;
  }
}
