/*
 * Shows a list of MenuItem2 entries as rows with an optional icon and an HTML-formatted label.
 * Callers append items with addItems, which redraws the whole list. onCreateViewHolder inflates
 * info_item, and onBindViewHolder fills the row and tags its view with the row position. The
 * holder's click handler reads that tag to find the item it passes to the listener.
 */
package com.torbetia.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.MenuItem2;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {

    /**
     * Backing list for the rows; it only grows, since no method here removes items.
     */
    private final List<MenuItem2> items = new ArrayList<>();

    private final OnInfoItemClickListener listener;

    public InfoAdapter(OnInfoItemClickListener listener) {
        this.listener = listener;
    }

    private MenuItem2 getItem(int position) {
        return items.get(position);
    }

    public void addItems(List<MenuItem2> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        MenuItem2 item = getItem(position);
        if (item.getId() != 0) {
            // The item id is used as a drawable resource id. The drawable is copied from its
            // constant state and mutated, so the color filter below tints only this row's copy and
            // not other users of the same resource.
            Drawable drawable = ContextCompat.getDrawable(holder.mImg.getContext(), item.getId()).getConstantState().newDrawable().mutate();
            // When a value string is present, it is parsed as a color and multiplied over the
            // drawable; a string Color.parseColor cannot read throws here.
            if (!TextUtils.isEmpty(item.getValue()))
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.getValue()), PorterDuff.Mode.MULTIPLY));
            holder.mImg.setBackground(drawable);
            holder.mImg.setVisibility(View.VISIBLE);
        } else if (item.getIcon() != null) {
            holder.mImg.setBackground(item.getIcon());
            holder.mImg.setVisibility(View.VISIBLE);
        } else {
            holder.mImg.setVisibility(View.GONE);
        }
        holder.name.setText(Html.fromHtml(item.getLabel()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_item, parent, false);
        return new InfoAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image)
        ImageView mImg;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;
            // Reads the position that onBindViewHolder stored in the view's tag, so the clicked
            // view must be the row's itemView.
            listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)));
        }
    }

    public interface OnInfoItemClickListener {
        void onItemClick(View view, MenuItem2 menuItem2);
    }
}
