/*
 * Shows a full-screen dialog for approving or rejecting one appointment request, with remarks
 * required and, when approving, a chosen time. The constructor fixes the appointment, the mode (1
 * approve, 2 reject) and the callback. onCreateView styles the submit button for that mode and
 * fills the time label from the current clock. Tapping the time label opens a picker that updates
 * the shared appointmentCalendar and selectedTime. Tapping submit posts the decision through the
 * primary API client, and only a "Success" status reports back through ApproveRejectListener and
 * closes the dialog.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.AppointmentRequest;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import core.network.NetworkChecker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentApproveRejectDialog extends DialogFragment {
    @BindView(R.id.txtApproveReject)
    TextView txtApproveReject;
    @BindView(R.id.layoutAppointmentTime)
    LinearLayout layoutAppointmentTime;
    @BindView(R.id.txtAppointmentTime)
    TextView mTxtAppointmentTime;
    @BindView(R.id.txtRemarks)
    EditText mEdtRemarks;
    private ApproveRejectListener resultListener;
    private Context context;
    private LoadingDialog progressDialog;
    private AppointmentRequest appointment;
    /**
     * 1 approves and 2 rejects. The empty constructor leaves 0, which applies neither button style
     * and, if submitted, takes the reject branch.
     */
    private int approveMode = 0;

    /**
     * Starts at the moment the dialog object is built. Afterwards only its hour, minute and second
     * change, through the time picker.
     */
    private Calendar appointmentCalendar = Calendar.getInstance();
    /**
     * Holds the 24-hour HH:mm string sent as ApptTime. It stays empty unless onCreateView runs in
     * approve mode or a time is picked.
     */
    private String selectedTime = "";

    /**
     * Lets the framework recreate the fragment. Such an instance has no appointment or listener,
     * so any click just closes it.
     */
    public AppointmentApproveRejectDialog() {
    }

    @SuppressLint("ValidFragment")
    public AppointmentApproveRejectDialog(Context context, AppointmentRequest appointment, int approveMode, ApproveRejectListener listener) {
        this.context = context;
        this.resultListener = listener;
        this.approveMode = approveMode;
        this.appointment = appointment;
    }

    @OnClick({R.id.txtAppointmentTime, R.id.txtApproveReject})
    public void OnClick(View view) {
        // Guards instances built without an appointment, such as one recreated through the empty
        // constructor.
        if (appointment == null) {
            getDialog().dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.txtApproveReject:
                // Remarks are required for both approve and reject. isEmpty only refuses zero
                // length, so remarks made only of spaces pass.
                if(!TextUtils.isEmpty(mEdtRemarks.getText().toString()))
                    submitDecision(appointment.getAppointmentId(), approveMode, mEdtRemarks.getText().toString());
                else
                    Toast.makeText(context, "Please enter remarks.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.txtAppointmentTime:
                showTimePicker();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appointment_approve_reject, container, false);
        ButterKnife.bind(this, view);
        // The context field is null after framework recreation, so fall back to the attached
        // context before the code below uses it.
        if (context == null)
            context = getContext();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        progressDialog = new LoadingDialog(context,"Please wait...");

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdtRemarks, InputMethodManager.SHOW_IMPLICIT);

        if (this.approveMode == 1) {
            txtApproveReject.setText("Approve");
            txtApproveReject.setBackgroundColor(AppUtils.getColorCompat(context, R.color.green));

            layoutAppointmentTime.setVisibility(View.VISIBLE);

            // Both strings come from the same instant. At 14:05 the label reads 02:05 PM while
            // selectedTime becomes 14:05, the form the API receives.
            mTxtAppointmentTime.setText(DateUtils.formatDate("hh:mm a", appointmentCalendar.getTimeInMillis()));
            selectedTime = DateUtils.formatDate("HH:mm", appointmentCalendar.getTimeInMillis());

        } else if (this.approveMode == 2) {
            txtApproveReject.setText("Reject");
            txtApproveReject.setBackgroundColor(AppUtils.getColorCompat(context, R.color.red_new));

            layoutAppointmentTime.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Builds the JSON body and picks the accept or reject endpoint. The result arrives
     * asynchronously in the callback, so each exit path there has to close the progress dialog.
     */
    private void submitDecision(int appointmentId, int approveMode, String remarks) {
        // Returns before the spinner is shown, so no progress dialog is left open without a
        // request.
        if (!NetworkChecker.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();

        JsonObject params = new JsonObject();
        params.addProperty("ApptId", appointmentId);
        params.addProperty("DbCon", AppPreferences.getDbConnection(context));
        params.addProperty("Remarks", mEdtRemarks.getText().toString());
        params.addProperty("SchoolCode", AppPreferences.getSchoolId(getActivity()));
        // SchoolCode and SchoolId both carry the stored school id.
        params.addProperty("SchoolId", AppPreferences.getSchoolId(getActivity()));

        Call<JsonObject> call = null;
        // Only mode 1 adds ApptTime and calls acceptAppt. Any other mode value goes to rejectAppt.
        if(approveMode == 1) {
            params.addProperty("ApptTime", selectedTime);
            call = ApiClientManager.getInstance(context).getPrimaryClient().acceptAppt(AppUtils.getRequestHeaders(context), params);
        } else
            call = ApiClientManager.getInstance(context).getPrimaryClient().rejectAppt(AppUtils.getRequestHeaders(context), params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The reply may arrive after the dialog is gone. getActivity and getString need an
                // attached fragment, so stop here.
                if (!isAdded())
                    return;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A status of "OK" only closes the spinner and returns, leaving the dialog
                        // open and the listener uncalled.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                            if (progressDialog != null) progressDialog.dismissDialog(getActivity());
                            return;
                        } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            if (progressDialog != null) progressDialog.dismissDialog(getActivity());

                            resultListener.onResult(true);
                            getDialog().dismiss();
                        } else
                            Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) progressDialog.dismissDialog(getActivity());
                    }
                } else
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                // Shared exit for the success, server-message and HTTP-error paths.
                if (progressDialog != null) progressDialog.dismissDialog(getActivity());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded())
                    return;
                Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) progressDialog.dismissDialog(getActivity());
            }
        });
    }

    /**
     * Opens the library time picker in 12-hour mode at the calendar's stored hour and minute. The
     * chosen time is written back into appointmentCalendar and selectedTime.
     */
    private void showTimePicker() {
        FragmentManager fm = getActivity().getFragmentManager();

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, second);

                        // HOUR_OF_DAY takes the picker's 0–23 value directly, so a pick of 18
                        // stays 18:00.
                        appointmentCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        appointmentCalendar.set(Calendar.MINUTE, minute);
                        appointmentCalendar.set(Calendar.SECOND, second);

                        // The label and the payload are refreshed together so the shown time
                        // matches the ApptTime that is sent.
                        mTxtAppointmentTime.setText(DateUtils.formatDate("hh:mm a", appointmentCalendar.getTimeInMillis()));
                        selectedTime = DateUtils.formatDate("HH:mm", appointmentCalendar.getTimeInMillis());
                    }
                }, appointmentCalendar.get(Calendar.HOUR_OF_DAY), appointmentCalendar.get(Calendar.MINUTE), false);

        // Stops the picker from offering anything earlier than the stored hour and minute. The
        // stored time starts at the moment the dialog was built and moves with each pick.
        timePickerDialog.setMinTime(appointmentCalendar.get(Calendar.HOUR_OF_DAY),appointmentCalendar.get(Calendar.MINUTE), 13);
        timePickerDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Receives the outcome. The shown code calls it only with true, after a "Success" status.
     */
    public interface ApproveRejectListener {
        void onResult(boolean isSuccess);
    }
}
