/*
 * Displays video lessons as rows with a title and a thumbnail fetched from the YouTube image host,
 * using the video id extracted from each lesson's link. Several views in a row share one click
 * handler, which reports the clicked view, the lesson and the holder's adapter position to the
 * listener. Delete and view icons appear only for certain user types, read from AppPreferences
 * when the holder is created.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.model.VideoLesson;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class YouTubeThumbnailAdapter extends RecyclerView.Adapter<YouTubeThumbnailAdapter.ViewHolder> {


	private final Context context;
	private final List<VideoLesson> items;
	private final ThumbnailClickListener listener;

	public YouTubeThumbnailAdapter(Context context,ThumbnailClickListener listener) {
		this.context = context;
		items = new ArrayList<>();
		this.listener = listener;
	}

	public void addItems(List<VideoLesson> items) {
		this.items.addAll(items);

		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(YouTubeThumbnailAdapter.ViewHolder holder, int position) {
		// Every clickable view gets the position tag, because onClick reads it from whichever view
		// was tapped.
		holder.itemView.setTag(R.id.tag_view_position, position);
		holder.mImgPlay.setTag(R.id.tag_view_position, position);
		holder.imgEye.setTag(R.id.tag_view_position, position);
		holder.imageYouTube.setTag(R.id.tag_view_position, position);
		holder.mImgDelete.setTag(R.id.tag_view_position, position);
		VideoLesson lesson = items.get(position);
		holder.mTxtTitle.setText(lesson.getTitle());
		// Without a video id, binding stops after the title is set and the thumbnail image view is
		// left as it is.
		if(TextUtils.isEmpty(AppUtils.extractYoutubeId(lesson.getLink())))
		{
			return;
		}
		// hqdefault.jpg is the high-quality default thumbnail the YouTube image host serves for a
		// video id.
		String dynamicthumbnail = "https://img.youtube.com/vi/"+ AppUtils.extractYoutubeId(lesson.getLink()) +"/hqdefault.jpg";
		if(!TextUtils.isEmpty(dynamicthumbnail))
		{
			Glide.with(holder.imageYouTube.getContext()).load(dynamicthumbnail).into(holder.imageYouTube);
		}
	}

	@Override
	public YouTubeThumbnailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.you_tube_thumanil_layout, parent, false);
		return new ViewHolder(v);
	}

	/**
	 * Uses a full refresh after removal, so every visible row rebinds and its position tags match
	 * the new indices.
	 */
	public void removeItem(int pos) {
		items.remove(pos);

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public interface ThumbnailClickListener {
		void onItemClick(View view, VideoLesson link,int pos);
	}

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.image_play)
		ImageView mImgPlay;
		@BindView(R.id.youtube_thumbnail_image)
		ImageView imageYouTube;
		@BindView(R.id.imgDelete)
		ImageView mImgDelete;
		@BindView(R.id.imgEye)
		ImageView imgEye;
		@BindView(R.id.textview1)
		TextView mTxtTitle;




		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Icon visibility is fixed once, when the holder is created, from user type ids 1, 3,
			// 9 or 10; it does not vary per item.
			if(AppPreferences.getUserTypeId(context)==1||AppPreferences.getUserTypeId(context)==9||
					AppPreferences.getUserTypeId(context)==10||AppPreferences.getUserTypeId(context)==3)
			{
				mImgDelete.setVisibility(View.VISIBLE);
				imgEye.setVisibility(View.VISIBLE);
			} else {
				mImgDelete.setVisibility(View.GONE);
				imgEye.setVisibility(View.GONE);
			}

			mImgDelete.setOnClickListener(this);
			imgEye.setOnClickListener(this);
			mImgPlay.setOnClickListener(this);
			imageYouTube.setOnClickListener(this);
		}
		@Override
		public void onClick(View view) {
			if (listener == null)
				return;
			// The item comes from the tag, while the position comes from getAdapterPosition. The
			// two agree once rows have been rebound after a change, which removeItem's full
			// refresh triggers.
			listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)),getAdapterPosition());
		}

	}
}
