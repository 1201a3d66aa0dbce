/*
 * Lists students for entering test results, one row per StudentTestResult with name, admission
 * code, roll number and a 1-based serial number. A grade-mode flag decides at each bind whether a
 * row shows an editable marks field or a grade field. The marks field is limited by a decimal
 * input filter. The grade field is not focusable and instead reports taps to the listener with the
 * row's record and position. addItems only appends results, and getItem lets callers read a row's
 * record back by position.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.StudentTestResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTestAdapter extends RecyclerView.Adapter<AddTestAdapter.ViewHolder> {

    private final List<StudentTestResult> items;
    private final TestItemClickListener listener;
    /**
     * False by default, so rows show the marks field until setGradeMode(true) is called.
     */
    private boolean gradeMode;

    public AddTestAdapter(TestItemClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    public void addItems(List<StudentTestResult> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public StudentTestResult getItem(int position) {
        return items.get(position);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mEdtGradeObtained.setTag(R.id.tag_view_position, position);

        StudentTestResult student = items.get(position);

        holder.mName.setText(student.getName());
        holder.mAdmissionCode.setText("Admsn No. : " + student.getAdmissionCode());
        holder.mTxtRollNo.setText("Roll No. : " + student.getRollNumber());
        // The serial number is position plus one, so position 0 shows "1.".
        holder.mTxtSerialNumber.setText((position + 1) + ".");

        // Both fields' visibility is set in each branch because a recycled row may have been bound
        // in the other mode.
        if (gradeMode) {
            holder.mEdtGradeObtained.setText(student.getGrade());
            holder.mEdtGradeObtained.setVisibility(View.VISIBLE);
            holder.mMarksObtained.setVisibility(View.GONE);
        } else {
            holder.mMarksObtained.setText(student.getMarks());
            holder.mEdtGradeObtained.setVisibility(View.GONE);
            holder.mMarksObtained.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_test, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only stores the flag, so rows already on screen keep their mode until they are bound again.
     */
    public void setGradeMode(boolean hasOptionalSubject) {
        this.gradeMode = hasOptionalSubject;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface TestItemClickListener {
        void onItemClick(View view, StudentTestResult data, int position, boolean isChecked);
    }

    // Limits input to a decimal number with the given digits before and after the point
    public class DecimalInputFilter implements InputFilter{
        Pattern pattern;
        DecimalInputFilter(int digitsBeforeZero,int digitsAfterZero) {
            // Each limit is reduced by one in the pattern. With (5, 2), the pattern accepts up to
            // four digits, optionally followed by a point and up to one digit, or an empty string,
            // or a lone optional point.
            pattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The match runs on dest, which is the text already in the field before this edit.
            // Returning an empty string discards the incoming characters, and returning null
            // accepts them unchanged.
            Matcher matcher=pattern.matcher(dest);
            if(!matcher.matches())
                return "";
            return null;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtName)
        TextView mName;
        @BindView(R.id.txtAdmissionCode)
        TextView mAdmissionCode;
        @BindView(R.id.txt_roll_no)
        TextView mTxtRollNo;
        @BindView(R.id.txtSerialNumber)
        TextView mTxtSerialNumber;
        @BindView(R.id.edtMarksObtained)
        EditText mMarksObtained;
        @BindView(R.id.edtGradeObtained)
        EditText mEdtGradeObtained;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Not focusable, so tapping it opens no keyboard and the click goes to onClick
            // instead.
            mEdtGradeObtained.setFocusable(false);
            mEdtGradeObtained.setOnClickListener(this);

            InputFilter [] filter = new InputFilter [1];
            // Each new row gets its own filter instance to limit marks input.
            filter[0] =new  DecimalInputFilter(5,2);
            mMarksObtained.setFilters(filter);
        }

        @Override
        public void onClick(View view) {
            if (null == listener) return;
            int position = (view.getTag(R.id.tag_view_position) != null) ? (int) view.getTag(R.id.tag_view_position) : -1;
            boolean isChecked = (view.getId() == R.id.checkBox) && ((CheckBox) view).isChecked();
            switch (view.getId()) {
            }
            listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)), position, isChecked);
        }
    }
}
