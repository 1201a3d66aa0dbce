/*
 * Feeds a RecyclerView with cards for Homework records, inflating one previous_work_item layout
 * for each entry. Callers fill the adapter's own list through addItems and clearItems, and each
 * call redraws the whole list. onBindViewHolder copies one record's title, teacher, dates, grade,
 * class, subject and status icons into a recycled holder, and stores the bound index as a view
 * tag. On a click the ViewHolder reads that tag back and passes the view, the record and the index
 * to the optional PreviousWorkClickListener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Homework;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviousWorkAdapterNew extends RecyclerView.Adapter<PreviousWorkAdapterNew.ViewHolder> {

    /**
     * A list owned by the adapter. addItems copies the given elements into it, so later changes to
     * the caller's list do not show here.
     */
    private final List<Homework> items = new ArrayList<>();
    /**
     * May be null, in which case clicks are ignored.
     */
    private final PreviousWorkClickListener clickListener;

    public PreviousWorkAdapterNew(PreviousWorkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Appends without removing duplicates, so adding a record twice shows two cards.
     * notifyDataSetChanged then rebinds every visible card.
     */
    public void addItems(List<Homework> works) {
        items.addAll(works);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onClick reads this tag back, so it has to be rewritten on every bind to match the card's
        // current index.
        holder.itemView.setTag(R.id.tag_view_position, position);
        Homework homework = items.get(position);
        // Keeps the record's own position field equal to its current index in this list.
        if (homework.getPosition() != position) {
            homework.setPosition(position);
        }

        // TextUtils.isEmpty is true for both null and "". Each branch sets the visibility both
        // ways because a recycled holder may still show the previous record's state.
        if (!TextUtils.isEmpty(homework.getTitle())) {
            holder.mTxtWorkTitle.setText(homework.getTitle());
            holder.mTxtWorkTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtWorkTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(homework.getTeacherName())) {
            holder.mTxtTeacherName.setText("Faculty: " + homework.getTeacherName());
            holder.mTxtTeacherName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherName.setVisibility(View.GONE);
        }

        String fromDate, untilDate;

        // Flagged records show their from/till date-time pair. Other records fall back to the
        // creation date and the work date.
        if(homework.isFlagged()){
            fromDate = homework.getWorkFromDateTime();
            untilDate = homework.getWorkTillDateTime();
        }else{
            fromDate = homework.getWorkCreationDate();
            untilDate = homework.getWorkDate();
        }

        if (!TextUtils.isEmpty(fromDate)) {
            // The input text is parsed as MM/dd/yyyy HH:mm:ss. The "Test" output pattern keeps the
            // time on a 12-hour clock with an AM/PM marker, while other types keep only the month,
            // day and year.
            if (homework.getWorkType().equalsIgnoreCase("Test")) {
                holder.workCreationDate.setText(DateUtils.formatDateTime("MM/dd/yyyy HH:mm:ss", fromDate, "MMM dd yyyy hh:mma"));
            } else {
                holder.workCreationDate.setText(DateUtils.formatDate("MM/dd/yyyy HH:mm:ss", fromDate, "MMM dd, yyyy"));
            }
            holder.workCeationText.setText("Created Date: ");
            holder.workCeationText.setVisibility(View.VISIBLE);
            holder.workCreationDate.setVisibility(View.VISIBLE);
        } else {
            holder.workCeationText.setVisibility(View.GONE);
            holder.workCreationDate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(homework.getFromDate())) {
            if (homework.getWorkType().equalsIgnoreCase("Test")) {
                holder.workFromDate.setText(DateUtils.formatDateTime("MM/dd/yyyy HH:mm:ss", homework.getFromDate(), "MMM dd yyyy hh:mma"));
            } else {
                holder.workFromDate.setText(DateUtils.formatDate("MM/dd/yyyy HH:mm:ss", homework.getFromDate(), "MMM dd, yyyy"));
            }
            holder.workFrom.setText("From Date: ");
        }
        // Both from-date views end up GONE on every bind, whatever getFromDate holds.
        holder.workFrom.setVisibility(View.GONE);
        holder.workFromDate.setVisibility(View.GONE);

        // Unlike the other dates, the submission date is parsed with the same MMM dd yyyy hh:mma
        // pattern that the test output uses.
        if (!TextUtils.isEmpty(homework.getSubmitDate())) {
            if (homework.getWorkType().equalsIgnoreCase("Test")) {
                holder.mTxtSubmittedDate.setText("Submission Date : " + DateUtils.formatDateTime("MMM dd yyyy hh:mma", homework.getSubmitDate(), "MMM dd yyyy hh:mma"));
            } else {
                holder.mTxtSubmittedDate.setText("Submission Date : " + DateUtils.formatDate("MMM dd yyyy hh:mma", homework.getSubmitDate(), "MMM dd, yyyy"));
            }
            holder.mTxtSubmittedDate.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtSubmittedDate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(untilDate)) {
            if (homework.getWorkType().equalsIgnoreCase("Test")) {
                holder.workDate.setText(DateUtils.formatDateTime("MM/dd/yyyy HH:mm:ss", untilDate, "MMM dd yyyy hh:mma"));
            } else {
                holder.workDate.setText(DateUtils.formatDate("MM/dd/yyyy HH:mm:ss", untilDate, "MMM dd, yyyy"));
            }
        } else {
            // An empty until-date blanks the text but leaves the view visible, so a recycled card
            // does not keep the previous record's date.
            holder.workDate.setText("");
        }

        if (!TextUtils.isEmpty(homework.getGrade())) {
            holder.mTxtGrade.setText("Grade : " + homework.getGrade());
            holder.mTxtGrade.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtGrade.setVisibility(View.GONE);
        }


        holder.className.setText(homework.getClassName());
        holder.subjectName.setText(homework.getSubject());

        Drawable drawable;
        // getWorkType is dereferenced on every bind, so each record needs a non-null type.
        // Matching ignores case, and any type other than homework or test gets the assignment
        // icon.
        if (homework.getWorkType().equalsIgnoreCase("Homework")) {
            drawable = holder.mImgAddEvent.getContext().getResources().getDrawable(R.drawable.ic_homework);
        } else if (homework.getWorkType().equalsIgnoreCase("test")) {
            drawable = holder.mImgAddEvent.getContext().getResources().getDrawable(R.drawable.ic_test);
        } else {
            drawable = holder.mImgAddEvent.getContext().getResources().getDrawable(R.drawable.ic_assignment);
        }
        holder.imgWorkStatus.setImageDrawable(drawable);


        // The approval icon is updated only when the stored user type id is not 2; for type 2 the
        // view keeps whatever image it already had. Status 0 maps to waiting, 1 to approved, and
        // any other value to not approved.
        if (AppPreferences.getUserTypeId(holder.mImgAddEvent.getContext()) != 2) {
            if (homework.getApprovalStatus() == 0) {
                drawable = holder.mImgAddEvent.getContext().getResources().getDrawable(R.drawable.ic_waiting);
            } else if (homework.getApprovalStatus() == 1) {
                drawable = holder.mImgAddEvent.getContext().getResources().getDrawable(R.drawable.ic_approved);
            } else {
                drawable = holder.mImgAddEvent.getContext().getResources().getDrawable(R.drawable.ic_not_approved);
            }
            holder.imgApprovedStatus.setImageDrawable(drawable);
        }
        // The add-event icon is hidden on every bind, even though the holder registers a click on
        // it.
        holder.mImgAddEvent.setVisibility(View.GONE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself. Passing parent
        // still gives the root view its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_work_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_subject)
        TextView subjectName;

        @BindView(R.id.txt_class)
        TextView className;

        @BindView(R.id.txt_description)
        TextView workDescription;

        @BindView(R.id.txt_date)
        TextView workDate;

        @BindView(R.id.txt_date_submitted)
        TextView mTxtSubmittedDate;

        @BindView(R.id.txt_grade)
        TextView mTxtGrade;

        @BindView(R.id.txt_fromdate)
        TextView workFrom;

        @BindView(R.id.txt_datefrom)
        TextView workFromDate;

        @BindView(R.id.txt_title)
        TextView mTxtWorkTitle;

        @BindView(R.id.txt_creatationdate)
        TextView workCeationText;

        @BindView(R.id.txt_dateCreation)
        TextView workCreationDate;

        @BindView(R.id.imgWorkStatus)
        ImageView imgWorkStatus;

        @BindView(R.id.img_approved_status)
        ImageView imgApprovedStatus;

        @BindView(R.id.imgAddEvent)
        ImageView mImgAddEvent;
        @BindView(R.id.imgDownload)
        ImageView mImgDownload;

        @BindView(R.id.txt_teacher_name)
        TextView mTxtTeacherName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. It must run before mImgAddEvent and mImgDownload get
            // their listeners, since until then those fields are null.
            ButterKnife.bind(this, itemView);
            // The card, the add-event icon and the download icon share this handler, and the view
            // argument tells the listener which one was tapped.
            itemView.setOnClickListener(this);
            mImgAddEvent.setOnClickListener(this);
            mImgDownload.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (PreviousWorkAdapterNew.this.clickListener == null) {
                return;
            }
            // The tag is read from itemView rather than the tapped view, so taps on the child
            // icons also resolve to the card's index. The value -1 stands for a missing tag.
            int position = itemView.getTag(R.id.tag_view_position) != null ? (Integer) itemView.getTag(R.id.tag_view_position) : -1;
            PreviousWorkAdapterNew.this.clickListener.onItemClick(view, items.get(position), position);
        }
    }

    public interface PreviousWorkClickListener {
        void onItemClick(View view, Homework work, int position);
    }
}
