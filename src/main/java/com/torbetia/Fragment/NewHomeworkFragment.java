/*
 * Collects a homework, test or assignment from a teacher and posts it to the server for the class
 * id given in the arguments. onCreateView sets the defaults: homework checked and the due date set
 * to tomorrow. The three checkboxes keep a single work type. The pickers fill two slots that
 * exclude each other: photos in images, or one pdf. Save validates the form, checks the network
 * and shows the loading dialog. It then calls assignWork directly, or first calls uploadFiles,
 * whose callback passes the returned server paths to assignWork. Preview sends the same inputs to
 * PreviewActivity without any network call.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.helpers.Constants;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.ui.PreviewActivity;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A teacher gives a class a homework, an assignment (from and due dates) or a test, with a description,
 * links, photos or a pdf. Hosted by FragmentHolderActivity and by HomeworkTabActivity's "Create" tab.
 */
public class NewHomeworkFragment extends BaseFragment {
    public static String FRAGMENT_TAG = "NewHomeworkFragment";

    /**
     * Views filled by the bindViews call in onCreateView; the handlers and callbacks below read
     * them, so they rely on that call having run.
     */
    @BindView(R.id.edtTitle)
    EditText mEdtTitle;
    @BindView(R.id.edtYoutubelink)
    EditText mEdtYoutubeLink;
    @BindView(R.id.edtStudyUrl)
    EditText mEdtStudyUrl;
    @BindView(R.id.layoutLinks)
    LinearLayout mLayoutlink;
    @BindView(R.id.edtContent)
    EditText mEdtContent;
    @BindView(R.id.txtAssignmentDummyDueDate)
    TextView mTxtAssignmentDueDate;
    @BindView(R.id.txtAssignmentDummyFromDate)
    TextView mTxtAssignmentFromDate;
    @BindView(R.id.chkHomework)
    CheckBox mChkHomework;
    @BindView(R.id.chkTest)
    CheckBox mChkTest;
    @BindView(R.id.chkAssignment)
    CheckBox mChkAssignment;
    @BindView(R.id.llImage)
    LinearLayout mLinearImage;
    @BindView(R.id.textChanger)
    TextView mTxtChanger;
    @BindView(R.id.imgScroll)
    HorizontalScrollView mImageScroll;
    /**
     * Whatever the field name says, its checked state is sent as IsComment in assignWork.
     */
    @BindView(R.id.chkenableComment)
    CheckBox mChkEnableNotification;
    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    /**
     * Hidden in onCheckedChanged while Test is the chosen type.
     */
    @BindView(R.id.layoutVideo)
    LinearLayout mLayoutVideo;

