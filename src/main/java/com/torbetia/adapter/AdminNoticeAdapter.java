/*
 * Shows Notice2 items in a RecyclerView using the adapter_admin_notice row layout and hands row
 * taps to an ItemClickListener. addItems appends items and clearItems removes them all at once,
 * each followed by a full refresh. onBindViewHolder tags each row with its position. The holder's
 * onClick reads that tag to pick the notice and passes it, with the position, to the listener.
 */
package com.torbetia.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Notice2;

import java.util.ArrayList;
import java.util.List;

public class AdminNoticeAdapter extends RecyclerView.Adapter<AdminNoticeAdapter.ViewHolder> {

    private final List<Notice2> items;
    private final ItemClickListener listener;

    public AdminNoticeAdapter(ItemClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    public void addItems(List<Notice2> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is the only route from a tapped view back to its index in items.
        holder.itemView.setTag(R.id.tag_view_position, position);

        final Notice2 notice = items.get(position);

        holder.mTxtTitle.setText(notice.getTitle());
        holder.mTxtForBy.setText(notice.getForEntity());
        holder.mTxtTeacherName.setText(notice.getTeacher());
        // The class line appears only when the notice has a non-empty class name. Because holders
        // are recycled, the else branch must hide it again, or a previous notice's class name
        // would stay visible.
        if (!TextUtils.isEmpty(notice.getClassName())) {
            holder.mTxtClassName.setText(notice.getClassName());
            holder.mTxtClassName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtClassName.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_admin_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtTitle)
        TextView mTxtTitle;

        @BindView(R.id.txtForBy)
        TextView mTxtForBy;

        @BindView(R.id.txtClassName)
        TextView mTxtClassName;

        @BindView(R.id.txtTeacherName)
        TextView mTxtTeacherName;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // The value stays -1 only if the view carries no position tag.
            int adapterPosition = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                adapterPosition = (int) v.getTag(R.id.tag_view_position);
            }

            // With only a default branch, every view that reaches this handler counts as a row
            // tap.
            switch (v.getId()) {
                default:
                    listener.onItemClick(v, items.get((int) v.getTag(R.id.tag_view_position)), adapterPosition);
                    break;
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, Notice2 notice, int position);
    }
}
