/*
 * Fills a session row holder's name text and check image from the inflated row by id, and clears
 * them on unbind. The saved holder is nulled on the first unbind, so a later call throws
 * IllegalStateException.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class SessionListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbound; used to detect a repeated unbind.
     */
    private SessionListAdapter.ViewHolder holder;

    public SessionListAdapter$ViewHolder_ViewBinding(SessionListAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Throws if the id is missing or the view has a different type.
        viewHolder.mTxtSessionName = Utils.findRequiredViewAsType(view, R.id.txtSessionName, "field 'mTxtSessionName'", TextView.class);
        viewHolder.mImgCheck = Utils.findRequiredViewAsType(view, R.id.imgCheck, "field 'mImgCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        SessionListAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.mTxtSessionName = null;
            viewHolder.mImgCheck = null;
            return;
        }
        // Reached on any unbind after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
