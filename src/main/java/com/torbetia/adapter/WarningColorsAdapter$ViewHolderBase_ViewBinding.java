/*
 * Binds the colour swatch view shared by both warning-colour row types, and clears it on unbind.
 * The two subclass bindings call this constructor first and this unbind last, after clearing their
 * own fields. A second unbind throws because target is already null.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class WarningColorsAdapter$ViewHolderBase_ViewBinding implements Unbinder {

	private WarningColorsAdapter.ViewHolderBase target;

	public WarningColorsAdapter$ViewHolderBase_ViewBinding(WarningColorsAdapter.ViewHolderBase target, View source) {
		this.target = target;

		target.mTxtColor = Utils.findRequiredViewAsType(source, R.id.txtColor, "field 'mTxtColor'", TextView.class);
	}

	@Override
	public void unbind() {
		WarningColorsAdapter.ViewHolderBase target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTxtColor = null;
	}
}
