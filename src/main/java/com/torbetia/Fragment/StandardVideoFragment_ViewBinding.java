/*
 * Fills the five view fields of a StandardVideoFragment from a root view and clears them again.
 * The constructor looks up each view by id and casts it to the field's type; unbind sets the
 * fields to null and may be called only once per binding.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class StandardVideoFragment_ViewBinding implements Unbinder {
    private StandardVideoFragment target;

    public StandardVideoFragment_ViewBinding(StandardVideoFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is absent or the view has a
        // different type.
        target.mImgHW = Utils.findRequiredViewAsType(source, R.id.image_no_record, "field 'mImgHW'", ImageView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'layoutHeader'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        StandardVideoFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgHW = null;
        target.mTxtEmpty = null;
        target.layoutHeader = null;
        target.mRecyclerView = null;
        target.edtSearch = null;
    }
}
