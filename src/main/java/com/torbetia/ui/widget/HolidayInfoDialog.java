package com.torbetia.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.adapter.InfoAdapter;
import com.torbetia.model.MenuItem2;

import java.util.ArrayList;

/**
 * The legend of a screen (what each icon or colour stands for): one row per MenuItem2, its icon
 * (tinted with its value when that is a colour) and its label, shown with InfoAdapter.
 */
public class HolidayInfoDialog extends DialogFragment {

    private static final String ARG_ITEMS = "items";

    private ArrayList<MenuItem2> items;

    /**
     * The system recreates the fragment through this empty constructor, and items then come from
     * the arguments.
     */
    public HolidayInfoDialog() {
    }

    @SuppressLint("ValidFragment")
    public HolidayInfoDialog(Context context, ArrayList<MenuItem2> items) {
        this.items = items;
        // kept in the arguments too, for when the system makes the dialog again
        Bundle args = new Bundle();
        // putParcelableArrayList needs MenuItem2 to be Parcelable.
        args.putParcelableArrayList(ARG_ITEMS, items);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the field is null, so the list is read back from the arguments. With
        // neither, the dialog shows no rows.
        if (items == null && getArguments() != null)
            items = getArguments().getParcelableArrayList(ARG_ITEMS);

        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // 16dp in pixels, for example 48 px at density 3.0. The bottom padding is 0.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        recyclerView.setPadding(padding, padding, padding, 0);
        InfoAdapter adapter = new InfoAdapter(null);
        if (items != null)
            adapter.addItems(items);
        recyclerView.setAdapter(adapter);

        return new AlertDialog.Builder(requireContext())
                .setTitle("Info")
                .setView(recyclerView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
