/*
 * Shows a grid of dashboard sections as coloured cards, each with a label, an optional count badge
 * and an icon. The card colour is chosen by list position from a fixed table, and the icon comes
 * from the section's number used as a drawable id. A tracking section gets an online marker
 * depending on a stored bus id, and its label is rewritten so later binds treat it as online. Taps
 * pass the Section found through the position tag to DashboardClickListener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Section;
import com.torbetia.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

    private final DashboardClickListener clickListener;
    private final List<Section> items;

    /**
     * Card colours keyed by position 0 to 27; a position outside that range has no entry, so
     * Color.parseColor would get null, which limits the grid to 28 items.
     */
    private static final SparseArray<String> colorByPosition = new SparseArray<>(28);

    static {
        colorByPosition.put(0, "#e74c3c");
        colorByPosition.put(1, "#f39c12");
        colorByPosition.put(2, "#2980b9");
        colorByPosition.put(3, "#9b59b6");
        colorByPosition.put(4, "#1abc9c");
        colorByPosition.put(5, "#c0392b");
        colorByPosition.put(6, "#d35400");
        colorByPosition.put(7, "#27ae60");
        colorByPosition.put(8, "#db97a2");
        colorByPosition.put(9, "#e17161");
        colorByPosition.put(10, "#FD8E82");
        colorByPosition.put(11, "#d35400");
        colorByPosition.put(12, "#f7844d");
        colorByPosition.put(13, "#9b59b6");
        colorByPosition.put(14, "#00b894");
        // Unlike the other entries this one uses the eight-digit form, which Color.parseColor also
        // accepts.
        colorByPosition.put(15, "#FF2F1CDA");
        colorByPosition.put(16, "#c0392b");
        colorByPosition.put(17, "#27ae60");
        colorByPosition.put(18, "#f39c12");
        colorByPosition.put(19, "#2980b9");
        colorByPosition.put(20, "#1abc9c");
        colorByPosition.put(21, "#9b59b6");
        colorByPosition.put(22, "#2980b9");
        colorByPosition.put(23, "#f7844d");
        colorByPosition.put(24, "#9b59b6");
        colorByPosition.put(25, "#1abc9c");
        colorByPosition.put(26, "#9b59b6");
        colorByPosition.put(27, "#FD8E82");
    }

    public DashboardAdapter(DashboardClickListener clickListener) {
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_item_grid, parent, false);

        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);

        Section element = items.get(position);
        // Keeps the Section's stored position equal to its current index in the list.
        if(element.getPosition()!=position){
            element.setPosition(position);
        }

        // An empty stored bus id counts as 0; a non-empty one must be a decimal integer or
        // parseInt throws.
        int shuttleId = !TextUtils.isEmpty(AppPreferences.getPickTripBusId(holder.name.getContext())) ? Integer.parseInt(AppPreferences.getPickTripBusId(holder.name.getContext())) : 0;
        // && binds tighter than ||, so this is true for a label equal to "Trackingonline" ignoring
        // case, or for a label containing "Tracking" while the bus id is above 0; label "Tracking"
        // with bus id "5" takes this branch.
        if (element.getTrimmedLabel().equalsIgnoreCase("Trackingonline") || shuttleId > 0 && element.getTrimmedLabel().contains("Tracking")) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.online, 0, 0, 0);
            holder.name.setCompoundDrawablePadding(2);
            holder.name.setText("Tracking");
            // Rewriting the label makes later binds take this branch through the first test, even
            // if the stored bus id is cleared.
            element.setLabel("Trackingonline");
        } else {
            holder.name.setText(element.getTrimmedLabel());
            // The icon is cleared explicitly because a recycled holder may still carry the online
            // marker.
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The count badge is hidden by default and shown only for a level above 0, so a level of 0
        // or less shows no badge.
        holder.count.setVisibility(View.GONE);
        if(element.getLevel() > 0) {
            holder.count.setText(String.valueOf(element.getLevel()));
            holder.count.setVisibility(View.VISIBLE);
        }

        holder.cardDashboard.setCardBackgroundColor(Color.parseColor(colorByPosition.get(position)));
        // The section's number must be a valid drawable resource id.
        holder.imgCategory.setImageDrawable(holder.name.getContext().getResources().getDrawable(element.getNumber()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Section> items) {
        // Unlike the other adapters, this replaces the whole list instead of adding to it.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtName)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.imgCategory)
        ImageView imgCategory;
        @BindView(R.id.cardDasboard)
        CardView cardDashboard;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener == null) {
                return;
            }

            // The Section is found through the position tag set during binding; clicks are ignored
            // when there is no listener.
            clickListener.onCategoryClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)));
        }
    }

    public interface DashboardClickListener {
        void onCategoryClick(View view, Section section);
    }
}
