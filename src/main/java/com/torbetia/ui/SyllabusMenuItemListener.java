/*
 * Handles the popup menu of one topic: add a sub-topic, edit the topic, or delete it after a
 * Yes/No confirmation. Each choice opens its dialog on the screen held by the shared
 * ItemActionListener. The dialogs get that screen's class and subject ids and the topic captured
 * when this listener was built.
 */
package com.torbetia.ui;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;

import com.torbetia.R;
import com.torbetia.dialog.AddSyllabusDialog;
import com.torbetia.model.SyllabusTopic;

/** The items of a topic's popup menu (res/menu/menu_syllabus). */
class SyllabusMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final ItemActionListener listener;
    /**
     * The row this menu was opened for; every action in onMenuItemClick passes it on.
     */
    private final SyllabusTopic topic;
    private final FragmentManager fm;

    SyllabusMenuItemListener(ItemActionListener listener, SyllabusTopic topic, FragmentManager fm) {
        this.listener = listener;
        this.topic = topic;
        this.fm = fm;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SyllabusCoveredNextScreen screen = listener.screen;
        switch (item.getItemId()) {
            case R.id.action_add_sub_topic:
                // Same dialog as the edit case, but with isEdit false and a different refresh
                // listener.
                new AddSyllabusDialog(screen, false, screen.classId, screen.subjectId, topic,
                        new AddDialogRefreshListener(listener)).show(fm, "");
                return true;
            case R.id.action_edit_syllabus:
                new AddSyllabusDialog(screen, true, screen.classId, screen.subjectId, topic,
                        new AddActionRefreshListener(listener)).show(fm, "");
                return true;
            case R.id.action_delete_syllabus:
                // The delete is not sent here; only the Yes button's DeleteConfirmListener acts on
                // it, and No does nothing.
                new AlertDialog.Builder(screen)
                        .setTitle("Confirm")
                        .setMessage("Are you sure you want to delete syllabus ?")
                        .setNegativeButton("No", null)
                        .setPositiveButton("Yes", new DeleteConfirmListener(listener, topic))
                        .show();
                return true;
        }
        // Unknown item ids return false, so the click is not consumed.
        return false;
    }
}
