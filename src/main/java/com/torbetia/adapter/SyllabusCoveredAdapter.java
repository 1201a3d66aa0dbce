/*
 * Shows a list of Subject2 items by subject name and passes the tapped row's item and position to
 * the OnItemClickListener given to the constructor. The position travels from onBindViewHolder to
 * onClick through a tag on the row view.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.model.Subject2;

import java.util.ArrayList;
import java.util.List;

public class SyllabusCoveredAdapter extends RecyclerView.Adapter<SyllabusCoveredAdapter.ViewHolder> {
    private final List<Subject2> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public SyllabusCoveredAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list with the given list's elements and redraws every row; later changes
     * to the caller's list do not show until setItems is called again.
     */
    public void setItems(ArrayList<Subject2> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SyllabusCoveredAdapter.ViewHolder viewHolder, int i) {
        // The tag holds the position from the most recent bind, and onClick reads it back, so a
        // recycled row reports the position it was last bound to.
        viewHolder.itemView.setTag(R.id.tag_view_position, i);
        Subject2 item = items.get(i);
        viewHolder.name.setText(item.getSubjectName());
    }

    @Override
    public SyllabusCoveredAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.syllabus_covered_items, viewGroup, false);
        return new SyllabusCoveredAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_syllabus_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When the listener is null, the rows only display and taps are ignored.
            if (listener == null) return;
            int i = (int) v.getTag(R.id.tag_view_position);
            listener.onItemClick(v, items.get(i), i);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Subject2 item, int position);
    }
}
