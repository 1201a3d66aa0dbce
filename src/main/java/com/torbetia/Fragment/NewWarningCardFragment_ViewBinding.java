/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes clicks on
 * the submit button to the fragment's onClick. The constructor does all the binding, and unbind
 * reverses it once and rejects a second call.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class NewWarningCardFragment_ViewBinding implements Unbinder {
    private NewWarningCardFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View submitView;

    public NewWarningCardFragment_ViewBinding(NewWarningCardFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so the layout must contain every one of these ids with the
        // matching view type.
        target.mRecyclerCards = Utils.findRequiredViewAsType(source, R.id.recyclerCard, "field 'mRecyclerCards'", RecyclerView.class);
        target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edtReason, "field 'mEdtReason'", EditText.class);
        target.layoutSpinner = Utils.findRequiredViewAsType(source, R.id.layoutSpinner, "field 'layoutSpinner'", LinearLayout.class);
        target.mSpnReasons = Utils.findRequiredViewAsType(source, R.id.spnReasons, "field 'mSpnReasons'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick((v));
                    }

                }
        );
    }

    @Override
    public void unbind() {
        NewWarningCardFragment target = this.target;
        // target is nulled right after this check, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerCards = null;
        target.mEdtReason = null;
        target.layoutSpinner = null;
        target.mSpnReasons = null;

        // Removing the listener drops the button's reference back to the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }

}
