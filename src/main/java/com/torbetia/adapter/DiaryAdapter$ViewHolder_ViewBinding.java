/*
 * Attaches the creation date, modified date and text views of a DiaryAdapter.ViewHolder by finding
 * them by id in the row layout, and detaches them on unbind. Each lookup throws if its id is
 * missing or the view is not a TextView.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DiaryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DiaryAdapter.ViewHolder holder;

    public DiaryAdapter$ViewHolder_ViewBinding(DiaryAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
        // The modified date is held in the view with id txtText2, whose name gives no hint that it
        // holds a date.
        holder.mTxtModifiedDate = Utils.findRequiredViewAsType(source, R.id.txtText2, "field 'mTxtModifiedDate'", TextView.class);
        holder.mTxtText = Utils.findRequiredViewAsType(source, R.id.txtText, "field 'mTxtText'", TextView.class);
    }

    @Override
    public void unbind() {
        DiaryAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Only the first unbind succeeds, because this cleared reference makes the next one
            // throw.
            this.holder = null;

            holder.mTxtDate = null;
            holder.mTxtModifiedDate = null;
            holder.mTxtText = null;
        }
    }
}
