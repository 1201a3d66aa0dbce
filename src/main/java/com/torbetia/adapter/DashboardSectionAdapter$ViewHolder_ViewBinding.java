/*
 * Wires and releases the four view fields of a DashboardSectionAdapter.ViewHolder. The constructor
 * looks up each view by id in the item layout and stores it on the holder. unbind clears those
 * fields again. Utils.findRequiredViewAsType throws at bind time if an id is absent or the view
 * has the wrong type, and names the quoted field in its message.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DashboardSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DashboardSectionAdapter.ViewHolder holder;

    public DashboardSectionAdapter$ViewHolder_ViewBinding(DashboardSectionAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.name = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'name'", TextView.class);
        holder.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        holder.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
        holder.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'mLayoutMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the holder's fields be cleared after the shared reference is already
        // gone.
        DashboardSectionAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first means a second unbind reaches the exception above
            // instead of nulling the fields twice.
            this.holder = null;

            holder.name = null;
            holder.count = null;
            holder.imgCategory = null;
            holder.mLayoutMain = null;
        }
    }
}
