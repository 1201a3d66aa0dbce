/*
 * Opens the per-row popup menu when the dot icon is clicked. It inflates the menu and always hides
 * the attendance entry. It shows the warning and appreciation card entries only for rows where the
 * teacher is class in-charge, then hands item clicks to TimetableAdapter$MenuItemClickListener.
 */
package com.torbetia.adapter;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;
import com.torbetia.model.TimetableEntry2;

class TimetableAdapter$MenuOpenListener implements View.OnClickListener {
  final TimetableAdapter adapter;
  final TimetableEntry2 entry;
    final TimetableAdapter.ViewHolder holder;

    TimetableAdapter$MenuOpenListener(TimetableAdapter adapter, TimetableAdapter.ViewHolder holder, TimetableEntry2 item) {
        this.adapter = adapter;
        this.holder=holder;
        this.entry=item;
    }

  @Override
  public void onClick(View view) {
    // Anchored to the holder's dot icon, so the popup appears next to the row's icon.
    PopupMenu menu = new PopupMenu(view.getContext(), holder.imgDot);
    menu.getMenuInflater().inflate(R.menu.menu_extra_teacher_time_table, menu.getMenu());
      Menu menu2 = menu.getMenu();
      MenuItem findItem = menu2.findItem(R.id.attandance);
      // Hidden on every open, so action code 4 cannot be chosen from this menu.
      findItem.setVisible(false);
      // Both branches set visibility explicitly, so the card entries follow the entry that was
      // bound when the listener was created.
      if (entry.isClassIncharge()){
          menu2.findItem(R.id.warningcard).setVisible(true);
          menu2.findItem(R.id.appreciationcard).setVisible(true);
      } else {
        menu2.findItem(R.id.warningcard).setVisible(false);
          menu2.findItem(R.id.appreciationcard).setVisible(false);
    }
    menu.setOnMenuItemClickListener( new TimetableAdapter$MenuItemClickListener(this, view));
    menu.show();
  }
}
