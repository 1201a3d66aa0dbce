/*
 * Shows a full-screen dialog that lists class categories vertically and reports the tapped
 * category's id back to the caller. The caller passes the category list, the currently selected id
 * and a ClassFilterListener through the constructor, and they are kept in fields. onCreateView
 * reads those fields to build the list. The click handler dismisses the dialog and then hands the
 * category id to the listener.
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

import butterknife.ButterKnife;

import core.recycler.adapter.click.OnItemClickListener;
import core.recycler.adapter.click.SimpleItemClickListener;

import com.torbetia.R;
import com.torbetia.adapter.ClassCategoryDialogAdapter;
import com.torbetia.model.Category;

import java.util.ArrayList;

public class ClassFilterDialog extends DialogFragment {

    private Context context;
    private ArrayList<Category> classes;
    private int selectedClassId;

    private ClassFilterListener listener;

    /**
     * Taps on items that are not a Category are ignored. For a Category, dismissal is requested
     * before the listener is called with getCategoryId().
     */
    private OnItemClickListener classSelectListener = new SimpleItemClickListener() {
        @Override
        public void onItemClick(View v, Object o) {
            if (o instanceof Category) {
                getDialog().dismiss();
                listener.onClassSelected(((Category) o).getCategoryId());
            }
        }
    };

    public ClassFilterDialog() {
    }

    /**
     * The arguments are only stored in fields for onCreateView to read. With the no-argument
     * constructor, these fields keep their defaults.
     */
    @SuppressLint("ValidFragment")
    public ClassFilterDialog(Context context, ArrayList<Category> classes, int selectedClassId, String separator, ClassFilterListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectedClassId = selectedClassId;
        this.classes = classes;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_filter_dialog, container, false);
        ButterKnife.bind(this, view);
        // Makes the dialog window fill the screen in both width and height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        // setTitle("") clears any title text, and this call also asks for a window with no title
        // bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView textTitle = view.findViewById(R.id.txt_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        textTitle.setText("Class Filter");
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The selected id goes to the adapter and is not otherwise used in this class.
        ClassCategoryDialogAdapter adapter = new ClassCategoryDialogAdapter(context, selectedClassId);
        // A null list is replaced, both locally and in the field, by an empty list, so the dialog
        // opens with no rows.
        if (classes == null) classes = new ArrayList<>();
        adapter.setItems(classes);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Taps on the adapter's rows reach classSelectListener.
        adapter.setOnItemClickListener(classSelectListener);

        return view;
    }

    /**
     * Callback through which the chosen category id leaves the dialog.
     */
    public interface ClassFilterListener {
        void onClassSelected(int classId);
    }
}
