/*
 * Shows appointment requests in a RecyclerView, one inflated row per request, and reports taps to
 * a listener supplied at construction. Callers change the rows through addAppointments and
 * clearAppointments, and each of these refreshes every row. onBindViewHolder fills a row from its
 * request and tags the row, contact number, approve and reject views with the bound position. The
 * holder's shared click handler reads that tag back and passes the tapped view, request and
 * position to the listener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.AppointmentRequest;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder> {

	/**
	 * Owned by the adapter: addAppointments copies elements in, so later edits to a caller's list
	 * are not seen here.
	 */
	private final List<AppointmentRequest> appointments = new ArrayList<>();

	private final OnItemClickListener listener;

	public interface OnItemClickListener {
		/**
		 * view is the exact view tapped (row, contact number, approve or reject), so an
		 * implementation can tell the actions apart by its id.
		 */
		void onItemClick (View view, AppointmentRequest item, int position);
	}

	public AppointmentAdapter (OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Appends and keeps duplicates, so a reload needs clearAppointments first.
	 */
	public void addAppointments(List<AppointmentRequest> appointments) {
		this.appointments.addAll(appointments);
		this.notifyDataSetChanged();
	}

	public void clearAppointments() {
		appointments.clear();
		notifyDataSetChanged();
	}

	@Override
	public AppointmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appointment, parent, false);
		return new AppointmentAdapter.ViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(AppointmentAdapter.ViewHolder holder, int position) {
		// These tags let the single click handler map any of the four views back to a list index.
		// They are rewritten on every bind because a recycled view still carries its old tag.
		holder.itemView.setTag(R.id.tag_view_position, position);
		holder.txtContactNo.setTag(R.id.tag_view_position, position);
		holder.mTxtApprove.setTag(R.id.tag_view_position, position);
		holder.mTxtReject.setTag(R.id.tag_view_position, position);

		AppointmentRequest item = appointments.get(position);
		holder.mTxtDate.setText(item.getRequestDate());
		holder.mTxtSlot.setText(item.getSlot());
		holder.txFatherName.setText(item.getFatherName());
		holder.txtStudentName.setText(item.getStudentName());
		holder.txtClass.setText(item.getClassName());
		holder.mTxtReason.setText(item.getReason());
		holder.txtStatus.setText(item.getStatus());
		holder.txtContactNo.setText(item.getContactNo());

		// TextUtils.isEmpty treats null and empty alike, so the remarks row is hidden in both
		// cases.
		if (! TextUtils.isEmpty(item.getRemarks())) {
			holder.layoutRemarks.setVisibility(View.VISIBLE);
			holder.mTxtRemarks.setText(item.getRemarks());
		} else {
			holder.layoutRemarks.setVisibility(View.GONE);
		}

		// Status id 1 is green, 2 is red, and any other value, 0 included, is black; every branch
		// sets a color because a recycled row keeps its previous one.
		if (item.getStatusId() == 1) {
			holder.txtStatus.setTextColor(AppUtils.getColorCompat(holder.txtStatus.getContext(), R.color.green));
		} else if (item.getStatusId() == 2) {
			holder.txtStatus.setTextColor(AppUtils.getColorCompat(holder.txtStatus.getContext(), R.color.red_new));
		} else {
			holder.txtStatus.setTextColor(AppUtils.getColorCompat(holder.txtStatus.getContext(), R.color.text_black));
		}

		// Approve and reject controls appear only for user type 1 on a request whose status id is
		// 0; a status of 1 or 2 hides them.
		if (AppPreferences.getUserTypeId(holder.layoutRemarks.getContext()) == 1 && item.getStatusId() == 0) {
			holder.mLayoutApproveReject.setVisibility(View.VISIBLE);
		} else {
			holder.mLayoutApproveReject.setVisibility(View.GONE);
		}

		if (! TextUtils.isEmpty(item.getAppointmentTime())) {
			// The stored time is read with the 24-hour pattern HH:mm:ss and shown with the 12-hour
			// pattern hh:mm a, so 14:30:00 becomes 02:30 PM.
			long appointmentTimeMillis = DateUtils.parseToMillis("HH:mm:ss", item.getAppointmentTime());
			holder.mTxtTime.setText(DateUtils.formatMillis("hh:mm a", appointmentTimeMillis));
			holder.layoutTime.setVisibility(View.VISIBLE);
		} else {
			holder.layoutTime.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return appointments.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.txtDate)
		TextView mTxtDate;
		@BindView(R.id.txtSlot)
		TextView mTxtSlot;
		@BindView(R.id.txtStudentName)
		TextView txtStudentName;
		@BindView(R.id.txFatherName)
		TextView txFatherName;
		@BindView(R.id.txtClass)
		TextView txtClass;
		@BindView(R.id.txtContactNo)
		TextView txtContactNo;
		@BindView(R.id.txtReason)
		TextView mTxtReason;
		@BindView(R.id.txtStatus)
		TextView txtStatus;
		@BindView(R.id.layoutRemarks)
		LinearLayout layoutRemarks;
		@BindView(R.id.layoutApproveReject)
		LinearLayout mLayoutApproveReject;
		@BindView(R.id.txtApprove)
		TextView mTxtApprove;
		@BindView(R.id.txtReject)
		TextView mTxtReject;
		@BindView(R.id.layoutTime)
		LinearLayout layoutTime;
		@BindView(R.id.txtTime)
		TextView mTxtTime;
		@BindView(R.id.txtRemarks)
		TextView mTxtRemarks;

		/**
		 * The fields stay null until ButterKnife.bind runs, so it must come before the listener
		 * wiring; all four views share this holder as their click handler.
		 */
		public ViewHolder (View view) {
			super(view);
			ButterKnife.bind(this, view);
			txtContactNo.setOnClickListener(this);
			mTxtReject.setOnClickListener(this);
			mTxtApprove.setOnClickListener(this);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Without a listener, taps are ignored.
			if (listener == null)
			{
				return;
			}

			int position = RecyclerView.NO_POSITION;
			if (view.getTag(R.id.tag_view_position) != null) {
				position = (int) view.getTag(R.id.tag_view_position);
			}

			// The request is looked up by the position tag stored during the latest bind.
			listener.onItemClick(view, appointments.get((int)view.getTag(R.id.tag_view_position)), position);
		}
	}
}
