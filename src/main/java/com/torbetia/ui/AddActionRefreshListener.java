package com.torbetia.ui;

import android.app.Activity;

import com.torbetia.dialog.AddSyllabusDialog;

/** Reloads the syllabus after a topic was added or edited (RESULT_OK) in AddSyllabusDialog. */
class AddActionRefreshListener implements AddSyllabusDialog.SyllabusResultListener {
    private final ItemActionListener listener;

    AddActionRefreshListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        // Only RESULT_OK reloads; any other result code leaves the syllabus as shown.
        if (resultCode == Activity.RESULT_OK)
            listener.screen.loadSyllabus();
    }
}
