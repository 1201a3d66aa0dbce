package com.torbetia.ui;

import android.app.Activity;

import com.torbetia.dialog.AddSyllabusDialog;

/** Reloads the syllabus after a sub-topic was added (RESULT_OK) in AddSyllabusDialog. */
class AddDialogRefreshListener implements AddSyllabusDialog.SyllabusResultListener {
    private final ItemActionListener listener;

    AddDialogRefreshListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        // A sub-topic reloads the list only on RESULT_OK; every other result code changes nothing.
        if (resultCode == Activity.RESULT_OK)
            listener.screen.loadSyllabus();
    }
}
