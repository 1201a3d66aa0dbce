/*
 * Lists homework, tests and other work items in a RecyclerView and reports row taps to a listener
 * supplied at construction. addWorks appends items and refreshes every row. onBindViewHolder fills
 * a row, records its position both on the row tag and in the item, picks an icon from the work
 * type and tries to shorten the date. The holder's click handler reads the row tag to find the
 * item.
 */
package com.torbetia.adapter;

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
import com.torbetia.model.Homework2;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovedWorkAdapter extends RecyclerView.Adapter<ApprovedWorkAdapter.ViewHolder> {
	
	private final OnWorkClickListener listener;
	private final List<Homework2> works = new ArrayList<>();
	
	public interface OnWorkClickListener {
		void onWorkClick (View view, Homework2 homework, int position);
	}
	
	public ApprovedWorkAdapter(OnWorkClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Appends without clearing, so repeated calls with the same data duplicate rows.
	 */
	public void addWorks(List<Homework2> works) {
		this.works.addAll(works);
		this.notifyDataSetChanged();
	}
	
	@Override
	public ApprovedWorkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approved_work_item, parent, false);
		return new ApprovedWorkAdapter.ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(ApprovedWorkAdapter.ViewHolder holder, int position) {
		holder.itemView.setTag(R.id.tag_view_position, position);
		
		final Homework2 item = works.get(position);
		// Keeps the item's stored position equal to its current index, so the item handed to the
		// listener carries the index it is shown at.
		if (item.getPosition() != position)
			item.setPosition(position);
		holder.workDescription.setText(item.getDescription());
		holder.workDate.setText(item.getWorkDate());
		holder.className.setText(item.getClassName());
		holder.subjectName.setText(item.getSubject());
		
		Drawable drawable;
		
		// Work type is matched ignoring case: Homework and test get their own icons, and any other
		// value gets the assignment icon.
		if (item.getWorkType().equalsIgnoreCase("Homework")) {
			drawable = holder.className.getContext().getResources().getDrawable(R.drawable.ic_homework);
		} else if (item.getWorkType().equalsIgnoreCase("test")) {
			drawable = holder.className.getContext().getResources().getDrawable(R.drawable.ic_test_color);
		} else {
			drawable = holder.className.getContext().getResources().getDrawable(R.drawable.ic_assignment);
		}
		
		holder.imgWorkStatus.setImageDrawable(drawable);
		
		// The raw date text set above stays unless reformatting returns non-empty text. Runs of
		// whitespace are collapsed to one space first, and any exception only logs its stack
		// trace.
		try {
			String formattedDate = DateUtils.reformatDate("MMM dd yyyy  hh:mma", item.getWorkDate().replaceAll("\\s+", " "), "MMM dd, yyyy");
			if (! TextUtils.isEmpty(formattedDate))
				holder.workDate.setText(formattedDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getItemCount() {
		return works.size();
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
		@BindView(R.id.imgWorkStatus)
		ImageView imgWorkStatus;
		
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View view) {
			if (listener == null) {
				return;
			}
			
			// Trigger the click event and notify registered listener.
			int position = RecyclerView.NO_POSITION;
			if (view.getTag(R.id.tag_view_position) != null) {
				position = (int) view.getTag(R.id.tag_view_position);
			}
			// The item comes from the position tag written by the latest bind.
			listener.onWorkClick(view, works.get((int)view.getTag(R.id.tag_view_position)), position);
		}
	}
}
