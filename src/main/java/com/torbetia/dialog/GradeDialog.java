/*
 * Shows a full-screen list of GradeEntry rows titled "Select Grade", reports the tapped entry to a
 * GradeSelectionListener, and then closes. The RecyclerView is kept in a field because the click
 * listener consults it to ignore taps on rows that no longer have an adapter position.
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
import com.torbetia.adapter.GradeTypeAdapter;
import com.torbetia.model.GradeEntry;

import java.util.ArrayList;

public class GradeDialog extends DialogFragment {

    private Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with whatever the caller passes.
     */
    private ArrayList<GradeEntry> grades = new ArrayList<>();
    private GradeTypeAdapter adapter;

    private TextView titleView;

    private RecyclerView recyclerView;
    private GradeSelectionListener listener;
    private OnItemClickListener gradeClickListener = new SimpleItemClickListener() {
        @Override
        public void onItemClick(View view, Object o) {
            // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view that is
            // being removed or not yet laid out; such taps are dropped instead of reporting a
            // stale entry.
            if (recyclerView.getChildAdapterPosition(view) == -1) return;
            if (o instanceof GradeEntry) {
                // The listener receives the entry's grade id and grade text along with the entry
                // itself. It is called before dismiss, so it runs while the dialog is still
                // attached.
                listener.onGradeSelected(((GradeEntry) o).getGradeId(), ((GradeEntry) o).getGrade(), (GradeEntry) o);
                getDialog().dismiss();
            }
        }
    };


    @SuppressLint("ValidFragment")
    public GradeDialog(Context context, String title, ArrayList<GradeEntry> grades, GradeSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.grades = grades;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_grade, container, false);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        titleView = view.findViewById(R.id.txt_title);
        recyclerView = view.findViewById(R.id.recycler_view);

        titleView.setText("Select Grade");
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The click listener is set before the items, so it is in place when the first rows are
        // bound.
        adapter = new GradeTypeAdapter(context);
        adapter.setOnItemClickListener(gradeClickListener);
        adapter.setItems(grades);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }


    public interface GradeSelectionListener {
        void onGradeSelected(int classId, String className, GradeEntry grade);
    }
}
