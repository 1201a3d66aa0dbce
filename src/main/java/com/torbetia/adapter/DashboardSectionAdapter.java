/*
 * Shows the dashboard's Section tiles, each with a label, an icon and a badge count that is
 * capped. replaceSections swaps the whole backing list. onBindViewHolder tags each tile's root and
 * inner layout with its position. The ViewHolder's click handler reads that tag back to look up
 * the Section and pass it to the SectionClickListener. Binding also writes into each Section: it
 * updates the stored position and, for tracking tiles, the label.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Section;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DashboardSectionAdapter extends RecyclerView.Adapter<DashboardSectionAdapter.ViewHolder> {

    /**
     * The adapter owns this list. replaceSections copies callers' elements into it, so later
     * changes to the caller's list are not seen until the next replace.
     */
    private final List<Section> sections = new ArrayList<>();
    private final SectionClickListener listener;

    public DashboardSectionAdapter(SectionClickListener listener) {
        this.listener = listener;
    }

    public void replaceSections(List<Section> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both tagged views have click handlers, so both need the position. onClick casts this tag
        // to Integer to index sections.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mLayoutMain.setTag(R.id.tag_view_position, position);


        Section section = sections.get(position);

        holder.mLayoutMain.setVisibility(View.VISIBLE);

        // Each item takes a quarter of the screen width, less a margin
        int width = AppUtils.getScreenWidth(holder.mLayoutMain.getContext());
        ViewGroup.LayoutParams layoutParams = holder.mLayoutMain.getLayoutParams();
        // Example: a 1080 px wide screen gives 1080 / 4 - 20 = 250 px per tile.
        layoutParams.width = (width / 4) - 20;

        // The Section's stored position follows its index at the last bind.
        if (section.getPosition() != position) {
            section.setPosition(position);
        }

        int busTripId = 0;

        // The picked bus trip id is stored as a string. An empty value leaves busTripId at 0, and
        // a non-numeric one makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(AppPreferences.getPickTripBusId(holder.name.getContext()))) {
            busTripId = Integer.parseInt(AppPreferences.getPickTripBusId(holder.name.getContext()));
        }

        // A tile counts as tracking if its label equals Trackingonline, ignoring case. It also
        // counts if a trip id above zero is set and the label contains Tracking with that exact
        // case.
        if (section.getTrimmedLabel().equalsIgnoreCase("Trackingonline")|| (busTripId > 0 && section.getTrimmedLabel().contains("Tracking"))) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.online, 0, 0, 0);
            holder.name.setCompoundDrawablePadding(2);
            holder.name.setText("Tracking");
            // The tile shows Tracking with the online icon, while the model's label is set to
            // Trackingonline.
            section.setLabel("Trackingonline");
        } else {
            holder.name.setText(section.getTrimmedLabel());
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        // getNumber is used as a drawable resource id. An id with no drawable makes getDrawable
        // throw Resources.NotFoundException.
        holder.imgCategory.setImageDrawable(holder.name.getContext().getResources().getDrawable(section.getNumber()));


        if (section.getLevel() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            int count = section.getLevel();
            // The badge caps at 9+, so a level of 12 shows 9+ and a level of 3 shows 3. A level of
            // zero or below hides the badge.
            holder.count.setText(count > 9 ? "9+" : String.valueOf(section.getLevel()));
        } else {
            holder.count.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_section_layout_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtName)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.imgCategory)
        ImageView imgCategory;
        @BindView(R.id.layoutMain)
        LinearLayout mLayoutMain;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The inner layout and the item root both send clicks to onClick, and each has its
            // position tag set on bind.
            mLayoutMain.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when there is no listener. Otherwise the clicked view's position
            // tag picks the Section at that index in the current list.
            if (listener == null) return;
            listener.onSectionClick(view, sections.get((Integer) view.getTag(R.id.tag_view_position)));
        }
    }

    /**
     * Callback that receives the clicked view and the Section bound at its position.
     */
    public interface SectionClickListener {
        void onSectionClick(View view, Section section);
    }


}
