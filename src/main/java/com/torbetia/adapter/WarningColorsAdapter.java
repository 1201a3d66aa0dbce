/*
 * Lists warning-card colours in one of two layouts chosen once, at construction. viewType 1 gives
 * an editable list with name, limit, edit and delete controls; any other value gives a picker
 * whose row is marked when its id matches searchText. Every holder uses the base click handler,
 * which finds the item from the position tag on the clicked view and forwards it to the listener.
 * setSearchText only changes the marks once refreshList rebinds the rows.
 */
package com.torbetia.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.ColorDetail;

import java.util.ArrayList;
import java.util.List;

public class WarningColorsAdapter extends RecyclerView.Adapter<WarningColorsAdapter.ViewHolderBase> {

	private final WarningColorClickListener listener;
	private final List<ColorDetail> items;
	private String searchText = "";
	/**
	 * Selects the layout for the whole adapter, not per row. The single-argument constructor
	 * leaves it at -1, which gives the picker layout.
	 */
	private int viewType = -1;

	public WarningColorsAdapter(int viewType,WarningColorClickListener listener) {
		items = new ArrayList<>();
		this.listener = listener;
		this.viewType = viewType;
	}
	public WarningColorsAdapter(WarningColorClickListener listener) {
		items = new ArrayList<>();
		this.listener = listener;
	}

	public void addItems(ArrayList<ColorDetail> items) {
		this.items.addAll(items);

		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(WarningColorsAdapter.ViewHolderBase holder, int position) {
		// The base onClick reads this tag. Editable rows also tag their edit and delete icons
		// inside bind.
		holder.itemView.setTag(R.id.tag_view_position, position);
		holder.bind(items.get(position));
	}

	@Override
	public WarningColorsAdapter.ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
		// The viewType parameter is not used here, because getItemViewType is not overridden; the
		// adapter-wide field decides the layout.
		if (this.viewType == 1) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_warning_card_color_list, parent, false);
			return new ViewHolderColorList(v);
		} else {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_warning_colors, parent, false);
			return new ViewHolder(v);
		}
	}


	public void removeItem(ColorDetail colorDetail) {
		// An item that is not in the list gives index -1, which remove rejects with an exception.
		// Matching uses ColorDetail's equals.
		int index = items.indexOf(colorDetail);
		items.remove(index);
		notifyItemRemoved(index);
	}

	/**
	 * Does not notify the RecyclerView; call refreshList afterwards so picker rows recompute their
	 * selection mark.
	 */
	public void setSearchText(String text) {
		this.searchText = text;

	}

	public void refreshList() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public interface WarningColorClickListener {
		void onItemClick(View view, ColorDetail item);
	}

	class ViewHolder extends ViewHolderBase implements View.OnClickListener {

		@BindView(R.id.img_select)
		ImageView mImgSelect;

		@BindView(R.id.txtColorName)
		TextView txtColorName;


		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}
		@Override
		void bind(ColorDetail item) {
			// The comparison ignores case, so an id ab matches search text AB. Only the matching
			// row shows the mark.
			mImgSelect.setVisibility(searchText.equalsIgnoreCase(item.getWCardColorId()) ? View.VISIBLE : View.GONE);
			// Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on
			// a string it cannot parse, which aborts the bind.
			mTxtColor.setBackgroundColor(Color.parseColor(item.getColor()));
			txtColorName.setText(item.getColorName());
		}

	}
	class ViewHolderColorList extends  ViewHolderBase implements View.OnClickListener{
		@BindView(R.id.imgDelete)
		ImageView imgDelete;
		@BindView(R.id.imgEdit)
		ImageView imgEdit;
		@BindView(R.id.txtColorName)
		TextView mTxtColorName;
		@BindView(R.id.txtMaxLimit)
		TextView mTxtMaxLimit;
		public ViewHolderColorList(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			imgEdit.setOnClickListener(this);
			imgDelete.setOnClickListener(this);
			itemView.setOnClickListener(this);
		}

		@Override
		void bind(ColorDetail item) {
			// The icons carry the holder's adapter position at bind time, so a click on edit or
			// delete resolves to the same item as a click on the row.
			imgEdit.setTag(R.id.tag_view_position,getAdapterPosition());
			imgDelete.setTag(R.id.tag_view_position,getAdapterPosition());
			mTxtColorName.setText(item.getColorName());
			mTxtMaxLimit.setText(item.getMaxLimit());
			mTxtColor.setBackgroundColor(Color.parseColor(item.getColor()));
		}
	}

	class ViewHolderBase extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.txtColor)
		TextView mTxtColor;

		public ViewHolderBase(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		void bind(ColorDetail item)
		{}
		@Override
		public void onClick(View view) {
			if (listener == null)
				return;
			if (view.getId() != R.id.imgDelete) {
			}
			// view is the row or one of the editable icons. Each carries a position tag set during
			// binding, and the listener tells them apart by the view it receives.
			listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)));

		}

	}
}
