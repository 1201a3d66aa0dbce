/*
 * Lists student leave applications fetched from the server and lets the user filter them by
 * status, open a student's profile, approve or reject a leave, or start a call to a listed
 * contact. onCreateView binds the views and builds the loading dialog and adapter, then calls
 * loadWeek and loadLeaves. loadLeaves sends a request, and its callback passes the returned array
 * to showLeaves, which fills the adapter. The fields leaveStatus and selectedLeaveId carry the
 * filter and the paging start between requests. context is set in onAttach and cleared in onDetach
 * so that late network callbacks can tell the fragment is gone. contact holds a phone number
 * across a permission request.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.AdapterHorizontalList;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.StudentLeavesAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.LeavesApproveRejectDialog;
import com.torbetia.dialog.LeavesFilterDialog;
import com.torbetia.model.LeaveApplication;
import com.torbetia.model.Record;
import com.torbetia.ui.ProfileActivityNew;
import com.torbetia.ui.SubmitLeaveApplicationActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import core.network.NetworkUtils;
import core.base.ui.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentLeaveSummaryFragment extends BaseFragment {

    @BindView(R.id.date)
    TextView mTxtDate;
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    @BindView(R.id.recyclerTime)
    RecyclerView mRecyclerViewTime;

    @BindView(R.id.recyclerLeaveSummary)
    RecyclerView mRecyclerLeaveSummary;
    /**
     * Starts at the current moment; the date picker opens on this date and writes the chosen date
     * back into it, so the next opening shows the last pick.
     */
    private final Calendar calendar = Calendar.getInstance();
    private String selectedDate;
    /**
     * Set in onAttach and set to null in onDetach; both network callbacks return early when it is
     * null, so they do not touch a detached fragment.
     */
    private Context context;
    private LoadingDialog progressDialog;
    private StudentLeavesAdapter leavesAdapter;
    /**
     * Keeps the number from the last contact tap so onRequestPermissionsResult can still use it
     * after the permission prompt.
     */
    private String contact = "";
    /**
     * Sent as LeaveStatus; 0 matches the "(Pending)" title that onCreateView sets first.
     */
    private int leaveStatus = 0;
    /**
     * Sent as ChunkStart; -1 means start from the beginning, and each non-empty response moves it
     * to the id of the last leave received.
     */
    private int selectedLeaveId = -1;


    /**
     * Builds the seven days of the week that contains date, fills the horizontal day strip with
     * them and triggers a leave load.
     */
    private void loadWeek(Context context, Date date) {
        List<Record> list = new ArrayList<>();

        // i runs from 0 to 6 inclusive, giving exactly seven records.
        for (int i = 0; i <= 6; i++) {

            // This local calendar hides the field of the same name, so building the strip never
            // changes the date the picker opens on.
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            // Moves to the locale's first day of the same week before adding i days; with a
            // Wednesday date and Sunday as first day, i = 0 gives that Sunday and i = 6 the
            // following Saturday.
            calendar.set(Calendar.DAY_OF_WEEK,
                    calendar.getFirstDayOfWeek());

            calendar.add(Calendar.DAY_OF_YEAR, i);

            Date onlyDate = calendar.getTime();

            String displayName = (String) DateFormat.format("EEE", onlyDate);

            String day = (String) DateFormat.format("dd", onlyDate);

            // Each record also carries the day of month of the date passed in, the same value for
            // all seven.
            String selectedDateOfMonth = (String) DateFormat.format("dd", date);

            list.add(new Record(displayName, day, selectedDateOfMonth, calendar.getTimeInMillis()));


        }

        DateUtils.formatDate("MM/dd/yyyy", date.getTime());
        loadLeaves();

        // The click handler styles the tapped cell, stores the tapped day as selectedDate and then
        // calls loadWeek again, which rebuilds the strip around the tapped day.
        AdapterHorizontalList adapterHorizontalListTime = new AdapterHorizontalList(context, mRecyclerViewTime, new AdapterHorizontalList.DayClickListener() {
            @Override
            public void onItemClick(View v, Record data, int position) {
                StudentLeaveSummaryFragment.this.mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", data.timestamp));

                TextView txtDate = v.findViewById(R.id.txtDate);
                txtDate.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
                txtDate.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));
                StudentLeaveSummaryFragment.this.selectedDate = DateUtils.formatDate("MM/dd/yyyy", data.timestamp);

                // This call and the one inside loadWeek each send a separate request.
                StudentLeaveSummaryFragment.this.loadLeaves();

                StudentLeaveSummaryFragment.this.loadWeek(StudentLeaveSummaryFragment.this.getActivity(), new Date(data.timestamp));


            }
        });

        adapterHorizontalListTime.addDays(list);
        // A new adapter replaces the old one on every call, so no day list carries over between
        // weeks.
        this.mRecyclerViewTime.setAdapter(adapterHorizontalListTime);


    }

    /**
     * Sends one request for a chunk of up to 20 leaves using the current filter and paging start,
     * and routes the reply to showLeaves or to a toast.
     */
    private void loadLeaves() {

        // Without a network the method returns before showing the loading dialog, so nothing is
        // left to hide.
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // No null check here, so progressDialog must already exist; onCreateView creates it before
        // its first call to loadWeek or loadLeaves.
        progressDialog.show();

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("ChunkSize", 20);
        jsonParams.addProperty("ChunkStart", selectedLeaveId);
        // The stored user id is sent only when AppPreferences.isCod is true; otherwise "-1" is
        // sent.
        jsonParams.addProperty("CordId", AppPreferences.isCod(getActivity()) ? AppPreferences.getId(getActivity()) : "-1");
        jsonParams.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
        jsonParams.addProperty("LeaveStatus", leaveStatus);

        ApiClientManager apiClientManager = ApiClientManager.getInstance(StudentLeaveSummaryFragment.this.getActivity());
        Call<JsonObject> call = apiClientManager.getPrimaryClient().getStudentLeaves(AppUtils.getRequestHeaders(getActivity()), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Returning here skips hiding the dialog; onDestroyView hides it when the view
                // goes away.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {

                    // A Status of "OK" only hides the dialog and returns, so the list on screen
                    // stays as it was.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                        if(progressDialog!=null){
                            progressDialog.hide(getActivity());
                        }
                        return;

                    } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // "Success" is the only status that reads StudentLeaves and updates the
                        // list.
                        JsonArray jsonLeaves = response.body().get("StudentLeaves").getAsJsonArray();
                        StudentLeaveSummaryFragment.this.showLeaves(jsonLeaves);

                    } else {
                        // Any other status shows the server's Message text, then falls through to
                        // hide the dialog.
                        Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached for an unsuccessful HTTP response or an empty body;
                    // response.message() gives the HTTP reason phrase.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }

                if (progressDialog != null) {
                    progressDialog.hide(getActivity());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                // Same early return as in onResponse, for failures that arrive after detach.
                if (context == null)
                    return;
                Toast.makeText(StudentLeaveSummaryFragment.this.getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (StudentLeaveSummaryFragment.this.progressDialog != null) {
                    StudentLeaveSummaryFragment.this.progressDialog.hide(StudentLeaveSummaryFragment.this.getActivity());
                }
            }
        });


    }

    private void requestEmailPermission() {
        // Request code 4 is the value onRequestPermissionsResult checks to handle this request's
        // result.
        requestPermissions(PermissionUtils.PERMISSION_EMAIL, 4);
    }

    /**
     * Replaces the list with the leaves in one response, or shows the empty text when the array
     * has none.
     */
    private void showLeaves(JsonArray jsonLeaves) {
        if (jsonLeaves.size() > 0) {


            ArrayList<LeaveApplication> leaveList = new ArrayList<>();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();

            // Every primitive boolean field in LeaveApplication is read through
            // BooleanDeserializer instead of Gson's default parsing.
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());

            Gson gson = gsonBuilder.create();
            LeaveApplication leave;
            for (int i = 0; i < jsonLeaves.size(); i++) {
                leave = gson.fromJson(jsonLeaves.get(i).getAsJsonObject(), LeaveApplication.class);
                leaveList.add(leave);
                // The last loaded leave id is sent as the next chunk start
                selectedLeaveId = leave.getLeaveApplyId();

            }


            // Clearing first means the adapter holds only the chunk just received, not an
            // accumulated list.
            leavesAdapter.clearLeaves();
            leavesAdapter.addLeaves(leaveList);
            mRecyclerLeaveSummary.setAdapter(leavesAdapter);
            leavesAdapter.refresh();


            mTxtEmpty.setVisibility(View.GONE);
            mRecyclerLeaveSummary.setVisibility(View.VISIBLE);


        } else {
            // An empty array hides the list but leaves the adapter's old items in place, and
            // selectedLeaveId keeps its last value.
            mTxtEmpty.setVisibility(View.VISIBLE);
            mRecyclerLeaveSummary.setVisibility(View.GONE);

        }

    }

    /**
     * Appends the text straight to the fixed title, so "(Pending)" gives "Student Applied
     * Leaves(Pending)"; the host activity must be an AppCompatActivity with a support action bar.
     */
    private void setSubtitle(String subtitle) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Student Applied Leaves" + subtitle);
    }

    private void showDatePicker() {

        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        Fragment prev = getActivity().getFragmentManager().findFragmentByTag("date_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // The picker opens on the date held in the field calendar.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, monthOfYear);
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Writing the pick into the field calendar keeps it for the next time the picker
                // opens.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String output = DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis());

                // Formatting and then parsing with a pattern that has no time part gives a Date at
                // midnight of the picked day.
                SimpleDateFormat inputFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);

                mTxtDate.setText(output);

                Date mDate = new Date();
                // If parsing fails, mDate keeps the current time and the session check below uses
                // today.
                try {
                    mDate = inputFormatter.parse(output);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Dates outside the session only show a toast; the strip and the list stay
                // unchanged.
                if (AppUtils.isDateInSession(mDate, getActivity())) {

                    loadWeek(getActivity(), mDate);
                } else {
                    Toast.makeText(getActivity(), "Time table is not available for this session.", Toast.LENGTH_SHORT).show();
                }

            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "date_dialog");

        // Called after show, with the dialog that is now showing.
        AppUtils.loadSessionDates(getActivity(), datePickerDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides a dialog left open by a request whose callback returned early after detach.
        if (progressDialog != null) {
            progressDialog.hide(context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    @SuppressLint("AlwaysShowAction")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not handled below go to the superclass and return before any request is sent.
        switch (item.getItemId()) {
            case R.id.action_all:
                leaveStatus = AppUtils.INVALID_ID;
                break;

            case R.id.action_pending:
                leaveStatus = AppUtils.NONE;
                break;

            case R.id.action_processed:
                leaveStatus = AppUtils.TYPE_ONE;
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        // Unlike the filter dialog, this path does not reset selectedLeaveId or clear the adapter,
        // so the request starts after the last loaded id; returning false does not stop this load.
        loadLeaves();
        return false;
    }

    @OnClick({R.id.fab, R.id.date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date:
                showDatePicker();
                break;

            case R.id.fab:
                // The dialog starts on the current leaveStatus, and its callback sets a new
                // status, retitles the bar, resets paging and reloads.
                LeavesFilterDialog leavesFilterDialog = new LeavesFilterDialog(getActivity(), leaveStatus, "Student", new LeavesFilterDialog.FilterSelectionListener() {
                    @Override
                    public void onFilterSelected(int leaveStatus) {

                        StudentLeaveSummaryFragment.this.leaveStatus = leaveStatus;
                        // Only 0 to 3 have titles; any other value keeps the current title.
                        // Choosing 2 gives "Student Applied Leaves(Rejected)" and a request with
                        // LeaveStatus 2.
                        switch (StudentLeaveSummaryFragment.this.leaveStatus) {

                            case 0:
                                setSubtitle("(Pending)");
                                break;

                            case 1:
                                setSubtitle("(Approved)");
                                break;

                            case 2:
                                setSubtitle("(Rejected)");
                                break;
                            case 3:
                                setSubtitle("(Hold)");
                                break;


                        }

                        // Going back to -1 and clearing the adapter makes the new filter start
                        // from the first chunk.
                        StudentLeaveSummaryFragment.this.selectedLeaveId = -1;
                        StudentLeaveSummaryFragment.this.leavesAdapter.clearLeaves();
                        loadLeaves();
                    }
                });

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                leavesFilterDialog.show(fragmentManager, "");

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the code used in requestEmailPermission; other codes go to the superclass.
        if (requestCode == 4) {
            Snackbar snackbar;
            Snackbar.Callback callback;
            if (PermissionUtils.verifyPermissions(grantResults)) {
                snackbar = Snackbar.make(mTxtEmpty, "Permission granted.",
                        Snackbar.LENGTH_SHORT);
                callback = new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar transientBottomBar) {
                        super.onShown(transientBottomBar);
                        // Uses the stored contact, because the tapped row is no longer at hand
                        // when the result arrives.
                        AppUtils.showCallConfirmation(StudentLeaveSummaryFragment.this.getActivity(), contact);
                    }
                };
            } else {
                // A denial only shows a longer message; no call prompt follows.
                snackbar = Snackbar.make(mTxtEmpty, "Permission not granted. ",
                        Snackbar.LENGTH_LONG);
                callback = new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                    }
                };
            }


            snackbar.setCallback(callback);
            snackbar.show();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Lets the options menu callbacks, including onOptionsItemSelected, reach this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is what the system adds to the container.
        View view = inflater.inflate(R.layout.fragment_leave_summary, container, false);
        bindViews(view);

        // Created before the first load because loadLeaves calls show on it without a null check.
        progressDialog = new LoadingDialog(getActivity(), "Please wait...");


        // The day strip and date label start hidden, though both are still filled in below.
        mRecyclerViewTime.setVisibility(View.GONE);
        mTxtDate.setVisibility(View.GONE);


        setSubtitle("(Pending)");

        SimpleDateFormat inputFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date mDate = new Date();
        try {
            // At this point mTxtDate holds only the layout's own text; if that fails to parse,
            // mDate stays the current time.
            mDate = inputFormatter.parse(mTxtDate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Click handling is chosen by the id of the tapped child view, with any other id opening
        // the leave itself.
        leavesAdapter = new StudentLeavesAdapter(new StudentLeavesAdapter.OnLeaveClickListener() {
            @Override
            public void onLeaveClick(View v, LeaveApplication data, int position) {

                Intent intent;
                switch (v.getId()) {

                    case R.id.layoutName:
                        intent = new Intent(getActivity(), ProfileActivityNew.class);
                        // Opens the profile screen for the student who applied, passing the
                        // student id as an extra.
                        intent.putExtra("torbetia.intent.extra.STUDENT_ID", data.getStudentId());
                        StudentLeaveSummaryFragment.this.startActivity(intent);
                        break;

                    case R.id.txtApprove:

                        LeavesApproveRejectDialog leavesApproveRejectDialog = new LeavesApproveRejectDialog(getActivity(), data, "Student", "Approve", new LeavesApproveRejectDialog.OnLeaveUpdatedListener() {
                            @Override
                            public void onUpdated(boolean reload) {
                                // The list reloads only when the dialog reports true; paging is
                                // reset so the updated leave list starts from its first chunk.
                                if (reload) {
                                    selectedLeaveId = -1;
                                    leavesAdapter.clearLeaves();
                                    loadLeaves();
                                }
                            }
                        });

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        leavesApproveRejectDialog.show(fragmentManager, "");
                        break;

                    case R.id.txtReject:
                        LeavesApproveRejectDialog leavesApproveRejectDialog2 = new LeavesApproveRejectDialog(getActivity(), data, "Student", "Reject", new LeavesApproveRejectDialog.OnLeaveUpdatedListener() {
                            @Override
                            public void onUpdated(boolean reload) {
                                if (reload) {
                                    selectedLeaveId = -1;
                                    leavesAdapter.clearLeaves();
                                    loadLeaves();
                                }
                            }
                        });


                        FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
                        leavesApproveRejectDialog2.show(fragmentManager1, "");
                        break;

                    case R.id.layoutContact:
                        // Stored before any permission request so the result handler can still
                        // reach the number.
                        contact = data.getContactNo();
                        // With permission the call prompt appears at once; when a rationale is
                        // due, the request waits until the snackbar's OK is tapped; otherwise it
                        // is requested directly.
                        if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.PERMISSION_EMAIL)) {
                            AppUtils.showCallConfirmation(getActivity(), data.getContactNo());
                        } else if (PermissionUtils.shouldShowRationale(getActivity(), PermissionUtils.PERMISSION_EMAIL)) {
                            Snackbar snackbar = Snackbar.make(mTxtEmpty, R.string.permission_email_rationale, Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestEmailPermission();
                                }
                            });

                            snackbar.show();
                        } else {
                            requestEmailPermission();
                        }

                        break;

                    default:
                        // Any other tapped view opens the leave application screen with the whole
                        // LeaveApplication as an extra.
                        intent = new Intent(getActivity(), SubmitLeaveApplicationActivity.class);                intent.putExtra("torbetia.intent.extra.diary_item", data);
                        StudentLeaveSummaryFragment.this.startActivity(intent);
                        break;

                }


            }
        });


        // Shows today's date, since the field calendar still holds the moment the fragment was
        // created.
        mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));
        DateUtils.formatDate("MM/dd/yyyy", calendar.getTimeInMillis());

        mRecyclerViewTime.setHasFixedSize(true);
        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerLeaveSummary.setLayoutManager(linearLayoutManager);

        // loadWeek already calls loadLeaves, so together with the next line two requests go out
        // when the view is created.
        loadWeek(getActivity(), mDate);
        loadLeaves();
        return view;
    }


}
