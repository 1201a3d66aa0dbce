/*
 * Binds the section title, the layout that holds the per-subject rows and the empty-state text of
 * a section view holder from its row view, and clears them on unbind. Any missing id or wrong view
 * type throws while binding; a second unbind throws IllegalStateException because the first nulls
 * the stored holder.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TestTermDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TestTermDetailAdapter.ViewHolder target;

    public TestTermDetailAdapter$ViewHolder_ViewBinding(TestTermDetailAdapter.ViewHolder target, View view) {
        this.target = target;

        target.mTxtMain = Utils.findRequiredViewAsType(view, R.id.txt_main, "field 'mTxtMain'", TextView.class);
        target.layoutMain = Utils.findRequiredViewAsType(view, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(view, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        TestTermDetailAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTxtMain = null;
            target.layoutMain = null;
            target.mTxtEmpty = null;
        }
    }
}
