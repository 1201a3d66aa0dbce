package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;

public class InfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InfoAdapter.ViewHolder holder;

    public InfoAdapter$ViewHolder_ViewBinding(InfoAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mImg = butterknife.c.c_2.d(view, R.id.image, "field 'mImg'", ImageView.class);
        holder.name = butterknife.c.c_2.d(view, R.id.name, "field 'name'", TextView.class);
    }


    @Override
    public void unbind() {
        InfoAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mImg = null;
        holder.name = null;
    }
}
