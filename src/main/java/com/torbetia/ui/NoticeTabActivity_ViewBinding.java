/*
 * Binds the activity's mPager, tabLayout and viewPager fields to their views by id.
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls the fields,
 * and a second unbind throws IllegalStateException.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;

public class NoticeTabActivity_ViewBinding implements Unbinder {
    private NoticeTabActivity target;

    public NoticeTabActivity_ViewBinding(NoticeTabActivity target2, View source) {
        this.target = target2;
        target2.mPager = Utils.findRequiredViewAsType(source, R.id.pagerNew, "field 'mPager'", LinearLayout.class);
        target2.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target2.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NoticeTabActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the "already cleared" check.
        this.target = null;
        target2.mPager = null;
        target2.tabLayout = null;
        target2.viewPager = null;
    }
}
