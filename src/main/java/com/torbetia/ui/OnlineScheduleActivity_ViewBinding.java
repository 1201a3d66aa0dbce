/*
 * Looks up the five required views of an OnlineScheduleActivity under a source view and stores
 * them in its fields. unbind nulls them again and may run only once. No click listeners are wired
 * here, so the activity sets its own.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class OnlineScheduleActivity_ViewBinding implements Unbinder
{
    private OnlineScheduleActivity target;

    public OnlineScheduleActivity_ViewBinding(OnlineScheduleActivity target, View source)
    {
        this.target = target;

        // Throws IllegalStateException naming the field if a view is missing under source or is
        // not of the stated class.
        target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
        target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTxtDate'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerClasses, "field 'mRecyclerView'", RecyclerView.class);
        target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
    }

    @Override
    public void unbind()
    {
        OnlineScheduleActivity target = this.target;
        // Throws on a second call, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewTime = null;
        target.mTxtDate = null;
        target.mRecyclerView = null;
        target.mActionBarToolbar = null;
        target.mTxtEmpty = null;
    }
}
