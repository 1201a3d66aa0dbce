/*
 * Opens a popup menu of extra timetable actions, anchored to the card's imgDot. It hides the
 * attendance entry unless the entry is marked class in-charge or AppPreferences.isCod is true. It
 * then passes the choice on to MenuItemClickListener, together with the tapped view.
 */
package com.torbetia.adapter;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;
import com.torbetia.model.TimetableEntry;
import com.torbetia.utils.AppPreferences;

class OptionsMenuClickListener implements View.OnClickListener {
    /**
     * Captured at bind time, so the in-charge check uses the entry that was shown when the
     * listener was attached.
     */
    final TimetableEntry entry;
    final AdminTecherTimeTableAdapter.ViewHolder holder;
    final AdminTecherTimeTableAdapter adapter;

    OptionsMenuClickListener(AdminTecherTimeTableAdapter adapter, AdminTecherTimeTableAdapter.ViewHolder holder, TimetableEntry entry) {
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onClick(final View view) {
        // A new popup is built on every click, so the attendance entry's visibility is checked
        // again each time.
        PopupMenu popup = new PopupMenu(view.getContext(), holder.imgDot);
        popup.getMenuInflater()
                .inflate(R.menu.menu_extra_time_table, popup.getMenu());

        Menu menu = popup.getMenu();
        if (!entry.isClassIncharge() && !AppPreferences.isCod(view.getContext())) {
            menu.findItem(R.id.attandance)
                    .setVisible(false);
        }

        // The tapped view is passed on because its row index tag is how the chosen entry is found.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, view));
        popup.show();
    }
}
