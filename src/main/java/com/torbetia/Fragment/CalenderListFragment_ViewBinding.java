/*
 * Connects the two view fields of CalenderListFragment to views found by id under a given root
 * view, and sets those fields back to null on unbind.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class CalenderListFragment_ViewBinding implements Unbinder {
    private CalenderListFragment target;

    public CalenderListFragment_ViewBinding(CalenderListFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist under source with the expected type, and the
        // description string names the field in the error raised when it does not.
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CalenderListFragment target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtEmpty = null;
        target.mRecyclerView = null;
    }
}
