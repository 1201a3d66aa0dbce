/*
 * Looks up the notification text, date text and card container views in an inflated
 * NotificationAdapter row, stores them in the holder and clears them in unbind. All three lookups
 * are required, and the container must be a ConstraintLayout for the typed lookup to succeed.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.ViewHolder holder;

    public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.txtNotification = Utils.findRequiredViewAsType(view, R.id.textNotification, "field 'txtNotification'", TextView.class);
        holder.txtDate = Utils.findRequiredViewAsType(view, R.id.txtDate, "field 'txtDate'", TextView.class);
        holder.layoutCardView = Utils.findRequiredViewAsType(view, R.id.layoutCardView, "field 'layoutCardView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder is nulled before its fields, so calling unbind a second time throws.
        this.holder = null;
        holder.txtNotification = null;
        holder.txtDate = null;
        holder.layoutCardView = null;
    }
}
