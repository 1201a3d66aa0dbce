/*
 * Looks up the date, time and distance text views in an inflated LogAdapter row and stores them in
 * the holder, then releases them in unbind. Each lookup is required, so a layout without one of
 * the three ids fails at construction.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class LogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LogAdapter.ViewHolder holder;

    public LogAdapter$ViewHolder_ViewBinding(LogAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.date = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'date'", TextView.class);
        holder.time = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'time'", TextView.class);
        holder.distance = Utils.findRequiredViewAsType(view, R.id.txt_distance, "field 'distance'", TextView.class);
    }

    @Override
    public void unbind() {
        LogAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the holder first means a repeat unbind throws rather than clearing fields twice.
        this.holder = null;
        holder.date = null;
        holder.time = null;
        holder.distance = null;
    }
}