    /**
     * Set in onAttach and cleared in onDetach. The network callbacks test it for null so they drop
     * results that arrive after the fragment has left its activity.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Read from the arguments; stays 0 when no arguments were given, and is sent as
     * TeacherClassId.
     */
    private int teacherClassId;
    /**
     * Holds "Homework", "Test", "Assignment", or null once every box is unchecked. It picks the
     * endpoint in assignWork, the preview type and the success message.
     */
    private String workType = "Homework";
    /**
     * Only used for assignments; starts as the creation time, is edited in place by pickDate and
     * is compared with dueDate in validateInput.
     */
    private final Calendar fromDate = Calendar.getInstance();
    /**
     * Moved one day ahead in onCreateView, so the due date starts as tomorrow.
     */
    private final Calendar dueDate = Calendar.getInstance();
    /**
     * Photos to upload. The album picker is asked for 5 minus the current count, and the camera
     * icon is refused while a pdf is attached.
     */
    private final ArrayList<File> images = new ArrayList<>();
    /**
     * The single pdf attachment, or null. It decides whether uploadFiles sends one file part and
     * whether file entries are typed pdf or jpg.
     */
    private File pdf;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_homework, container, false);
        bindViews(view);
        if (getArguments() != null) {
            teacherClassId = getArguments().getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
        }
        loadingDialog = new LoadingDialog(context, "Please wait...");
        // Both calendars hold the creation time, so adding one day makes the due date, for
        // example, the 11th when today is the 10th.
        dueDate.add(Calendar.DAY_OF_YEAR, 1);
        // workType already defaults to "Homework", so this makes the box match it.
        mChkHomework.setChecked(true);
        mLayoutlink.setVisibility(View.GONE);
        // The from date stays hidden until Assignment is chosen.
        mTxtAssignmentFromDate.setVisibility(View.GONE);
        showDates();
        mTxtChanger.setText("2000/2000");
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label reads 2000 minus the content length; for example, 150 characters typed
                // show 1850/2000.
                mTxtChanger.setText(2000 - s.length() + "/2000");
            }
        });
        // Each label opens the picker on its own Calendar, so a pick updates that object in place.
        mTxtAssignmentDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(dueDate);
            }
        });
        mTxtAssignmentFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(fromDate);
            }
        });
        return view;
    }

    private void showDates() {
        // The labels show the Calendars in MMM dd, yyyy form. assignWork and the preview send this
        // label text, not the Calendar values.
        mTxtAssignmentDueDate.setText(DateUtils.formatDate("MMM dd, yyyy", dueDate.getTimeInMillis()));
        mTxtAssignmentFromDate.setText(DateUtils.formatDate("MMM dd, yyyy", fromDate.getTimeInMillis()));
    }

    private void pickDate(final Calendar date) {
        // The dialog opens on the date's current day. The listener writes the pick back into the
        // same Calendar, keeping its time of day, and refreshes both labels.
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                date.set(year, monthOfYear, dayOfMonth);
                showDates();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked; the order of the from and due dates is only checked
        // later, in validateInput.
        dialog.setMinDate(Calendar.getInstance());
        dialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /** The three work types act as one choice. */
    @OnCheckedChanged({R.id.chkHomework, R.id.chkTest, R.id.chkAssignment})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking only matters when it leaves no box checked: workType then becomes null and
        // validateInput refuses to go on. When another box is being checked, the setChecked(false)
        // calls below land here while that box is already checked, so workType is kept.
        if (!isChecked) {
            if (!mChkHomework.isChecked() && !mChkTest.isChecked() && !mChkAssignment.isChecked()) {
                workType = null;
            }
            return;
        }
        // Clearing the other two boxes runs this method again with isChecked false, which returns
        // early as described above.
        mChkHomework.setChecked(buttonView == mChkHomework);
        mChkTest.setChecked(buttonView == mChkTest);
        mChkAssignment.setChecked(buttonView == mChkAssignment);
        workType = buttonView == mChkTest ? "Test" : buttonView == mChkAssignment ? "Assignment" : "Homework";
        mTxtAssignmentFromDate.setVisibility(buttonView == mChkAssignment ? View.VISIBLE : View.GONE);
        mLayoutVideo.setVisibility(buttonView == mChkTest ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btnSave, R.id.btnCancel, R.id.imgCamera, R.id.imgVideo, R.id.imgAttachment, R.id.btnPreview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCamera:
                // Photos and a pdf exclude each other, so the camera icon is refused while a pdf
                // is attached.
                if (pdf != null) {
                    Toast.makeText(context, "At a time you can only select photos or pdf. Please remove pdf to select photos. ", Toast.LENGTH_LONG).show();
                } else {
                    // Request code 234 is matched in onActivityResult. The limit counts what is
                    // already attached; for example, 3 photos leave room for 2 more.
                    startActivityForResult(new Intent(context, AlbumSelectActivity.class)
                            .putExtra(Constants.INTENT_EXTRA_LIMIT, 5 - images.size()), 234);
                }
                break;
            case R.id.imgAttachment:
                if (!images.isEmpty()) {
                    Toast.makeText(context, "At a time you can only select photos or pdf. Please remove photos to select pdf. ", Toast.LENGTH_LONG).show();
                } else {
                    // The result comes back in onActivityResult under
                    // FilePickerConst.REQUEST_CODE_DOC.
                    FilePickerBuilder.getInstance().setMaxCount(1).setActivityTitle("Please select pdf").enableDocSupport(true).pickFile(this);
                }
                break;
            case R.id.imgVideo:
                // Toggles the link inputs only; hidden inputs still send whatever text they hold.
                mLayoutlink.setVisibility(mLayoutlink.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnPreview:
                // Preview runs the same checks as Save but needs no network. Photos go as file
                // Uris, the pdf as an absolute path, and dates as label text.
                if (validateInput()) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (File image : images) {
                        uris.add(Uri.fromFile(image));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("torbetia.intent.extra.TYPE", workType);
                    bundle.putString(AppUtils.EXTRA_TITLE, mEdtTitle.getText().toString());
                    bundle.putString("torbetia.intent.extra.DESCRIPTION", mEdtContent.getText().toString());
                    bundle.putString("torbetia.intent.extra.DATE", mTxtAssignmentDueDate.getText().toString());
                    // The from date is only added for assignments, matching FromDate in
                    // assignWork.
                    if ("Assignment".equals(workType)) {
                        bundle.putString("torbetia.intent.extra.FROM_DATE", mTxtAssignmentFromDate.getText().toString());
                    }
                    bundle.putString("torbetia.intent.extra.CALL_FROM", "Work");
                    bundle.putParcelableArrayList("torbetia.intent.extra.IMAGES", uris);
                    if (pdf != null) {
                        bundle.putString(AppUtils.EXTRA_FILE_PATH, pdf.getAbsolutePath());
                    }
                    startActivity(new Intent(context, PreviewActivity.class).putExtras(bundle));
                }
                break;
            case R.id.btnCancel:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btnSave:
                if (!validateInput()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stays up across both requests; each final branch of uploadFiles and
                // assignWork dismisses it.
                loadingDialog.show();
                // With no attachments the upload step is skipped, and WorkImages goes out as an
                // empty array.
                if (images.isEmpty() && pdf == null) {
                    assignWork(new ArrayList<String>());
                } else {
                    uploadFiles();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: a type is chosen, the title
     * is not blank, the description is not blank, and for assignments the from date is not after
     * the due date. For example, from the 12th and due the 11th fails.
     */
    private boolean validateInput() {
        if (workType == null) {
            Toast.makeText(context, "Please select homework, test or assignment.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEdtTitle.getText().toString().trim())) {
            Toast.makeText(context, "Please enter the title.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEdtContent.getText().toString().trim())) {
            Toast.makeText(context, "Please enter the description.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if ("Assignment".equals(workType) && fromDate.after(dueDate)) {
            Toast.makeText(context, "The due date cannot be before the from date.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void uploadFiles() {
        // Token and school id go as plain form parts next to the files.
        RequestBody token = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(context));
        RequestBody schoolCode = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(context));
        Call<String> call;
        // A pdf goes alone, as one part named file, through uploadWork. Photos go as repeated
        // files[] parts through uploadWorkFiles. Both use the login client, not the primary client
        // that assignWork uses.
        if (pdf != null) {
            call = ApiClientManager.getInstance(context).getLoginClient().uploadWork(token, schoolCode,
                    MultipartBody.Part.createFormData("file", pdf.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), pdf)));
        } else {
            ArrayList<MultipartBody.Part> parts = new ArrayList<>();
            for (File image : images) {
                parts.add(MultipartBody.Part.createFormData("files[]", image.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), image)));
            }
            call = ApiClientManager.getInstance(context).getLoginClient().uploadWorkFiles(token, schoolCode, parts);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Results arriving after onDetach are dropped, since context is null by then.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    // The body is read as comma-separated server paths; for example, "a.jpg,
                    // b.jpg" becomes a.jpg and b.jpg, and each becomes one WorkImages entry.
                    for (String path : response.body().split(",")) {
                        paths.add(path.trim());
                    }
                    assignWork(paths);
                } else {
                    // Only the failure branches dismiss the dialog here; on success, assignWork's
                    // callback does it.
                    loadingDialog.dismissSafely(context);
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (context == null)
                    return;
                loadingDialog.dismissSafely(context);
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the form again at send time, so after an upload it sends the field values as they
     * stand when the upload returns. Tests go to assignWorkTest and the other types to
     * assignWorkWithLinks.
     */
    private void assignWork(ArrayList<String> paths) {
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(context));
        body.addProperty("TeacherClassId", teacherClassId);
        body.addProperty("CreatedById", AppPreferences.getId(context));
        body.addProperty("WorkType", workType);
        body.addProperty("Title", mEdtTitle.getText().toString());
        body.addProperty("Description", mEdtContent.getText().toString());
        // Homework and tests send an empty FromDate.
        body.addProperty("FromDate", "Assignment".equals(workType) ? mTxtAssignmentFromDate.getText().toString() : "");
        body.addProperty("WorkDate", mTxtAssignmentDueDate.getText().toString());
        body.addProperty("IsComment", mChkEnableNotification.isChecked());
        body.addProperty("VideoLink", mEdtYoutubeLink.getText().toString());
        body.addProperty("StudyLink", mEdtStudyUrl.getText().toString());
        JsonArray files = new JsonArray();
        for (String path : paths) {
            JsonObject file = new JsonObject();
            file.addProperty("FilePath", path);
            // Every entry gets the same type because photos and a pdf never coexist: pdf when a
            // pdf is attached, otherwise jpg.
            file.addProperty("TypeOfFile", pdf != null ? "pdf" : "jpg");
            files.add(file);
        }
        body.add("WorkImages", files);
        Call<JsonObject> call = "Test".equals(workType)
                ? ApiClientManager.getInstance(context).getPrimaryClient().assignWorkTest(AppUtils.getRequestHeaders(context), body)
                : ApiClientManager.getInstance(context).getPrimaryClient().assignWorkWithLinks(AppUtils.getRequestHeaders(context), body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                loadingDialog.dismissSafely(context);
                if (response.isSuccessful() && response.body() != null) {
                    // Status is compared ignoring case. On success the host gets RESULT_OK and
                    // closes; otherwise the server's Message is shown and the form stays open for
                    // another try.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(context, workType + " created successfully.", Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                loadingDialog.dismissSafely(context);
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows an attached photo (or the pdf's icon); its cross removes it. */
    private void addAttachmentView(final File file, boolean isPdf) {
        final View view = LayoutInflater.from(context).inflate(R.layout.image_view_home_work, mLinearImage, false);
        ImageView imageView = view.findViewById(R.id.imageviewMain);
        if (isPdf) {
            imageView.setImageResource(R.drawable.ic_pdf);
        } else {
            // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this).load(file).into(imageView);
        }
        view.findViewById(R.id.btnCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity comparison: the pdf view carries the same File object as the pdf field,
                // which tells the two slots apart.
                if (file == pdf) {
                    pdf = null;
                } else {
                    // Removes by equals; each photo is a new File created from its path in
                    // onActivityResult.
                    images.remove(file);
                }
                mLinearImage.removeView(view);
            }
        });
        mLinearImage.addView(view);
        // The strip becomes visible with the first attachment.
        mImageScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 234) {
            // Each picked image's path becomes a new File that is added to images and shown.
            ArrayList<Image> picked = data.getParcelableArrayListExtra(Constants.INTENT_EXTRA_IMAGES);
            for (Image image : picked) {
                File file = new File(image.path);
                images.add(file);
                addAttachmentView(file, false);
            }
        } else if (requestCode == FilePickerConst.REQUEST_CODE_DOC) {
            ArrayList<Uri> docs = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
            try {
                // Only the first selected document is used. An empty path is ignored without a
                // message, while any thrown exception, including one from an empty or missing
                // list, shows the toast.
                String path = ContentUriUtils.INSTANCE.getFilePath(context, docs.get(0));
                if (!TextUtils.isEmpty(path)) {
                    pdf = new File(path);
                    addAttachmentView(pdf, true);
                }
            } catch (Exception e) {
                Toast.makeText(context, "We are unable to get the file.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a still-open loading dialog when the view is torn down, for example when the
        // screen is left during a request.
        if (loadingDialog != null) {
            loadingDialog.dismissSafely(context);
        }
    }
}
