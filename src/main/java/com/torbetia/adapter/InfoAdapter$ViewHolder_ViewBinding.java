/*
 * Looks up the image and name views in an inflated InfoAdapter row and stores them in the holder's
 * fields, then clears them again in unbind. Both lookups are required, so a row layout missing
 * either id fails as soon as the holder is built.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;
import butterknife.internal.Utils;

public class InfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InfoAdapter.ViewHolder holder;

    public InfoAdapter$ViewHolder_ViewBinding(InfoAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mImg = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImg'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    }


    @Override
    public void unbind() {
        InfoAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is cleared before its fields, so a second unbind throws instead of
        // running twice.
        this.holder = null;
        holder.mImg = null;
        holder.name = null;
    }
}
