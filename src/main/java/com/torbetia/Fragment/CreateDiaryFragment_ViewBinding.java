/*
 * Connects the four views of the diary form to CreateDiaryFragment's fields, throwing with the
 * field name if an id is missing or the view has the wrong type. unbind nulls them so the fragment
 * releases its views, and it may be called only once.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class CreateDiaryFragment_ViewBinding implements Unbinder {
  private CreateDiaryFragment target;

  public CreateDiaryFragment_ViewBinding(CreateDiaryFragment target, View source) {
    this.target = target;

    target.mTxtDummyDate = Utils.findRequiredViewAsType(source, R.id.txtDummyDate, "field 'mTxtDummyDate'", TextView.class);
    target.mLayoutTopic = Utils.findRequiredViewAsType(source, R.id.layoutTopic, "field 'mLayoutTopic'", LinearLayout.class);
    target.mEdtDescription = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtDescription'", EditText.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'mBtnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    CreateDiaryFragment target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDummyDate = null;
    target.mLayoutTopic = null;
    target.mEdtDescription = null;
    target.mBtnAdd = null;
  }
}
