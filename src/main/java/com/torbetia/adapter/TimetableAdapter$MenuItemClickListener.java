/*
 * Handles a choice in the popup menu opened from a timetable row's dot icon.
 * TimetableAdapter$MenuOpenListener builds the menu and installs this listener. The listener maps
 * the chosen item to a numeric action code and calls the adapter's OnTimetableActionListener with
 * the dot icon, the row's entry and that code. It reaches the adapter, its list and the holder
 * through the opening listener.
 */
package com.torbetia.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;

class TimetableAdapter$MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  final TimetableAdapter$MenuOpenListener menuOpenListener;

  /**
   * The view whose click opened the menu, which is the dot icon. Only its position tag, stored by
   * onBindViewHolder, is read.
   */
  final View clickedView;

  TimetableAdapter$MenuItemClickListener(TimetableAdapter$MenuOpenListener menuOpenListener, View clickedView) {
    this.menuOpenListener = menuOpenListener;
    this.clickedView = clickedView;
  }

  // Each menu entry is forwarded to the listener with its own action code.
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.syllabus:
        // The entry is looked up in the adapter's list by the position tag at click time, not
        // taken from the entry the opening listener captured. The codes are syllabus 1, notice 2,
        // diary 3, attendance 4, warning card 5, test 6 and appreciation card 7. They travel in
        // the same argument that ViewHolder.onClick fills with a row position.
        menuOpenListener.adapter.listener.onItemAction(menuOpenListener.holder.imgDot, menuOpenListener.adapter.items.get((int) clickedView.getTag(R.id.tag_view_position)), 1);
        break;
      case R.id.diary:
        menuOpenListener.adapter.listener.onItemAction(menuOpenListener.holder.imgDot, menuOpenListener.adapter.items.get((int) clickedView.getTag(R.id.tag_view_position)), 3);
        break;
      case R.id.notice:
        menuOpenListener.adapter.listener.onItemAction(menuOpenListener.holder.imgDot, menuOpenListener.adapter.items.get((int) clickedView.getTag(R.id.tag_view_position)), 2);
        break;
      case R.id.attandance:
        menuOpenListener.adapter.listener.onItemAction(menuOpenListener.holder.imgDot, menuOpenListener.adapter.items.get((int) clickedView.getTag(R.id.tag_view_position)), 4);
        break;
      case R.id.test:
        menuOpenListener.adapter.listener.onItemAction(menuOpenListener.holder.imgDot, menuOpenListener.adapter.items.get((int) clickedView.getTag(R.id.tag_view_position)), 6);
        break;
      case R.id.warningcard:

        menuOpenListener.adapter.listener.onItemAction(menuOpenListener.holder.imgDot, menuOpenListener.adapter.items.get((int) clickedView.getTag(R.id.tag_view_position)), 5);
        break;

      case R.id.appreciationcard:

        menuOpenListener.adapter.listener.onItemAction(menuOpenListener.holder.imgDot, menuOpenListener.adapter.items.get((int) clickedView.getTag(R.id.tag_view_position)), 7);
        break;

    }
    // Reports the click as handled for every item, including ids the switch does not match.
    return true;
  }
}
