/*
 * Looks up the name, count, image and separator views of a DashboardSubAdapter.ViewHolder by id in
 * its item layout and stores them on the holder. unbind nulls them again. A missing or mistyped
 * view makes the lookup throw when the holder is bound.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DashboardSubAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DashboardSubAdapter.ViewHolder holder;

    public DashboardSubAdapter$ViewHolder_ViewBinding(DashboardSubAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.name = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'name'", TextView.class);
        holder.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        holder.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
        // The separator is kept as a plain View, so no type check applies to it.
        holder.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        DashboardSubAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // unbind may run only once. After the holder reference is cleared, a repeat call
            // throws.
            this.holder = null;

            holder.name = null;
            holder.count = null;
            holder.imgCategory = null;
            holder.view = null;
        }
    }
}
