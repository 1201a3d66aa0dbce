/*
 * Handles a choice from a student row's popup menu. It reads the row position stored as a tag on
 * the anchor view and takes that student from the adapter reached through dotMenuListener. It then
 * passes the student, the holder's imgDot view and a numeric action code to that adapter's
 * listener.
 */
package com.torbetia.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;

class DotMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final View anchor;
    final DotMenuClickListener dotMenuListener;

    DotMenuItemClickListener(DotMenuClickListener dotMenuListener, View v) {
        this.dotMenuListener = dotMenuListener;
        this.anchor = v;
    }

    // Each menu entry reports the tagged student with its own action code.
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The action codes are: performance 1, event 2, warning card 3, leaves 4, fee details 5,
        // call 6. Any other id calls nothing, yet the method still returns true, marking the click
        // as handled.
        switch (item.getItemId()) {
            case R.id.performance:
                // The tag must hold an Integer position set before the menu opens. It is read when
                // the item is clicked, not when this listener is built.
                dotMenuListener.adapter.listener.onItemClick(dotMenuListener.holder.imgDot, dotMenuListener.adapter.students.get((int) anchor.getTag(R.id.tag_view_position)), 1);
                break;
            case R.id.warningcard:
                dotMenuListener.adapter.listener.onItemClick(dotMenuListener.holder.imgDot, dotMenuListener.adapter.students.get((int) anchor.getTag(R.id.tag_view_position)), 3);
                break;
            case R.id.event:
                dotMenuListener.adapter.listener.onItemClick(dotMenuListener.holder.imgDot, dotMenuListener.adapter.students.get((int) anchor.getTag(R.id.tag_view_position)), 2);
                break;
            case R.id.leaves:
                dotMenuListener.adapter.listener.onItemClick(dotMenuListener.holder.imgDot, dotMenuListener.adapter.students.get((int) anchor.getTag(R.id.tag_view_position)), 4);
                break;
            case R.id.feedetails:
                dotMenuListener.adapter.listener.onItemClick(dotMenuListener.holder.imgDot, dotMenuListener.adapter.students.get((int) anchor.getTag(R.id.tag_view_position)), 5);
                break;
            case R.id.call:
                dotMenuListener.adapter.listener.onItemClick(dotMenuListener.holder.imgDot, dotMenuListener.adapter.students.get((int) anchor.getTag(R.id.tag_view_position)), 6);
                break;
        }
        return true;
    }
}
