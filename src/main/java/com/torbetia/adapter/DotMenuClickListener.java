/*
 * Shows the popup menu of extra options for one student row. The adapter creates one instance per
 * bind, holding that row's holder and student. On click the menu is inflated, its call item is
 * titled with the student's contact number, and item clicks go to a DotMenuItemClickListener.
 */
package com.torbetia.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;
import com.torbetia.model.Student;

class DotMenuClickListener implements View.OnClickListener {
    final SearchStudentAdapter adapter;
    final SearchStudentAdapter.ViewHolder holder;
    final Student student;

    DotMenuClickListener(SearchStudentAdapter adapter, SearchStudentAdapter.ViewHolder viewHolder, Student student) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.student = student;
    }

    @Override
    public void onClick(View anchor) {
        // The menu takes its context from the clicked view but is anchored to the row's dot image.
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), holder.imgDot);
        popupMenu.getMenuInflater().inflate(R.menu.menu_extra_students_options, popupMenu.getMenu());
        MenuItem callMenu = popupMenu.getMenu().findItem(R.id.call);
        // The call item's title uses the primary contact number only, not the alternate one the
        // row may show.
        callMenu.setTitle("Call " + student.getContactNo());
        // The item handler gets this listener, and through its fields the adapter, holder and
        // student, plus the clicked view.
        popupMenu.setOnMenuItemClickListener(new DotMenuItemClickListener(this, anchor));
        popupMenu.show();
    }
}
