/*
 * Shows attendance records in a RecyclerView, one row per record, and hands tapped records to a
 * listener given at construction. addAttendances appends records and refreshes all rows.
 * onBindViewHolder writes the date, topic and subject, then colors the status badge. For absences
 * it also shows leave or half-day check boxes based on the record's remark. The holder reads the
 * row's position tag to find the record for a tap.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Attendance;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AttandanceDetailAdapter extends RecyclerView.Adapter<AttandanceDetailAdapter.ViewHolder> {
	
	private final List<Attendance> attendances = new ArrayList<>();
	
	private final OnAttendanceClickListener listener;
	
	public interface OnAttendanceClickListener {
		void onAttendanceClick (View view, Attendance expense);
	}
	
	public AttandanceDetailAdapter (OnAttendanceClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Appends, so calling it again with the same records duplicates rows.
	 */
	public void addAttendances(List<Attendance> attendances) {
		this.attendances.addAll(attendances);
		notifyDataSetChanged();
	}
	
	@Override
	public AttandanceDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_attandance_detail, parent, false);
		return new AttandanceDetailAdapter.ViewHolder(view);
	}
	
	@Override
	@SuppressLint("SetTextI18n")
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.itemView.setTag(R.id.tag_view_position, position);
		Attendance item = attendances.get(position);
		
		// The date text is converted from MM/dd/yyyy to MMM dd, yyyy and prefixed with "Date:".
		holder.mTxtDate.setText("Date: " + DateUtils.convertDate("MM/dd/yyyy", item.getAttendanceDate(), "MMM dd, yyyy"));
		
		if (! TextUtils.isEmpty(item.getTopic())) {
			holder.mTxtTopic.setVisibility(View.VISIBLE);
			holder.mTxtTopic.setText("Topic: " + item.getTopic());
		} else {
			holder.mTxtTopic.setVisibility(View.GONE);
		}
		
		// The status view's background must be a GradientDrawable or this cast throws; its stroke
		// and fill are recolored below.
		GradientDrawable drawable = (GradientDrawable)holder.mTxtStatus.getBackground();
		
		holder.mTxtSubjecName.setText(item.getSubject());
		holder.mTxtStatus.invalidate();
		// The leave layout and remarks image are hidden before the branch so a recycled row never
		// keeps them; the remarks image stays hidden in every case.
		holder.mLayoutLeave.setVisibility(View.GONE);
		holder.mImgRemarks.setVisibility(View.GONE);
		// Status P, ignoring case, means present and is shown in green; any other status is
		// treated as absent and shown in red.
		if (item.getAttendanceStatus().equalsIgnoreCase("P")) {
			holder.mTxtStatus.setText("P");
			holder.mTxtStatus.setTextColor(AppUtils.getColorCompat(holder.mTxtStatus.getContext(), R.color.mdtp_white));
			drawable.setStroke(2, Color.parseColor("#028b02"));
			drawable.setColor(Color.parseColor("#028b02"));
		} else {
			//A
			holder.mTxtStatus.setText("A");
			holder.mTxtStatus.setTextColor(AppUtils.getColorCompat(holder.mTxtStatus.getContext(), R.color.mdtp_white));
			drawable.setStroke(2, Color.parseColor("#FF0000"));
			drawable.setColor(Color.parseColor("#FF0000"));
			
			holder.mLayoutLeave.setVisibility(View.VISIBLE);
			// Remark 1 checks the leave box and 2 checks the half-day box; any other remark clears
			// both boxes and hides the leave layout again.
			if (item.getRemark().equalsIgnoreCase("1")) {
				holder.chkHalfday.setChecked(false);
				holder.chkLeave.setChecked(true);
			} else if (item.getRemark().equalsIgnoreCase("2")) {
				holder.chkHalfday.setChecked(true);
				holder.chkLeave.setChecked(false);
			} else {
				holder.chkHalfday.setChecked(false);
				holder.chkLeave.setChecked(false);
				holder.mLayoutLeave.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public int getItemCount() {
		return attendances.size();
	}
	
	/**
	 * As an inner class, the holder's click handler reads the adapter's listener and list
	 * directly.
	 */
	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
		@BindView(R.id.txtDate)
		TextView mTxtDate;
		@BindView(R.id.txtText2)
		TextView mTxtStatus;
		@BindView(R.id.txtText1)
		TextView mTxtTopic;
		@BindView(R.id.txtText3)
		TextView mTxtSubjecName;
		@BindView(R.id.imagestar)
		ImageView mImgRemarks;
		@BindView(R.id.checkbox)
		CheckBox chkLeave;
		@BindView(R.id.checkbox2)
		CheckBox chkHalfday;
		@BindView(R.id.layout1)
		LinearLayout mLayoutLeave;
		
		public ViewHolder (View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View view) {
			// Without a listener, taps are ignored; otherwise the record at the row's position tag
			// is passed on, with no position argument.
			if (listener == null)
			{
				return;
			}
			
			// Trigger the click event and notify registered listener.
			listener.onAttendanceClick(view, attendances.get((int)view.getTag(R.id.tag_view_position)));
		}
	}
}
