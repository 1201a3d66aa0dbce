/*
 * Shows a flat RecyclerView list of TreeNode rows. Index 0 marks a bus header bound from
 * classInfo, and index 1 marks a route row under it bound from userInfo. The node's index is also
 * the view type, which links getItemViewType, onCreateViewHolder and onBindViewHolder. Tapping a
 * header collapses its group by moving the run of index-1 rows after it into node.children.
 * Tapping it again puts those rows back and sets children to null, so null children means
 * expanded. Taps on route rows go to the OnItemClickListener along with their position.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.BusRoute;
import com.torbetia.model.BusTrip;
import com.torbetia.model.TreeNode;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BusAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the visible rows, in display order. The rows of a collapsed group live in their
     * header's children list, not here.
     */
    private final List<TreeNode> items = new ArrayList<>();
    private OnItemClickListener listener;

    public BusAdapterNew(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends after any existing rows and redraws everything. A header's route rows must come
     * directly after it, or collapsing will not pick them up.
     */
    public void addItems(List<TreeNode> trips) {
        items.addAll(trips);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 (header) and 1 (route row) are handled by onCreateViewHolder.
        return items.get(position).index;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position goes into the row's tag so HeaderViewHolder.onClick can look the node back
        // up.
        holder.itemView.setTag(R.id.tag_view_position, position);
        final TreeNode node = items.get(position);
        switch (node.index) {
            case 0:
                final HeaderViewHolder header = (HeaderViewHolder) holder;
                header.bind(node.classInfo);
                // children is non-null only for a collapsed group. Then the arrow shows if the
                // group holds rows and is hidden if it holds none.
                if (node.children != null) {
                    if (node.children.size() > 0) {
                        header.mImgExpand.setVisibility(View.VISIBLE);
                        header.mImgExpand.setBackground(AppUtils.getTintedDrawable(header.mImgExpand.getContext(), R.drawable.ic_keyboard_arrow_up_black_24dp, R.color.gray, true));
                    } else {
                        header.mImgExpand.setVisibility(View.GONE);
                    }
                }

                // This replaces the listener the holder set in its constructor. Header taps
                // therefore toggle the group and never reach the OnItemClickListener.
                header.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (node.children == null) {
                            // Move the child rows that follow this header out of the list into the node
                            header.mImgExpand.setBackground(AppUtils.getTintedDrawable(header.mImgExpand.getContext(), R.drawable.ic_keyboard_arrow_up_black_24dp, R.color.gray, true));
                            node.children = new ArrayList<>();
                            int similar = 0;
                            // indexOf finds the header's current place, which can differ from the
                            // bound position once earlier toggles have moved rows.
                            int startSimilarIndex = items.indexOf(node) + 1;
                            // Each removal at the same index shifts the next row into that slot,
                            // so the loop stops at the first non-route row or at the end. Example:
                            // a header at 2 with route rows at 3, 4 and 5 removes three rows,
                            // leaving similar = 3.
                            while (startSimilarIndex < items.size() && items.get(startSimilarIndex).index == 1) {
                                TreeNode similarNode = items.remove(startSimilarIndex);
                                node.children.add(similarNode);
                                similar++;
                            }
                            // startSimilarIndex is unchanged by the loop, so the range starts at
                            // the first removed slot, e.g. (3, 3).
                            notifyItemRangeRemoved(startSimilarIndex, similar);
                        } else {
                            // Put the stored child rows back right after this header
                            header.mImgExpand.setBackground(AppUtils.getTintedDrawable(header.mImgExpand.getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp, R.color.gray, true));
                            int startSimilarIndex = items.indexOf(node) + 1;
                            int endSimilarIndex = startSimilarIndex;
                            for (TreeNode n : node.children) {
                                // Inserting at a rising index keeps the stored order. Example: a
                                // header at 2 with three stored rows fills 3, 4 and 5, then
                                // notifies (3, 3).
                                items.add(endSimilarIndex, n);
                                endSimilarIndex++;
                            }
                            notifyItemRangeInserted(startSimilarIndex, endSimilarIndex - startSimilarIndex);
                            // Resetting to null marks the group expanded, so the next tap
                            // collapses it again. A header with no following rows still flips
                            // between an empty list and null.
                            node.children = null;
                        }
                    }
                });
                break;
            case 1:
                BusChildViewHolder item = (BusChildViewHolder) holder;
                item.bind(node.userInfo);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.adapter_buses, parent, false);
                return new HeaderViewHolder(view);
            case 1:
                View ttitem = inflater.inflate(R.layout.adapter_child_buses, parent, false);
                return new BusChildViewHolder(ttitem);
        }
        // Any view type other than 0 or 1 yields null.
        return null;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, TreeNode eventResults, int position);
    }

    /**
     * Its four view fields are filled by BusAdapterNew$HeaderViewHolder_ViewBinding through
     * ButterKnife.bind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_titile)
        TextView mTxtName;
        @BindView(R.id.txt_Bus_state)
        TextView mVehiclStatus;
        @BindView(R.id.img_status)
        ImageView mImgBuses;
        @BindView(R.id.img_expand)
        ImageView mImgExpand;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        void bind(BusTrip results) {
            mTxtName.setText(results.getBusNo());
            if (results.isOnTrip()) {
                mVehiclStatus.setText("Moving");
                mImgBuses.setBackground(mImgBuses.getContext().getResources().getDrawable(R.drawable.moving));
            } else {
                mVehiclStatus.setText("Stop");
                mImgBuses.setBackground(mImgBuses.getContext().getResources().getDrawable(R.drawable.stop));

            }
        }

        @Override
        public void onClick(View view) {
            if (listener == null)
                return;
            // Reads the position that onBindViewHolder stored in the tag, or -1 if there is none.
            final int position = view.getTag(R.id.tag_view_position) != null ? (int) view.getTag(R.id.tag_view_position) : -1;
            listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)), position);
        }
    }

    private class BusChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleText;
        final TextView stateText;
        final ImageView statusImage;

        BusChildViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txt_titile);
            stateText = view.findViewById(R.id.txt_Bus_state);
            statusImage = view.findViewById(R.id.img_status);
            view.setOnClickListener(this);
        }

        void bind(BusRoute route) {
            titleText.setText(route.getRouteNo());
            stateText.setText(route.getRouteType());
            // INVISIBLE keeps the icon's layout space when the route is not on a trip.
            statusImage.setVisibility(route.isOnTrip() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View view) {
            if (listener == null)
                return;
            // getAdapterPosition is NO_POSITION while the row is being removed or laid out, so
            // such taps are ignored.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            listener.onItemClick(view, items.get(position), position);
        }
    }
}
