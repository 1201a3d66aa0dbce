/*
 * Shows a teacher's timetable as a RecyclerView list of cards. Each card shows subject, class and
 * time, plus icons for attendance, homework, notice and syllabus, a dot icon and a menu icon.
 * onBindViewHolder writes each row's position into a view tag on every clickable view.
 * ViewHolder.onClick uses that tag to find the entry and report it to OnTimetableActionListener.
 * The dot icon instead opens a popup through TimetableAdapter$MenuOpenListener, which reads the
 * same list and tag.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.TimetableEntry2;

import java.util.ArrayList;
import java.util.List;

public class TimetableAdapter extends RecyclerView.Adapter<TimetableAdapter.ViewHolder> {

  /**
   * Package-visible because the menu listeners read entries from it by position tag.
   */
  final List<TimetableEntry2> items = new ArrayList<>();
  final OnTimetableActionListener listener;

  public TimetableAdapter(OnTimetableActionListener listener) {
    this.listener = listener;
  }

  /**
   * Appends to the current entries; callers wanting a fresh list call clearItems first.
   */
  public void addItems(List<TimetableEntry2> list) {
    items.addAll(list);
    notifyDataSetChanged();
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  /**
   * The position tag is set on each clickable view before any listener can read it, because
   * holders are recycled and the tag must always match the row now shown.
   */
  @SuppressLint("SetTextI18n") @Override public void onBindViewHolder(final ViewHolder holder, int i) {
    holder.imgSyllabus.setTag(R.id.tag_view_position, i);
    holder.imgAttendance.setTag(R.id.tag_view_position, i);
    holder.imgHomework.setTag(R.id.tag_view_position, i);
    holder.imgNotice.setTag(R.id.tag_view_position, i);
    holder.itemView.setTag(R.id.tag_view_position, i);
    holder.imgDot.setTag(R.id.tag_view_position, i);
    holder.imgMenu.setTag(R.id.tag_view_position, i);

    final TimetableEntry2 item = items.get(i);
    // Keeps the entry's own position field equal to its index in the list; for example, an entry
    // added as the fifth item gets 4.
    if (item.getPosition() != i) item.setPosition(i);

    // Optional subjects get an "(O)" suffix, for example "Subject: Maths(O)".
    if (item.isOptional()) {
      holder.subjectName.setText("Subject: " + item.getSubjectName() + "(O)");
    } else {
      holder.subjectName.setText("Subject: " + item.getSubjectName());
    }

    // Text colour is set in both branches so a recycled holder does not keep the red of a previous
    // in-charge row.
    if (item.isClassIncharge()) {

      holder.className.setText("Class: " + item.getClassName() + "(CL. Incharge)");
      holder.className.setTextColor(Color.RED);

    } else {
      holder.className.setText("Class: " + item.getClassName());
      holder.className.setTextColor(Color.BLACK);
    }

    // Only a non-empty colour string is parsed; an empty one leaves the card background as it was.
    // Color.parseColor throws IllegalArgumentException for a string it cannot read.
    if (!TextUtils.isEmpty(item.getColor())) {
      holder.mCardView.setBackgroundColor(Color.parseColor(item.getColor()));
    }

    holder.classTime.setText(item.getTimings());

    // Replaces the holder's own click listener on the dot icon that the constructor set, so dot
    // clicks open the menu rather than reaching ViewHolder.onClick.
    holder.imgDot.setOnClickListener(new TimetableAdapter$MenuOpenListener(TimetableAdapter.this, holder, item));
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.timetable_item, viewGroup, false);
    ViewHolder holder = new ViewHolder(view);
    return holder;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.txt_subject) TextView subjectName;
    @BindView(R.id.txt_class_name) TextView className;
    @BindView(R.id.txt_time) TextView classTime;
    @BindView(R.id.btn_attendance) ImageView imgAttendance;
    @BindView(R.id.btn_homework) ImageView imgHomework;
    @BindView(R.id.btn_notice) ImageView imgNotice;
    @BindView(R.id.btn_syllabus) ImageView imgSyllabus;
    @BindView(R.id.img_dot) ImageView imgDot;
    @BindView(R.id.img_menu) ImageView imgMenu;
    @BindView(R.id.cardView) CardView mCardView;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      imgAttendance.setOnClickListener(this);
      imgHomework.setOnClickListener(this);
      imgNotice.setOnClickListener(this);
      imgSyllabus.setOnClickListener(this);
      imgDot.setOnClickListener(this);
      imgMenu.setOnClickListener(this);
    }

    /**
     * Forwards icon clicks to the listener with the tapped view, the entry at the tagged position
     * and that position.
     */
    @Override public void onClick(View v) {
      if (listener == null) return;
      // i defaults to -1 when the view carries no position tag.
      int i = -1;
      if (v.getTag(R.id.tag_view_position) != null) {
        i = (int) v.getTag(R.id.tag_view_position);
      }

      // Only the attendance, homework, notice, syllabus and menu icons are forwarded; any other
      // id, including the dot icon, does nothing here.
      switch (v.getId()) {
        case R.id.btn_syllabus:
        case R.id.btn_notice:
        case R.id.btn_homework:
        case R.id.btn_attendance:
        case R.id.img_menu:
          listener.onItemAction(v, items.get((int) v.getTag(R.id.tag_view_position)), i);
          break;
      }
    }
  }

  /**
   * Receives the tapped view and entry; the last argument is a row position from
   * ViewHolder.onClick and a menu action code from the popup.
   */
  public interface OnTimetableActionListener {
    void onItemAction(View view, TimetableEntry2 item, int position);
  }
}
