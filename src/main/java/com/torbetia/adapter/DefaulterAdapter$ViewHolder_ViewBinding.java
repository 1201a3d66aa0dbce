/*
 * Binds the four text views of a DefaulterAdapter.ViewHolder (name, class, due date and amount) by
 * looking each id up in the item layout and storing it on the holder. unbind releases them. A
 * missing id, or a view that is not a TextView, makes the constructor throw with the field name.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DefaulterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DefaulterAdapter.ViewHolder holder;

    public DefaulterAdapter$ViewHolder_ViewBinding(DefaulterAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'txtClass'", TextView.class);
        holder.txtDueDate = Utils.findRequiredViewAsType(source, R.id.txtDueDate, "field 'txtDueDate'", TextView.class);
        // The layout id is txtAmount while the holder field is txtamount. The quoted name in the
        // error message uses the field's spelling.
        holder.txtamount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtamount'", TextView.class);
    }

    @Override
    public void unbind() {
        DefaulterAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // With the reference gone, the check above rejects any second unbind.
            this.holder = null;

            holder.txtName = null;
            holder.txtClass = null;
            holder.txtDueDate = null;
            holder.txtamount = null;
        }
    }
}
