package com.torbetia.ui;

import android.content.DialogInterface;

/** "No" to marking a topic: the list shows the topic as it was. */
class CancelRefreshListener implements DialogInterface.OnClickListener {
    private final ItemActionListener listener;

    CancelRefreshListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Nothing is saved; reloading the list shows the row as it was before the tap.
        listener.screen.refreshList();
    }
}
