/*
 * Shows a list of periods with their free teachers in a RecyclerView and reports row taps to a
 * listener. Callers append with addTeachers or empty the list with clearTeachers, and each call
 * redraws the whole list. onBindViewHolder tags each row with its position, and the holder's click
 * handler reads that tag back to find the tapped item.
 */
package com.torbetia.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.TeacherAvailability;

import java.util.ArrayList;
import java.util.List;

public class FreeTeacherAdapter extends RecyclerView.Adapter<FreeTeacherAdapter.ViewHolder> {

    /**
     * Owned by the adapter: addTeachers copies the entries in, so later changes to the caller's
     * list are not seen here.
     */
    private final List<TeacherAvailability> teachers;
    private final OnTeacherClickListener listener;

    public FreeTeacherAdapter(OnTeacherClickListener listener) {
        this.teachers = new ArrayList<>();
        this.listener = listener;
    }

    public void addTeachers(List<TeacherAvailability> teachers) {
        this.teachers.addAll(teachers);
        notifyDataSetChanged();
    }

    public void clearTeachers() {
        this.teachers.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler uses this tag to look up the item, so it must be set on every bind.
        holder.itemView.setTag(R.id.tag_view_position, position);

        final TeacherAvailability availability = teachers.get(position);
        // A null or empty period hides the label instead of leaving blank space.
        if (!TextUtils.isEmpty(availability.getPeriod())) {
            holder.mTxtPeriod.setText(availability.getPeriod());
            holder.mTxtPeriod.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtPeriod.setVisibility(View.GONE);
        }

        holder.mTxtFreeTeachers.setText(availability.getFreeTeachers());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_free_teachers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    public interface OnTeacherClickListener {
        void onItemClick(View view, TeacherAvailability teacher);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_period)
        TextView mTxtPeriod;
        @BindView(R.id.txt_freeTeachers)
        TextView mTxtFreeTeachers;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener, taps are ignored.
            if (listener == null) {
                return;
            }
            final int id = view.getId();
            switch (id) {
                // Only the default case exists, so any view using this handler goes to
                // onItemClick.
                default:
                    listener.onItemClick(view, teachers.get((Integer) view.getTag(R.id.tag_view_position)));
            }
        }
    }
}
