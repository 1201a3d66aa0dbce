/*
 * Binds each of the activity's views by id into its fields and sends fab clicks through a
 * debouncing listener to AdminAttendanceActivity.onClick. The constructor fills every field and
 * fails on any view that is missing or of the wrong type. unbind undoes the binding once and
 * throws if it is called again.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.R;

public class AdminAttendanceActivity_ViewBinding implements Unbinder{
    private AdminAttendanceActivity target;
    /**
     * Kept so that unbind can remove the click listener after the target's fields are cleared.
     */
    private View fabView;

    public AdminAttendanceActivity_ViewBinding(final AdminAttendanceActivity target, View source){
        this.target = target;

        target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
        target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
        target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTxtDate'", TextView.class);
        target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerClasses, "field 'mRecyclerView'", RecyclerView.class);
        // The fab is first looked up without a type, because the same view is both cast into
        // fabFiltre and given the click listener.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'fabFiltre' and method 'onClick'");
        target.fabFiltre = Utils.castView(view, R.id.fab, "field 'fabFiltre'", FloatingActionButton.class);
        fabView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txtAbsent, "field 'txtAbsent'", TextView.class);
        target.txtTotalStrength = Utils.findRequiredViewAsType(source, R.id.txtTotalStrength, "field 'txtTotalStrength'", TextView.class);
        target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txtPresent, "field 'txtPresent'", TextView.class);
        target.txtHalfLeave = Utils.findRequiredViewAsType(source, R.id.txtHalfLeave, "field 'txtHalfLeave'", TextView.class);
        target.txtFullLeave = Utils.findRequiredViewAsType(source, R.id.txtFullLeave, "field 'txtFullLeave'", TextView.class);
        target.cardViewSummary = Utils.findRequiredViewAsType(source, R.id.cardTodaySummary, "field 'cardViewSummary'", CardView.class);
        target.txtTodaySummary = Utils.findRequiredViewAsType(source, R.id.txtTodaySummary, "field 'txtTodaySummary'", TextView.class);
    }

    @Override
    public void unbind(){
        AdminAttendanceActivity target = this.target;
        // A second call finds target null and throws, so the bindings can be cleared only once.
        if(target == null){throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mTxtEmpty = null;
        target.mRecyclerViewTime = null;
        target.mTxtDate = null;
        target.mActionBarToolbar = null;
        target.mRecyclerView = null;
        target.fabFiltre = null;
        target.txtAbsent = null;
        target.txtTotalStrength = null;
        target.txtPresent = null;
        target.txtHalfLeave = null;
        target.txtFullLeave = null;
        target.cardViewSummary = null;
        target.txtTodaySummary = null;

        // Removing the listener drops its reference to the old target.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
