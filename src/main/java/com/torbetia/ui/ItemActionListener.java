/*
 * Turns taps on a syllabus row's icons and checkbox changes into UI for the user: a popup menu, an
 * add or edit dialog, or a confirmation dialog. It keeps the owning screen, which supplies the
 * context, the fragment manager and the class and subject ids passed into dialogs. Work that
 * follows a choice is handed to separate listener objects, each built with this instance and the
 * row's topic.
 */
package com.torbetia.ui;

import android.content.DialogInterface;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torbetia.R;
import com.torbetia.adapter.SyllabusCoveredNextScreenAdapter;
import com.torbetia.dialog.AddSyllabusDialog;
import com.torbetia.model.SyllabusTopic;

class ItemActionListener implements SyllabusCoveredNextScreenAdapter.OnItemActionListener {
    /**
     * Owning screen; the dialogs take their context and classId and subjectId from it, and
     * fragments are shown through its support fragment manager.
     */
    final SyllabusCoveredNextScreen screen;

    ItemActionListener(SyllabusCoveredNextScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemAction(View view, SyllabusTopic syllabusTopic, int position) {
        // Only the add and edit branches set this, so the null check at the end shows a fragment
        // just for those; the menu and delete branches show their own UI directly.
        DialogFragment dialogFragment = null;
        FragmentManager fm = screen.getSupportFragmentManager();
        // Picks a branch by which child view of the row was tapped; any other id matches no case
        // and nothing is shown.
        switch (view.getId()) {
            case R.id.imgMenu:

                //Creating the instance of ImageView (menu)
                ImageView imgMenu = view.findViewById(R.id.imgMenu);

                //Initializing the PopUpMenu and giving its reference to menu
                PopupMenu popup = new PopupMenu(view.getContext(), imgMenu);

                //Initializing the MenuInflater
                MenuInflater inflater = popup.getMenuInflater();

                //inflating menu items from the R.menu.menu_syllabus file
                inflater.inflate(R.menu.menu_syllabus, popup.getMenu());

                // setting onMenuItemClickListener to handle menu item click events
                popup.setOnMenuItemClickListener(new SyllabusMenuItemListener(this, syllabusTopic, fm));
                popup.show();
                break;
            case R.id.imgAddSubTopic:
                // Same dialog class as the edit branch, but with false instead of true and a
                // different refresh listener.
                dialogFragment = new AddSyllabusDialog(screen,
                        false,
                        screen.classId,
                        screen.subjectId,
                        syllabusTopic, new AddDialogRefreshListener(this));
                break;

            case R.id.imgEdit:
                // The true flag and AddActionRefreshListener are the two differences from the
                // subtopic branch.
                dialogFragment = new AddSyllabusDialog(screen,
                        true,
                        screen.classId,
                        screen.subjectId,
                        syllabusTopic, new AddActionRefreshListener(this));
                break;
            case R.id.imgDelete:
                AlertDialog alertDialog;
                AlertDialog.Builder alertDialogBuilder;

                alertDialogBuilder = new AlertDialog.Builder(screen);
                alertDialogBuilder.setTitle("Confirm");
                // The back key or an outside tap can't close this dialog, so the user must answer
                // with a button.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage("Are you sure you want to delete syllabus ?");

                // Set your button names and functions
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No only closes the dialog; the topic is left unchanged.
                                dialog.dismiss();
                            }
                        });
                // Deleting is left to DeleteConfirmListener, which gets this listener and the
                // tapped topic.
                alertDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this, syllabusTopic));
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                break;
        }
        if (dialogFragment != null)
            dialogFragment.show(fm, "");
    }

    /**
     * Asks before applying a checkbox toggle: Yes hands the new checked state to
     * StatusUpdateListener, and No goes to CancelRefreshListener. This dialog stays cancelable by
     * default, so closing it with back runs neither listener.
     */
    @Override
    public void onCheckedChanged(View view, SyllabusTopic syllabusTopic, boolean isChecked) {
        AlertDialog alertDialog;
        AlertDialog.Builder alertDialogBuilder;

        alertDialogBuilder = new AlertDialog.Builder(screen);
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setMessage("Do you want to update syllabus ?");

        // Set your button names and functions
        alertDialogBuilder.setNegativeButton("No", new CancelRefreshListener(this));
        alertDialogBuilder.setPositiveButton("Yes", new StatusUpdateListener(this, syllabusTopic, isChecked));

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
