/*
 * Shows the dashboard's sub-items as grid cells built from Section objects, each with a label, an
 * icon, a capped badge and a separator view. replaceSubItems swaps the backing list and redraws.
 * onBindViewHolder fills each cell and tags its root with its position. The ViewHolder's click
 * handler reads that tag to find the Section for the SubItemClickListener. Binding writes back
 * into each Section, updating its position and, for tracking cells, its label.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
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
import com.torbetia.model.Section;
import com.torbetia.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DashboardSubAdapter extends RecyclerView.Adapter<DashboardSubAdapter.ViewHolder> {

    /**
     * The adapter owns this list. Callers' elements are copied in on each replace.
     */
    private final List<Section> subItems = new ArrayList<>();
    private final SubItemClickListener listener;

    public DashboardSubAdapter(SubItemClickListener listener) {
        this.listener = listener;
    }

    public void replaceSubItems(List<Section> subItems) {
        this.subItems.clear();
        this.subItems.addAll(subItems);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the root view is tagged, because it is the only view given a click listener.
        holder.itemView.setTag(R.id.tag_view_position, position);

        Section section = subItems.get(position);

        // Items at positions 2 and 5 hide their separator view
        if (position == 2 || position == 5) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        // The stored position follows the last bind, so it matches the index in the current list.
        if (section.getPosition() != position) {
            section.setPosition(position);
        }
        int busTripId = 0;

        // An empty stored trip id keeps busTripId at 0. A non-numeric one makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(AppPreferences.getPickTripBusId(holder.name.getContext()))) {
            busTripId = Integer.parseInt(AppPreferences.getPickTripBusId(holder.name.getContext()));
        }

        // This is the same tracking test as the section tiles: the label equals Trackingonline
        // ignoring case, or it contains Tracking while a positive trip id is stored.
        if (section.getTrimmedLabel().equalsIgnoreCase("Trackingonline")|| (busTripId > 0 && section.getTrimmedLabel().contains("Tracking"))) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.online, 0, 0, 0);
            holder.name.setCompoundDrawablePadding(2);
            holder.name.setText("Tracking");
            // The cell shows Tracking with the online icon, while the model label becomes
            // Trackingonline.
            section.setLabel("Trackingonline");
        } else {
            holder.name.setText(section.getTrimmedLabel());
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        if (section.getLevel() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            // Levels above 9 show as 9+, so 10 shows 9+ and 9 shows 9.
            holder.count.setText(section.getLevel() > 9 ? "9+" : String.valueOf(section.getLevel()));
        } else {
            holder.count.setVisibility(View.GONE);
        }

        // getNumber is passed as a drawable resource id. An id with no drawable makes getDrawable
        // throw.
        holder.imgCategory.setImageDrawable(holder.name.getContext().getResources().getDrawable(section.getNumber()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_sub_item_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return subItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtName)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.imgCategory)
        ImageView imgCategory;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps anywhere on the cell root go to onClick.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped when no listener was given. Otherwise the root's position tag
            // indexes subItems.
            if (listener == null) return;
            listener.onSubItemClick(view, subItems.get((Integer) view.getTag(R.id.tag_view_position)));
        }
    }

    /**
     * Callback that receives the tapped view and its Section.
     */
    public interface SubItemClickListener {
        void onSubItemClick(View view, Section section);
    }
}
