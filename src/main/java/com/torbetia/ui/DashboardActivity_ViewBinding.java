/*
 * Binds the four views of DashboardActivity from a root view in the constructor and forwards
 * clicks on the bottom link bar to the activity's onClick. unbind undoes this once, nulling the
 * activity's fields and detaching the listener, and it throws if called again.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DashboardActivity_ViewBinding implements Unbinder {

    private DashboardActivity target;
    /**
     * Kept only so that unbind can remove the click listener from the bottom link bar.
     */
    private View viewBottomLinkBar;

    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bottomLinkBar, "field 'bottomLinkbar' and method 'onClick'");
        target.bottomLinkbar = Utils.castView(view, R.id.bottomLinkBar, "field 'bottomLinkbar'",
                RelativeLayout.class);
        this.viewBottomLinkBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mActionBarToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerDashboard, "field 'mRecyclerView'", RecyclerView.class);
        // The field here is mEdtSearch, while the Una binding writes the same R.id.edtSearch into
        // a field named edtSearch.
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        // A null target marks the binding as already released. The field is cleared right after
        // the check so a later call also fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomLinkbar = null;
        target.mActionBarToolbar = null;
        target.mRecyclerView = null;
        target.mEdtSearch = null;

        // The listener captures target, so it is removed so the view does not keep the activity
        // reachable.
        this.viewBottomLinkBar.setOnClickListener(null);
        this.viewBottomLinkBar = null;
    }
}
