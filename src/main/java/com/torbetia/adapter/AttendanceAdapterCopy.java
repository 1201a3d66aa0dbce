/*
 * Drives a RecyclerView of students for marking attendance, turning each StudentRecord into one
 * row and reporting edits through AttendanceListener. Callers load rows with addStudents, which
 * also seeds the running absent count. onBindViewHolder then picks a row state from the record's
 * excused, present, absent, marked and remark values. User actions on the attendance switch and
 * the two leave checkboxes write straight back into the shared StudentRecord objects and into
 * absentCount before the listener is told. Each tappable view carries its adapter position as a
 * tag, so the holder's click handler can find the record again.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.db.SchoolTable;
import com.torbetia.model.StudentRecord;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapterCopy extends RecyclerView.Adapter<AttendanceAdapterCopy.ViewHolder> {


    private final Context context;
    private final List<StudentRecord> students;
    private final AttendanceListener listener;

    /**
     * Running total of absent students. addStudents sets it and the attendance switch moves it up
     * or down; clearStudents leaves it unchanged.
     */
    private int absentCount = 0;
    /**
     * True only while onBindViewHolder runs. The switch listener checks it so that setChecked
     * calls made during binding are not treated as user toggles.
     */
    private boolean bindingInProgress;
    /**
     * Set from the school row in the constructor; it stays false when no matching row is found.
     */
    private boolean extAttendanceEnabled;


    /**
     * Looks up the school row whose dbCon equals the stored database connection and reads its
     * is_Ext_attandance flag. Only the first matching row is read, and only a value of 1 turns the
     * flag on.
     */
    public AttendanceAdapterCopy(Context context, AttendanceListener listener) {
        this.context = context;
        this.students = new ArrayList<>();
        this.listener = listener;

        // Read is_Ext_attandance from school table
        Cursor cursor = context.getContentResolver().query(SchoolTable.contentUri,
                new String[]{"dbCon", "isFee", "is_principal_note", "is_Ext_attandance"},
                "dbCon =? ",
                new String[]{AppPreferences.getDbConnection(context)},
                null, null);
        if (cursor != null && cursor.moveToNext()) {
            extAttendanceEnabled = cursor.getInt(cursor.getColumnIndex("is_Ext_attandance")) == 1;
        }
    }

    /**
     * Appends to the current list rather than replacing it, so a caller that wants a fresh list
     * calls clearStudents first. absentCount is overwritten with the given value, not added to.
     */
    public void addStudents(List<StudentRecord> students, int absentCount) {
        this.absentCount = absentCount;
        this.students.addAll(students);
        notifyDataSetChanged();
    }

    public void clearStudents() {
        students.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_attendance_copy, parent, false);

        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Raised before any setChecked call below. A recycled holder's switch may still hold a
        // listener from an earlier bind, and this flag makes that listener ignore the state
        // changes made here.
        bindingInProgress = true;

        // The position tags let ViewHolder.onClick map a tapped view back to its record. For
        // example, a tap on the contact number of the fourth row reads tag 3 and passes
        // students.get(3).
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgStar.setTag(R.id.tag_view_position, position);
        holder.txtViewLeave.setTag(R.id.tag_view_position, position);
        holder.txtContactNumber.setTag(R.id.tag_view_position, position);
        holder.mBtnLeaveApplied.setTag(R.id.tag_view_position, position);
        holder.mBtnHalfDay.setTag(R.id.tag_view_position, position);


        final StudentRecord student = students.get(position);
        // Keeps the record's stored position in step with where the record is shown now.
        if (student.getPosition() != position) {
            student.setPosition(position);
        }


        String contactNumber = student.getContactNo();
        String u = "<u>" + contactNumber + "</u>";
        // Wrapping the number in u tags makes Html.fromHtml render it underlined.
        holder.txtContactNumber.setText(Html.fromHtml(u));

        // Set item views based on your views and data model

        if (TextUtils.isEmpty(student.getRollNo()) || student.getRollNo().equalsIgnoreCase("0")) {
            // A roll number that is empty or "0" hides the line; a value of "12" would show "Roll
            // No: 12".
            holder.txtRollNo.setVisibility(View.GONE);
        } else {
            holder.txtRollNo.setText("Roll No: " + student.getRollNo());
            holder.txtRollNo.setVisibility(View.VISIBLE);
        }

        // Serial numbers start at one, so position 0 shows "1.".
        holder.txtSerialNumber.setText((position + 1) + ".");

        // Excused records show only the name and the stored note. The switch is still set from the
        // note, checked unless the note is "Present" in any case or contains "NotMarked", but it
        // is hidden and made unclickable. The admission number and photo are hidden as well.
        if (student.isExcused()) {
            holder.studentName.setText(student.getName());
            holder.attendanceStatus.setText("Status: " + student.getNote());
            if (student.getNote().equalsIgnoreCase("Present") || student.getNote().contains("NotMarked")) {
                holder.chkAttendance.setChecked(false);
            } else {
                holder.chkAttendance.setChecked(true);
            }

            holder.chkAttendance.setVisibility(View.GONE);
            holder.chkAttendance.setClickable(false);
            holder.admissionCode.setVisibility(View.GONE);
            holder.imgKid.setVisibility(View.GONE);
        } else {
            holder.studentName.setText(student.getName());
            holder.attendanceStatus.setText("Status: Present");
            holder.admissionCode.setText("Admission No: " + student.getAdmNo());

            if (student.getPicture() != null && !TextUtils.isEmpty(student.getPicture())) {
                // The photo URL joins the host, "Pics/", the school id and the file name. Every
                // space in the whole URL becomes %20, so a file named "a b.jpg" is requested as
                // "a%20b.jpg". Glide shows the empty-person image if loading fails.
                String url = AppPreferences.getHostUrl(context) + "Pics/" + AppPreferences.getSchoolId(context) + "/" + student.getPicture();

                com.bumptech.glide.Glide.with(holder.imgKid.getContext()).load(url.replace(" ", "%20"))
                        .error(R.drawable.person_image_empty).into(holder.imgKid);
            } else {
                holder.imgKid.setImageResource(R.drawable.person_image_empty);
            }
            // Set leave icon
            if (student.getLeaveApplyId() == -1) {
                // A leave apply id of -1 means no leave icon. Any other value shows txtViewLeave
                // with its text cleared and a yellow leave icon on its left.
                holder.txtViewLeave.setVisibility(View.GONE);
            } else {
                holder.txtViewLeave.setVisibility(View.VISIBLE);
                holder.txtViewLeave.setText("");
                Drawable unwrappedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_leave_yellow);
                // newDrawable().mutate() gives this row its own drawable instance, so state
                // changes to it do not spread to other uses of the same resource.
                Drawable wrappedDrawable = unwrappedDrawable.getConstantState().newDrawable().mutate();
                holder.txtViewLeave.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null);
            }

            // A record whose isPresent() is true is shown read-only: the switch, the star and both
            // leave checkboxes cannot be changed. isAbsent then decides only what is displayed.
            if (student.isPresent()) {
                holder.chkAttendance.setClickable(false);
                holder.mBtnHalfDay.setEnabled(false);
                holder.mBtnLeaveApplied.setEnabled(false);
                holder.mImgStar.setClickable(false);
                if (student.isAbsent()) {
                    holder.chkAttendance.setChecked(true);
                    holder.attendanceStatus.setText("Status: Absent");
                    holder.attendanceStatus.setTextColor(AppUtils.getColorCompat(holder.attendanceStatus.getContext(), R.color.red_new));
                    holder.mImgStar.setVisibility(View.GONE);

                    //Leave Layout Visibility when Student Absent Condition
                    if (student.getRemark() == 1) {
                        // Remark 1 ticks the full-day box and remark 2 the half-day box. Any other
                        // remark hides the leave layout in this read-only branch.
                        holder.mLayoutLeave.setVisibility(View.VISIBLE);
                        holder.mBtnLeaveApplied.setChecked(true);
                        holder.mBtnHalfDay.setChecked(false);
                    } else if (student.getRemark() == 2) {
                        holder.mLayoutLeave.setVisibility(View.VISIBLE);
                        holder.mBtnLeaveApplied.setChecked(false);
                        holder.mBtnHalfDay.setChecked(true);
                    } else {
                        holder.mLayoutLeave.setVisibility(View.GONE);
                    }
                } else {
                    holder.chkAttendance.setChecked(false);
                    holder.attendanceStatus.setText("Status: Present");
                    holder.mLayoutLeave.setVisibility(View.GONE);
                }
            } else {
                //Leave Layout Visibility when Student Absent Condition
                if (student.isAbsent()) {
                    holder.chkAttendance.setChecked(true);
                    holder.attendanceStatus.setText("Status: Absent");
                    holder.attendanceStatus.setTextColor(AppUtils.getColorCompat(holder.attendanceStatus.getContext(), R.color.red_new));

                    if (student.getRemark() == 1) {
                        holder.mLayoutLeave.setVisibility(View.VISIBLE);
                        holder.mBtnLeaveApplied.setChecked(true);
                        holder.mBtnHalfDay.setChecked(false);
                    } else if (student.getRemark() == 2) {
                        holder.mLayoutLeave.setVisibility(View.VISIBLE);
                        holder.mBtnLeaveApplied.setChecked(false);
                        holder.mBtnHalfDay.setChecked(true);
                    } else {
                        // Unlike the read-only branch, an absent record here keeps the leave
                        // layout visible even without a remark. Both boxes are left unticked so
                        // that one can be chosen.
                        holder.mLayoutLeave.setVisibility(View.VISIBLE);
                        holder.mBtnLeaveApplied.setChecked(false);
                        holder.mBtnHalfDay.setChecked(false);
                    }
                } else {
                    // Present records clear both boxes too, so a recycled row does not keep ticks
                    // from the student it showed before.
                    holder.chkAttendance.setChecked(false);
                    holder.attendanceStatus.setText("Status: Present");
                    holder.mLayoutLeave.setVisibility(View.GONE);
                    holder.mBtnLeaveApplied.setChecked(false);
                    holder.mBtnHalfDay.setChecked(false);
                }
                if (student.isMarked()) {
                    // Only marked records get an interactive switch. The listener is installed
                    // after every setChecked call above, and it still sees bindingInProgress as
                    // true until this method ends.
                    holder.chkAttendance.setClickable(true);
                    holder.mBtnHalfDay.setEnabled(true);
                    holder.mBtnLeaveApplied.setEnabled(true);
                    holder.mImgStar.setClickable(true);

                    holder.mImgStar.setVisibility(View.GONE);
                    holder.mImgStar.setVisibility(View.GONE);
                    holder.chkAttendance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Ignore callbacks fired while the row is being bound
                            if (!bindingInProgress) {
                                // The listener hears about the toggle before the record changes,
                                // so at that moment the record still holds its previous absent
                                // state. The third argument is true when the switch is checked,
                                // which this adapter treats as absent.
                                listener.onAttendanceToggled(buttonView, student, holder.chkAttendance.isChecked());
                                if (isChecked) {
                                    holder.mLayoutLeave.setVisibility(View.VISIBLE);
                                    holder.mImgStar.setClickable(true);
                                    holder.mImgStar.setVisibility(View.GONE);
                                    // Checking means absent: the count rises, any leave remark is
                                    // reset to 0, and the leave layout opens so a leave type can
                                    // be chosen.
                                    absentCount++;

                                    holder.attendanceStatus.setText("Status: Absent");
                                    student.setAbsent(true);
                                    student.setRemark(0);
                                    holder.attendanceStatus.setTextColor(context.getResources().getColor(R.color.theme_primary_dark));
                                } else {
                                    student.setRemark(0);
                                    holder.mLayoutLeave.setVisibility(View.GONE);
                                    holder.mImgStar.setClickable(true);
                                    // The count never drops below zero: unchecking from 2 gives 1,
                                    // and from 0 it stays 0.
                                    if (absentCount > 0) {
                                        absentCount--;
                                    }
                                    student.setAbsent(false);
                                    holder.attendanceStatus.setText("Status: Present");
                                    holder.attendanceStatus.setTextColor(context.getResources().getColor(R.color.text_grey));

                                }
                                // Listeners are told in a fixed order: first the new absent count,
                                // then the updated record, with the switch as the source view.
                                listener.onAbsentCountChanged(absentCount);
                                listener.onStudentUpdated(holder.chkAttendance, student);
                            }
                        }
                    });
                } else {
                    // Unmarked records keep the switch visible but locked. The checkbox clickable
                    // flags set here are overwritten by the setOnClickListener calls below and
                    // restored afterwards.
                    holder.chkAttendance.setClickable(false);
                    holder.mImgStar.setClickable(false);

                    holder.chkAttendance.setVisibility(View.VISIBLE);
                    holder.mImgStar.setVisibility(View.GONE);

                    holder.mBtnLeaveApplied.setClickable(false);
                    holder.mBtnHalfDay.setClickable(false);
                }

            }
            // This listener replaces the holder's own click handler on the half-day box, so taps
            // here update the record directly instead of going through ViewHolder.onClick.
            holder.mBtnHalfDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Half day and full day leave exclude each other
                    holder.mBtnLeaveApplied.setChecked(false);
                    // The full-day box is always cleared first. If the half-day box is now ticked
                    // the remark becomes 2, and if unticked it becomes 0. For example, with remark
                    // 1 and full day ticked, a tap on half day leaves only half day ticked and
                    // sets remark 2.
                    if (((CheckBox) v).isChecked()) {
                        student.setRemark(2);
                        holder.mBtnHalfDay.setChecked(true);

                    } else {
                        student.setRemark(0);
                        holder.mBtnHalfDay.setChecked(false);
                    }
                    listener.onStudentUpdated(holder.mBtnHalfDay, student);
                }
            });
            holder.mBtnLeaveApplied.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Half day and full day leave exclude each other
                    holder.mBtnHalfDay.setChecked(false);
                    // This mirrors the half-day rule: a ticked full-day box gives remark 1 and an
                    // unticked one gives 0.
                    if (((CheckBox) v).isChecked()) {
                        student.setRemark(1);
                        holder.mBtnLeaveApplied.setChecked(true);

                    } else {
                        holder.mBtnLeaveApplied.setChecked(false);
                        student.setRemark(0);
                    }
                    listener.onStudentUpdated(holder.mBtnLeaveApplied, student);
                }
            });
            // This step is needed because setOnClickListener makes a view clickable again. For
            // records that are neither present nor marked, it turns the two boxes back to
            // unclickable.
            if (!student.isPresent() && !student.isMarked()) {
                holder.mBtnLeaveApplied.setClickable(false);
                holder.mBtnHalfDay.setClickable(false);
            }
        }

        // Cleared only after every view is set, so toggles after this point count as user actions.
        bindingInProgress = false;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }


    /**
     * Holds one row's views, which ButterKnife binds in the constructor. It routes clicks on the
     * star, the leave text and the contact number to onStudentUpdated, and also clicks on the
     * leave boxes where binding has not replaced their handler.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_student_name)
        TextView studentName;
        @BindView(R.id.txt_admission_code)
        TextView admissionCode;
        @BindView(R.id.txt_attendance_status)
        TextView attendanceStatus;
        @BindView(R.id.switch_compat)
        SwitchCompat chkAttendance;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;
        @BindView(R.id.imagestar)
        ImageView mImgStar;
        @BindView(R.id.layout_leave)
        LinearLayout mLayoutLeave;
        @BindView(R.id.txtSerialNumber)
        TextView txtSerialNumber;
        @BindView(R.id.txtViewLeave)
        TextView txtViewLeave;
        @BindView(R.id.btnRadioFullDay)
        CheckBox mBtnLeaveApplied;
        @BindView(R.id.btnRadioHalfDay)
        CheckBox mBtnHalfDay;
        @BindView(R.id.txt_contact_no)
        TextView txtContactNumber;
        @BindView(R.id.txt_roll_no)
        TextView txtRollNo;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The photo starts visible; onBindViewHolder hides it again for excused records.
            imgKid.setVisibility(View.VISIBLE);

            mImgStar.setOnClickListener(this);
            mBtnLeaveApplied.setOnClickListener(this);
            mBtnHalfDay.setOnClickListener(this);
            txtViewLeave.setOnClickListener(this);
            txtContactNumber.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when there is no listener. Otherwise the position tag written
            // during binding picks the record, so a view must have been bound before its click can
            // resolve a student.
            if (listener == null) {
                return;
            }

            listener.onStudentUpdated(v, students.get(((Integer) v.getTag(R.id.tag_view_position))));
        }
    }

    /**
     * Callbacks to the screen that owns the list: a switch toggle, each change in the absent
     * total, and any edit or tap on a row together with the view that caused it.
     */
    public interface AttendanceListener {

        void onAttendanceToggled(View view, StudentRecord record, boolean absent);

        void onAbsentCountChanged(int absentCount);

        void onStudentUpdated(View view, StudentRecord studentRecord);
    }
}
