/*
 * Opens a popup of extra actions for one student row, anchored to that row's more-options button,
 * with the Call entry titled by the student's number. A chosen entry goes to MenuItemListener,
 * which reaches the adapter and holder through this object.
 */
package com.torbetia.adapter;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;
import com.torbetia.model.Student;

class ExtraOptionsClickListener implements View.OnClickListener {
    final AllStudentAdapter adapter;
    final AllStudentAdapter.ViewHolder holder;
    final Student student;

    ExtraOptionsClickListener(AllStudentAdapter adapter, AllStudentAdapter.ViewHolder holder, Student student) {
        this.adapter = adapter;
        this.holder = holder;
        this.student = student;
    }

    @Override
    public void onClick(final View v) {
        PopupMenu popup = new PopupMenu(v.getContext(), holder.imgDot);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_extra_students_options, popup.getMenu());
        MenuItem item = popup.getMenu().findItem(R.id.call);
        // A null contact number shows as "Call null".
        item.setTitle("Call " + student.getContactNo());
        popup.setOnMenuItemClickListener(new MenuItemListener(this, v));
        popup.show();
    }
}
