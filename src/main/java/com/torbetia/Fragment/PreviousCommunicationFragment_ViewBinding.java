/*
 * Binds PreviousCommunicationFragment's list, empty text, no-record layout and image from its
 * layout by id, with no listeners. Each id must exist in source or the lookup throws. unbind nulls
 * those four fields and can run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class PreviousCommunicationFragment_ViewBinding implements Unbinder {
    private PreviousCommunicationFragment target;

    public PreviousCommunicationFragment_ViewBinding(PreviousCommunicationFragment target, View source) {
        this.target = target;

        // Each view is found and cast in one step, so a widget of the wrong type in the layout
        // fails here rather than at first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
        target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
        target.mImgHW = Utils.findRequiredViewAsType(source, R.id.image_no_record, "field 'mImgHW'", ImageView.class);
    }

    @Override
    public void unbind() {
        PreviousCommunicationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtEmpty = null;
        target.mLayoutNoRecord = null;
        target.mImgHW = null;
    }
}
