/*
 * Looks up the five text views of a test-detail row by resource id and stores them in the holder's
 * fields, then nulls them again on unbind. The constructor must run before the holder's views are
 * used. Unbind works once only: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class ViewTestDetailAdapter$ViewHolder_ViewBinding implements Unbinder {

	private ViewTestDetailAdapter.ViewHolder target;

	public ViewTestDetailAdapter$ViewHolder_ViewBinding(ViewTestDetailAdapter.ViewHolder target, View source) {
		this.target = target;

		// The quoted field name is used only to describe the view in the error ButterKnife raises
		// when the id is missing or the view has another type.
		target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
		target.mTxtStartDateTime = Utils.findRequiredViewAsType(source, R.id.txtStartDateTime, "field 'mTxtStartDateTime'", TextView.class);
		target.mTxtEndDateTime = Utils.findRequiredViewAsType(source, R.id.txtEndDateTime, "field 'mTxtEndDateTime'", TextView.class);
		target.mTxtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'mTxtDetail'", TextView.class);
		target.mTxtMarksObtained = Utils.findRequiredViewAsType(source, R.id.txtMarkObtained, "field 'mTxtMarksObtained'", TextView.class);
	}

	@Override
	public void unbind() {
		ViewTestDetailAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTxtName = null;
		target.mTxtStartDateTime = null;
		target.mTxtEndDateTime = null;
		target.mTxtDetail = null;
		target.mTxtMarksObtained = null;
	}
}
