/*
 * Turns a choice from the timetable card's popup menu into a call on the adapter's
 * ItemClickListener. The entry is found through the row index tagged on the tapped view. In every
 * case, the listener receives the holder's imgDot as the view and a fixed number in the position
 * argument.
 */
package com.torbetia.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;

// Each menu entry is passed on to the adapter's listener as its own action code.
class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Gives access to the adapter, for its listener and items, and to the holder, whose imgDot is
     * reported as the clicked view.
     */
    final OptionsMenuClickListener optionsListener;
    /**
     * The view that opened the menu; its row index tag selects the entry.
     */
    final View view;

    MenuItemClickListener(OptionsMenuClickListener optionsListener, View view) {
        this.optionsListener = optionsListener;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The third argument of onItemClick carries the menu's action number here, not a row
        // index, so the receiver must tell these calls apart from plain row taps.
        switch (menuItem.getItemId()) {
            case R.id.test:
                optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                        , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                        , 7);
                break;
            case R.id.diary:

                optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                        , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                        , 3);
                break;
            case R.id.attandance:

                optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                        , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                        , 4);
                break;
            case R.id.warningcard:
                optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                        , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                        , 5);
                break;

                case R.id.notice:
                    optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                            , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                            , 1);
                break;
            case R.id.event:
                optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                        , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                        , 2);
                break;
            case R.id.appreciationcard:
                optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                        , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                        , 8);
                break;
            case R.id.leaves:
                optionsListener.adapter.listener.onItemClick(optionsListener.holder.imgDot
                        , optionsListener.adapter.items.get((int) view.getTag(R.id.tag_view_position))
                        , 6);
                break;
        }
        // Returns true for every item, including ids matched by no case, so the menu click is
        // always treated as handled.
        return true;
    }
}
