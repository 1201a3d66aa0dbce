/*
 * Shows syllabus topics as rows with a check box and reports taps to an OnTopicSelectedListener.
 * onBindViewHolder tags the row and its check box with the row position. The holder reads that tag
 * back to find the topic and, for check box taps, also passes the box's checked state. The check
 * box mirrors isLocked, and the main topic heading appears only for verified topics.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.SyllabusTopic;

import java.util.ArrayList;
import java.util.List;

public class SelectTopicAdapter extends RecyclerView.Adapter<SelectTopicAdapter.ViewHolder> {
    /**
     * Positions and tags index this list. Only addTopics and clearTopics change it.
     */
    private final List<SyllabusTopic> topics = new ArrayList<>();
    private final OnTopicSelectedListener listener;

    public SelectTopicAdapter(OnTopicSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Appends without de-duplication and rebinds every row.
     */
    public void addTopics(List<SyllabusTopic> topics) {
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public void clearTopics() {
        topics.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both views are tagged because the holder registers itself on both.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mcheck.setTag(R.id.tag_view_position, position);
        SyllabusTopic topic = topics.get(position);
        holder.name.setText(topic.getSubTopics());
        // Unverified topics hide the heading, so a recycled row does not show another topic's
        // heading.
        if (topic.isVerified()) {
            holder.mTxtMain.setVisibility(View.VISIBLE);
            holder.mTxtMain.setText(topic.getTopic());
        } else {
            holder.mTxtMain.setVisibility(View.GONE);
        }
        // Set explicitly in both branches because a recycled check box keeps its last state.
        if(topic.isLocked()){
            holder.mcheck.setChecked(true);
        }else{
            holder.mcheck.setChecked(false);
        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_topic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public interface OnTopicSelectedListener {

        /**
         * The last argument is the check box's state after the tap, or false when the row itself
         * was tapped.
         */
        void onTopicSelected(View v, SyllabusTopic student, int position, boolean returntype);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_syllabus_details)
        TextView name;
        @BindView(R.id.txt_main)
        TextView mTxtMain;

        @BindView(R.id.checkBox)
        CheckBox mcheck;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Check box taps go to the same handler as row taps and are told apart by view id.
            this.mcheck.setOnClickListener(this);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            // Stays false for row taps.
            boolean val = false;
            switch (v.getId()) {
                case R.id.checkBox:
                    // The check box toggles before its click listener runs, so this is the new
                    // state.
                    val = ((CheckBox)v).isChecked();
                    break;
            }
            // The topic is found by the same position tag.
            listener.onTopicSelected(v, topics.get((int) v.getTag(R.id.tag_view_position)), position, val);
        }
    }
}
