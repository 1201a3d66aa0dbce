/*
 * Binds the selection mark and colour name of a pickable colour row after the base binding has set
 * the shared swatch. On unbind these two fields are cleared before the base clears the swatch. The
 * base's own null check makes a second call throw.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetia.R;
import butterknife.internal.Utils;

public class WarningColorsAdapter$ViewHolder_ViewBinding extends WarningColorsAdapter$ViewHolderBase_ViewBinding {

	private WarningColorsAdapter.ViewHolder target;

	public WarningColorsAdapter$ViewHolder_ViewBinding(WarningColorsAdapter.ViewHolder target, View source) {
		super(target, source);
		this.target = target;

		target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
		target.txtColorName = Utils.findRequiredViewAsType(source, R.id.txtColorName, "field 'txtColorName'", TextView.class);
	}

	@Override
	public void unbind() {
		WarningColorsAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImgSelect = null;
		target.txtColorName = null;

		super.unbind();
	}
}
