/*
 * Shows a full-screen, untitled popup with a date heading, an optional present/absent label and a
 * vertical list of SubjectStatus rows, and closes it when the cross view is tapped. Constructing
 * an AttendanceDialog displays it: the constructor stores its arguments and calls show() at once.
 * Callers keep no handle to the underlying Dialog, so they cannot close it from outside.
 */
package com.torbetia.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.adapter.AttendanceReportAdapter;
import com.torbetia.model.SubjectStatus;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;

public class AttendanceDialog {
    private Context context;
    private ArrayList<SubjectStatus> attendanceList;
    private String dateText;
    private boolean showPresent;
    private boolean isPresent;

    /**
     * Every field must be assigned before show() runs, because show() reads all of them; calling
     * it earlier would render null and false values.
     */
    public AttendanceDialog(Context context, ArrayList<SubjectStatus> attendanceList, String dateText, boolean showPresent,boolean isPresent) {
        this.context = context;
        this.attendanceList = attendanceList;
        this.dateText = dateText;
        this.showPresent = showPresent;
        this.isPresent=isPresent;
        show();
    }

    private void show() {
        new ProgressDialog(this.context).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Dialog dialog = new Dialog(this.context);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_attandance);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Resolves the platform title divider id by name at run time; when it finds nothing,
        // titleDivider ends up null and the tinting further down is skipped.
        int titleDividerId = dialog.getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null, null);

        dialog.getWindow().setBackgroundDrawable(AppUtils.getDrawableCompat(this.context, android.R.color.transparent));
        View titleDivider = dialog.findViewById(titleDividerId);
        TextView date_text = dialog.findViewById(R.id.textViewDate);
        date_text.setText(dateText);
        // showPresent decides whether the label appears at all; isPresent only picks its text, so
        // isPresent has no effect when showPresent is false.
        if (showPresent)
        {
            dialog.findViewById(R.id.textPresent).setVisibility(View.VISIBLE);
            if (isPresent)
            {
                ((TextView)dialog.findViewById(R.id.textPresent)).setText(context.getString(R.string.ward_present));
            }
            else {
                ((TextView)dialog.findViewById(R.id.textPresent)).setText(context.getString(R.string.ward_absemt));
            }
        }
        else {
            dialog.findViewById(R.id.textPresent).setVisibility(View.GONE);
        }
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(
                    AppUtils.getColorCompat(this.context,
                            android.R.color.transparent));
        }
        RecyclerView recyclerAttendance = dialog.findViewById(R.id.recyclerAttendance);
        recyclerAttendance.setHasFixedSize(true);

        final AttendanceReportAdapter adapter = new AttendanceReportAdapter(new AttendanceReportAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, SubjectStatus model) {

            }
        });
        recyclerAttendance.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        recyclerAttendance.setAdapter(adapter);
        // The rows are added after the adapter is attached, and notifyDataSetChanged makes the
        // RecyclerView draw them.
        adapter.addItems(attendanceList);
        adapter.notifyDataSetChanged();

        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // The cross view is the only control here that closes the popup; it dismisses the final
        // Dialog captured above.
        dialog.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
