package com.torbetia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.torbetia.R;

public class DailyFeeSummaryActivity_ViewBinding implements Unbinder {
    private DailyFeeSummaryActivity target;

    private View fromDateView;
    private View tillDateView;
    private View doneView;

    public DailyFeeSummaryActivity_ViewBinding(final DailyFeeSummaryActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = c_2.d(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutNoRecord = c_2.d(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
        view = c_2.c(source, R.id.textdueDate, "field 'txtFromDate' and method 'onClick'");
        target.txtFromDate = c_2.a(view, R.id.textdueDate, "field 'txtFromDate'", TextView.class);
        fromDateView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.textFromDate, "field 'txtTillDate' and method 'onClick'");
        target.txtTillDate = c_2.a(view, R.id.textFromDate, "field 'txtTillDate'", TextView.class);
        tillDateView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mLayout = c_2.d(source, R.id.headerbar, "field 'mLayout'", LinearLayout.class);
        target.mTxtEmpty = c_2.d(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
        target.mImgHW = c_2.d(source, R.id.image_no_record, "field 'mImgHW'", ImageView.class);
        view = c_2.c(source, R.id.done, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DailyFeeSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLayoutNoRecord = null;
        target.txtFromDate = null;
        target.txtTillDate = null;
        target.toolbar = null;
        target.mLayout = null;
        target.mTxtEmpty = null;
        target.mImgHW = null;

        fromDateView.setOnClickListener(null);
        fromDateView = null;
        tillDateView.setOnClickListener(null);
        tillDateView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
