/*
 * Connects the three view fields of ClassContactNumberFragment to views found by id under a given
 * root view, and sets them back to null on unbind so the fragment no longer holds those views.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ClassContactNumberFragment_ViewBinding implements Unbinder {
    private ClassContactNumberFragment target;

    public ClassContactNumberFragment_ViewBinding(ClassContactNumberFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to be present under source with the expected view type; the
        // description string names the field in the error raised otherwise.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        ClassContactNumberFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtEmpty = null;
        target.edtSearch = null;
    }
}
