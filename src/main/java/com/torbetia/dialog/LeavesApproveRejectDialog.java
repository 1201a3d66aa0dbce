/*
 * Shows one leave application full screen and lets the user send an approve or reject decision to
 * the server, with remarks and an SMS flag. onCreateView fills the fields and labels and colors
 * the action button from the caller's action. A tap on that button reads the label back to pick
 * the status that submitDecision sends. The request goes to the teacher or the student leave
 * endpoint depending on role. Only a "Success" reply calls the listener and closes the dialog;
 * other outcomes show a message or just hide the spinner and leave it open.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.torbetia.model.LeaveApplication;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeavesApproveRejectDialog extends DialogFragment {

    private OnLeaveUpdatedListener listener;
    private Context context;

    @BindView(R.id.txtLeaveType)
    TextView txtLeaveType;
    @BindView(R.id.txtDateFrom)
    TextView mTxtDateFrom;
    @BindView(R.id.txtSubmittedOn)
    TextView mTxtSubmittedOn;
    @BindView(R.id.txtTeacherName)
    TextView mTxtTeacherName;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtReasonNew)
    TextView txtReasonNew;
    @BindView(R.id.txtContactNo)
    TextView mTxtContactNo;
    @BindView(R.id.txtApproveReject)
    TextView txtApproveReject;
    @BindView(R.id.edtRemarks)
    EditText edtRemarks;
    @BindView(R.id.chkNotifySms)
    CheckBox chkNotifySms;
    @BindView(R.id.layoutLeaveType)
    LinearLayout layoutLeaveType;

    /**
     * Created in onCreateView, so submitDecision depends on the view having been built first.
     */
    private LoadingDialog progressDialog;
    /**
     * action picks the button label; role picks the endpoint and must be non-null by the time
     * submitDecision runs, since it is compared directly.
     */
    private String action, role;

    private LeaveApplication leave;

    /**
     * Used by framework re-creation; leave, role, action and listener stay null then, and a tap on
     * the action button just dismisses.
     */
    public LeavesApproveRejectDialog() {
    }

    @SuppressLint("ValidFragment")
    public LeavesApproveRejectDialog(Context context, LeaveApplication leave, String role, String action,
                                     OnLeaveUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        this.action = action;
        this.role = role;
        this.leave = leave;
    }

    /**
     * Checks connectivity first and stops with a toast when offline, before any spinner is shown.
     * It then builds a JSON body from the decision plus connection and school values from
     * AppPreferences, and enqueues it asynchronously.
     */
    private void submitDecision(int leaveId, int statusId, String remarks) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject postParam = new JsonObject();
        postParam.addProperty("LeaveId", leaveId);
        postParam.addProperty("Remarks", remarks);
        postParam.addProperty("StatusId", statusId);
        postParam.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
        postParam.addProperty("SchoolCode", AppPreferences.getSchoolId(getActivity()));
        postParam.addProperty("SchoolId", AppPreferences.getLegacySchoolId(getActivity()));

        postParam.addProperty("IsSMS", chkNotifySms.isChecked());


        Call<JsonObject> call;
        // The comparison ignores case; any role other than "Teacher" goes to the student leave
        // endpoint.
        if (role.equalsIgnoreCase("Teacher")) {
            call = ApiClientManager.getInstance(context).getPrimaryClient().updateTeacherLeaveStatus(AppUtils.getRequestHeaders(context), postParam);
        } else {
            call = ApiClientManager.getInstance(context).getPrimaryClient().updateStudentLeaveStatus(AppUtils.getRequestHeaders(context), postParam);
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The callback can arrive after the fragment is detached; returning early avoids
                // calling getActivity() or getString() without a host.
                if (!isAdded())
                    return;
                if (response.isSuccessful()) {
                    // A successful HTTP code with an empty body shows the HTTP message and keeps
                    // the dialog open.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        if (null != progressDialog) {
                            progressDialog.hide(getActivity());
                        }
                    } else {
                        // Expects "Status" in the body. "OK" only hides the spinner and returns,
                        // "Success" notifies the listener and dismisses, and anything else shows
                        // the body's "Message".
                        String status = response.body().get("Status").getAsString();
                        if (status.equalsIgnoreCase("OK")) {
                            if (null != progressDialog) {
                                progressDialog.hide(getActivity());
                            }
                            return;
                        } else if (status.equalsIgnoreCase("Success")) {
                            if (null != progressDialog) {
                                progressDialog.hide(getActivity());
                            }
                            listener.onUpdated(true);
                            getDialog().dismiss();
                        } else {
                            Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
                // Runs on every path that did not return above, so the spinner is also hidden
                // after error responses.
                if (null != progressDialog) {
                    progressDialog.hide(getActivity());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded())
                    return;
                // Network and parse failures all get one generic message; the dialog stays open so
                // the user can retry.
                Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (null != progressDialog) {
                    progressDialog.hide(getActivity());
                }
            }
        });
    }

    @OnClick
    public void OnClick(View v) {
        // The status comes from the label set in onCreateView: "Approve" in any case sends
        // AppUtils.TYPE_ONE, and any other text sends TYPE_TWO. Remarks are sent as typed,
        // possibly empty.
        if (v.getId() == R.id.txtApproveReject) {
            if (leave == null) {
                getDialog().dismiss();
                return;
            }
            submitDecision(leave.getLeaveApplyId(), txtApproveReject.getText().toString().equalsIgnoreCase("Approve") ? AppUtils.TYPE_ONE : AppUtils.TYPE_TWO, edtRemarks.getText().toString());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_leave_approve_reject, container, false);
        ButterKnife.bind(this, view);
        if (context == null)
            context = getContext();
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog = new LoadingDialog(context, "Please wait...");

        // Asks the input method to show the keyboard for the remarks field; SHOW_IMPLICIT is only
        // a hint the system may decline.
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edtRemarks, InputMethodManager.SHOW_IMPLICIT);

        if (leave != null) {

            // Single-day mode shows only the start date; otherwise the text reads "from - to".
            // Each date is parsed with "MM/dd/yyyy hh:mm:ss aa" and shown as "MMM dd,yyyy".
            if (AppPreferences.isSingleDayLeave(mTxtDateFrom.getContext())) {
                mTxtDateFrom.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa", leave.getDateFrom(), "MMM dd,yyyy"));
            } else {
                mTxtDateFrom.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa", leave.getDateFrom(), "MMM dd,yyyy")
                        + " - " + DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa", leave.getDateTo(), "MMM dd,yyyy"));
            }

            mTxtSubmittedOn.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa", leave.getSubmittedOn(), "MMM dd,yyyy"));
            // The whole leave-type row is hidden when the type is null or empty.
            if (!TextUtils.isEmpty(leave.getTypeOfLeave())) {
                txtLeaveType.setText(leave.getTypeOfLeave());
                layoutLeaveType.setVisibility(View.VISIBLE);
            } else {
                layoutLeaveType.setVisibility(View.GONE);
            }
            mTxtTeacherName.setText(leave.getStudentName());
            mTxtContactNo.setText(leave.getContactNo());
            // Only status ids 0 and 3 set a label (STATUS_PENDING and STATUS_ON_HOLD); other ids
            // keep the layout's default text.
            if (leave.getStatusId() == 0 || leave.getStatusId() == 3) {
                if (leave.getStatusId() == 3) {
                    txtStatus.setText(AppUtils.STATUS_ON_HOLD);
                } else if (leave.getStatusId() == 0) {
                    txtStatus.setText(AppUtils.STATUS_PENDING);
                }
            }
            txtReasonNew.setText(leave.getReason());
        }

        // A null action keeps the layout's label and color; any non-null value other than
        // "Approve" becomes a red "Reject" button.
        if ("Approve".equalsIgnoreCase(action)) {
            txtApproveReject.setText("Approve");
            txtApproveReject.setBackgroundColor(AppUtils.getColorCompat(context, R.color.green));
        } else if (action != null) {
            txtApproveReject.setText("Reject");
            txtApproveReject.setBackgroundColor(AppUtils.getColorCompat(context, R.color.red_new));
        }
        return view;
    }

    public interface OnLeaveUpdatedListener {

        void onUpdated(boolean isUpdated);
    }
}
