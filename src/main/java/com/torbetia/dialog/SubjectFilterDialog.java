/*
 * Displays a full-screen list built from a comma-separated subjects string, one row per entry,
 * using TeacherSubClassAdapter in a vertical RecyclerView. The subjects string is the only
 * constructor argument the class keeps; the Context and SelectionCallback parameters are accepted
 * but not stored.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.adapter.TeacherSubClassAdapter;

import java.util.Arrays;
import java.util.List;

public class SubjectFilterDialog extends DialogFragment {

    /**
     * Must be non-null by the time onCreateView runs, because it is split there without a check.
     */
    private String subjects;

    public interface SelectionCallback {
    }

    @SuppressLint("ValidFragment")
    public SubjectFilterDialog(Context context, String subjects, SelectionCallback callback) {
        this.subjects = subjects;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_filter_dialog, container, false);
        ButterKnife.bind(this, v);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView titleText=(TextView) v.findViewById(R.id.txt_title);
        RecyclerView recyclerView=(RecyclerView) v.findViewById(R.id.recycler_view);

        titleText.setText("Sub/Class");

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip a relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // String.split drops trailing empty pieces, so "Maths,Science," gives two rows, while
        // "Maths,,Science" gives three with an empty middle row; an empty string gives one empty
        // row. Arrays.asList returns a fixed-size list backed by the split array.
        List<String> myList = Arrays.asList(subjects.split(","));
        TeacherSubClassAdapter subjectFilterAdapter=new TeacherSubClassAdapter(new TeacherSubClassAdapter.OnSubClassClickListener() {
            });
        subjectFilterAdapter.addItems(myList);
        recyclerView.setAdapter(subjectFilterAdapter);
        return v;
    }

}
