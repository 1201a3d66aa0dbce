/*
 * Finds the name text view in an inflated NoticeVideoSeenAdapter row and stores it in the holder,
 * and unbind clears it. The lookup is required, so the row layout must contain txtName.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class NoticeVideoSeenAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NoticeVideoSeenAdapter.ViewHolder holder;

    public NoticeVideoSeenAdapter$ViewHolder_ViewBinding(NoticeVideoSeenAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mTxtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'mTxtName'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeVideoSeenAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder first makes a second unbind throw.
        this.holder = null;
        holder.mTxtName = null;
    }
}
