/*
 * Lists LeaveReason entries in an AdapterView, one row per entry showing the text from getReason.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbetia.R;
import com.torbetia.model.LeaveReason;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;

public class ReasonAdapter extends BaseAdapter {

    /**
     * The caller's list is stored as is, not copied.
     */
    private final ArrayList<LeaveReason> reasons;
    private Context context;

    public ReasonAdapter(Context context, ArrayList<LeaveReason> values) {
        this.reasons = values;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveReason reason = reasons.get(position);
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        LayoutInflater inflater2 = ((AppCompatActivity) context).getLayoutInflater();
        // A new row is inflated on every call; convertView is not reused.
        View rowView = inflater2.inflate(R.layout.adapter_reason, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.txtReason);
        textView.setText(reason.getReason());
        return rowView;
    }
}
