/*
 * Composes a notice (title, description, optional SMS text, date, up to one audio recording and
 * picked images) and posts it for the chosen audience. onCreateView reads the fragment arguments,
 * relabels or hides the audience checkboxes and seeds the comma-separated recipient selection kept
 * in AppPreferences, which onClick and onActivityResult later rewrite. Saving runs validateInput,
 * then a confirm dialog, then submitNotice. submitNotice uploads the image files as multipart,
 * then the audio through requestUploadUrl and uploadAudio, and finally calls sendNotice, whose
 * JSON body comes from buildNoticeRequest. Each async callback returns early once onDetach has
 * cleared context, and each failure path dismisses the shared progress dialog.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.AppDataHolder;
import com.torbetia.model.ChoiceItem;
import com.torbetia.ui.AudioRecorderActivity;
import com.torbetia.ui.PreviewActivity;
import com.torbetia.ui.StudentListActivity;
import com.torbetia.ui.widget.GoEditText;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.BitmapFileSaver;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so that the picker opened from the date text in onActivityCreated
 * reports the chosen day back through onDateSet.
 */
public class NewNoticeFragmentCoordinator extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    public static String TAG = "newNoticeCoordinate";


    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.chkAdminClass)
    CheckBox mCheckAdminClass;
    @BindView(R.id.chkClass)
    CheckBox mChkClass;
    @BindView(R.id.chkDate)
    CheckBox mChkDate;
    /**
     * Its checked state is copied into isCommentEnabled by onCheckedChanged and sent as IsComment.
     * Audience clicks and onCreateView decide whether it is visible.
     */
    @BindView(R.id.chkenableComment)
    CheckBox mChkEnableNotification;
    /**
     * Its checked state becomes notifyNow, which is sent as NotifyNow.
     */
    @BindView(R.id.chkNotifyMe)
    CheckBox mChkNotify;
    @BindView(R.id.chkStudent)
    CheckBox mChkStudent;
    /**
     * Description field. It has a remaining-character counter out of 500 and a paste listener, and
     * its text becomes Description unless the SMS fallback applies.
     */
    @BindView(R.id.edtAssignmentDesc)
    GoEditText mEdtContent;
    @BindView(R.id.edtAssignmentTitle)
    EditText mEdtTitle;
    /**
     * Stays hidden until the first picked image or recording is added, and then shows the row of
     * attachment thumbnails.
     */
    @BindView(R.id.imageScroll)
    HorizontalScrollView mImageScroll;
    /**
     * Holds one inflated row per attachment. Deleted rows are set to GONE and never removed, so a
     * row's child index keeps matching the imageCount tag it was given.
     */
    @BindView(R.id.linearImage)
    LinearLayout mLinearImage;
    /**
     * Shows the chosen notice date as "MMM dd, yyyy". Tapping it opens the date picker, which
     * parses this same text.
     */
    @BindView(R.id.txtAssignmentDummyDate)
    TextView mTxtAssignmentDummyDate;
    /**
     * Remaining-character counter for the description, written as "remaining/500".
     */
    @BindView(R.id.txtChanger)
    TextView mTxtChanger;
    /**
     * Shown only when SMS is enabled in preferences and the user type id is 1. Checking it reveals
     * the SMS text field and its counter, makes validateInput require SMS text, and is sent as
     * IsSmS.
     */
    @BindView(R.id.chkSms)
    CheckBox checkBoxSms;

    @BindView(R.id.edtSMSText)
    GoEditText edtSms;

    @BindView(R.id.txtSmsLength)
    TextView txtSmsLength;

    /**
     * Scratch buffer shared by buildNoticeRequest and the audience click handlers. Each of them
     * replaces it with a new builder before appending ids.
     */
    private StringBuilder idBuilder;

    private Context context;
    private LoadingDialog progressDialog;
    /**
     * Audience label, such as school, class, student or teacher. It is taken from the text of
     * whichever audience checkbox was last chosen and drives the ForEntityIds branch, the
     * validation messages and the confirm text.
     */
    private String forEntity;
    /**
     * dateEnabled comes from the fragment arguments and, for non-type-1 users or admins, decides
     * whether the form stays editable. The other two flags mirror their checkboxes.
     */
    private boolean notifyNow, dateEnabled, isCommentEnabled;
    /**
     * imageCount is the tag and ChoiceItem code given to the next attachment row. It only grows,
     * and it is saved and restored across recreation so new rows keep unique indices.
     */
    private int classId, teacherClassId, imageCount = 0;
    /**
     * Recipient ids parsed from the comma-separated selection preference. It is rebuilt from that
     * preference each time it is read.
     */
    private ArrayList<String> selectedStudentIds;
    /**
     * Holds the notice date. onCreateView moves it to tomorrow with zero seconds and milliseconds,
     * and onDateSet changes only its year, month and day.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Local attachments waiting for upload. Each ChoiceItem's code is its row tag and its label is
     * a file path, and isEnabled is true only for the audio recording.
     */
    private final ArrayList<ChoiceItem> attachments = new ArrayList<>();
    /**
     * Server paths returned by the multipart upload for non-".m4a" entries. It is cleared at the
     * start of every submit so a retry does not repeat entries.
     */
    private final ArrayList<ChoiceItem> uploadedImages = new ArrayList<>();
    /**
     * Server paths ending in ".m4a" from the multipart upload, plus the file name from a
     * successful uploadAudio. isEnabled is true on these items, which makes them typed "m4a".
     */
    private final ArrayList<ChoiceItem> uploadedAudios = new ArrayList<>();
    private boolean isAdmin = false;
    /**
     * Formatted as "MMM dd yyyy  h:mm a" by onDateSet. It is sent only while the date checkbox is
     * checked, and otherwise the field is empty.
     */
    private String createdById, noticeDateTime = "";
    private boolean isOptional = false;
    /**
     * Defaults to "-1", but the fragment arguments may replace it with null. buildNoticeRequest
     * sends "-1" in that case.
     */
    private String subjectId = "-1";
    /**
     * Allows at most one audio recording. It is set when an audio row is added and cleared when
     * that row is deleted or replaced.
     */
    private boolean hasAudio = false;
    /**
     * Recipient list returned by StudentListActivity. When that list is empty the "Class" audience
     * checkbox is unchecked.
     */
    private ArrayList<String> studentList = new ArrayList<>();
    /**
     * Image Uris only, kept in the same order as the image entries of attachments. It is passed to
     * the preview screen.
     */
    private ArrayList<Uri> attachmentUris = new ArrayList<>();


    /**
     * Final step of every submit path. It posts the JSON from buildNoticeRequest using the app's
     * request headers. A "Success" Status finishes the host activity with RESULT_OK and
     * EXTRA_IS_OK, and any other status shows the server's Message.
     */
    private void sendNotice() {

        Call<JsonObject> call = ApiClientManager.getInstance(context).getPrimaryClient().createNotice(AppUtils.getRequestHeaders(getActivity()), buildNoticeRequest());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // onDetach clears context, so a response arriving after the fragment has left its
                // activity is dropped before it touches the UI.
                if (context == null)
                    return;
                if (response.isSuccessful()) {
                    // The dialog is dismissed as soon as any successful HTTP response arrives,
                    // before the body is inspected.
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(context);
                    }

                    if (response.body() != null) {
                        // The status check ignores case, so "success" and "SUCCESS" also count as
                        // success.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                            Toast.makeText(context, "Notice created successfully." , Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent();
                            intent.putExtra(AppUtils.EXTRA_IS_OK, true);
                            // requireNonNull throws instead of returning silently if the fragment
                            // is no longer attached to an activity.
                            Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(context);
                    }
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismissSafely(context);
                }
            }
        });
    }


    /**
     * First half of the two-step audio upload. It sends FileName and SchoolCode to the tertiary
     * client, and the response's Message field is the key that uploadAudio posts the file to.
     */
    private void requestUploadUrl(String fileName, File file) {

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("FileName", fileName);
        requestObject.addProperty("SchoolCode", AppPreferences.getSchoolId(getActivity()));

        Call<JsonObject> call = ApiClientManager.getInstance(getActivity()).getTertiaryClient().getUploadUrl(requestObject);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful()) {
                    // The Message field is read as the upload key with no check of the body or of
                    // any status field.
                    String uploadKey = response.body().get("Message").getAsString();
                    uploadAudio(uploadKey, file, fileName);
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismissSafely(context);
                }
            }
        });
    }


    /**
     * Builds the createNotice payload. NoticeImages lists uploadedImages and then uploadedAudios,
     * and each item's isEnabled flag picks "m4a" or "jpg". For example, one image "a.jpg" and one
     * audio "b.m4a" give
     * [{FilePath:"a.jpg",TypeOfFile:"jpg"},{FilePath:"b.m4a",TypeOfFile:"m4a"}].
     */
    private JsonObject buildNoticeRequest() {

        JsonObject object = new JsonObject();
        JsonArray noticeImages = new JsonArray();

        // Starts with a new builder so that ids appended by the audience click handlers do not
        // leak into ForEntityIds.
        idBuilder = new StringBuilder();

        if (uploadedImages.size() > 0) {
            for (int i = 0; i < uploadedImages.size(); i++) {
                JsonObject json = new JsonObject();
                json.addProperty("FilePath", uploadedImages.get(i).getLabel());
                if (uploadedImages.get(i).isEnabled()) {
                    json.addProperty("TypeOfFile", "m4a");
                } else {
                    json.addProperty("TypeOfFile", "jpg");
                }
                noticeImages.add(json);
            }
        }
        if (uploadedAudios.size() > 0) {
            for (int i = 0; i < uploadedAudios.size(); i++) {
                JsonObject json = new JsonObject();
                json.addProperty("FilePath", uploadedAudios.get(i).getLabel());
                if (uploadedAudios.get(i).isEnabled()) {
                    json.addProperty("TypeOfFile", "m4a");
                } else {
                    json.addProperty("TypeOfFile", "jpg");
                }
                noticeImages.add(json);
            }
        }

        // An empty preference splits into a single empty string, so the list always has at least
        // one element.
        selectedStudentIds = new ArrayList<>(Arrays.asList(AppPreferences.getSelectedStudent(context).split(",")));


        // The class branch sends classId alone, even when other ids are selected.
        if (forEntity.equalsIgnoreCase(mChkClass.getText().toString())) {

            idBuilder.append(classId);
            object.addProperty("ForEntityIds", idBuilder.toString());
        } else if (selectedStudentIds.size() > 1) {
            for (String id : selectedStudentIds) {
                if (!id.equalsIgnoreCase("-1")) {
                    idBuilder.append(id);
                    idBuilder.append(",");
                }
            }
            String studentList = TextUtils.isEmpty(idBuilder.toString()) ? null : idBuilder.toString().substring(0, idBuilder.toString().length() - 1);
            object.addProperty("ForEntityIds", studentList);

        } else {
            // A single id is sent as it is, so "7" stays "7" and an empty selection sends "".
            for (String id : selectedStudentIds) {
                idBuilder.append(id);
                object.addProperty("ForEntityIds", idBuilder.toString());
            }
        }

        object.addProperty("DbCon", AppPreferences.getDbConnection(context));
        object.addProperty("CreatedById", createdById);
        object.addProperty("ForEntity", forEntity);
        object.addProperty("NoticeDateTime", mChkDate.isChecked() ? noticeDateTime : "");
        // When there are no attachments, the Gson object receives a JSON null for NoticeImages
        // instead of an empty array.
        object.add("NoticeImages", noticeImages.size() > 0 ? noticeImages : null);
        object.addProperty("NotifyNow", notifyNow);
        object.addProperty("SchoolCode", AppPreferences.getSchoolId(context));
        object.addProperty("Title", mEdtTitle.getText().toString());
        // Admins are always sent as user type 3, whatever type is stored in preferences.
        object.addProperty("UserTypeId", isAdmin ? 3 : AppPreferences.getUserTypeId(context));
        object.addProperty("SchoolId", AppPreferences.getLegacySchoolId(context));
        object.addProperty("IsComment", isCommentEnabled);
        object.addProperty("SubjectId", subjectId != null ? subjectId : "-1");
        object.addProperty("IsOptional", isOptional);
        object.addProperty("IsSmS", checkBoxSms.isChecked());
        object.addProperty("SMSText", edtSms.getText().toString());
        // With SMS on and a blank description, the SMS text is used as the Description, which
        // matches validateInput skipping the description check in SMS mode.
        if (checkBoxSms.isChecked()) {
            object.addProperty("Description", TextUtils.isEmpty(mEdtContent.getText().toString()) ? edtSms.getText().toString() : mEdtContent.getText().toString());
        } else {
            object.addProperty("Description", mEdtContent.getText().toString()); }

        return object;
    }

    /**
     * Used by onBackPressed. Any description, title or pending attachment counts as a change,
     * while the SMS text and the date do not.
     */
    private boolean hasUnsavedChanges() {

        return (!TextUtils.isEmpty(mEdtContent.getText().toString()) ||
                !TextUtils.isEmpty(mEdtTitle.getText().toString()) ||
                attachments.size() > 0);
    }


    /**
     * Checks run in order and stop at the first failure: recipients, then title, then SMS text,
     * then description. The recipient check is skipped for the "school" audience. An audience
     * value with no matching message still fails, just without a toast.
     */
    private boolean validateInput() {

        // Recipients are read from the selection preference, not from selectedStudentIds, because
        // the preference is what the click handlers and onCreateView write.
        if (!forEntity.equalsIgnoreCase("school") && TextUtils.isEmpty(AppPreferences.getSelectedStudent(context))) {
            if (forEntity.equalsIgnoreCase("class")) {
                Toast.makeText(context, "Please select class(s) to create notice.", Toast.LENGTH_SHORT).show();
            } else if (forEntity.equalsIgnoreCase("teacher")) {
                Toast.makeText(context, "Please select teacher(s) to create notice.", Toast.LENGTH_SHORT).show();
            } else if (forEntity.equalsIgnoreCase("student")) {
                Toast.makeText(context, "Please select student(s) to create notice.", Toast.LENGTH_SHORT).show();
            } else if (forEntity.equalsIgnoreCase("driver")) {
                Toast.makeText(context, "Please select driver(s) to create notice.", Toast.LENGTH_SHORT).show();
            } else if (forEntity.equalsIgnoreCase("boarder")) {
                Toast.makeText(context, "Please select boarder(s) to create notice.", Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        // The title is trimmed, so a title made only of spaces fails.
        if (TextUtils.isEmpty(mEdtTitle.getText().toString().trim())) {
            Toast.makeText(context, "Please enter the title.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (checkBoxSms.isChecked()) {
            if (TextUtils.isEmpty(edtSms.getText().toString())) {
                Toast.makeText(context, "Please enter the SMS text.", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Typing is already capped at 300 characters by the LengthFilter set in onCreateView.
            // This check covers text that reaches the field some other way.
            if (edtSms.getText().toString().length() > 300) {
                Toast.makeText(context, "Kindly adhere to the character limit of 300 for SMS message.", Toast.LENGTH_SHORT).show();
                return false;
            }
            // In SMS mode, validation returns here and never checks the description.
            return true;
        }

        if (TextUtils.isEmpty(mEdtContent.getText().toString().trim())) {
            Toast.makeText(context, "Please enter the description.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Keeps the two remaining-character counters up to date and warns on oversized pastes. For
     * example, 120 characters in the description shows "380/500", and 300 characters of SMS text
     * shows "0/300".
     */
    private void setupTextWatchers() {

        mEdtContent.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                mTxtChanger.setText((500 - s.toString().length()) + "/500");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        edtSms.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                txtSmsLength.setText((300 - s.toString().length()) + "/300");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Reads only the first clipboard item. The alert only warns the user and does not stop the
        // pasted text from being inserted.
        mEdtContent.addPasteListener(new GoEditText.PasteListener() {

            @Override
            public void onPaste() {
                // on paste callback
                ClipboardManager cmgr = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                String dataToPaste = String.valueOf(cmgr.getPrimaryClip().getItemAt(0).getText());

                if (dataToPaste != null && dataToPaste.length() > 500) {

                    AppUtils.showAlert(context, "The notice text cannot exceed 500 characters in length.");
                }

            }
        });
        edtSms.addPasteListener(new GoEditText.PasteListener() {

            @Override
            public void onPaste() {
                // on paste callback
                ClipboardManager cmgr = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                String dataToPaste = String.valueOf(cmgr.getPrimaryClip().getItemAt(0).getText());

                if (dataToPaste != null && dataToPaste.length() > 300) {

                    AppUtils.showAlert(context, "The message text cannot exceed 300 characters in length.");
                }

            }
        });
    }


    /**
     * Inflates one thumbnail row and tags its delete button with imageCount, then advances
     * imageCount. For audio, this method also adds the ChoiceItem to attachments. For images, the
     * caller has already added it using the same imageCount value, so the item's code equals the
     * row's tag.
     */
    private void addAttachmentView(final Bitmap bitmap, boolean isAudio) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to mLinearImage, so the row's child index is
        // its position in that layout.
        @SuppressLint("InflateParams") View rowView = inflater.inflate(R.layout.image_view_home_work, null);
        final ImageView imgviewMain = rowView.findViewById(R.id.imageviewMain);

        if (isAudio) {

            hasAudio = true;
            imgviewMain.setImageResource(R.drawable.ic_speaker);
            // The audio path comes from the shared AppDataHolder, which the recorder screen is
            // expected to fill before returning RESULT_OK.
            String path = AppDataHolder.getInstance().getPath();
            rowView.findViewById(R.id.btnCross).setTag(path);
            attachments.add(new ChoiceItem(imageCount, path, true));
            mLinearImage.addView(rowView);
            // The tag ends up as imageCount, which the delete handler parses as an integer to find
            // the row's child index.
            rowView.findViewById(R.id.btnCross).setTag(imageCount);
            imageCount++;

            rowView.findViewById(R.id.btnCross).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setTitle("")
                            .setMessage("Are you sure you want to delete this audio message?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Matches the tag to a child index, hides that row and drops the audio
                            // entries from attachments. It also clears hasAudio so the attachment
                            // button opens the recorder again without asking.
                            int imgTag = Integer.parseInt(view.getTag().toString());
                            for (int i = 0; i < mLinearImage.getChildCount(); i++) {
                                if (i == imgTag) {
                                    mLinearImage.getChildAt(i).setVisibility(View.GONE);
                                    for (int j = 0; j < attachments.size(); j++) {
                                        if (attachments.get(j).isEnabled()) {
                                            attachments.remove(j);
                                            hasAudio = false;
                                        }
                                    }
                                }
                            }
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            // Plays the recording with an ACTION_VIEW intent on a file Uri from AppDataHolder.
            // queryIntentActivities checks that some app can handle it, and a toast is shown if
            // none can.
            imgviewMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri selectedUri = Uri.fromFile(AppDataHolder.getInstance().getFile());
                    intent.setDataAndType(selectedUri, "audio/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    PackageManager packageManager = context.getPackageManager();
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (list.size() > 0) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "There is no application to view this file.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            imgviewMain.setImageBitmap(bitmap);
            mLinearImage.addView(rowView);
            rowView.findViewById(R.id.btnCross).setTag(imageCount);
            imageCount++;

            rowView.findViewById(R.id.btnCross).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setTitle("")
                            .setMessage("Are you sure to delete this image ?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The tag equals the row's child index because rows are only hidden,
                            // never removed, so one loop finds the row and another finds the
                            // attachment with the same code.
                            int imgTag = Integer.parseInt(view.getTag().toString());
                            for (int i = 0; i < mLinearImage.getChildCount(); i++) {
                                if (i == imgTag) {
                                    mLinearImage.getChildAt(i).setVisibility(View.GONE);
                                    for (int j = 0; j < attachments.size(); j++) {
                                        if (imgTag == attachments.get(j).getCode()) {
                                            // attachmentUris holds images only, so audio entries are skipped when mapping the index
                                            int uriIndex = 0;
                                            // For example, with attachments [image code 0, audio
                                            // code 1, image code 2], deleting tag 2 gives j=2.
                                            // Only k=0 is an image, so uriIndex is 1 and
                                            // attachmentUris[1] is removed.
                                            for (int k = 0; k < j; k++) {
                                                if (!attachments.get(k).isEnabled()) {
                                                    uriIndex++;
                                                }
                                            }
                                            attachments.remove(j);
                                            attachmentUris.remove(uriIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });
        }
    }


    /**
     * Opens PreviewActivity with the title, the description and the picked image Uris. The SMS
     * text, the date and the audio are not passed.
     */
    private void openPreview() {

        Bundle bundle = new Bundle();
        bundle.putString("torbetia.intent.extra.TYPE", "NOTICE");
        bundle.putString(AppUtils.EXTRA_TITLE, mEdtTitle.getText().toString());
        bundle.putString("torbetia.intent.extra.DESCRIPTION", mEdtContent.getText().toString());
        bundle.putString("torbetia.intent.extra.CALL_FROM", "Notice");
        bundle.putParcelableArrayList("torbetia.intent.extra.IMAGES", attachmentUris);

        startActivity(new Intent(context, PreviewActivity.class).putExtras(bundle));
    }

    /**
     * With no attachments it goes straight to sendNotice. Otherwise it uploads all images in one
     * multipart call, with the token and school id as form fields. The audio is uploaded after
     * that, or on its own if there are no images, and sendNotice runs last.
     */
    private void submitNotice() {

        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        File file;
        boolean isAudioAvailable = false;

        if (attachments.size() > 0) {

            // The progress dialog is shown only on the attachment path. Every failure callback
            // further down the chain dismisses it.
            progressDialog.show();
            uploadedImages.clear();
            uploadedAudios.clear();

            RequestBody token = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(context));
            RequestBody schoolID = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(context));

            ArrayList<MultipartBody.Part> filesList = new ArrayList<>();

            for (int imgCount = 0; imgCount < attachments.size(); imgCount++) {

                file = new File(attachments.get(imgCount).getLabel());

                // The audio entry is not put into the multipart request. It only sets a flag so
                // the audio goes through the upload-key flow afterwards.
                if (attachments.get(imgCount).isEnabled()) {

                    isAudioAvailable = true;
                } else {
                    RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", file.getName(), requestBody1);
                    filesList.add(part);
                }
            }
            final boolean finalIsAudioAvailable = isAudioAvailable;
            if (filesList.size() > 0) {
                Call<String> call = ApiClientManager.getInstance(context).getLoginClient().uploadFiles(token, schoolID, filesList);

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (context == null)
                            return;
                        if (response != null && response.isSuccessful()) {

                            // The response body is read as a comma-separated list of stored paths.
                            // Entries containing ".m4a" go to uploadedAudios and the rest go to
                            // uploadedImages.
                            List<String> uploadResponse = Arrays.asList(response.body().split(","));
                            if (uploadResponse.size() > 0) {
                                for (int i = 0; i < uploadResponse.size(); i++) {
                                    if (uploadResponse.get(i).contains(".m4a")) {
                                        uploadedAudios.add(new ChoiceItem(0, uploadResponse.get(i), true));
                                    } else {
                                        uploadedImages.add(new ChoiceItem(0, uploadResponse.get(i), false));
                                    }
                                }
                                if (finalIsAudioAvailable) {
                                    // The audio file is taken from AppDataHolder, not from the
                                    // attachment's path, so it uploads whatever recording the
                                    // holder currently has.
                                    requestUploadUrl(AppDataHolder.getInstance().getFile().getName(), AppDataHolder.getInstance().getFile());
                                } else {
                                    sendNotice();
                                }
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                            if (progressDialog != null) {
                                progressDialog.dismissSafely(context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (context == null)
                            return;
                        Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(context);
                        }
                    }
                });
            } else {
                if (isAudioAvailable) {
                    requestUploadUrl(AppDataHolder.getInstance().getFile().getName(), AppDataHolder.getInstance().getFile());
                }
            }
        } else {
            sendNotice();
        }

    }

    /**
     * Second half of the audio upload. It posts the file with an audio/mp3 body to the key from
     * requestUploadUrl. On success it records the local file name, not a server path, as an audio
     * item and then calls sendNotice.
     */
    private void uploadAudio(String uploadKey, File file, String fileName) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/mp3"), file);

        Call<Void> call = ApiClientManager.getInstance(getActivity()).getTertiaryClient().postToUrl(uploadKey, requestFile);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (context == null)
                    return;

                if (response.isSuccessful()) {
                    uploadedAudios.add(new ChoiceItem(0, fileName, true));
                    sendNotice();
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismissSafely(context);
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog when the view is torn down so its window does not outlive the
     * fragment's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            progressDialog.dismissSafely(context);
        }
    }

    /**
     * Clearing context is what the early returns in every network callback rely on to ignore late
     * responses.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Saves imageCount so rows added after recreation get tags that do not clash with earlier
     * codes.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("imageId", imageCount);
    }

    /**
     * Returns true to consume the back press while the discard dialog is shown. With no unsaved
     * changes it returns false so the host handles back normally.
     */
    @Override
    public boolean onBackPressed() {
        if (hasUnsavedChanges()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Your changes will be discarded, are you sure you want to go back ?")
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Objects.requireNonNull(getActivity()).finish();
                        }
                    })
                    .create()
                    .show();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles only the notify, comment and SMS checkboxes, and ignores any other toggled view.
     * Unchecking SMS only hides the SMS field, so its text stays and is still sent as SMSText.
     */
    @OnCheckedChanged
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chkNotifyMe:
                notifyNow = isChecked;
                break;
            case R.id.chkenableComment:
                isCommentEnabled = isChecked;
                break;
            case R.id.chkSms:
                if (isChecked) {
                    edtSms.setVisibility(View.VISIBLE);
                    txtSmsLength.setVisibility(View.VISIBLE);
                } else {
                    txtSmsLength.setVisibility(View.GONE);
                    edtSms.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Audience clicks run after the checkbox has already toggled itself. Each handler then forces
     * the clicked box on and the other audience boxes off, and sets forEntity from the clicked
     * box's label.
     */
    @OnClick
    public void onClick(View view) {

        Bundle bundle;
        Intent intent;

        switch (view.getId()) {
            case R.id.btnCancel:
                ((AppCompatActivity) context).finish();
                break;

            case R.id.chkAdminClass:
                // Moving from another audience to this one clears the stored recipient selection
                // so ids from the previous audience are not carried over.
                if (mChkStudent.isChecked() || mChkClass.isChecked()) {
                    selectedStudentIds = new ArrayList<>();
                    AppPreferences.setSelectedStudent(context, "");
                }

                // The comment checkbox is shown when notice comments are enabled and the user type
                // is not 1, or whenever the user is an admin.
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
                    mChkEnableNotification.setVisibility(View.VISIBLE);
                } else {
                    mChkEnableNotification.setVisibility(View.GONE);
                }
                mChkStudent.setChecked(false);
                mCheckAdminClass.setChecked(true);

                // The clicked view is the checkbox itself, so this lookup returns that view and
                // forEntity becomes its label.
                CheckBox checkBox = view.findViewById(R.id.chkAdminClass);
                mChkClass.setChecked(false);
                forEntity = checkBox.getText().toString();

                bundle = new Bundle();
                intent = new Intent(context, StudentListActivity.class);
                bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
                bundle.putString("extra_activity_from", "Class Coordinator");

                // The current selection is passed to the picker with a comma after each id. For
                // example, "12,15" is sent as "12,15," and an empty selection is sent as ",".
                selectedStudentIds = new ArrayList<>(Arrays.asList(AppPreferences.getSelectedStudent(context).split(",")));
                if (selectedStudentIds != null && selectedStudentIds.size() > 0) {
                    idBuilder = new StringBuilder();
                    for (String id : selectedStudentIds) {
                        idBuilder.append(id);
                        idBuilder.append(",");
                    }

                    bundle.putString("torbetia.intent.extra.STUDENT_LIST", idBuilder.toString());

                }

                bundle.putString("torbetia.intent.extra.SELECTED_DATE", mTxtAssignmentDummyDate.getText().toString());

                ((AppCompatActivity) context).startActivityForResult(intent.putExtras(bundle), 3);

                break;
            case R.id.chkClass:
                mChkClass.setChecked(true);
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
                    mChkEnableNotification.setVisibility(View.VISIBLE);
                } else {
                    mChkEnableNotification.setVisibility(View.GONE);
                }
                if (mChkClass.isChecked()) {
                    mChkStudent.setChecked(false);
                    mCheckAdminClass.setChecked(false);
                    // Choosing the class audience sets the selection to classId alone, which
                    // buildNoticeRequest sends as ForEntityIds.
                    AppPreferences.setSelectedStudent(context, String.valueOf(classId));
                    forEntity = mChkClass.getText().toString();
                }

                break;

            case R.id.chkStudent:

                if (mCheckAdminClass.isChecked() || mChkClass.isChecked()) {
                    selectedStudentIds = new ArrayList<>();
                    AppPreferences.setSelectedStudent(context, "");
                }

                // For user type 1 with comments enabled and no admin rights, the comment box is
                // shown only when the checked audience is labelled "teacher", and this branch
                // never hides it. In every other case it is shown only for a checked "Student"
                // audience and hidden otherwise.
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) == 1) && !isAdmin) {
                    if (mChkStudent.getText().toString().equalsIgnoreCase("teacher") && mChkStudent.isChecked()) {
                        mChkEnableNotification.setVisibility(View.VISIBLE);
                    }
                } else if (mChkStudent.getText().toString().equalsIgnoreCase("Student") && mChkStudent.isChecked()) {
                    mChkEnableNotification.setVisibility(View.VISIBLE);
                } else {
                    mChkEnableNotification.setVisibility(View.GONE);

                }
                mChkStudent.setChecked(true);
                mChkClass.setChecked(false);
                mCheckAdminClass.setChecked(false);
                forEntity = mChkStudent.getText().toString();
                bundle = new Bundle();
                intent = new Intent(context, StudentListActivity.class);
                bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
                bundle.putString("extra_activity_from", forEntity.toLowerCase());

                // The same selection string is passed on, together with subjectId, so the picker
                // can filter by subject and pre-select earlier choices.
                selectedStudentIds = new ArrayList<>(Arrays.asList(AppPreferences.getSelectedStudent(context).split(",")));
                if (selectedStudentIds != null && selectedStudentIds.size() > 0) {
                    idBuilder = new StringBuilder();
                    for (String id : selectedStudentIds) {
                        idBuilder.append(id);
                        idBuilder.append(",");
                    }

                    bundle.putString("torbetia.intent.extra.STUDENT_LIST", idBuilder.toString());

                }

                bundle.putString("torbetia.intent.extra.SUBID", subjectId);
                bundle.putString("torbetia.intent.extra.SELECTED_DATE", mTxtAssignmentDummyDate.getText().toString());
                ((AppCompatActivity) context).startActivityForResult(intent.putExtras(bundle), 3);

                break;
            case R.id.chkDate:
                // Checking the date box shows today's date in the picker text. The calendar field
                // keeps tomorrow's date until onDateSet runs, and NoticeDateTime is sent only once
                // a date has been picked.
                if (mChkDate.isChecked()) {
                    mTxtAssignmentDummyDate.setVisibility(View.VISIBLE);
                    mTxtAssignmentDummyDate.setClickable(true);
                    mTxtAssignmentDummyDate.setText(DateUtils.formatDate("MMM dd, yyyy", Calendar.getInstance().getTimeInMillis()));
                } else {
                    mTxtAssignmentDummyDate.setClickable(false);
                    mTxtAssignmentDummyDate.setVisibility(View.GONE);
                    mTxtAssignmentDummyDate.setText("");
                }
                break;
            case R.id.imgCamera:
                intent = new Intent(getActivity(), AlbumSelectActivity.class);
                // The album picker allows up to 5 images per pick, and its result arrives with
                // request code 234.
                intent.putExtra("limit", 5);
                startActivityForResult(intent, 234);
                break;
            case R.id.imgVideo:
                Toast.makeText(context, "Coming soon..", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgAttachment:
                // Only one recording is allowed. If one exists, the user must confirm before it is
                // removed and the recorder opens again with request code 103.
                if (!hasAudio) {
                    intent = new Intent(context, AudioRecorderActivity.class);
                    startActivityForResult(intent, 103);
                } else {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setTitle("")
                            .setMessage("You have already created an audio message. Are you sure to replace that message with new message?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            for (int i = 0; i < mLinearImage.getChildCount(); i++) {

                                for (int j = 0; j < attachments.size(); j++) {
                                    if (attachments.get(j).isEnabled()) {
                                        // The audio item's code is its row tag, which equals the
                                        // row's child index, so that row is hidden before the
                                        // entry is dropped.
                                        mLinearImage.getChildAt(attachments.get(j).getCode()).setVisibility(View.GONE);
                                        attachments.remove(j);
                                        hasAudio = false;
                                    }
                                }
                            }
                            dialog.dismiss();
                            Intent intent = new Intent(context, AudioRecorderActivity.class);
                            startActivityForResult(intent, 103);
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }

                break;
            case R.id.btnSave:
                if (validateInput()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setCancelable(false);
                    // For example, the school audience reads "send this notice to school ?", and a
                    // student audience reads "send this notice to  selected student ?".
                    builder.setMessage("Are you sure you want to send this notice to " + (forEntity.equalsIgnoreCase("school") ? forEntity.toLowerCase() : ( " "+"selected" +" "+ forEntity.toLowerCase())) + " ?");
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Submission starts only after this confirmation. Choosing No leaves
                            // the form as it is.
                            submitNotice();
                        }
                    });

                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();

                }
                break;
            case R.id.btnPreview:
                // Preview uses the same validation as saving, so an incomplete notice cannot be
                // previewed.
                if (validateInput()) {
                    openPreview();
                }
                break;
        }
    }

    /**
     * Sets up the date picker. It opens on the date currently shown, or on today if the text is
     * empty, and that same day becomes the minimum selectable date. loadSessionDates applies
     * further limits from AppUtils.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mTxtAssignmentDummyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cal = Calendar.getInstance();
                if (!TextUtils.isEmpty(mTxtAssignmentDummyDate.getText().toString())) {
                    // Parsing uses "MMM dd, yyyy", the same format that onDateSet and the date
                    // checkbox write, so the shown text always round-trips.
                    cal.setTimeInMillis(DateUtils.parseToMillis("MMM dd, yyyy", mTxtAssignmentDummyDate.getText().toString()));
                }

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(NewNoticeFragmentCoordinator.this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "Datepickerdialog");
                AppUtils.loadSessionDates(context, datePickerDialog);
                cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMinDate(cal);
            }
        });
    }

    /**
     * Results with any code other than RESULT_OK are ignored. Code 234 brings picked images, 103 a
     * finished recording, and 3 the recipient picker's list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 234) {
                try {
                    ArrayList<File> files = new ArrayList<>();
                    ArrayList<Image> result = data.getParcelableArrayListExtra("images");
                    for (int i = 0, len = result.size(); i < len; i++) {
                        files.add(new File(result.get(i).path));
                        attachmentUris.add(Uri.fromFile(new File(result.get(i).path)));
                        BitmapFileSaver fileSaver = new BitmapFileSaver();
                        // attachments stores the path of the copy made by BitmapFileSaver, while
                        // attachmentUris keeps the original picked file for preview.
                        String uri = fileSaver.saveImage(getActivity(), String.valueOf(Uri.fromFile(new File(result.get(i).path))));
                        // The item is created with the current imageCount before addAttachmentView
                        // advances it, so its code matches the row's tag. If decoding returns
                        // null, no row is added and imageCount is not advanced.
                        attachments.add(new ChoiceItem(imageCount, uri));
                        Bitmap bitmap = BitmapFactory.decodeFile(result.get(i).path);
                        if (bitmap != null) {
                            mImageScroll.setVisibility(View.VISIBLE);
                            addAttachmentView(bitmap, false);
                        }
                    }
                    ArrayList<MultipartBody.Part> filesList = new ArrayList<>();

                    for (int imgCount = 0; imgCount < files.size(); imgCount++) {
                        RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(imgCount));
                        MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", files.get(imgCount).getName(), requestBody1);
                        filesList.add(part);
                    }
                    if (files.size() > 0) {

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 103) {
                mImageScroll.setVisibility(View.VISIBLE);
                // The recording's path is read from AppDataHolder inside addAttachmentView, so no
                // bitmap is needed here.
                addAttachmentView(null, true);
            } else if (requestCode == 3) {
                if (data != null && data.hasExtra("torbetia.intent.extra.STUDENT_LIST")) {
                    // If the result carries no list, the earlier value of studentList is kept.
                    studentList = data.getStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST");
                }
                if (studentList.isEmpty()) {
                    mCheckAdminClass.setChecked(false);
                }
            }
        }
    }

    /**
     * Almost every method uses this stored context, and it stays set until onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Changes only the date fields of the shared calendar. The time of day is kept from
     * onCreateView, which is the fragment's creation time with zero seconds. The new date is
     * written to the label and to noticeDateTime.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, year);
        now.set(Calendar.MONTH, monthOfYear);
        now.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mTxtAssignmentDummyDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));
        noticeDateTime = DateUtils.formatDateTime("MMM dd yyyy  h:mm a", calendar.getTimeInMillis());
    }

    /**
     * Reads the arguments, sets up the audience checkboxes, counters, filters and listeners, and
     * then decides whether the form is editable. The progress dialog is created here, which
     * submitNotice depends on when it calls show().
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_notice_coordinator, container, false);
        bindViews(rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherClassId = bundle.getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
            classId = bundle.getInt("torbetia.intent.extra.CLASS_ID");
            dateEnabled = bundle.getBoolean("torbetia.intent.extra.DATE");
            subjectId = bundle.getString("torbetia.intent.extra.SUBID");
            isOptional = bundle.getBoolean(AppUtils.EXTRA_OPTIONAL);

            // A nonzero classId preselects that class as the recipient. Otherwise any selection
            // left from an earlier screen is cleared.
            if (classId != 0) {
                AppPreferences.setSelectedStudent(context, String.valueOf(classId));
            } else {
                AppPreferences.setSelectedStudent(context, "");
            }
            if (bundle.containsKey("torbetia.intent.extra.is_admin")) {
                isAdmin = bundle.getBoolean("torbetia.intent.extra.is_admin");
            }

            // The TEACHER_ID argument takes priority over the stored user id for CreatedById.
            createdById = bundle.containsKey("torbetia.intent.extra.TEACHER_ID") ? bundle.getString("torbetia.intent.extra.TEACHER_ID") : AppPreferences.getId(context);
        }

        mChkClass.setChecked(false);
        if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
            mChkEnableNotification.setVisibility(View.VISIBLE);
        } else {
            mChkEnableNotification.setVisibility(View.GONE);
        }
        // When isCod is true, the first two checkboxes are relabelled and hidden, so "Class" is
        // the only visible audience. Otherwise the "Class" checkbox is hidden.
        if (AppPreferences.isCod(getActivity())) {
            mChkClass.setText("All Classes");
            mChkStudent.setText("Teacher");
            mCheckAdminClass.setText("Class");
            mChkStudent.setVisibility(View.GONE);
            mChkClass.setVisibility(View.GONE);
        } else {
            mCheckAdminClass.setVisibility(View.GONE);
        }
        txtSmsLength.setText("Character Limit : 300");
        mTxtAssignmentDummyDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));

        // While the description has focus, the parent is stopped from taking touch events so the
        // field can scroll its own text. Returning false lets the EditText still handle each
        // event.
        mEdtContent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (mEdtContent.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            }
        });
        setupTextWatchers();

        mTxtAssignmentDummyDate.setVisibility(View.GONE);
        // The default audience is read after any relabelling, so it is "Class" when isCod is true
        // and the layout's label otherwise.
        forEntity = mCheckAdminClass.getText().toString();
        // The calendar moves to tomorrow only after the label was filled with today's date, so the
        // label and noticeDateTime can differ until a date is picked.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);

        // Users of type 1 who are not admins always get the buttons. Anyone else without the DATE
        // argument gets a read-only form, with the buttons hidden and the audience, date, comment,
        // notify and text fields locked.
        if (AppPreferences.getUserTypeId(context) == 1 && !isAdmin) {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
        } else if (!dateEnabled) {
            mBtnCancel.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            mChkEnableNotification.setClickable(false);
            mChkNotify.setClickable(false);
            mChkClass.setClickable(false);
            mChkStudent.setClickable(false);
            mChkDate.setClickable(false);
            mEdtContent.setEnabled(false);
            mEdtTitle.setEnabled(false);
        }

        if (savedInstanceState != null) {
            // Restores imageCount from saved state so new tags continue after the last one used.
            imageCount = savedInstanceState.getInt("imageId", imageCount);
        }
        progressDialog = new LoadingDialog(context, "Please wait...");
        ((AppCompatActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The SMS text rejects ampersands and is capped at 300 characters, which matches the limit
        // used by validateInput and the counter.
        edtSms.setFilters(new InputFilter[]{AppUtils.NO_AMPERSAND_FILTER, new InputFilter.LengthFilter(300)});

        if (AppPreferences.isSms(context) && AppPreferences.getUserTypeId(context) == 1) {

            checkBoxSms.setVisibility(View.VISIBLE);
            edtSms.setVisibility(View.GONE);
            txtSmsLength.setVisibility(View.GONE);
        }
        return rootView;
    }
}
