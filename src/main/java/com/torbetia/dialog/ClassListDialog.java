/*
 * Shows a full-screen list of class sections and reports a tap in one of two ways, chosen by
 * whether a section name was supplied. The four-argument constructor leaves sectionName empty, so
 * taps report only the class id through onClassSelected. The five-argument constructor sets
 * sectionName, and when it is non-empty, onCreateView wires the section handler instead. That
 * handler reports the class id together with a hyphen-joined label through onSectionSelected. Both
 * handlers dismiss the dialog before calling the listener.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.torbetia.adapter.ClassListDialogAdapter;
import com.torbetia.model.ClassSection;

import java.util.ArrayList;

public class ClassListDialog extends DialogFragment {

    private Context context;
    private ArrayList<ClassSection> classes;
    private int selectedId;

    private ClassSelectionListener listener;

    /**
     * Defaults to empty, so class mode is used unless a non-empty name is passed in. The name
     * itself is only tested for emptiness and is never displayed.
     */
    private String sectionName = "";

    /**
     * Class mode: for a ClassSection item, dismisses the dialog and reports only getClassId().
     * Other item types are ignored.
     */
    private OnItemClickListener classClickListener = new SimpleItemClickListener() {
        @Override
        public void onItemClick(View v, Object o) {
            if (o instanceof ClassSection) {
                getDialog().dismiss();
                listener.onClassSelected(((ClassSection) o).getClassId());
            }
        }
    };

    /**
     * Section mode builds the label as display name, a hyphen, then section. For example, display
     * name "Grade 5" and section "A" produce "Grade 5-A", which is passed with the class id.
     */
    private OnItemClickListener sectionClickListener = new SimpleItemClickListener() {
        @Override
        public void onItemClick(View v, Object o) {
            if (o instanceof ClassSection) {
                getDialog().dismiss();
                listener.onSectionSelected(((ClassSection) o).getClassId(), ((ClassSection) o).getDisplayName() + "-" + ((ClassSection) o).getSection());
            }
        }
    };

    public ClassListDialog() {
    }

    /**
     * Leaves sectionName at its empty default, which selects class mode in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public ClassListDialog(Context context, ArrayList<ClassSection> classes, int selectedId, ClassSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.classes = classes;
        this.selectedId = selectedId;
    }

    /**
     * A null or empty sectionName still gives class mode, because TextUtils.isEmpty treats both as
     * empty.
     */
    @SuppressLint("ValidFragment")
    public ClassListDialog(Context context, ArrayList<ClassSection> classes, int selectedId, String sectionName, ClassSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.classes = classes;
        this.selectedId = selectedId;
        this.sectionName = sectionName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_filter_dialog, container, false);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView textTitle = view.findViewById(R.id.txt_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        textTitle.setText(getString(R.string.class_name));
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ClassListDialogAdapter adapter = new ClassListDialogAdapter(context, selectedId);
        // The handler is fixed once here from sectionName, so changing sectionName later has no
        // effect on an existing view.
        adapter.setOnItemClickListener(!TextUtils.isEmpty(sectionName) ? sectionClickListener : classClickListener);
        // A null list becomes an empty one, so the dialog opens with no rows.
        if (classes == null) classes = new ArrayList<>();
        adapter.setItems(classes);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Receives either a class id alone or a class id with its section label, depending on the mode
     * in use.
     */
    public interface ClassSelectionListener {
        void onClassSelected(int classId);

        void onSectionSelected(int classId, String displayName);
    }
}
