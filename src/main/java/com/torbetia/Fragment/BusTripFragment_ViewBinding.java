/*
 * Finds the fragment's bus number label, empty-state text, trip list and map in the inflated
 * layout and assigns them to its fields. Every lookup requires its id to be present in the layout.
 * unbind nulls those fields again and works only once; a second call throws IllegalStateException.
 * No click listeners are attached, so no views need to be kept for unbinding.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.torbetia.R;

public class BusTripFragment_ViewBinding implements Unbinder {
    private BusTripFragment target;

    public BusTripFragment_ViewBinding(BusTripFragment busTripFragment, View view) {
        this.target = busTripFragment;
        busTripFragment.mTxtBusNumber = Utils.findRequiredViewAsType(view, R.id.txt_bus_number, "field 'mTxtBusNumber'", TextView.class);
        busTripFragment.mTxtEmpty = Utils.findRequiredViewAsType(view, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
        busTripFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerTrips, "field 'mRecyclerView'", RecyclerView.class);
        busTripFragment.mapView = Utils.findRequiredViewAsType(view, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        BusTripFragment busTripFragment = this.target;
        // A null target means unbind has already run, which leads to the exception below.
        if (busTripFragment != null) {
            this.target = null;
            busTripFragment.mTxtBusNumber = null;
            busTripFragment.mTxtEmpty = null;
            busTripFragment.mRecyclerView = null;
            busTripFragment.mapView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
