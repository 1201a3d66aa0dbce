/*
 * Binds the name, limit, edit and delete views of an editable colour-list row on top of the swatch
 * bound by the base binding. The super constructor runs first, so the swatch is set before these
 * lookups. unbind clears this class's four fields and then delegates, so the base clears the
 * swatch and rejects any repeated call.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetia.R;
import butterknife.internal.Utils;

public class WarningColorsAdapter$ViewHolderColorList_ViewBinding extends WarningColorsAdapter$ViewHolderBase_ViewBinding {

	private WarningColorsAdapter.ViewHolderColorList target;

	public WarningColorsAdapter$ViewHolderColorList_ViewBinding(WarningColorsAdapter.ViewHolderColorList target, View source) {
		super(target, source);
		this.target = target;

		target.mTxtColorName = Utils.findRequiredViewAsType(source, R.id.txtColorName, "field 'mTxtColorName'", TextView.class);
		target.mTxtMaxLimit = Utils.findRequiredViewAsType(source, R.id.txtMaxLimit, "field 'mTxtMaxLimit'", TextView.class);
		target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
		target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
	}

	@Override
	public void unbind() {
		WarningColorsAdapter.ViewHolderColorList target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTxtColorName = null;
		target.mTxtMaxLimit = null;
		target.imgDelete = null;
		target.imgEdit = null;

		super.unbind();
	}
}
