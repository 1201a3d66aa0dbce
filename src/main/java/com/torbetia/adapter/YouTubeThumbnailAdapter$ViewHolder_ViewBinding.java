/*
 * Assigns the play icon, thumbnail image, title text, delete icon and view icon of a video-lesson
 * row to the holder's fields by resource id, and nulls the same five fields on unbind. The binding
 * keeps its target until unbind, which clears it first, so a repeated call fails with
 * IllegalStateException. A missing id or a mismatched view type stops construction with an error
 * naming the field.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class YouTubeThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {

	private YouTubeThumbnailAdapter.ViewHolder target;

	public YouTubeThumbnailAdapter$ViewHolder_ViewBinding(YouTubeThumbnailAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mImgPlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'mImgPlay'", ImageView.class);
		target.imageYouTube = Utils.findRequiredViewAsType(source, R.id.youtube_thumbnail_image, "field 'imageYouTube'", ImageView.class);
		target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'mTxtTitle'", TextView.class);
		target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
		target.imgEye = Utils.findRequiredViewAsType(source, R.id.imgEye, "field 'imgEye'", ImageView.class);
	}

	@Override
	public void unbind() {
		YouTubeThumbnailAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImgPlay = null;
		target.imageYouTube = null;
		target.mTxtTitle = null;
		target.mImgDelete = null;
		target.imgEye = null;
	}
}
