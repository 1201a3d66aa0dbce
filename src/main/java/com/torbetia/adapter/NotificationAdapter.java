/*
 * Shows Notification entries as cards of text and date, with a card color that depends on the user
 * type. Each row tap goes to a listener with the item, its adapter position and a checked flag.
 * Items arrive through addItems and can be cleared or removed one at a time. Bulk changes redraw
 * the whole list, while a removal notifies only its index.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Notification;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final List<Notification> items = new ArrayList<>();


    private final OnNotificationItemClickListener listener;

    public NotificationAdapter(OnNotificationItemClickListener listener) {
        this.listener = listener;
    }

    public void addItems(List<Notification> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        Notification notification = items.get(position);
        // User type 1 colors the card with the notification's own color string from its details.
        // Every other user type gets white for read notifications and gray_bg for unread ones.
        holder.layoutCardView.setBackgroundColor(AppPreferences.getUserTypeId(holder.layoutCardView.getContext()) == 1 ? Color.parseColor(notification.getDetails().getColor()) : AppUtils.getColorCompat(holder.layoutCardView.getContext(), notification.isRead() ? android.R.color.white : R.color.gray_bg));
        holder.txtNotification.setText(notification.getNotificationText());
        // Reparses the created date from "MMM dd yyyy hh:mma" into "MMM dd, yyyy  hh:mmaa", which
        // adds a comma after the day and two spaces before the time.
        holder.txtDate.setText(DateUtils.formatDate("MMM dd yyyy hh:mma", notification.getDateCreated(), "MMM dd, yyyy  hh:mmaa"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false);
        return new NotificationAdapter.ViewHolder(v);
    }

    public void removeItem(Notification notification) {
        // An item not in the list gives index -1, so remove throws; the catch prints the trace and
        // leaves the list and the view unchanged.
        try {
            int position = items.indexOf(notification);
            items.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnNotificationItemClickListener {
        void onItemClick(View view, Notification notification, int pos, boolean isChecked);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.layoutCardView)
        ConstraintLayout layoutCardView;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.textNotification)
        TextView txtNotification;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // isChecked stays false unless the clicked view is the checkBox, in which case its
            // current state is passed on.
            boolean isChecked = false;
            switch (view.getId()) {
                case R.id.checkBox:
                    isChecked = ((CheckBox) view).isChecked();
                    break;
            }
            listener.onItemClick(view, items.get(position), position, isChecked);
        }
    }
}
