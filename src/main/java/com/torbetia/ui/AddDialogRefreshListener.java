package com.torbetia.ui;

import com.torbetia.dialog.AddSyllabusDialog;

/** Reloads the syllabus after a sub-topic was added (result -1) in AddSyllabusDialog. */
class AddDialogRefreshListener implements AddSyllabusDialog.SyllabusResultListener {
    private final ItemActionListener listener;

    AddDialogRefreshListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == -1)
            listener.screen.loadSyllabus();
    }
}
