/*
 * Turns a chosen entry of the student options popup into a call on the adapter's listener, using a
 * fixed action code per entry: performance 1, event 2, warning card 3, leaves 4, fee details 5,
 * call 6, out passes 7. The student is found by reading the position tag from the clicked button
 * and indexing the adapter's student list.
 */
package com.torbetia.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;

class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * This is the more-options button that opened the popup; its position tag selects the student.
     */
    final View view;
    final ExtraOptionsClickListener clickListener;

    MenuItemListener(ExtraOptionsClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.performance: {
                // The anchor button, not the menu item, is reported as the source view.
                clickListener.adapter.listener.onItemClick(clickListener.holder.imgDot, clickListener.adapter.students.get((int) view.getTag(R.id.tag_view_position)), 1);
                 return true;
            }
            case R.id.event: {
                clickListener.adapter.listener.onItemClick(clickListener.holder.imgDot, clickListener.adapter.students.get((int) view.getTag(R.id.tag_view_position)), 2);
                return true;
            }
            case R.id.warningcard: {
                clickListener.adapter.listener.onItemClick(clickListener.holder.imgDot, clickListener.adapter.students.get((int) view.getTag(R.id.tag_view_position)), 3);
                return true;
            }
            case R.id.leaves: {
                clickListener.adapter.listener.onItemClick(clickListener.holder.imgDot, clickListener.adapter.students.get((int) view.getTag(R.id.tag_view_position)), 4);
                return true;
            }
            case R.id.feedetails: {
                clickListener.adapter.listener.onItemClick(clickListener.holder.imgDot, clickListener.adapter.students.get((int) view.getTag(R.id.tag_view_position)), 5);
                return true;
            }
            case R.id.call: {
                clickListener.adapter.listener.onItemClick(clickListener.holder.imgDot, clickListener.adapter.students.get((int) view.getTag(R.id.tag_view_position)), 6);
                return true;
            }

            case R.id.outpasses: {
                clickListener.adapter.listener.onItemClick(clickListener.holder.imgDot, clickListener.adapter.students.get((int) view.getTag(R.id.tag_view_position)), 7);
                return true;
            }
        }
        // Entries not listed above are still reported as handled, so the popup consumes every
        // click.
        return true;
    }
}
