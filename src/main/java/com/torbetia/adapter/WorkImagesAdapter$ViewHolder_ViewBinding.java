/*
 * Looks up the image thumbnail, PDF icon and audio/video icon of a work-attachment row and assigns
 * them to the holder, then nulls them on unbind. The first unbind also clears target, so a second
 * call throws IllegalStateException instead of touching a released holder.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class WorkImagesAdapter$ViewHolder_ViewBinding implements Unbinder {

	private WorkImagesAdapter.ViewHolder target;

	public WorkImagesAdapter$ViewHolder_ViewBinding(WorkImagesAdapter.ViewHolder target, View source) {
		this.target = target;

		target.imgWorkPdf = Utils.findRequiredViewAsType(source, R.id.imgWorkPdf, "field 'imgWorkPdf'", ImageView.class);
		target.imgPdf = Utils.findRequiredViewAsType(source, R.id.imgPdf, "field 'imgPdf'", ImageView.class);
		target.imgRecordVoice = Utils.findRequiredViewAsType(source, R.id.imgRecordVoice, "field 'imgRecordVoice'", ImageView.class);
	}

	@Override
	public void unbind() {
		WorkImagesAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgWorkPdf = null;
		target.imgPdf = null;
		target.imgRecordVoice = null;
	}
}
