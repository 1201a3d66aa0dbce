/*
 * Lists the available sessions for choosing one. A check image marks the session whose DB
 * connection string matches, ignoring case, the one saved in AppPreferences. Each row is tagged
 * with its position on bind, and a row tap reads that tag to pass the session and position to the
 * OnSessionSelectedListener. The list only grows, through addSessions.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.SessionInfo;
import com.torbetia.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.ViewHolder> {
    /**
     * Rows and position tags index this list.
     */
    private final List<SessionInfo> sessions = new ArrayList<>();
    private final OnSessionSelectedListener listener;

    public SessionListAdapter(OnSessionSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Appends without removing duplicates, then rebinds every row.
     */
    public void addSessions(List<SessionInfo> topics) {
        this.sessions.addAll(topics);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row view carries the tag because it is the only view the holder listens on.
        holder.itemView.setTag(R.id.tag_view_position, position);
        SessionInfo topic = sessions.get(position);
        holder.mTxtSessionName.setText(topic.getSessionName());

        // The check mark marks the session whose connection is currently stored
        boolean isSelected = topic.getDbConnection().equalsIgnoreCase(AppPreferences.getDbConnection(holder.mTxtSessionName.getContext()));
        // getDbConnection on the session must be non-null. If the stored value is null, the
        // comparison returns false and the check stays hidden. Visibility is set both ways because
        // recycled rows keep their last state.
        holder.mImgCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_session_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    public interface OnSessionSelectedListener {
        /**
         * The last argument carries the check box state when a view with the checkBox id is
         * tapped, otherwise false.
         */
        void onSessionSelected(View v, SessionInfo session, int position, boolean returntype);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtSessionName)
        TextView mTxtSessionName;

        @BindView(R.id.imgCheck)
        ImageView mImgCheck;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Only the row view is registered here, so taps arrive from itemView.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            // Remains false unless the tapped view has the checkBox id.
            boolean val = false;
            switch (v.getId()) {
                case R.id.checkBox:
                    val = ((CheckBox) v).isChecked();
                    break;
            }
            // The session is looked up by the same position tag, so the listener gets the row as
            // last bound.
            listener.onSessionSelected(v, sessions.get((int) v.getTag(R.id.tag_view_position)), position, val);
        }
    }
}
