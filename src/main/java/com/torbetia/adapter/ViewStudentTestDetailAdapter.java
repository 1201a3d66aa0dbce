/*
 * Shows a student's answers to a test, one row per QuizResponse. Each row gives the question, the
 * correct option and the option the student chose, and shows a correct or a wrong icon. A tap on a
 * row reports the response and its position to OnTestDetailClickListener, using a position tag
 * written at bind time.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.QuizResponse;

import java.util.ArrayList;
import java.util.List;

public class ViewStudentTestDetailAdapter extends RecyclerView.Adapter<ViewStudentTestDetailAdapter.ViewHolder> {
    private final List<QuizResponse> items = new ArrayList<>();
    private final OnTestDetailClickListener listener;

    public ViewStudentTestDetailAdapter(OnTestDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the rows already shown and redraws the whole list.
     */
    public void addItems(List<QuizResponse> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewStudentTestDetailAdapter.ViewHolder viewHolder, int i) {
        // Read back in ViewHolder.onClick to find which response was tapped.
        viewHolder.itemView.setTag(R.id.tag_view_position, i);
        QuizResponse quizResponse = items.get(i);

        // Each value is prefixed with a label, for example "Correct option - B".
        viewHolder.mTxtQuestion.setText("Question - " + quizResponse.getQuestion());
        viewHolder.mTxtCorrectOption.setText("Correct option - " + quizResponse.getCorrectOption());
        viewHolder.mTxtSelectedOption.setText("Selected option - " + quizResponse.getStudentResponse());

        // Both icons are set in each branch so a recycled holder never shows both or neither; a
        // correct answer shows only the correct icon.
        if (quizResponse.isCorrect()){
            viewHolder.imgCorrect.setVisibility(View.VISIBLE);
            viewHolder.imgWrong.setVisibility(View.GONE);
        } else {
            viewHolder.imgCorrect.setVisibility(View.GONE);
            viewHolder.imgWrong.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewStudentTestDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_view_student_test_detail, viewGroup, false);
        ViewStudentTestDetailAdapter.ViewHolder holder = new ViewStudentTestDetailAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the tapped row view, its response and its position in the list.
     */
    public interface OnTestDetailClickListener {
        void onItemClick(View view, QuizResponse item, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtCorrectOption)
        TextView mTxtCorrectOption;

        @BindView(R.id.txtQuestion)
        TextView mTxtQuestion;

        @BindView(R.id.txtSelectedOption)
        TextView mTxtSelectedOption;

        @BindView(R.id.imgCorrect)
        ImageView imgCorrect;

        @BindView(R.id.imgWrong)
        ImageView imgWrong;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is clickable, so onClick's v is the itemView that carries the position
            // tag.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored.
            if (listener == null) return;
            int i = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                i = (int) v.getTag(R.id.tag_view_position);
            }
            // The response is fetched by the tag at tap time, matching whatever row this holder
            // currently shows.
            listener.onItemClick(v, items.get((int) v.getTag(R.id.tag_view_position)), i);
        }
    }
}
