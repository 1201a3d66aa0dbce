/*
 * Shows a growing list of image URLs in a RecyclerView, one image per row, and reports taps back
 * through OnItemInteractionListener. Callers append URLs with addImages. onBindViewHolder stores
 * each row's position as a view tag on both the row and its image. The ViewHolder's onClick reads
 * that tag back to look up the URL and pass it, with the position, to the listener.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbetia.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollerImagesAdapter extends RecyclerView.Adapter<ScrollerImagesAdapter.ViewHolder> {


    /**
     * URLs are only ever appended here, so a position keeps pointing at the same URL across
     * addImages calls.
     */
    private final List<String> images = new ArrayList();
    private final OnItemInteractionListener listener;


    /**
     * The Context argument is not kept. The listener may be null, in which case taps are ignored.
     */
    public ScrollerImagesAdapter(Context mContext, OnItemInteractionListener listener) {
        this.listener = listener;
    }

    public void addImages(final List<String> items) {
        this.images.addAll(items);
        // Rebinds every row, not only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both the row and the image get the tag because either one can be the view passed to
        // onClick.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.imgCategory.setTag(R.id.tag_view_position, position);


        String imageUrl = images.get(position);
        holder.imgCategory.setVisibility(View.VISIBLE);
        // Memory and disk caches are both off, so each bind fetches the URL again instead of
        // reusing an earlier copy.
        Glide.with(holder.imgCategory.getContext())
                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imgCategory);
    }

    @Override
    public ScrollerImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_scroller_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.imgScroller)
        ImageView imgCategory;
        @BindView(R.id.mainEvent)
        RelativeLayout layoutEvent;

        @BindView(R.id.imgEdit)
        ImageView imgEdit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

            // Row and image both route to onClick, which tells rows apart only by the position tag
            // set in onBindViewHolder.
            imgCategory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (listener == null)
                return;

            switch (v.getId()) {
                default:
                    // The tag is cast to Integer and used both as the index into images and as the
                    // reported position. For example, tag 2 reports images.get(2) with position 2.
                    listener.onItemClick(v, images.get((Integer) v.getTag(R.id.tag_view_position)), (Integer) v.getTag(R.id.tag_view_position));
            }
        }

        @Override
        public boolean onLongClick(View v) {


            if (listener == null) {

                return false;
            }
            listener.onItemLongClick(v, images.get((Integer) v.getTag(R.id.tag_view_position)), (Integer) v.getTag(R.id.tag_view_position));
            // Returning true marks the long press as consumed.
            return true;
        }

    }


    /**
     * Receives the tapped view, its URL and its position in the adapter.
     */
    public interface OnItemInteractionListener {

        void onItemLongClick(View view, String image, int position);

        void onItemClick(View view, String image, int position);
    }

}
