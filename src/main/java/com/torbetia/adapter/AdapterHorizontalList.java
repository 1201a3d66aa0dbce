/*
 * Renders a horizontal strip of day cells from Record items, each showing the day code and its
 * label. A tap on a cell is reported to a DayClickListener along with the cell's record and
 * position. A cell whose label equals its description, ignoring case, is highlighted with the
 * theme colour. On the very first bind, the adapter also resizes the hosting RecyclerView passed
 * in at construction so that its width equals seven cell widths.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Record;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterHorizontalList extends RecyclerView.Adapter<AdapterHorizontalList.ViewHolder> {

    private final Context context;
    private final List<Record> days;
    private final DayClickListener listener;
    private final RecyclerView recyclerView;
    /**
     * True until the first onBindViewHolder call finishes, and guards the one-time width
     * adjustment.
     */
    private Boolean firstBind;

    public AdapterHorizontalList(Context context, RecyclerView recyclerView, DayClickListener listener) {
        this.context = context;
        days = new ArrayList<>();
        this.listener = listener;

        this.recyclerView = recyclerView;
        firstBind = true;
    }

    /**
     * Adds to the existing days without clearing them, then refreshes the whole list.
     */
    public void addDays(List<Record> dateList) {

        days.addAll(dateList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        holder.itemView.setTag(R.id.tag_view_position, position);

        Record day = days.get(position);

        holder.mTxtDay.setText(day.code);
        holder.mTxtDate.setText(day.label);

        // Highlight rule: a label "12" with description "12" gives white date text on the theme
        // colour. Any other description gives black text and no background.
        if (day.label.equalsIgnoreCase(day.description)) {
            holder.mTxtDate.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
            holder.mTxtDay.setTextColor(AppUtils.getColorCompat(context, android.R.color.black));
            holder.mTxtDate.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));
        } else {
            holder.mTxtDate.setTextColor(AppUtils.getColorCompat(context, android.R.color.black));
            holder.mTxtDay.setTextColor(AppUtils.getColorCompat(context, android.R.color.black));
            // setBackground(null) is called only on API 16 and up, where the method exists. Both
            // text colours are reset in this branch because holders may be recycled from
            // highlighted cells.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.mTxtDate.setBackground(null);
            }
        }

        if (firstBind) {

            // Once the first cell is measured, widen the list to fit seven cells
            holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    // Removing the listener first makes the resize run once, on the first pre-draw
                    // pass after the cell has been measured.
                    holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                    // A cell measured at 120 px makes the list 840 px wide. Returning true lets
                    // the current draw proceed.
                    params.width = holder.itemView.getMeasuredWidth() * 7;
                    recyclerView.setLayoutParams(params);
                    recyclerView.invalidate();
                    return true;
                }
            });
        }
        // Cleared after every bind, so only the holder bound first ever registers the pre-draw
        // listener.
        firstBind = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public interface DayClickListener {
        void onItemClick(View view, Record data, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtDay)
        TextView mTxtDay;
        @BindView(R.id.txtDate)
        TextView mTxtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null == listener) return;
            int position = (view.getTag(R.id.tag_view_position) != null) ? (int) view.getTag(R.id.tag_view_position) : -1;
            // The position tag written in onBindViewHolder selects which record from days is
            // passed on.
            listener.onItemClick(view, days.get((int) view.getTag(R.id.tag_view_position)), position);
        }
    }
}
