/*
 * Shows a list of holidays that arrives in the fragment arguments as a JSON array string.
 * onCreateView binds the views, sets up a vertical RecyclerView with a HolidayListAdapter, and
 * then turns each array element into a Holiday with Gson. It sorts the list so the newest date
 * comes first and hands it to the adapter, or shows the empty text when the array has no elements.
 * Nothing is loaded when the fragment has no arguments.
 */
package com.torbetia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.HolidayListAdapter;
import com.torbetia.model.Holiday;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import core.base.ui.BaseFragment;

public class CalenderListFragment extends BaseFragment {

    /**
     * Shown only when the argument array is empty, and hidden once holidays are added; it is
     * assigned by CalenderListFragment_ViewBinding.
     */
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    /**
     * Created in setupRecyclerView, so it exists only after onCreateView has called that method.
     */
    private HolidayListAdapter holidayAdapter;
    /**
     * Created in onCreateView and dismissed in onDestroyView if it is still showing.
     */
    private LoadingDialog progressDialog;

    /**
     * Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents change;
     * the click listener passed to the adapter does nothing.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        holidayAdapter = new HolidayListAdapter(new HolidayListAdapter.OnHolidayClickListener() {
            @Override
            public void onHolidayClick(View view, Holiday holiday, int pos) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(holidayAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog when the view is torn down, so it does not stay on screen without its
        // view; the isShowing check avoids dismissing a dialog that is not visible.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Item id 1 and the Up button are both consumed here with no action; any other item
            // goes to the superclass.
            case 1:
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // setupRecyclerView reads mRecyclerView, so the views must be bound before it runs.
        bindViews(view);
        setupRecyclerView();
        progressDialog = new LoadingDialog(getActivity(), "Please wait...");
        if (getArguments() != null) {
            // The array is read from the string stored under AppUtils.EXTRA_ARRAY, and each
            // element must be a JSON object for getAsJsonObject below to succeed.
            JsonArray holidayArray = AppUtils.parseJsonArray(getArguments().getString(AppUtils.EXTRA_ARRAY));
            int size = holidayArray.size();
            ArrayList<Holiday> holidayList = new ArrayList<>();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    JsonObject holidayObj = holidayArray.get(i).getAsJsonObject();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    // Primitive boolean fields of Holiday are read through BooleanDeserializer
                    // instead of Gson's default boolean handling.
                    gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                    Gson gson = gsonBuilder.create();
                    Holiday holiday = gson.fromJson(holidayObj, Holiday.class);
                    holidayList.add(holiday);
                }
                mTxtEmpty.setVisibility(View.GONE);
                // The adapter is cleared before the sorted list is added, so holidays already in
                // it are not shown twice.
                holidayAdapter.clearHolidays();
                // Latest date first
                Collections.sort(holidayList, new Comparator<Holiday>() {
                    @Override
                    public int compare(Holiday lhs, Holiday rhs) {
                        // Both dates are parsed with the pattern "MM/dd/yyyy hh:mm:ss a".
                        // Comparing rhs against lhs reverses the natural order, so "03/01/2020
                        // 10:00:00 AM" sorts before "01/01/2020 10:00:00 AM".
                        if (lhs.getHolidayDate() != null && rhs.getHolidayDate() != null) {
                            Date rhsDate = DateUtils.parseDate("MM/dd/yyyy hh:mm:ss a", rhs.getHolidayDate());
                            Date lhsDate = DateUtils.parseDate("MM/dd/yyyy hh:mm:ss a", lhs.getHolidayDate());
                            return rhsDate.compareTo(lhsDate);
                        } else if (lhs.getHolidayDate() == null && rhs.getHolidayDate() == null) {
                            return 0;
                        } else {
                            // Holidays without a date go to the end. A null lhs returns 1, which
                            // places it after rhs, and a null rhs returns -1.
                            return lhs.getHolidayDate() == null ? 1 : -1;
                        }
                    }
                });
                holidayAdapter.addHolidays(holidayList);
                // Tells the RecyclerView to rebind every row after the adapter's data has been
                // replaced.
                holidayAdapter.notifyDataSetChanged();
            } else
                mTxtEmpty.setVisibility(View.VISIBLE);
            if (progressDialog != null) {
                progressDialog.dismissDialog(getActivity());
            }
        }
        return view;
    }
}
