/*
 * Finds the title text and download icon of a DownloadsAdapter.ViewHolder by id in its row layout
 * and keeps them on the holder until unbind nulls them. A missing id or a wrong view type makes
 * the constructor throw, naming the field.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DownloadsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DownloadsAdapter.ViewHolder holder;

    public DownloadsAdapter$ViewHolder_ViewBinding(DownloadsAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
        // The icon must be an ImageView, since the adapter swaps its background and listens for
        // its clicks.
        holder.mImgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'mImgDownload'", ImageView.class);
    }

    @Override
    public void unbind() {
        DownloadsAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference makes a repeated unbind throw instead of running twice.
            this.holder = null;

            holder.title = null;
            holder.mImgDownload = null;
        }
    }
}
