/*
 * Fills the class-name, uploaded and result-declared text views and the dot icon of a term-list
 * view holder from the row view by resource id, and nulls them on unbind. A missing id or a view
 * of the wrong type throws while binding; unbind clears the stored holder first, so calling it
 * twice throws IllegalStateException.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TestTermAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TestTermAdapter.ViewHolder target;

    public TestTermAdapter$ViewHolder_ViewBinding(TestTermAdapter.ViewHolder target, View view) {
        this.target = target;

        target.mTxtClassName = Utils.findRequiredViewAsType(view, R.id.txtClassName, "field 'mTxtClassName'", TextView.class);
        target.mTxtUploaded = Utils.findRequiredViewAsType(view, R.id.txtUploaded, "field 'mTxtUploaded'", TextView.class);
        target.mTxtResultDeclared = Utils.findRequiredViewAsType(view, R.id.txtResultDeclared, "field 'mTxtResultDeclared'", TextView.class);
        // imgDot is also the anchor for the row's popup menu, so it must be bound before any
        // click.
        target.imgDot = Utils.findRequiredViewAsType(view, R.id.btn_dot, "field 'imgDot'", ImageView.class);
    }

    @Override
    public void unbind() {
        TestTermAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTxtClassName = null;
            target.mTxtUploaded = null;
            target.mTxtResultDeclared = null;
            target.imgDot = null;
        }
    }
}
