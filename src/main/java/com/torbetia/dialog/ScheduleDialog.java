/*
 * Offers a full-screen list of FeeSchedule entries titled "Schedule" and hands the tapped one to a
 * ScheduleSelectionListener before closing. The constructor stores the schedules, the selected id
 * and the listener. onCreateView wires them into a ScheduleDialogAdapter, which receives the
 * selected id, and the click listener turns the tapped entry into an integer id and a name.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.recycler.adapter.click.OnItemClickListener;
import core.recycler.adapter.click.SimpleItemClickListener;

import com.torbetia.R;
import com.torbetia.adapter.ScheduleDialogAdapter;
import com.torbetia.model.FeeSchedule;

import java.util.ArrayList;

public class ScheduleDialog extends DialogFragment {

    private ArrayList<FeeSchedule> schedules;

    private int selectedId;

    private ScheduleSelectionListener listener;
    private ScheduleDialogAdapter adapter;


    private OnItemClickListener scheduleClickListener = new SimpleItemClickListener() {
        @Override
        public void onItemClick(View v, Object o) {
            if (o instanceof FeeSchedule) {
                // FeeSchedule holds the id as a String, which Integer.parseInt converts: "12"
                // becomes 12, while a non-numeric id throws NumberFormatException inside this
                // click handler.
                listener.onScheduleSelected(Integer.parseInt(((FeeSchedule) o).getFeeScheduleId()), ((FeeSchedule) o).getScheduleName());
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // shown.
                getDialog().dismiss();
            }
        }
    };


    @SuppressLint("ValidFragment")
    public ScheduleDialog(Context context, ArrayList<FeeSchedule> schedules, int selectedId, ScheduleSelectionListener listener) {
        this.listener = listener;
        this.schedules = schedules;
        this.selectedId = selectedId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_filter_dialog, container, false);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView textTitle = view.findViewById(R.id.txt_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        textTitle.setText("Schedule");
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built from the hosting activity and receives the selected id.
        adapter = new ScheduleDialogAdapter(getActivity(), selectedId);
        adapter.setOnItemClickListener(scheduleClickListener);
        adapter.setItems(schedules);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }


    public interface ScheduleSelectionListener {
        void onScheduleSelected(int scheduleId, String scheduleName);
    }
}
