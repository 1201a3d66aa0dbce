/*
 * Shows comments in a scrolling list, each with its author, text, date, avatar and a nested list
 * of replies built from a JSON string on the comment. onBindViewHolder decides from the stored
 * login preferences which edit, delete and reply buttons the current user sees, then inflates one
 * reply row per JSON element. Every button sends taps back through CommentActionListener, together
 * with the Comment and, for replies, the reply's id, text and JSON object. The comment list is
 * filled only through addComments and emptied through clearComments.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.model.Comment;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * Backing list for the rows; it is appended to or cleared only through addComments and
     * clearComments, each of which refreshes the whole list.
     */
    private final List<Comment> comments;
    private final CommentActionListener actionListener;
    private final Context context;
    /**
     * Value returned by AppUtils.getLogo at construction; it is used only to build the reply
     * avatar URL when a reply's UserTypeId is "1".
     */
    private String loggedUserId;

    public CommentAdapter(Context context, CommentActionListener actionListener) {
        this.context = context;
        comments = new ArrayList<>();
        this.actionListener = actionListener;
        loggedUserId = AppUtils.getLogo(context);

    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment, parent, false));

    }

    // This method designs each row.
    @Override
    @SuppressLint("SetTextI18n")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position is stored under R.id.tag_view_position so click handlers, including the
        // holder's own onClick, can look up the comment in comments.
        holder.itemView.setTag(R.id.tag_view_position, position);
        Comment comment = comments.get(position);
        holder.mTxtUserName.setText(comment.getUserDetails().getName().trim());

        // Flagged comments can never be edited or replied to; only the author, matched by user id
        // ignoring case, keeps the delete button.
        if (comment.isFlagged()) {
            holder.mTxtUpdateComment.setVisibility(View.GONE);
            holder.mTxtCommentReply.setVisibility(View.GONE);
            if (AppPreferences.getUserId(context).equalsIgnoreCase(comment.getUserId())) {
                holder.mTxtUpdateComment.setVisibility(View.GONE);
                holder.mDeleteComment.setVisibility(View.VISIBLE);
                holder.mTxtCommentReply.setVisibility(View.GONE);
            } else {
                holder.mDeleteComment.setVisibility(View.GONE);
            }

        } else {
            holder.mTxtCommentReply.setVisibility(View.VISIBLE);
            // This local shadows the field of the same name: user type 2 is matched by getUserId,
            // every other type by getId.
            String loggedUserId = AppPreferences.getUserTypeId(context) == 2 ? AppPreferences.getUserId(context) : AppPreferences.getId(context);

            // Both id and user type must match before edit and delete appear;
            // comment.getUserTypeId() must hold a decimal integer or Integer.parseInt throws.
            if (loggedUserId.equalsIgnoreCase(comment.getUserId()) && AppPreferences.getUserTypeId(context) == Integer.parseInt(comment.getUserTypeId())) {
                holder.mTxtUpdateComment.setVisibility(View.VISIBLE);
                holder.mDeleteComment.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtUpdateComment.setVisibility(View.GONE);
                holder.mDeleteComment.setVisibility(View.GONE);
                holder.mTxtCommentReply.setText("Reply");
            }
        }
        holder.mTxtComment.setText(comment.getCommentText());
        holder.mTxtCommentReply.setTag(R.id.tag_view_position, position);
        holder.mLayoutReply.setTag(R.id.tag_view_position, position);
        holder.mTxtUpdateComment.setTag(R.id.tag_view_position, position);
        holder.mDeleteComment.setTag(R.id.tag_view_position, position);
        holder.mTxtCommentTime.setText(comment.getCommentDate());

        // Both divider views start hidden because holders are recycled; view is shown again only
        // once a reply row is added.
        holder.viewReply.setVisibility(View.GONE);
        holder.view.setVisibility(View.GONE);

        // Resetting the image first keeps a recycled holder from showing the previous row's avatar
        // while Glide loads the new one.
        holder.mImageUserProfile.setImageResource(R.drawable.person_image_empty);
        Glide.with(context)
                .load(comment.getUserDetails().buildFullPath(context).replace(" ", "%20"))
                .placeholder(R.drawable.person_image_empty)
                .into(holder.mImageUserProfile);

        String reference = comment.getReference();

        // A recycled holder still holds the previous comment's reply rows, so they are removed
        // before any are added.
        holder.mLayoutReply.removeAllViews();
        if (!TextUtils.isEmpty(reference)) {
            JsonArray referenceArray = AppUtils.parseJsonArray(reference);

            holder.mLayoutReply.removeAllViews();
            for (int i = 0; i < referenceArray.size(); i++) {
                holder.view.setVisibility(View.VISIBLE);

                JsonObject jsonObject = referenceArray.get(i).getAsJsonObject();

                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each reply gets a fresh row view; the reply button starts and stays hidden,
                // while edit and delete are then narrowed by the switch below.
                View addReplyView = layoutInflater.inflate(R.layout.include_layout_comment_reply, null);
                TextView textUserNameRep = addReplyView.findViewById(R.id.textUserNameRep);
                TextView textCommentTimeRep = addReplyView.findViewById(R.id.textCommentTimeRep);
                TextView textCommentRep = addReplyView.findViewById(R.id.textCommentRep);
                TextView textDeleteCommentRep = addReplyView.findViewById(R.id.textDeleteCommentRep);
                TextView textEditCommentRep = addReplyView.findViewById(R.id.textEditCommentRep);
                TextView textReplyCommentRep = addReplyView.findViewById(R.id.textReplyCommentRep);
                CircleImageView imageUserProfileRep = addReplyView.findViewById(R.id.imageUserProfileRep);

                // The plain tag holds the index of the reply in the reference array, which the
                // click handlers use to read that reply again.
                textEditCommentRep.setTag(i);
                textDeleteCommentRep.setTag(i);
                textReplyCommentRep.setTag(i);
                textEditCommentRep.setVisibility(View.VISIBLE);
                textDeleteCommentRep.setVisibility(View.VISIBLE);
                textReplyCommentRep.setVisibility(View.GONE);

                // Same owner rule as for top-level comments: type 2 compares getUserId, other
                // types getId, and the reply's UserTypeId must also match after parsing.
                switch (AppPreferences.getUserTypeId(context)) {
                    case 2:
                        if (AppPreferences.getUserId(context).equalsIgnoreCase(jsonObject.get("UserId").getAsString()) && AppPreferences.getUserTypeId(context) == Integer.parseInt(jsonObject.get("UserTypeId").getAsString())) {
                            textEditCommentRep.setVisibility(View.VISIBLE);
                            textDeleteCommentRep.setVisibility(View.VISIBLE);
                        } else {
                            textEditCommentRep.setVisibility(View.GONE);
                            textDeleteCommentRep.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        if (AppPreferences.getId(context).equalsIgnoreCase(jsonObject.get("UserId").getAsString()) && AppPreferences.getUserTypeId(context) == Integer.parseInt(jsonObject.get("UserTypeId").getAsString())) {
                            textEditCommentRep.setVisibility(View.VISIBLE);
                            textDeleteCommentRep.setVisibility(View.VISIBLE);
                        } else {
                            textEditCommentRep.setVisibility(View.GONE);
                            textDeleteCommentRep.setVisibility(View.GONE);
                        }
                        break;
                }

                String userName = "", photoPath = "";

                // SubUserDetails may be JSON null, in which case the name and photo path stay
                // empty; within it, PhotoPath and Name fall back to "" when null.
                if (!jsonObject.get("SubUserDetails").isJsonNull()) {
                    JsonObject jsonObjectSubUserDetails = jsonObject.get("SubUserDetails").getAsJsonObject();
                    photoPath = !jsonObjectSubUserDetails.get("PhotoPath").isJsonNull() ? jsonObjectSubUserDetails.get("PhotoPath").getAsString() : "";
                    userName = !jsonObjectSubUserDetails.get("Name").isJsonNull() ? jsonObjectSubUserDetails.get("Name").getAsString() : "";

                }

                textUserNameRep.setText(userName);
                textCommentRep.setText(jsonObject.get("SubCommentText").getAsString());

                if (!jsonObject.get("SubCommentDate").isJsonNull()) {
                    String subCommentDate = "";
                    if (!jsonObject.get("SubCommentDate").isJsonNull())
                        subCommentDate = jsonObject.get("SubCommentDate").getAsString();
                    // Runs of whitespace are collapsed to one space before the date and both
                    // patterns go to DateUtils.formatDate, so "Jan 15 2021  3:45PM" becomes "Jan
                    // 15 2021 3:45PM".
                    textCommentTimeRep.setText(DateUtils.formatDate("MMM dd yyyy hh:mma", subCommentDate.replaceAll("\\s+", " "), "MMM dd, yyyy  hh:mmaa"));
                } else
                    textCommentTimeRep.setVisibility(View.GONE);

                // Avatars normally come from the host's Pics folder under the school id; for
                // UserTypeId "1" the path is the host URL plus the loggedUserId field instead.
                String path = AppPreferences.getHostUrl(context) + "Pics/" + AppPreferences.getSchoolId(context) + "/" + photoPath;
                if (jsonObject.get("UserTypeId").getAsString().equalsIgnoreCase("1"))
                    path = AppPreferences.getHostUrl(context) + loggedUserId;
                Glide.with(context).load(path.replace(" ", "%20")).placeholder(R.drawable.person_image_empty).into(imageUserProfileRep);

                textEditCommentRep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reference string is parsed again on each tap and indexed by the
                        // stored tag, so the reply's SubId, SubCommentText and object are passed
                        // with the row view.
                        JsonObject jsonObject1 = AppUtils.parseJsonArray(comment.getReference()).get((Integer) view.getTag()).getAsJsonObject();
                        actionListener.onCommentAction(view, comment, holder.getAdapterPosition(), addReplyView, jsonObject1.get("SubId").getAsString(), jsonObject1.get("SubCommentText").getAsString(), jsonObject1);
                    }
                });

                textDeleteCommentRep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JsonObject jsonObject1 = AppUtils.parseJsonArray(comment.getReference()).get((Integer) view.getTag()).getAsJsonObject();
                        actionListener.onCommentAction(view, comment, holder.getAdapterPosition(), addReplyView, jsonObject1.get("SubId").getAsString(), jsonObject1.get("SubCommentText").getAsString(), jsonObject1);
                    }
                });

                textReplyCommentRep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JsonObject jsonObject1 = AppUtils.parseJsonArray(comment.getReference()).get((Integer) view.getTag()).getAsJsonObject();
                        actionListener.onCommentAction(view, comment, holder.getAdapterPosition(), addReplyView, jsonObject1.get("SubId").getAsString(), jsonObject1.get("SubCommentText").getAsString(), jsonObject1);
                    }
                });
                // The row is appended in array order, so the replies appear in the order the JSON
                // lists them.
                holder.mLayoutReply.addView(addReplyView);
            }
            if (!referenceArray.isJsonNull())
                holder.viewReply.setVisibility(View.GONE);
            else
                holder.viewReply.setVisibility(View.GONE);

        }
        holder.mTxtUpdateComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Top-level actions pass the whole item view as the reply view, empty id and text
                // and a null object, which is how a listener can tell them from reply actions.
                actionListener.onCommentAction(view, comments.get((Integer) view.getTag(R.id.tag_view_position)), holder.getAdapterPosition(), holder.itemView, "", "", null);
            }
        });


        holder.mTxtCommentReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onCommentAction(view, comments.get((Integer) view.getTag(R.id.tag_view_position)), holder.getAdapterPosition(), holder.itemView, "", "", null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void addComments(List<Comment> comments) {
        // The new comments go after the existing ones, and the whole list is redrawn, not just the
        // inserted range.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void clearComments() {
        this.comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Binds views from the row layout; delete taps and whole-row taps go to onClick, while edit
     * and reply get their own handlers during binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textUserName)
        TextView mTxtUserName;
        @BindView(R.id.textCommentTime)
        TextView mTxtCommentTime;
        @BindView(R.id.textReplyComment)
        TextView mTxtCommentReply;
        @BindView(R.id.textComment)
        TextView mTxtComment;
        @BindView(R.id.textDeleteComment)
        TextView mDeleteComment;
        @BindView(R.id.textUpdateComment)
        TextView mTxtUpdateComment;
        @BindView(R.id.textCommentDone)
        TextView mTxtCommentDone;
        @BindView(R.id.imageUserProfile)
        CircleImageView mImageUserProfile;
        @BindView(R.id.editUpdateComment)
        EditText mEdtComment;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.viewReply)
        View viewReply;
        @BindView(R.id.layoutReply)
        LinearLayout mLayoutReply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The inline edit box and its done button start hidden; nothing in this adapter shows
            // them again.
            mEdtComment.setVisibility(View.GONE);
            mTxtCommentDone.setVisibility(View.GONE);
            mDeleteComment.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (actionListener == null) {
                return;
            }
            // The position comes from the same tag that is set during binding; it stays -1 only if
            // no tag was set.
            int position = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }

            switch (view.getId()) {
                default:
                    actionListener.onCommentItemClick(view, comments.get((Integer) view.getTag(R.id.tag_view_position)), position);
                    break;
            }
        }
    }

    /**
     * Lets the hosting screen handle comment actions; onCommentAction covers edit, reply and reply
     * buttons, onCommentItemClick covers row and delete taps.
     */
    public interface CommentActionListener {
        void onCommentAction(View view, Comment comment, int position, View replyView, String replyId, String replyText, JsonObject referenceJsonObject);

        void onCommentItemClick(View view, Comment comment, int position);
    }

}
