/*
 * Lists holidays in a RecyclerView with their start and end dates, an add-to-calendar button for
 * holidays that are not yet past, and a delete button for some user types. onBindViewHolder tags
 * the row and both icons with the position, and the holder's click handler reads that tag to
 * report the holiday to the listener. The add icon's handler is set on each bind and opens the
 * device calendar's event editor, prefilled with the holiday's title and all-day begin and end
 * times. Date strings are parsed with the MM/dd/yyyy hh:mm:ss a pattern and shown again as MMM dd,
 * yyyy.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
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
import com.torbetia.model.Holiday;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.ViewHolder> {

    private final List<Holiday> holidays;
    private final OnHolidayClickListener listener;
    /**
     * Begin and end times in milliseconds for the calendar intent, written by the add icon's
     * handler just before the intent is built.
     */
    private long beginMillis;
    private long endMillis;

    public HolidayListAdapter(OnHolidayClickListener listener) {
        this.holidays = new ArrayList<>();
        this.listener = listener;
    }

    public void addHolidays(List<Holiday> list) {
        this.holidays.addAll(list);
        notifyDataSetChanged();
    }

    public void clearHolidays() {
        this.holidays.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgAddEvent.setTag(R.id.tag_view_position, position);
        // The delete icon reports through the holder's click handler, which needs this tag.
        holder.mImgDelete.setTag(R.id.tag_view_position, position);

        Holiday holiday = holidays.get(position);
        // The label text is fixed; the date itself goes in the date view.
        holder.dueDate.setText("Date: ");
        // The title is trimmed, so a title made only of whitespace hides the view.
        if (!TextUtils.isEmpty(holiday.getTitle().trim())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(holiday.getTitle().trim());
        } else {
            holder.title.setVisibility(View.GONE);
        }

        // The description is always hidden in this list.
        holder.description.setVisibility(View.GONE);

        holder.mImgAddEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Collapsing runs of whitespace into one space lets strings with doubled
                    // spaces still match the parse pattern. Formatting and then parsing again
                    // drops the time of day, so begin and end fall at midnight.
                    String dateDisplay = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", holiday.getHolidayDate().replaceAll("\\s+"," ")));
                    String endDateDisplay = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", holiday.getHolidayTill().replaceAll("\\s+"," ")));

                    beginMillis = DateUtils.parseDate("MMM dd, yyyy", dateDisplay).getTime();
                    endMillis = DateUtils.parseDate("MMM dd, yyyy", endDateDisplay).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra(CalendarContract.Events.TITLE, holiday.getTitle());
                intent.putExtra(CalendarContract.Events.DESCRIPTION, holiday.getTitle());
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, "");
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginMillis);
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis);
                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                intent.putExtra(CalendarContract.Events.STATUS, 1);
                intent.putExtra(CalendarContract.Events.VISIBLE, 0);
                intent.putExtra(CalendarContract.Events.HAS_ALARM, 1);

                // Starting the activity only when some app resolves the intent avoids a crash on
                // devices with no calendar editor.
                if (intent.resolveActivity(holder.mImgAddEvent.getContext().getPackageManager()) != null) {
                    holder.mImgAddEvent.getContext().startActivity(intent);
                }
            }
        });

        try {
            String dateDisplay = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", holiday.getHolidayDate().replaceAll("\\s+"," ")));
            String endDateDisplay = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", holiday.getHolidayTill().replaceAll("\\s+"," ")));

            // If start and end fall on the same day, a single date is shown; otherwise the two
            // dates are joined by an arrow.
            if (dateDisplay.equalsIgnoreCase(endDateDisplay)) {
                if (!TextUtils.isEmpty(dateDisplay)) {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.date.setText(dateDisplay);
                } else {
                    holder.date.setVisibility(View.GONE);
                }
            } else {
                holder.date.setText(dateDisplay + " \u2192 " + endDateDisplay);
            }

            // Both dates are parsed again from the day-only format, so the comparison below is by
            // calendar day, not by time.
            Date eventDate = DateUtils.parseDate("MMM dd, yyyy", dateDisplay);
            Date currentDate = DateUtils.parseDate("MMM dd, yyyy", DateUtils.getCurrentDate("MMM dd, yyyy"));

            // The add icon shows for a start day that is today or later, and is hidden only when
            // the start day has already passed.
            if (currentDate.equals(eventDate)) {
                holder.mImgAddEvent.setVisibility(View.VISIBLE);
            } else if (currentDate.after(eventDate)) {
                holder.mImgAddEvent.setVisibility(View.GONE);
            } else {
                holder.mImgAddEvent.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any date that fails to parse hides the add icon.
            holder.mImgAddEvent.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_holiday_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return holidays.size();
    }

    public interface OnHolidayClickListener {
        void onHolidayClick(View view, Holiday holiday, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_titile)
        TextView title;

        @BindView(R.id.txt_description)
        TextView description;

        @BindView(R.id.txt_date)
        TextView date;

        @BindView(R.id.txt_duedate)
        TextView dueDate;

        @BindView(R.id.imgAddEvent)
        ImageView mImgAddEvent;

        @BindView(R.id.imgDelete)
        ImageView mImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mImgAddEvent.setOnClickListener(this);

            // Delete visibility depends on the stored user type id (1, 9 or 10) and is decided
            // once per holder, not on each bind.
            if (AppPreferences.getUserTypeId(mImgAddEvent.getContext()) == 1 || AppPreferences.getUserTypeId(mImgAddEvent.getContext()) == 9 || AppPreferences.getUserTypeId(mImgAddEvent.getContext()) == 10) {
                mImgDelete.setVisibility(View.VISIBLE);
            } else {
                mImgDelete.setVisibility(View.GONE);
            }
            mImgDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // Falls back to -1 when the view carries no position tag.
            int position = -1;
            Object tag = v.getTag(R.id.tag_view_position);
            if (tag != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            listener.onHolidayClick(v, holidays.get((Integer) v.getTag(R.id.tag_view_position)), position);
        }

    }
}
