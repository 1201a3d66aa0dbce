/*
 * Lists notices in a RecyclerView with title, description, creator, a due date and a creation
 * date. Both dates are reformatted to "MMM dd, yyyy". Notices are appended with addNotices or
 * removed with clearNotices, and each call redraws the list. Each bind first hides date rows that
 * have no text and sets their labels. Later blocks show a date row again only when formatting
 * yields text. A calendar button appears for notices whose due date is today or later. Tapping it
 * builds an all-day calendar insert intent from the creation date to the due date. Row clicks
 * reach the listener through a position tag set at bind time.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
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
import com.torbetia.model.Notice;
import com.torbetia.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PreviousNoticeAdapter extends RecyclerView.Adapter<PreviousNoticeAdapter.ViewHolder> {


    private final List<Notice> notices;
    private final Context context;
    /**
     * Set by the calendar button's click handler just before it builds the intent, and read by
     * that intent.
     */
    private long endMillis, startMillis;
    private final PreviousNoticeClickListener listener;


    /**
     * Chooses between the two date formats. A plain "MM/dd/yyyy" value like "03/15/2024" is 10
     * characters and counts as short. Anything over 18 characters is handled as a month-name date
     * with a time.
     */
    private boolean isShortDate(String date) {
        return date.length() <= 18;
    }

    public PreviousNoticeAdapter(Context context, PreviousNoticeClickListener listener) {
        this.context = context;
        notices = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends to the current list; use clearNotices first to replace it.
     */
    public void addNotices(List<Notice> notices) {
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }
    /**
     * Empties the list and redraws, so the RecyclerView shows no rows.
     */
    public void clearNotices() {
        this.notices.clear();
       notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // ViewHolder.onClick reads this tag to find the notice for a row click.
        holder.itemView.setTag(R.id.tag_view_position, position);
        final Notice notice = notices.get(position);
        // Only the label is set here. The due date row is shown or hidden by the formatting block
        // further down, which runs after this one.
        if (!TextUtils.isEmpty(notice.getNoticeDateTime())) {
            holder.dueDate.setText("Due Date: ");
        } else {
            holder.dueDate.setText("");
            holder.dueDate.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(notice.getCreatedBy())) {
            holder.txt_created_by.setText("Created By: " + notice.getCreatedBy());
            holder.txt_created_by.setVisibility(View.VISIBLE);
        } else {
            holder.txt_created_by.setVisibility(View.GONE);
        }
        // Same pattern as the due date: label now, visibility decided by the creation-date block
        // at the end.
        if (!TextUtils.isEmpty(notice.getNoticeCreationDate())) {
            holder.creationDateText.setText("Creation Date: ");
        } else {
            holder.creationDateText.setText("");
            holder.creationDateDate.setVisibility(View.GONE);
            holder.creationDateText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(notice.getTitle())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(notice.getTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(notice.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(notice.getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // Dates are compared at day precision by parsing both sides with "MM/dd/yyyy".
        String dateStr = notice.getNoticeDateTime();
        if (!TextUtils.isEmpty(dateStr)) {
            Date noticeDate = DateUtils.parseDate("MM/dd/yyyy", dateStr);
            String currentDate = DateUtils.getCurrentDate("MM/dd/yyyy");
            Date currentDate1 = DateUtils.parseDate("MM/dd/yyyy", currentDate);
            // For a due date of 03/20, today 03/20 shows the button, today 03/15 shows it, and
            // today 03/21 hides it. The button is hidden only once the due date has passed.
            if (currentDate1.equals(noticeDate)) {
                holder.mImgAddEvent.setVisibility(View.VISIBLE);
            } else if (currentDate1.after(noticeDate)) {
                holder.mImgAddEvent.setVisibility(View.GONE);
            } else {
                holder.mImgAddEvent.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mImgAddEvent.setVisibility(View.GONE);
        }
        // Replaces the holder's own click listener on this image at every bind.
        holder.mImgAddEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date startDate = null, endDate = null;
                try {
                    String noticeData = notice.getNoticeCreationDate();
                    String noticeCountsDate = notice.getNoticeDateTime();
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                    // The creation date becomes the event start and must parse as "MM/dd/yyyy" for
                    // the millis fields to be set here.
                    startDate = format.parse(noticeData);
                    if (!TextUtils.isEmpty(noticeCountsDate)) {
                        endDate = format.parse(noticeCountsDate);
                    } else {
                        Calendar now = Calendar.getInstance();
                        now.add(Calendar.DATE, 30);
                        endDate = now.getTime();
                    }
                    startMillis = startDate.getTime();
                    endMillis = endDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Opens a calendar insert screen with the notice title and description and the
                // start and end millis computed above.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setType("vnd.android.cursor.item/event")
                        .putExtra(CalendarContract.Events.TITLE, notice.getTitle())
                        .putExtra(CalendarContract.Events.DESCRIPTION, notice.getDescription())
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, "")
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                        .putExtra(CalendarContract.Events.ALL_DAY, true)
                        .putExtra(CalendarContract.Events.STATUS, 1)
                        .putExtra(CalendarContract.Events.VISIBLE, 0)
                        .putExtra(CalendarContract.Events.HAS_ALARM, 1);

                // resolveActivity returns null when no installed app handles calendar inserts, so
                // startActivity is skipped and no ActivityNotFoundException is thrown.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        });
        // Runs after the due-date label block above, so an empty value has already hidden both
        // due-date views.
        if (TextUtils.isEmpty(notice.getNoticeDateTime())) {
            // views already hidden above
        } else if (isShortDate(notice.getNoticeDateTime().replaceAll(" +", " "))) {
            // Runs of spaces are collapsed before the length check and parse. An input of
            // "03/15/2024" becomes "Mar 15, 2024".
            String date = DateUtils.formatDate("MM/dd/yyyy", notice.getNoticeDateTime().replaceAll(" +", " "), "MMM dd, yyyy");

            if (!TextUtils.isEmpty(date)) {
                holder.date.setVisibility(View.VISIBLE);
                holder.dueDate.setVisibility(View.VISIBLE);
                holder.date.setText(date);
            } else {
                holder.date.setVisibility(View.GONE);
                holder.dueDate.setVisibility(View.GONE);
            }
        } else {
            try {
                // Whitespace is collapsed to single spaces and a fixed "  11:59am" time is
                // appended so the value matches the pattern's two-space time part. The result
                // keeps only the date.
                String date = DateUtils.formatDate("MMM dd yyyy  hh:mma", notice.getNoticeDateTime().replaceAll("\\s+", " ") + "  11:59am", "MMM dd, yyyy");
                if (!TextUtils.isEmpty(date)) {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.dueDate.setVisibility(View.VISIBLE);
                    holder.date.setText(date);
                } else {
                    holder.date.setVisibility(View.GONE);
                    holder.dueDate.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Mirrors the due-date block for the creation date; an empty value was already hidden by
        // the earlier label block.
        if (TextUtils.isEmpty(notice.getNoticeCreationDate())) {
            // views already hidden above
        } else if (isShortDate(notice.getNoticeCreationDate().replaceAll(" +", " "))) {
            String date = DateUtils.formatDate("MM/dd/yyyy", notice.getNoticeCreationDate().replaceAll(" +", " "), "MMM dd, yyyy");

            if (!TextUtils.isEmpty(date)) {
                holder.creationDateText.setVisibility(View.VISIBLE);
                holder.creationDateDate.setVisibility(View.VISIBLE);
                holder.creationDateDate.setText(date);
            } else {
                holder.creationDateDate.setVisibility(View.GONE);
                holder.creationDateText.setVisibility(View.GONE);
            }
        } else {
            try {
                // Unlike the due-date branch, no time is appended here, so the collapsed string
                // alone must match "MMM dd yyyy  hh:mma".
                String date = DateUtils.formatDate("MMM dd yyyy  hh:mma", notice.getNoticeCreationDate().replaceAll(" +", " ") + "", "MMM dd, yyyy");
                if (!TextUtils.isEmpty(date)) {
                    holder.creationDateDate.setVisibility(View.VISIBLE);
                    holder.creationDateText.setVisibility(View.VISIBLE);
                    holder.creationDateDate.setText(date);
                } else {
                    holder.creationDateDate.setVisibility(View.GONE);
                    holder.creationDateText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.previous_notice_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Holds the row's views; its click handler reads the position tag set in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_titile)
        TextView title;

        @BindView(R.id.txt_description)
        TextView description;

        @BindView(R.id.txt_date)
        TextView date;
        @BindView(R.id.txt_duedate)
        TextView dueDate;
        @BindView(R.id.txt_creatationdate)
        TextView creationDateText;
        @BindView(R.id.txt_dateCreation)
        TextView creationDateDate;

        @BindView(R.id.imgAddEvent)
        ImageView mImgAddEvent;
        @BindView(R.id.txt_created_by)
        TextView txt_created_by;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // onBindViewHolder later swaps this listener for the calendar handler.
            mImgAddEvent.setOnClickListener(this);
        }

        /**
         * Passes the notice at the tagged position and that position, or -1 for the position if no
         * tag is set.
         */
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            listener.onItemClick(v, notices.get((int) v.getTag(R.id.tag_view_position)), position);
        }
    }


    /**
     * Receives the clicked view, its notice and the bound position.
     */
    public interface PreviousNoticeClickListener {
        void onItemClick(View parentView, Notice notice, int position);
    }
}
