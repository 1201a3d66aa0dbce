package com.torbetia.ui;

import android.content.DialogInterface;

import com.torbetia.model.SyllabusTopic;

/** "Yes" to deleting a topic. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final ItemActionListener listener;
    private final SyllabusTopic topic;

    DeleteConfirmListener(ItemActionListener listener, SyllabusTopic topic) {
        this.listener = listener;
        this.topic = topic;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.screen.deleteSyllabus(topic);
    }
}
