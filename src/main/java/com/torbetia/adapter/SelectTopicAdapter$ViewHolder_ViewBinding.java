/*
 * Fills a topic row holder's name, main-heading and check box fields from the inflated row by id,
 * and clears them on unbind. A second unbind throws IllegalStateException, because the saved
 * holder is nulled on the first.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class SelectTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectTopicAdapter.ViewHolder holder;

    public SelectTopicAdapter$ViewHolder_ViewBinding(SelectTopicAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Throws if the id is missing or the view is not a TextView. The quoted field name is used
        // only in that message.
        viewHolder.name = Utils.findRequiredViewAsType(view, R.id.txt_syllabus_details, "field 'name'", TextView.class);
        viewHolder.mTxtMain = Utils.findRequiredViewAsType(view, R.id.txt_main, "field 'mTxtMain'", TextView.class);
        viewHolder.mcheck = Utils.findRequiredViewAsType(view, R.id.checkBox, "field 'mcheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SelectTopicAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.name = null;
            viewHolder.mTxtMain = null;
            viewHolder.mcheck = null;
            return;
        }
        // Reached on any unbind after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
