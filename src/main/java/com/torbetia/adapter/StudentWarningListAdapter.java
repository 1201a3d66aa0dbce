/*
 * Lists students with their warning card counts in a RecyclerView and forwards taps to an
 * OnWarningClickListener. Each bind loads the student's picture with Glide from a URL built from
 * the stored host and school id, and lets the picture open an image viewer. It also rebuilds one
 * tinted circle with a title and count for every CardSummary. The row index is kept in view tags
 * so onClick can look up the Student2. showCheckbox, fixed at construction, sets whether each
 * row's checkbox is shown.
 */
package com.torbetia.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torbetia.R;
import com.torbetia.model.CardSummary;
import com.torbetia.model.Student2;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public class StudentWarningListAdapter extends RecyclerView.Adapter<StudentWarningListAdapter.ViewHolder> {

    /**
     * Owned by the adapter; addWarnings appends and clearWarnings empties, and each rebinds every
     * row.
     */
    private final List<Student2> warnings = new ArrayList<>();
    private StudentCardColorAdapter colorAdapter;
    private boolean showCheckbox = false;

    public interface OnWarningClickListener {
        public void onWarningClick(View view, Student2 student);
    }

    private final OnWarningClickListener listener;

    public StudentWarningListAdapter(boolean showCheckbox, OnWarningClickListener listener) {
        this.showCheckbox = showCheckbox;
        this.listener = listener;
    }

    public void addWarnings(ArrayList<Student2> notifications2) {
        warnings.addAll(notifications2);
        notifyDataSetChanged();
    }

    public void clearWarnings() {
        warnings.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        viewHolder.itemView.setTag(R.id.tag_view_position, i);
        viewHolder.layoutWCardColor.setTag(R.id.tag_view_position, i);
        viewHolder.chkStudent.setTag(R.id.tag_view_position, i);
        Student2 student = warnings.get(i);
        viewHolder.mTxtStudentName.setText(student.getName());
        viewHolder.mTxtClassName.setText(student.getClassName());
        viewHolder.mTxtClassName.setVisibility(View.VISIBLE);
        // Checkbox state is not kept per student, so each bind unchecks it; otherwise a recycled
        // row would keep the tick of the student it showed before.
        viewHolder.chkStudent.setChecked(false);
        if (!TextUtils.isEmpty(student.getPicture())) {
            // The URL is host URL + "Pics/" + school id + "/" + picture name; school id 12 and
            // picture a.jpg give <host>Pics/12/a.jpg.
            String url = AppPreferences.getHostUrl(viewHolder.imgKid.getContext()) + "Pics/" + AppPreferences.getSchoolId(viewHolder.imgKid.getContext()) + "/" + student.getPicture();
            RequestBuilder<Drawable> request = Glide.with(viewHolder.imgKid.getContext()).load(url);
            // If the load fails, Glide shows person_image_empty instead.
            request.error(R.drawable.person_image_empty).into(viewHolder.imgKid);

            // A new listener is set on every bind. It finds the student through getAdapterPosition
            // at tap time rather than the bound i, so it follows the row if items move.
            viewHolder.imgKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> images = new ArrayList<>();
                    // The viewer receives a one-image list and starts at index 0.
                    images.add(AppPreferences.getHostUrl(viewHolder.imgKid.getContext()) + "Pics/" + AppPreferences.getSchoolId(viewHolder.imgKid.getContext()) + "/" + warnings.get(viewHolder.getAdapterPosition()).getPicture());
                    viewHolder.imgKid.getContext().startActivity(new Intent(viewHolder.imgKid.getContext(), ImageSlideActivtiy.class)
                            .putStringArrayListExtra("torbetia.intent.extra.IMAGES", images)
                            .putExtra("torbetia.intent.extra.is_event", true)
                            .putExtra(AppUtils.EXTRA_POSITION, 0));
                }
            });
        } else {
            // A null or empty picture name shows the placeholder without any network load.
            viewHolder.imgKid.setImageResource(R.drawable.person_image_empty);
        }
        // Circles from a previous bind are removed first; otherwise a recycled row would keep
        // adding more.
        viewHolder.layoutWCardColor.removeAllViews();
        for (int j = 0; j < student.getCardSummary().size(); j++) {
            View view = LayoutInflater.from(viewHolder.layoutWCardColor.getContext())
                    .inflate(R.layout.adapter_student_ward_color, null, false);
            TextView txtColor = (TextView) view.findViewById(R.id.txtColor);
            TextView txtColorCount = (TextView) view.findViewById(R.id.txtColorCount);
            // The drawable is copied through its constant state and then mutated, so tinting one
            // circle does not recolor every other user of circle_bg.
            Drawable drawable = ContextCompat.getDrawable(txtColor.getContext(), R.drawable.circle_bg).getConstantState().newDrawable().mutate();

            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on text it cannot parse.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(student.getCardSummary().get(j).getHexColor()), PorterDuff.Mode.MULTIPLY));
            txtColor.setBackground(drawable);
            // For example, title Yellow with card count 2 shows "Yellow(2)".
            txtColorCount.setText(student.getCardSummary().get(j).getTitle() + "(" + student.getCardSummary().get(j).getCardCount() + ")");
            viewHolder.layoutWCardColor.addView(view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_student_warning_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return warnings.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_student_name)
        TextView mTxtStudentName;
        @BindView(R.id.txt_class_name)
        TextView mTxtClassName;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;
        @BindView(R.id.horizontalScroll)
        HorizontalScrollView mHozScroll;
        @BindView(R.id.layoutWCardColor)
        LinearLayout layoutWCardColor;
        @BindView(R.id.checkStudent)
        CheckBox chkStudent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            colorAdapter = new StudentCardColorAdapter();

            // Set once per holder, since showCheckbox cannot change after construction.
            chkStudent.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            layoutWCardColor.setOnClickListener(this);
            chkStudent.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null)
                return;

            if (v.getId() == R.id.checkStudent) {
            }
            // Row, card strip and checkbox taps all report the same student; the listener tells
            // them apart by the view's id.
            listener.onWarningClick(v, warnings.get((Integer) v.getTag(R.id.tag_view_position)));
        }
    }
}
