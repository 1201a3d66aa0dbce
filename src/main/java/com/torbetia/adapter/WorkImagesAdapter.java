/*
 * Shows submitted-work attachments in a RecyclerView and picks one of three views per row by file
 * type: a PDF icon, an audio or video icon, or an image loaded over the network with Glide. The
 * image URL is built from the host URL and school id stored in AppPreferences plus the
 * attachment's file path. Clicking a row sends the attachment and its position to the listener;
 * both are read from the tag set during binding.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbetia.R;
import com.torbetia.model.Attachment;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkImagesAdapter extends RecyclerView.Adapter<WorkImagesAdapter.ViewHolder> {


	private final List<Attachment> items;
	private final WorkImageClickListener listener;
	private final Context context;

	public WorkImagesAdapter(Context context,WorkImageClickListener listener) {
		this.context=context;
		items = new ArrayList<>();
		this.listener = listener;
	}

	public void addItems(List<Attachment> imagePaths) {

		this.items.addAll(imagePaths);

		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the current list.
	 */
	public Attachment getItem(int pos)
	{
		return  items.get(pos);
	}
	@Override
	public void onBindViewHolder(WorkImagesAdapter.ViewHolder holder, int position) {
		holder.itemView.setTag(R.id.tag_view_position, position);
		Attachment attachment = items.get(position);
		// Built for every row but used only in the image branch. The path is host URL, then
		// WorkSubmitImages/, school id, a slash and the file path.
		String thumbnailPath = AppPreferences.getHostUrl(holder.imgWorkPdf.getContext())+"WorkSubmitImages/"
				+ AppPreferences.getSchoolId(holder.imgWorkPdf.getContext())+"/"+attachment.getFilePath();

		// The file type is matched ignoring case, so PDF and pdf both take this branch. A null
		// type throws here.
		if(attachment.getFileType().equalsIgnoreCase("pdf"))
		{
			holder.imgWorkPdf.setVisibility(View.GONE);
			holder.imgRecordVoice.setVisibility(View.GONE);
			holder.imgPdf.setVisibility(View.VISIBLE);

		}
		else if(attachment.getFileType().equalsIgnoreCase("m4a"))
		{
			holder.imgWorkPdf.setVisibility(View.GONE);
			holder.imgRecordVoice.setVisibility(View.VISIBLE);
			holder.imgPdf.setVisibility(View.GONE);

		}else if(attachment.getFileType().equalsIgnoreCase("mp4"))
		{
			// Video reuses the voice icon view and swaps in the video drawable.
			holder.imgWorkPdf.setVisibility(View.GONE);
			holder.imgRecordVoice.setVisibility(View.VISIBLE);
			holder.imgPdf.setVisibility(View.GONE);
			holder.imgRecordVoice.setImageDrawable(AppUtils.getDrawableCompat(context,R.drawable.ic_video));
		}
		else {
			holder.imgWorkPdf.setVisibility(View.VISIBLE);
			holder.imgPdf.setVisibility(View.GONE);
			holder.imgRecordVoice.setVisibility(View.GONE);

			// Spaces in the path are escaped as %20 for the URL. Memory and disk caching are both
			// off, so each bind fetches the image again, and a failed load shows the empty-person
			// drawable.
			Glide.with(holder.imgWorkPdf.getContext()).load(thumbnailPath.replace(" ","%20"))
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.error(R.drawable.person_image_empty)
					.into(holder.imgWorkPdf);
		}


	}

	@Override
	public WorkImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_work_images, parent, false);
		return new ViewHolder(v);
	}


	@Override
	public int getItemCount() {
		return items.size();
	}

	public interface WorkImageClickListener {
		void onItemClick(View view, Attachment attachment, int position);
	}

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.imgWorkPdf)
		ImageView imgWorkPdf;
		@BindView(R.id.imgPdf)
		ImageView imgPdf;
		@BindView(R.id.imgRecordVoice)
		ImageView imgRecordVoice;



		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}
		@Override
		public void onClick(View view) {
			if (listener == null)
				return;
			// Both arguments come from the row tag set in onBindViewHolder, that is, the position
			// when the row was last bound.
			listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)),(Integer)view.getTag(R.id.tag_view_position));
		}

	}
}
