package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;

public class LogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LogAdapter.ViewHolder holder;

    public LogAdapter$ViewHolder_ViewBinding(LogAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.date = butterknife.c.c_2.d(view, R.id.txt_date, "field 'date'", TextView.class);
        holder.time = butterknife.c.c_2.d(view, R.id.txt_time, "field 'time'", TextView.class);
        holder.distance = butterknife.c.c_2.d(view, R.id.txt_distance, "field 'distance'", TextView.class);
    }

    @Override
    public void unbind() {
        LogAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.date = null;
        holder.time = null;
        holder.distance = null;
    }
}
