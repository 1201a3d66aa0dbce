/*
 * Looks up the five views of a MessageAdapter row: user name, comment time, comment text, delete
 * icon and profile picture. It stores them in the holder, and unbind later nulls them. The sent
 * and received layouts both need every one of these ids, since each lookup is required.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageAdapter.ViewHolder holder;

    public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mTxtUserName = Utils.findRequiredViewAsType(view, R.id.textUserName, "field 'mTxtUserName'", TextView.class);
        holder.mTxtCommentTime = Utils.findRequiredViewAsType(view, R.id.textCommentTime, "field 'mTxtCommentTime'", TextView.class);
        holder.mTxtComment = Utils.findRequiredViewAsType(view, R.id.textComment, "field 'mTxtComment'", TextView.class);
        holder.mImgDelete = Utils.findRequiredViewAsType(view, R.id.delete, "field 'mImgDelete'", ImageView.class);
        holder.imgUser = Utils.findRequiredViewAsType(view, R.id.imageUserProfile, "field 'imgUser'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder first makes any repeat unbind throw; then all five view fields are
        // released.
        this.holder = null;
        holder.mTxtUserName = null;
        holder.mTxtCommentTime = null;
        holder.mTxtComment = null;
        holder.mImgDelete = null;
        holder.imgUser = null;
    }
}
