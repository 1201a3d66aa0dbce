package com.torbetia.ui;

import com.torbetia.dialog.AddSyllabusDialog;

/** Reloads the syllabus after a topic was added or edited (result -1) in AddSyllabusDialog. */
class AddActionRefreshListener implements AddSyllabusDialog.SyllabusResultListener {
    private final ItemActionListener listener;

    AddActionRefreshListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == -1)
            listener.screen.loadSyllabus();
    }
}
