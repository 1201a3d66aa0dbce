/*
 * Lists NoticeRecipient entries as a single line of text each. Entries are appended in batches
 * through addItems, which redraws the whole list.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.NoticeRecipient;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeVideoSeenAdapter extends RecyclerView.Adapter<NoticeVideoSeenAdapter.ViewHolder> {
    private final List<NoticeRecipient> items = new ArrayList<>();
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notice_seen, parent, false);
        return new NoticeVideoSeenAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<NoticeRecipient> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(NoticeVideoSeenAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        NoticeRecipient item = items.get(position);
        // The text is chosen in order. Acknowledged recipients show the entity detail with the
        // entity in parentheses, and other unarchived ones show the student name alone. Archived
        // ones show the student name with getSeenAt in parentheses: runs of whitespace in that
        // date are collapsed to single spaces, then it is reparsed from "MMM dd yyyy hh:mma" into
        // "MMM dd yyyy h:mma", so an hour of 09 displays as 9.
        holder.mTxtName.setText(item.isAcknowledged() ? item.getEntityDetail() + "(" + item.getEntity()+ ")" : !item.isArchived() ? item.getStudent() : item.getStudent() + "(" + DateUtils.formatDate("MMM dd yyyy hh:mma", item.getSeenAt().replaceAll("\\s+"," "), "MMM dd yyyy h:mma") + ")");
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView mTxtName;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }
}
