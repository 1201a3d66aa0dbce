package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

/**
 * Binds the two views DiaryActivity needs. A view missing from the layout, or of another type,
 * throws here at bind time.
 */
public class DiaryActivity_ViewBinding implements Unbinder {
    private DiaryActivity target;

    public DiaryActivity_ViewBinding(DiaryActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'mTxtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        DiaryActivity target = this.target;
        // unbind may run only once. A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtEmpty = null;
    }
}
