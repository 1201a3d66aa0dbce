/*
 * Shows SyllabusTopic rows with the topic, its sub-topics, an optional completion note and a
 * covered check box, plus menu, add sub-topic, edit and delete icons. Whether a listener was given
 * decides the mode. With a listener the box and icons work; without one the box is disabled and
 * the icons are hidden. Each row's position is stored as a tag on its item view at bind time and
 * read back in onClick to look up the topic.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.model.SyllabusTopic;

import java.util.ArrayList;
import java.util.List;

/** The topics of a class's subject; without a listener (a parent's view) the list only shows them. */
public class SyllabusCoveredNextScreenAdapter extends RecyclerView.Adapter<SyllabusCoveredNextScreenAdapter.ViewHolder> {
    private final List<SyllabusTopic> items = new ArrayList<>();
    private final OnItemActionListener listener;

    public SyllabusCoveredNextScreenAdapter(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Adds to the end of the list instead of replacing it, so call clearItems first to load a
     * fresh list; every change redraws all rows.
     */
    public void addItems(List<SyllabusTopic> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SyllabusTopic topic = items.get(position);
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mTxtTopic.setText(topic.getTopic());
        holder.mTxtSubTopic.setText(topic.getSubTopics());
        // The note shows only for a covered topic that has a date: covered with date D gives
        // "Covered on D". A topic that is not covered, or has a null date, gets empty text, which
        // also clears text left over from a recycled row.
        holder.mTxtCompletionDate.setText(topic.isCovered() && topic.getCompletionDate() != null
                ? "Covered on " + topic.getCompletionDate() : "");
        // Every bind resets the box from topic.isCovered(), so a tick made by the user lasts past
        // the next rebind only if the topic's covered state has changed.
        holder.mChkCovered.setChecked(topic.isCovered());
        holder.mChkCovered.setEnabled(listener != null);
        int tools = listener != null ? View.VISIBLE : View.GONE;
        holder.mImgMenu.setVisibility(tools);
        holder.mImgAddSubTopic.setVisibility(tools);
        holder.mImgEdit.setVisibility(tools);
        holder.mImgDelete.setVisibility(tools);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_syllabus_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTxtTopic;
        TextView mTxtSubTopic;
        TextView mTxtCompletionDate;
        CheckBox mChkCovered;
        ImageView mImgMenu;
        ImageView mImgAddSubTopic;
        ImageView mImgEdit;
        ImageView mImgDelete;

        ViewHolder(View view) {
            super(view);
            mTxtTopic = view.findViewById(R.id.txtTopic);
            mTxtSubTopic = view.findViewById(R.id.txtSubTopic);
            mTxtCompletionDate = view.findViewById(R.id.txtCompletionDate);
            mChkCovered = view.findViewById(R.id.chkCovered);
            mImgMenu = view.findViewById(R.id.imgMenu);
            mImgAddSubTopic = view.findViewById(R.id.imgAddSubTopic);
            mImgEdit = view.findViewById(R.id.imgEdit);
            mImgDelete = view.findViewById(R.id.imgDelete);
            mChkCovered.setOnClickListener(this);
            mImgMenu.setOnClickListener(this);
            mImgAddSubTopic.setOnClickListener(this);
            mImgEdit.setOnClickListener(this);
            mImgDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) return;
            // The tag is read from itemView and not from v, because v is a child view such as the
            // box or one of the icons.
            int position = (int) itemView.getTag(R.id.tag_view_position);
            // A CheckBox toggles itself before its click listener runs, so isChecked() already
            // returns the new state.
            if (v.getId() == R.id.chkCovered)
                listener.onCheckedChanged(v, items.get(position), ((CheckBox) v).isChecked());
            else
                listener.onItemAction(v, items.get(position), position);
        }
    }

    public interface OnItemActionListener {
        void onItemAction(View view, SyllabusTopic syllabusTopic, int position);

        void onCheckedChanged(View view, SyllabusTopic syllabusTopic, boolean isChecked);
    }
}
