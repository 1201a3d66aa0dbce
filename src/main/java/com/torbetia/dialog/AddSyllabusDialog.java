/*
 * Shows a full-screen dialog for adding or editing a syllabus entry made of a topic and a chapter
 * (sent as SubTopic). The caller passes class and subject ids, the entry to edit and a listener
 * through the argument constructor. onCreateView fills and locks fields from that entry and
 * creates the loading dialog. Save runs validateInput and then submitSyllabus, which posts JSON
 * through the primary API client's addEditSyllabus call. A Status of Success reports RESULT_OK and
 * closes the dialog; Cancel reports RESULT_CANCELED.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.SyllabusTopic;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSyllabusDialog extends androidx.fragment.app.DialogFragment {

    @BindView(R.id.edtTopicName)
    EditText mEdtTopicName;
    @BindView(R.id.edtChapterName)
    EditText mEdtChapterName;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;

    /**
     * Null after the framework rebuilds the dialog through the empty constructor, until
     * onCreateView substitutes the activity.
     */
    private Context context;
    private int classId;
    private int subjectId;
    private SyllabusTopic syllabus;
    /**
     * Edit mode requires syllabus to be non-null, since it is read without a check in onCreateView
     * and submitSyllabus.
     */
    private boolean editMode;
    private SyllabusResultListener listener;
    /**
     * Built in onCreateView; submitSyllabus relies on it already existing.
     */
    private LoadingDialog progressDialog;


    /**
     * Kept for framework re-instantiation. Such an instance carries no listener or ids and
     * dismisses itself in onCreateView.
     */
    public AddSyllabusDialog() {
    }

    /**
     * Values are kept only in fields, not in an arguments Bundle, so a recreated dialog loses
     * them.
     */
    @SuppressLint("ValidFragment")
    public AddSyllabusDialog(Context _context, boolean _editMode, int _classId, int _subjectId, SyllabusTopic _syllabus,
                             SyllabusResultListener _listener) {
        this.context = _context;
        this.listener = _listener;
        this.classId = _classId;
        this.subjectId = _subjectId;
        this.syllabus = _syllabus;
        this.editMode = _editMode;
    }

    /**
     * Called only once validation succeeds. When offline it just toasts and sends nothing.
     */
    private void submitSyllabus() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            JsonObject jsonBody = new JsonObject();
            jsonBody.addProperty("DbCon", AppPreferences.getDbConnection(context));
            // Edit mode sends the entry's id as a string, or "-1" when it is empty. Add mode sends
            // the number -1, so the JSON type of SyllabusId differs between the two modes.
            if (editMode)
                jsonBody.addProperty("SyllabusId", !TextUtils.isEmpty(syllabus.getSyllabusId()) ?
                        syllabus.getSyllabusId() : "-1");
            else
                jsonBody.addProperty("SyllabusId", -1);
            jsonBody.addProperty("ClassId", classId);
            jsonBody.addProperty("SubjectId", subjectId);
            jsonBody.addProperty("Topic", mEdtTopicName.getText().toString());
            jsonBody.addProperty("SubTopic", mEdtChapterName.getText().toString());
            // DueDate is always empty because the form has no date field.
            jsonBody.addProperty("DueDate", "");

            Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient()
                    .addEditSyllabus(AppUtils.getRequestHeaders(context), jsonBody);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Stops when the fragment is no longer attached, because getString and
                    // getActivity need an attached fragment.
                    if (!isAdded())
                        return;
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                            if (progressDialog != null) {
                                progressDialog.dismissDialog(getActivity());
                            }
                        } else {
                            // An OK status hides the loading dialog and returns without calling
                            // the listener or closing the form.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                                if (progressDialog != null) {
                                    progressDialog.dismissDialog(getActivity());
                                }
                                return;
                            } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                if (progressDialog != null) {
                                    progressDialog.dismissDialog(getActivity());
                                }
                                listener.onResult(Activity.RESULT_OK);
                                getDialog().dismiss();
                            } else {
                                // Other statuses display the reply's Message field and keep the
                                // form open.
                                Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                    }
                    // Shared cleanup for every path that did not return, including HTTP errors.
                    if (progressDialog != null) {
                        progressDialog.dismissDialog(getActivity());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (!isAdded())
                        return;
                    // Connection failures and timeouts show a generic toast and keep the form
                    // open.
                    Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismissDialog(getActivity());
                    }
                }
            });
        }

    }

    /**
     * Checks the topic before the chapter and reports only the first empty field. For example,
     * both fields empty gives just "Please enter topic name."
     */
    private boolean validateInput() {
        if (!TextUtils.isEmpty(mEdtTopicName.getText().toString())) {
            if (!TextUtils.isEmpty(mEdtChapterName.getText().toString())) {
                return true;
            } else {
                Toast.makeText(context, "Please enter chapter name.", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(context, "Please enter topic name.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Both buttons are bound here by ButterKnife, and the id decides the branch.
     */
    @OnClick({R.id.btnSave, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                if (validateInput()) {
                    submitSyllabus();
                }
                break;
            case R.id.btnCancel:
                // The listener hears RESULT_CANCELED before the dialog closes.
                listener.onResult(Activity.RESULT_CANCELED);
                getDialog().dismiss();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_syllabus, container, false);
        ButterKnife.bind(this, rootView);
        // An instance created without arguments uses the activity as its context.
        if (context == null)
            context = getActivity();
        // Closes immediately when no listener was given, because both buttons call it.
        if (listener == null)
            dismiss();

        // The window is sized to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // When editing, the topic is shown but locked, and only the chapter text can change.
        if (editMode) {
            mTxtTitle.setText("Edit Syllabus");
            mEdtTopicName.setText(syllabus.getTopic());
            mEdtTopicName.setKeyListener(null);
            mEdtChapterName.setText(syllabus.getSubTopics());
        } else {
            mTxtTitle.setText("Add Syllabus");
            // When adding under an existing topic, that topic is prefilled and locked; otherwise
            // both fields are typed freely.
            if (syllabus != null && !TextUtils.isEmpty(syllabus.getTopic())) {
                mEdtTopicName.setText(syllabus.getTopic());
                mEdtTopicName.setKeyListener(null);
            }
            mEdtTopicName.setEnabled(true);
        }

        progressDialog = new LoadingDialog(context, "Please wait...");

        // The heading comes from the layout's txt_title view, so the window title bar is removed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }


    public interface SyllabusResultListener {
        void onResult(int resultCode);
    }
}
