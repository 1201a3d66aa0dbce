package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;

class TeacherWarningAppreciationCardListAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.txt_admission_no)
    TextView mTxtAdmsnNo; //admission no of student
    @BindView(R.id.txt_student_name)
    TextView mTxtStudentName; //name of the student
    @BindView(R.id.txt_class_name)
    TextView mTxtClassName; //class name of student
    @BindView(R.id.txt_reason)
    TextView mTxtReason; // reason of card
    @BindView(R.id.txt_issue_date)
    TextView mTxtIssueDate; //issue date of card
    @BindView(R.id.txt_status)
    TextView mTxtStatus;    //status of reason card
    @BindView(R.id.view)
    View view;

    protected TeacherWarningAppreciationCardListAdapter$ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {

    }
}
