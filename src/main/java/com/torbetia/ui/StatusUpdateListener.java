/*
 * Positive-button handler for a confirmation dialog: it closes the dialog, then passes the stored
 * topic and its new covered flag to updateSyllabus on the screen reached through the given
 * ItemActionListener.
 */
package com.torbetia.ui;

import android.content.DialogInterface;

import com.torbetia.model.SyllabusTopic;

/** "Yes" to marking a topic covered or not covered. */
class StatusUpdateListener implements DialogInterface.OnClickListener {
    private final ItemActionListener listener;
    private final SyllabusTopic topic;
    private final boolean isChecked;

    StatusUpdateListener(ItemActionListener listener, SyllabusTopic topic, boolean isChecked) {
        this.listener = listener;
        this.topic = topic;
        this.isChecked = isChecked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.screen.updateSyllabus(topic, isChecked);
    }
}
