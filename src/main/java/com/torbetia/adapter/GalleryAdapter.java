/*
 * Displays events as gallery tiles in a RecyclerView, loads each tile's image with Glide, and
 * forwards taps and long presses to a listener. addItems and clearItems change the owned list and
 * redraw everything. onBindViewHolder picks what to show from the event's published flag, its id,
 * its video flag and the user's stored type. It also stores the row position as a tag on the row
 * and on the cross icon, and the holder's click and long-click handlers read that tag to pass the
 * item and position back. setSelectedIndex is only read on later binds.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbetia.R;
import com.torbetia.model.Event;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final Context context;
    private final List<Event> items;
    private final OnGalleryItemListener listener;

    /**
     * Defaults to 0; a value of -1 hides the cross icon on every published tile when it is bound.
     */
    private int selectedIndex;

    public GalleryAdapter(Context context, OnGalleryItemListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    public void addItems(List<Event> evtls) {
        items.addAll(evtls);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        // The cross icon shares the row's click handler, so it needs the same position tag.
        holder.imgCross.setTag(R.id.tag_view_position, position);

        final Event event = items.get(position);

        if (event.isPublished()) {

            holder.imgCategory.setVisibility(View.VISIBLE);
            // An event id of "-1" gives a tile that shows the add layout instead of an image.
            if (event.getEventId().equalsIgnoreCase("-1")) {
                holder.layoutEvent.setVisibility(View.GONE);
                holder.layoutAdd.setVisibility(View.VISIBLE);

            } else {
                holder.layoutEvent.setVisibility(View.VISIBLE);
                holder.layoutAdd.setVisibility(View.GONE);
                // Spaces are escaped for the URL, e.g. "a b.jpg" becomes "a%20b.jpg".
                String imgUrl = event.getMainImagePath().replace(" ", "%20");

                holder.imgPlay.setVisibility(View.GONE);
                if (event.isVideo()) {
                    holder.imgPlay.setVisibility(View.VISIBLE);
                    // For videos, the thumbnail comes from YouTube by video id instead of from the
                    // main image path.
                    imgUrl = "https://img.youtube.com/vi/" + AppUtils.extractYoutubeId(event.getVideoLink()) + "/hqdefault.jpg";
                }
                // Memory and disk caching are both off, so the image is fetched again on every
                // bind; a failed load shows the empty-person drawable.
                Glide.with(holder.imgCategory.getContext()).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.person_image_empty).into(holder.imgCategory);
            }

            holder.name.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getTitle())) {
                holder.name.setText(event.getTitle());
            } else {
                holder.name.setVisibility(View.GONE);
            }


            // User type 1, or user type 3 when isCod is set
            if (AppPreferences.getUserTypeId(context) == 1 || (AppPreferences.getUserTypeId(context) == 3 && AppPreferences.isCod(holder.imgCross.getContext()))) {
                // For the allowed user types, the cross shows only when the event has no title;
                // the two checks below can still hide it.
                if (!TextUtils.isEmpty(event.getTitle())) {
                    holder.imgCross.setVisibility(View.GONE);
                } else {
                    holder.imgCross.setVisibility(View.VISIBLE);
                }
            }

            // An index of -1 always hides the cross icon
            if (selectedIndex == -1) {
                holder.imgCross.setVisibility(View.GONE);
            }

            //if featured images
            if (event.isFeatured()) {
                // Featured events never show the cross, whatever the checks above set.
                holder.imgCross.setVisibility(View.GONE);
            }
        } else {

            // Unpublished events show the title if there is one and hide both icons. They load the
            // category string as the image URL, with the same space escaping and cache settings.
            if (!TextUtils.isEmpty(event.getTitle())) {
                holder.name.setText(event.getTitle());
                holder.name.setVisibility(View.VISIBLE);
            } else {
                holder.name.setVisibility(View.GONE);
            }

            holder.imgCross.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.GONE);

            Glide.with(holder.imgCategory.getContext())
                    .load(event.getCategory().replace(" ", "%20"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgCategory);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptergallery, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stores the index without notifying, so visible rows keep their cross state until they are
     * bound again.
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnGalleryItemListener {
        void onItemClick(View view, Event eventList, int postion);

        void onItemLongClick(View view, Event eventList, int postion);

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.txtName)
        TextView name;

        @BindView(R.id.imgCategory)
        ImageView imgCategory;

        @BindView(R.id.mainEvent)
        RelativeLayout layoutEvent;

        @BindView(R.id.mainAdd)
        RelativeLayout layoutAdd;

        @BindView(R.id.play)
        ImageView imgPlay;

        @BindView(R.id.imgCross)
        ImageView imgCross;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The cross icon uses the same handler as the row, so the listener tells the two apart
            // by view id.
            imgCross.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            final int id = view.getId();
            switch (id) {
                default:
                    // The position comes from the tag set at bind time, which is the item's index
                    // when the row was last bound.
                    listener.onItemClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)), (Integer) view.getTag(R.id.tag_view_position));
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener == null) {
                return false;
            }

            listener.onItemLongClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)), (Integer) view.getTag(R.id.tag_view_position));
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
