/*
 * Lists subjects as RecyclerView rows that show only the subject name. A tap anywhere on a row
 * reports its Subject and position to OnVideoClickListener. The position travels as a tag on the
 * row view that onBindViewHolder writes and ViewHolder.onClick reads back.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Subject;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private final List<Subject> items = new ArrayList<>();
    private final OnVideoClickListener listener;

    public VideoAdapter(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the existing subjects, then redraws the whole list.
     */
    public void addItems(List<Subject> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VideoAdapter.ViewHolder viewHolder, int i) {
        // Stored on itemView because that is the view the holder listens on, so onClick receives
        // it as v.
        viewHolder.itemView.setTag(R.id.tag_view_position, i);
        Subject item = items.get(i);
        viewHolder.name.setText(item.getSubjectName());
    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.syllabus_covered_items, viewGroup, false);
        VideoAdapter.ViewHolder holder = new VideoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_syllabus_title)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, not just the title text.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored.
            if (listener == null) return;
            int i = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                i = (int) v.getTag(R.id.tag_view_position);
            }
            // The subject is looked up by the tag at tap time, so it matches the row currently
            // bound to this holder.
            listener.onItemClick(v, items.get((int) v.getTag(R.id.tag_view_position)), i);
        }
    }

    public interface OnVideoClickListener {
        void onItemClick(View view, Subject item, int position);
    }
}
