/*
 * Displays WorkComment messages as sent or received rows and routes taps on a row or its delete
 * icon to a listener, with the item and its adapter position. getItemViewType returns the item's
 * like count, which onCreateViewHolder maps to a layout: 1 picks the sent layout and 2 the
 * received one. onBindViewHolder builds the sender's picture URL from stored host and school
 * preferences, wires the picture to open a full-screen image view, and loads it with Glide. Items
 * can be added, cleared or removed one at a time, and each change is followed by the matching
 * notify call.
 */
package com.torbetia.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torbetia.R;
import com.torbetia.model.WorkComment;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final List<WorkComment> items = new ArrayList<>();

    private final OnMessageItemClickListener listener;
    /**
     * Read once from AppUtils.getLogo at construction and appended to the host URL as the picture
     * path for admin-sent messages.
     */
    private String userId;

    public MessageAdapter(Context context, OnMessageItemClickListener listener) {
        this.listener = listener;
        this.userId = AppUtils.getLogo(context);
    }

    private WorkComment getItem(int position) {
        return items.get(position);
    }

    public void addItems(List<WorkComment> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgDelete.setTag(R.id.tag_view_position, position);
        WorkComment item = items.get(position);
        holder.mTxtCommentTime.setText(item.getFormattedCreatedOn());
        holder.mTxtComment.setText(item.getComment());
        // Only a like count of 1, which also selects the sent layout, shows the delete icon;
        // received rows hide it.
        holder.mImgDelete.setVisibility(item.getLikeCount()==1?View.VISIBLE:View.GONE);
        // Default picture path is host URL + "Pics/" + school id + "/" + picture name. For
        // example, host "h/", school 5 and picture "a.jpg" give "h/Pics/5/a.jpg".
        String imgUrl = AppPreferences.getHostUrl(holder.imgUser.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgUser.getContext()) + "/" + item.getPic();
        // An admin flag of "1", compared ignoring case, shows the fixed name "School Desk"; other
        // senders show their display name with surrounding spaces trimmed.
        holder.mTxtUserName.setText(item.getAdminFlag().equalsIgnoreCase(String.valueOf(1)) ? "School Desk" : item.getDisplayName().trim());
        if (item.getAdminFlag().equalsIgnoreCase(String.valueOf(1))) {
            // Admin messages replace the picture URL with host URL + userId.
            imgUrl = AppPreferences.getHostUrl(holder.imgUser.getContext()) + userId;
            holder.imgUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> url = new ArrayList<>();
                    url.add(AppPreferences.getHostUrl(holder.imgUser.getContext()) + userId);
                    holder.imgUser.getContext().startActivity(new Intent(holder.imgUser.getContext(), ImageSlideActivtiy.class).putStringArrayListExtra("torbetia.intent.extra.IMAGES", url).putExtra("torbetia.intent.extra.is_event", true).putExtra(AppUtils.EXTRA_POSITION, 0));
                }
            });
        }else if(!TextUtils.isEmpty(item.getPic())){
            holder.imgUser.setOnClickListener(new View.OnClickListener() {     // Non-admin sender
                @Override
                public void onClick(View view) {
                    ArrayList<String> url = new ArrayList<>();
                    // The item is looked up at click time through getAdapterPosition, so the URL
                    // follows the row's current item rather than the one it was bound with.
                    url.add(AppPreferences.getHostUrl(holder.imgUser.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgUser.getContext()) + "/" +items.get(holder.getAdapterPosition()).getPic());
                    holder.imgUser.getContext().startActivity(new Intent(holder.imgUser.getContext(), ImageSlideActivtiy.class).putStringArrayListExtra("torbetia.intent.extra.IMAGES", url).putExtra("torbetia.intent.extra.is_event", true).putExtra(AppUtils.EXTRA_POSITION, 0));

                }
            });
        }
        ((RequestBuilder) Glide.with(holder.imgUser.getContext()).load(imgUrl.replace(" ", "%20")).placeholder(R.drawable.person_image_empty)).into(holder.imgUser);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_sent, parent, false));
            case 2:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_received, parent, false));
        }
        return null;
    }

    public void removeItem(WorkComment workComment) {
        // Finds the item by equals, and the item must be present. Only that index is notified, so
        // the rows below shift up.
        int position = items.indexOf(workComment);
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
       // The like count doubles as the view type; a null entry maps to 0.
       return getItem(position) == null? 0: getItem(position).getLikeCount();
    }

    public interface OnMessageItemClickListener {
        void onItemClick(View view, WorkComment workComment, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textUserName)
        TextView mTxtUserName;
        @BindView(R.id.textCommentTime)
        TextView mTxtCommentTime;
        @BindView(R.id.textComment)
        TextView mTxtComment;
        @BindView(R.id.delete)
        ImageView mImgDelete;
        @BindView(R.id.imageUserProfile)
        ImageView imgUser;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            mImgDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;
            int position = getAdapterPosition();
            // Skips clicks that arrive while the row has no adapter position, such as during a
            // removal animation.
            if (position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(view, items.get(position), position);
        }
    }
}
