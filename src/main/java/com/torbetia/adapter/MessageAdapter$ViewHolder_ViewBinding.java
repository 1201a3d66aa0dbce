package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageAdapter.ViewHolder holder;

    public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mTxtUserName = butterknife.c.c_2.d(view, R.id.textUserName, "field 'mTxtUserName'", TextView.class);
        holder.mTxtCommentTime = butterknife.c.c_2.d(view, R.id.textCommentTime, "field 'mTxtCommentTime'", TextView.class);
        holder.mTxtComment = butterknife.c.c_2.d(view, R.id.textComment, "field 'mTxtComment'", TextView.class);
        holder.mImgDelete = butterknife.c.c_2.d(view, R.id.delete, "field 'mImgDelete'", ImageView.class);
        holder.imgUser = butterknife.c.c_2.d(view, R.id.imageUserProfile, "field 'imgUser'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mTxtUserName = null;
        holder.mTxtCommentTime = null;
        holder.mTxtComment = null;
        holder.mImgDelete = null;
        holder.imgUser = null;
    }
}
