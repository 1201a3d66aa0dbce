/*
 * Hosts a form for composing a notice: the user enters a title, a description and optional SMS
 * text, picks recipients through checkboxes that open StudentListActivity for a result, and
 * attaches either up to five images, one PDF or one recorded audio clip. Recipient ids come back
 * through onActivityResult into one id list per recipient type. Attachments are tracked twice, as
 * tiles inside mLinearImage and as ChoiceItem entries in attachments, whose two flags mark audio
 * and PDF. On Save, validateInput gates a confirmation dialog; submitNotice then uploads the
 * files, routes audio through uploadFileAndSend and uploadAudio, and ends in sendNotice, which
 * posts the JSON built by buildNoticeRequest. The loading dialog is shown before submission and
 * the failure callbacks dismiss it, while a successful create finishes the host activity with a
 * result.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.material.snackbar.Snackbar;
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

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.net.URISyntaxException;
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
 * Implements OnDateSetListener so the picker opened from mTxtAssignmentDummyDate reports the
 * chosen day back to onDateSet, which fills both the visible date text and noticeDateTime.
 */
public class NewNoticeFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    public static String NEW_NOTICE = "newNotice";
    /**
     * Scheduled notice date. onCreateView moves it one day ahead and zeroes seconds and
     * milliseconds, and onDateSet overwrites only year, month and day, so the hour and minute sent
     * in NoticeDateTime are those at which the fragment was created.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Created near the end of onCreateView; it is shown when the send is confirmed and again in
     * submitNotice when there are attachments, and dismissed by every failure callback, by
     * sendNotice on an HTTP success, and in onDestroyView.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onAttach and cleared in onDetach; most toasts, dialogs and AppPreferences lookups in
     * this class go through it, and btnCancel and the date picker cast it to AppCompatActivity.
     */
    private Context context;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    /**
     * Read from the fragment arguments and passed unchanged to each StudentListActivity launch
     * (driver, boarder, student or teacher, and class selection).
     */
    private int teacherClassId;
    @BindView(R.id.linearImage)
    LinearLayout mLinearImage;
    @BindView(R.id.chkNotifyMe)
    CheckBox mChkNotify;
    @BindView(R.id.edtTitle)
    EditText mEdtTitle;
    @BindView(R.id.scrollImage)
    HorizontalScrollView mImageScroll;
    @BindView(R.id.edtContent)
    GoEditText mEdtContent;
    @BindView(R.id.chkClass)
    CheckBox mChkClass;
    @BindView(R.id.chkAdminClass)
    CheckBox mCheckAdminClass;
    @BindView(R.id.chkDriver)
    CheckBox mCheckDriver;
    @BindView(R.id.chkBoarders)
    CheckBox mcheckBoarders;
    @BindView(R.id.layoutDriverBoarders)
    RelativeLayout layoutDriverBoarders;
    @BindView(R.id.chkStudent)
    CheckBox mChkStudent;
    @BindView(R.id.chkDate)
    CheckBox mChkDate;
    @BindView(R.id.chkSms)
    CheckBox checkBoxSms;
    @BindView(R.id.edtSms)
    GoEditText edtSms;
    @BindView(R.id.txtSmsLength)
    TextView txtSmsLength;
    @BindView(R.id.chkenableComment)
    CheckBox mChkEnableNotification;
    @BindView(R.id.txtDummyDate)
    TextView mTxtAssignmentDummyDate;
    @BindView(R.id.txtChanger)
    TextView mTxtChanger;
    @BindView(R.id.btnSave)
    Button mBtnSave;
    private View rootView;
    /**
     * Local attachments in the order they were added. Each ChoiceItem holds the tile's code and a
     * label, and the flags decide its kind throughout this class: isEnabled() marks the audio
     * clip, isVisible() the PDF, and neither an image whose label is the saved file name.
     */
    private final ArrayList<ChoiceItem> attachments = new ArrayList<>();
    /**
     * Server-side paths filled by submitNotice and uploadAudio after their uploads succeed;
     * buildNoticeRequest turns each entry into a NoticeImages item, so it must be filled before
     * sendNotice runs.
     */
    private final ArrayList<ChoiceItem> uploadedFiles = new ArrayList<>();
    /**
     * Next tile tag and ChoiceItem code, incremented once per tile added. Tiles are only hidden
     * with GONE and never removed from mLinearImage, so a tile's tag stays equal to its child
     * index, which the delete handlers compare against the loop index j. The value is saved in
     * onSaveInstanceState and restored in onCreateView.
     */
    private int imageCount = 0;
    /**
     * Ids returned for request code 4 (the Student picker); may be replaced by whatever list the
     * picker returns.
     */
    private ArrayList<String> studentIds = new ArrayList<>();
    private int classId;
    /**
     * Starts true, matching mChkNotify being checked in onCreateView, and follows the chkNotifyMe
     * checkbox through onCheckedChanged.
     */
    private boolean notifyNow = true;
    /**
     * Label of the recipient checkbox tapped last (or the literal "Boarder"). buildNoticeRequest
     * and validateInput compare it case-insensitively with mChkClass's current text to choose
     * between single-class mode and the per-type id lists.
     */
    private String selectedEntityType;
    /**
     * Scratch builder shared by buildNoticeRequest and the picker launches in onClick; each use
     * starts from a fresh StringBuilder, so no text carries over between uses.
     */
    private StringBuilder entityIdsBuilder;
    /**
     * Taken from the "is_admin" argument when present. It makes the request send UserTypeId 3 and
     * keeps the comment checkbox visible in the recipient handlers.
     */
    private boolean isAdmin = false;
    /**
     * Formatted only by onDateSet and sent only while mChkDate is checked; if the box is checked
     * but no day was ever picked, NoticeDateTime is sent as an empty string.
     */
    private String noticeDateTime = "";
    private boolean isOptional = false;
    /**
     * Guards the single-audio rule: imgAttachment asks before replacing the clip while this is
     * true, and the audio tile's delete handler clears it.
     */
    private boolean hasAudio = false;
    /**
     * Guards the PDF/photo exclusivity: imgCamera refuses photos while this is true, and the PDF
     * delete and replace handlers clear it.
     */
    private boolean hasPdf = false;
    /**
     * Sent as CreatedById; taken from the TEACHER_ID argument when present, otherwise from the
     * stored user id in AppPreferences.
     */
    private String teacherId;
    private boolean commentsEnabled;
    /**
     * Defaults to "-1", but onCreateView overwrites it with Bundle.getString, which yields null
     * when the key is absent; buildNoticeRequest therefore maps null back to "-1".
     */
    private String subjectId = "-1";
    /**
     * Absolute path of the attached PDF. The PDF's ChoiceItem keeps only the file name, so
     * submitNotice builds the upload from this field; the PDF delete handler resets it to empty.
     */
    private String pdfPath = "";
    private ArrayList<String> classStudentIds = new ArrayList<>();
    private ArrayList<String> teacherIds = new ArrayList<>();
    private ArrayList<String> driverIds = new ArrayList<>();
    private ArrayList<String> boarderIds = new ArrayList<>();
    /**
     * From the DATE argument; when false and the user is not a non-admin user of type 1,
     * onCreateView turns the form read-only.
     */
    private boolean hasDate;
    /**
     * File Uris of picked images, in the same order as the image entries in attachments. The image
     * delete handler relies on that order to find which Uri to drop, and openPreview passes the
     * list to PreviewActivity.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();

    /**
     * Posts the notice built by buildNoticeRequest through the primary client, using the request
     * headers from AppUtils. Callers must fill uploadedFiles first, because the JSON is built at
     * the moment this call is made.
     */
    private void sendNotice() {
        ApiClientManager
                .getInstance(context)
                .getPrimaryClient()
                .createNotice(AppUtils.getRequestHeaders(getActivity()), buildNoticeRequest())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // On an HTTP success the dialog is dismissed before the body is inspected,
                        // so a rejected notice (a Status other than Success) leaves the form open
                        // and editable with the server's Message shown.
                        if (response.isSuccessful()) {
                            if (loadingDialog != null) {
                                loadingDialog.dismissSafely(context);
                            }
                            if (response.body() != null) {
                                // Status is compared case-insensitively, so "success" or "SUCCESS"
                                // also count as a created notice.
                                if (response.body().get("Status")
                                        .getAsString()
                                        .equalsIgnoreCase("Success")) {
                                    Toast.makeText(context, "Notice created successfully.", Toast.LENGTH_SHORT)
                                            .show();
                                    // The caller of the host activity receives result code 3 with
                                    // EXTRA_IS_OK set to true; the activity is then finished,
                                    // which also ends this fragment.
                                    Intent intent = new Intent();
                                    intent.putExtra(AppUtils.EXTRA_IS_OK, true);
                                    getActivity().setResult(3, intent);
                                    getActivity().finish();

                                } else {
                                    Toast.makeText(context, response.body()
                                            .get("Message")
                                            .getAsString(), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } else {
                                // A successful HTTP status with an empty body falls back to the
                                // HTTP reason phrase as the toast text.
                                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismissSafely(context);
                            }
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        // Covers transport failures such as no connection or a timeout, where no
                        // response exists, so a fixed string resource is shown instead of a server
                        // message.
                        Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT)
                                .show();
                        if (loadingDialog != null) {
                            loadingDialog.dismissSafely(context);
                        }
                    }
                });

    }

    /**
     * First step of the audio path: it asks the tertiary client for an upload destination for
     * filename under the current school code. On success the response's Message is treated as that
     * destination and passed with the file to uploadAudio, which records the file and continues to
     * sendNotice.
     */
    private void uploadFileAndSend(final String filename, final File audioFile) {

        JsonObject param = new JsonObject();
        param.addProperty("FileName", filename);
        param.addProperty("SchoolCode", AppPreferences.getSchoolId(getActivity()));


        ApiClientManager.getInstance(getActivity())
                .getTertiaryClient()
                .getUploadUrl(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The destination URL arrives in the Message field of the JSON body, not in a
                    // dedicated field.
                    final String path = response.body().get("Message").getAsString();

                    uploadAudio(path, audioFile, filename);
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT)
                            .show();
                    if (loadingDialog != null) {
                        loadingDialog.dismissSafely(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismissSafely(context);
                }
            }
        });
    }

    /**
     * Builds the create-notice payload from the form state: attachment list, recipient entities
     * and the scalar fields. It reads uploadedFiles, the id lists and several checkboxes at call
     * time, so everything must be settled before sendNotice calls it.
     */
    private JsonObject buildNoticeRequest() {
        JsonObject jsonObject = new JsonObject();
        JsonArray imageArray = new JsonArray();
        entityIdsBuilder = new StringBuilder();
        if (uploadedFiles.size() > 0) {
            for (int i = 0; i < uploadedFiles.size(); i++) {
                JsonObject image = new JsonObject();
                // FilePath is the server path returned by the upload step, not the local path.
                image.addProperty("FilePath", uploadedFiles.get(i)
                        .getLabel());
                // The type comes from the flags: audio is tagged "m4a", PDF "pdf", and any other
                // entry "jpg", whatever its real extension.
                image.addProperty("TypeOfFile", uploadedFiles.get(i)
                        .isEnabled() ? "m4a" : uploadedFiles.get(i)
                        .isVisible() ? "pdf" : "jpg");
                imageArray.add(image);
            }
        }

        JsonArray entities = new JsonArray();

        // Single-entity mode: when the last choice was the mChkClass box, one entity is sent with
        // classId as its id and the box's own label as ForEntity, which is "School" for a
        // non-admin user of type 1 because onCreateView relabels the box.
        if (selectedEntityType.equalsIgnoreCase(mChkClass.getText()
                .toString())) {
            //add class
            entityIdsBuilder.append(classId);
            JsonObject entity = new JsonObject();
            entity.addProperty("ForEntityIds", entityIdsBuilder.toString());
            entity.addProperty("ForEntity", mChkClass.getText()
                    .toString());
            entities.add(entity);
        } else {
            //add class
            entityIdsBuilder = new StringBuilder();
            JsonObject entity = new JsonObject();
            // Each id list below becomes one entity only if it is non-empty. Ids equal to "-1" are
            // skipped, the rest joined with commas and the trailing comma cut off; for example
            // ["12","-1","40"] builds "12,40," and sends "12,40". If every id was "-1",
            // ForEntityIds is sent as null while the entity is still added.
            if (classStudentIds.size() > 0) {
                for (String id : classStudentIds) {
                    if (!id.equalsIgnoreCase("-1")) {
                        entityIdsBuilder.append(id)
                                .append(",");
                    }
                }
                entity.addProperty("ForEntityIds", !TextUtils.isEmpty(entityIdsBuilder.toString()) ? entityIdsBuilder.toString()
                        .substring(0, entityIdsBuilder.toString()
                                .length() - 1) : null);
                entity.addProperty("ForEntity", "Class");
                entities.add(entity);
            }

            //add teacher
            entityIdsBuilder = new StringBuilder();
            JsonObject entity1 = new JsonObject();
            // The teacher list is filled only through request code 5, the path taken by a
            // non-admin user of type 1.
            if (teacherIds.size() > 0) {
                for (String id : teacherIds) {
                    if (!id.equalsIgnoreCase("-1")) {
                        entityIdsBuilder.append(id)
                                .append(",");
                    }
                }
                entity1.addProperty("ForEntityIds", !TextUtils.isEmpty(entityIdsBuilder.toString()) ? entityIdsBuilder.toString()
                        .substring(0, entityIdsBuilder.toString()
                                .length() - 1) : null);
                entity1.addProperty("ForEntity", "Teacher");
                entities.add(entity1);
            }

            //add Student

            entityIdsBuilder = new StringBuilder();
            JsonObject entity2 = new JsonObject();
            // Unlike the other lists, studentIds is null-checked, because onActivityResult assigns
            // it straight from getStringArrayListExtra.
            if (studentIds != null && studentIds.size() > 0) {
                for (String id : studentIds) {
                    if (!id.equalsIgnoreCase("-1")) {
                        entityIdsBuilder.append(id)
                                .append(",");
                    }
                }
                entity2.addProperty("ForEntityIds", !TextUtils.isEmpty(entityIdsBuilder.toString()) ? entityIdsBuilder.toString()
                        .substring(0, entityIdsBuilder.toString()
                                .length() - 1) : null);
                entity2.addProperty("ForEntity", "Student");
                entities.add(entity2);
            }

            //add Driver

            entityIdsBuilder = new StringBuilder();
            JsonObject entity3 = new JsonObject();
            if (driverIds.size() > 0) {
                for (String id : driverIds) {
                    if (!id.equalsIgnoreCase("-1")) {
                        entityIdsBuilder.append(id)
                                .append(",");
                    }
                }
                entity3.addProperty("ForEntityIds", !TextUtils.isEmpty(entityIdsBuilder.toString()) ? entityIdsBuilder.toString()
                        .substring(0, entityIdsBuilder.toString()
                                .length() - 1) : null);
                entity3.addProperty("ForEntity", "Driver");
                entities.add(entity3);
            }

            entityIdsBuilder = new StringBuilder();
            JsonObject entity4 = new JsonObject();
            // Boarder ids get their own entity with ForEntity "Boarder", the same literal that
            // onClick stores in selectedEntityType for the boarder box.
            if (boarderIds.size() > 0) {
                for (String id : boarderIds) {
                    if (!id.equalsIgnoreCase("-1")) {
                        entityIdsBuilder.append(id)
                                .append(",");
                    }
                }
                entity4.addProperty("ForEntityIds", !TextUtils.isEmpty(entityIdsBuilder.toString()) ? entityIdsBuilder.toString()
                        .substring(0, entityIdsBuilder.toString()
                                .length() - 1) : null);
                entity4.addProperty("ForEntity", "Boarder");
                entities.add(entity4);
            }


        }

        jsonObject.add("Entities", entities);
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        jsonObject.addProperty("CreatedById", teacherId);
        // An unchecked date box always sends an empty NoticeDateTime, even if a day was picked
        // earlier and noticeDateTime still holds it.
        jsonObject.addProperty("NoticeDateTime", mChkDate.isChecked() ? noticeDateTime : "");
        // With no uploaded files, Gson stores JsonNull here, so the key is sent with a null value
        // rather than as an empty array.
        jsonObject.add("NoticeImages", imageArray.size() > 0 ? imageArray : null);
        jsonObject.addProperty("NotifyNow", notifyNow);
        jsonObject.addProperty("SchoolCode", AppPreferences.getSchoolId(context));
        jsonObject.addProperty("Title", mEdtTitle.getText()
                .toString());
        // Admins are always sent as user type 3; everyone else sends the stored type from
        // AppPreferences.
        jsonObject.addProperty("UserTypeId", isAdmin ? 3 : AppPreferences.getUserTypeId(context));
        jsonObject.addProperty("SchoolId", AppPreferences.getLegacySchoolId(context));
        jsonObject.addProperty("IsComment", commentsEnabled);
        jsonObject.addProperty("SubjectId", subjectId != null ? subjectId : "-1");
        jsonObject.addProperty("IsOptional", isOptional);
        jsonObject.addProperty("IsSmS", checkBoxSms.isChecked());
        jsonObject.addProperty("SMSText", edtSms.getText()
                .toString());
        // With SMS on and an empty description, the SMS text is reused as Description; for example
        // an empty description plus the SMS "Holiday tomorrow" sends "Holiday tomorrow" in both
        // SMSText and Description. In all other cases the description field is sent.
        jsonObject.addProperty("Description", (checkBoxSms.isChecked() ? (TextUtils.isEmpty(mEdtContent.getText()
                .toString()) ? edtSms : mEdtContent)
                : mEdtContent).getText()
                .toString());

        return jsonObject;
    }

    /**
     * Decides whether leaving should be confirmed: a non-empty description or title, or any
     * attachment, counts as unsaved; recipients and SMS text do not.
     */
    private boolean hasUnsavedChanges() {
        return !TextUtils.isEmpty(mEdtContent.getText()
                .toString()) || !TextUtils.isEmpty(mEdtTitle.getText()
                .toString()) || attachments.size() > 0;
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false.
     * Recipients are checked first: the "school" label, class mode or any non-empty id list pass.
     * Then the title must be non-blank after trimming. With SMS on, only the SMS text is checked
     * (non-empty and at most 150 characters) and the description may be empty; with SMS off, the
     * trimmed description must be non-empty.
     */
    private boolean validateInput() {
        boolean classSelected = selectedEntityType.equalsIgnoreCase(mChkClass.getText()
                .toString());
        // "school" is matched case-insensitively against the box label, so the relabelled "School"
        // class box for a user of type 1 needs no id list.
        if (!selectedEntityType.equalsIgnoreCase("school") && !classSelected && classStudentIds.size() <= 0 && studentIds.size() <= 0
                && teacherIds.size() <= 0 && driverIds.size() <= 0 && boarderIds.size() <= 0) {
            Toast.makeText(context, "Please select at least one entity for send notice.", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        if (!TextUtils.isEmpty(mEdtTitle.getText()
                .toString()
                .trim())) {
            if (checkBoxSms.isChecked()) {
                // The SMS text is not trimmed here, so text of only spaces passes this check.
                if (TextUtils.isEmpty(edtSms.getText()
                        .toString())) {
                    Toast.makeText(context, "Please enter the SMS text.", Toast.LENGTH_SHORT)
                            .show();
                    return false;

                } else if (edtSms.getText()
                        .toString()
                        .length() > 150) {
                    Toast.makeText(context, "Kindly adhere to the character limit of 150 for SMS message.", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                } else {
                    return true;
                }
            } else {
                if (!TextUtils.isEmpty(mEdtContent.getText()
                        .toString()
                        .trim())) {
                    return true;
                } else {
                    Toast.makeText(context, "Please enter the description.", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
            }
        } else {
            Toast.makeText(context, "Please enter the title.", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
    }

    /**
     * Opens the document picker for exactly one file with no preselection, sorted by name. The
     * chosen document comes back through onActivityResult under "SELECTED_DOCS", where only the
     * first entry is read.
     */
    private void openFilePicker() {
        FilePickerBuilder dialog = FilePickerBuilder.getInstance();
        dialog.setMaxCount(1);
        dialog.setSelectedFiles(new ArrayList<>());
        dialog.setActivityTitle("Please select pdf");
        dialog.enableDocSupport(true);
        dialog.enableSelectAll(true);
        dialog.sortDocumentsBy(SortingTypes.name);
        dialog.withOrientation(-1);
        dialog.pickFile(NewNoticeFragment.this);

    }

    /**
     * Adds live counters and paste warnings to the description and SMS fields. The counters show
     * remaining characters; the paste listeners only warn about long clipboard text and never
     * shorten the field.
     */
    private void setupTextWatchers() {
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of 2000; for example 1850 typed characters display
                // "150/2000", and text past the limit shows a negative count.
                mTxtChanger.setText(2000 - (s.toString()
                        .length()) + "/2000");
            }
        });

        mEdtContent.setOnPasteListener(new GoEditText.OnPasteListener() {
            @Override
            public void onPaste() {
                // The paste check measures the clipboard's first item, not the resulting field
                // content, so pasting 1500 characters into a field that already holds 800 raises
                // no alert.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData abc = clipboardManager.getPrimaryClip();
                ClipData.Item item = abc.getItemAt(0);
                // Gets the clipboard as text.
                String pasteData = String.valueOf(item.getText());
                if (pasteData != null) {
                    if (pasteData.length() > 2000) {
                        AppUtils.showAlert(context, "The notice text cannot exceed 2000 characters in length.");
                    }
                }
            }
        });

        edtSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of 150; for example a 20-character message displays
                // "130/150". The initial "Character Limit : 150" text stays until the first edit.
                txtSmsLength.setText(150 - (s.toString()
                        .length()) + "/150");
            }
        });

        edtSms.setOnPasteListener(new GoEditText.OnPasteListener() {
            @Override
            public void onPaste() {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData abc = clipboardManager.getPrimaryClip();
                ClipData.Item item = abc.getItemAt(0);
                // Gets the clipboard as text.
                String pasteData = String.valueOf(item.getText());
                if (pasteData != null) {
                    if (pasteData.length() > 150) {
                        AppUtils.showAlert(context, "The message text cannot exceed 150 characters in length.");
                    }
                }
            }
        });
    }

    /**
     * Adds one attachment tile to mLinearImage and wires its delete button and tap action, with
     * three branches: audio, PDF and image. Audio and PDF register their own ChoiceItem here; for
     * images, onActivityResult adds the ChoiceItem before calling, so this branch only adds the
     * tile. Each branch tags the delete button with imageCount and then increments it.
     */
    private void addAttachmentView(Bitmap bitmap, boolean isAudio, boolean isPdf) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;

        view = inflater.inflate(R.layout.image_view_home_work, null);

        final ImageView imageView = view.findViewById(R.id.imageviewMain);

        View.OnClickListener listener;
        if (isAudio) {
            hasAudio = true;
            imageView.setImageResource(R.drawable.ic_speaker);
            // The audio path comes from the AppDataHolder singleton, which the recorder flow is
            // expected to have set before request 103 returns.
            String path = AppDataHolder.getInstance()
                    .getPath();
            view.findViewById(R.id.btnCross)
                    .setTag(path);
            attachments.add(new ChoiceItem(imageCount, path, true));
            mLinearImage.addView(view);
            // This tag replaces the path set just above, so the delete button ends up carrying the
            // int index that its handler parses.
            view.findViewById(R.id.btnCross)
                    .setTag(imageCount);
            imageCount++;

            view.findViewById(R.id.btnCross)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            builder.setTitle("")
                                    .setMessage("Are you sure you want to delete this audio message?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // continue with delete
                                            int tag = Integer.parseInt(v.getTag()
                                                    .toString());

                                            // The tile at child index tag is hidden rather than
                                            // removed, keeping later tiles' indexes equal to their
                                            // tags. Every audio-flagged entry is dropped from
                                            // attachments, not just the one tied to this tile.
                                            for (int j = 0; j < mLinearImage.getChildCount(); j++) {
                                                if (j == tag) {
                                                    mLinearImage.getChildAt(j)
                                                            .setVisibility(View.GONE);
                                                    for (int i = 0; i < attachments.size(); i++) {
                                                        if (attachments.get(i)
                                                                .isEnabled()) {
                                                            attachments.remove(i);
                                                            hasAudio = false;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    });

            // Tapping the audio icon asks the system for a viewer of the recorded file;
            // queryIntentActivities is checked first so that, with no matching app, a toast is
            // shown instead of startActivity throwing ActivityNotFoundException.
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.fromFile(AppDataHolder.getInstance()
                            .getFile());
                    intent.setDataAndType(data, "audio/*");
                    intent.setFlags(0x40000000);
                    PackageManager pm = context.getPackageManager();
                    List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

                    StrictMode.VmPolicy.Builder b = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(b.build());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (activities.size() > 0) {
                        startActivity(intent);

                    } else {
                        Toast.makeText(context, "There is no application to view this file.", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            };

        } else if (isPdf) {
            hasPdf = true;
            imageView.setImageResource(R.drawable.ic_pdf);
            // The tile stores only the file name as its label; submitNotice rebuilds the upload
            // from pdfPath, so that field must stay set while this tile is visible.
            File path = new File(pdfPath);
            view.findViewById(R.id.btnCross)
                    .setTag(path);
            attachments.add(new ChoiceItem(imageCount, path.getName(), false, true));
            mLinearImage.addView(view);
            view.findViewById(R.id.btnCross)
                    .setTag(imageCount);
            imageCount++;
            view.findViewById(R.id.btnCross)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            builder.setTitle("")
                                    .setMessage("Are you sure you want to remove this file?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // continue with delete
                                            int tag = Integer.parseInt(v.getTag()
                                                    .toString());

                                            // Removing the PDF clears hasPdf and pdfPath as well,
                                            // which reopens the photo button and the file picker
                                            // without a replace prompt.
                                            for (int j = 0; j < mLinearImage.getChildCount(); j++) {
                                                if (j == tag) {
                                                    mLinearImage.getChildAt(j)
                                                            .setVisibility(View.GONE);
                                                    for (int i = 0; i < attachments.size(); i++) {
                                                        if (attachments.get(i)
                                                                .isVisible()) {
                                                            attachments.remove(i);
                                                            hasPdf = false;
                                                            pdfPath = "";
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    });

            // The PDF tile has no tap action; the empty listener only fills the shared variable so
            // the call to setOnClickListener after the branches has a value.
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            };

        } else {

            imageView.setImageBitmap(bitmap);
            mLinearImage.addView(view);
            view.findViewById(R.id.btnCross)
                    .setTag(imageCount);
            imageCount++;
            view.findViewById(R.id.btnCross)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            builder.setTitle("")
                                    .setMessage("Are you sure to delete this image ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // continue with delete
                                            int tag = Integer.parseInt(v.getTag()
                                                    .toString());

                                            for (int j = 0; j < mLinearImage.getChildCount(); j++) {
                                                if (j == tag) {
                                                    mLinearImage.getChildAt(j)
                                                            .setVisibility(View.GONE);
                                                    for (int i = 0; i < attachments.size(); i++) {
                                                        // The matching entry is found by its code, which
                                                        // equals the tile tag because onActivityResult adds
                                                        // the ChoiceItem with the current imageCount just
                                                        // before this method tags the tile with the same
                                                        // count.
                                                        if (tag == attachments.get(i)
                                                                .getCode()) {
                                                            // imageUris holds images only, so its index is the
                                                            // number of image entries (neither flag set) before
                                                            // position i. For example, with [image code 0, PDF,
                                                            // image code 2], deleting tag 2 gives i=2 and
                                                            // uriIndex=1, removing the second Uri.
                                                            int uriIndex = 0;
                                                            for (int k = 0; k < i; k++) {
                                                                if (!attachments.get(k).isEnabled() && !attachments.get(k).isVisible()) {
                                                                    uriIndex++;
                                                                }
                                                            }
                                                            attachments.remove(i);
                                                            if (uriIndex < imageUris.size()) {
                                                                imageUris.remove(uriIndex);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    });
            // Image tiles return here, so no tap listener is attached to them.
            return;
        }
        imageView.setOnClickListener(listener);
    }


    /**
     * Opens PreviewActivity with the title, description and picked image Uris; PDF and audio
     * attachments are not part of the preview. Callers run validateInput first.
     */
    private void openPreview() {
        Bundle bundle = new Bundle();
        bundle.putString("torbetia.intent.extra.TYPE", "NOTICE");
        bundle.putString(AppUtils.EXTRA_TITLE, mEdtTitle.getText()
                .toString());
        bundle.putString("torbetia.intent.extra.DESCRIPTION", mEdtContent.getText()
                .toString());
        bundle.putString("torbetia.intent.extra.CALL_FROM", "Notice");
        bundle.putParcelableArrayList("torbetia.intent.extra.IMAGES", imageUris);
        Intent intent = new Intent(context, PreviewActivity.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Runs after the user confirms sending. With no attachments it goes straight to sendNotice.
     * Otherwise it uploads every non-audio file in one multipart call, records the returned server
     * paths, then either routes the audio clip through uploadFileAndSend or calls sendNotice.
     */
    private void submitNotice() {

        // The offline check returns before any upload starts; the loading dialog shown by the
        // confirm button is not dismissed on this path.
        if (!NetworkUtils.isNetworkAvailable(context)) {

            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (attachments.size() > 0) {
            loadingDialog.show();
            RequestBody token = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(context));
            RequestBody schoolCode = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(context));

            ArrayList<MultipartBody.Part> files = new ArrayList<>();
            boolean isEnabled = false;
            // Audio entries are skipped here and only noted in isEnabled; the clip goes through
            // the separate upload-URL flow once the other files are done.
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i)
                        .isEnabled()) {
                    isEnabled = true;
                } else {
                    // For a PDF the file comes from pdfPath, because its label is only the name;
                    // for an image the label is the file saved by BitmapFileSaver in
                    // onActivityResult.
                    File file = attachments.get(i)
                            .isVisible() ? new File(pdfPath) : new File(attachments.get(i)
                            .getLabel());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("files[]", file.getName(), requestBody);
                    files.add(body);
                }
            }

            if (files.size() > 0) {
                final boolean finalIsEnabled = isEnabled;
                ApiClientManager.getInstance(context)
                        .getLoginClient()
                        .uploadFiles(token, schoolCode, files)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response != null && response.isSuccessful()) {
                                    // The reply is a plain comma-separated list of server paths,
                                    // classified by substring: for example "x/a.jpg,x/b.pdf" adds
                                    // one image entry and one PDF entry to uploadedFiles.
                                    List<String> paths = Arrays.asList(response.body()
                                            .split(","));
                                    if (paths.size() > 0) {
                                        for (int i = 0; i < paths.size(); i++) {
                                            if (paths.get(i)
                                                    .contains(".m4a")) {
                                                uploadedFiles.add(new ChoiceItem(0, paths.get(i), true));
                                            } else if (paths.get(i)
                                                    .contains(".pdf")) {
                                                uploadedFiles.add(new ChoiceItem(0, paths.get(i), false, true));
                                            } else {
                                                uploadedFiles.add(new ChoiceItem(0, paths.get(i), false));
                                            }
                                        }

                                        // The audio flag was captured in a final local so it can
                                        // be read inside this callback; the clip's name and file
                                        // come from AppDataHolder at this moment.
                                        if (finalIsEnabled) {
                                            uploadFileAndSend(AppDataHolder.getInstance()
                                                    .getFile()
                                                    .getName(), AppDataHolder.getInstance()
                                                    .getFile());
                                        } else {
                                            sendNotice();
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT)
                                            .show();
                                    if (loadingDialog != null) {
                                        loadingDialog.dismissSafely(context);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT)
                                        .show();
                                if (loadingDialog != null) {
                                    loadingDialog.dismissSafely(context);
                                }
                            }
                        });
            } else {
                // Only audio is attached, so no multipart upload is made and the flow continues
                // directly into the audio upload.
                if (isEnabled) {
                    uploadFileAndSend(AppDataHolder.getInstance()
                            .getFile()
                            .getName(), AppDataHolder.getInstance()
                            .getFile());
                }
            }
        } else {
            sendNotice();
        }
    }

    /**
     * Sends the recorded file to the destination obtained by uploadFileAndSend, with an
     * "audio/mp3" media type. On success it records fileName, not the destination URL, as an audio
     * entry in uploadedFiles (so the request types it "m4a") and then calls sendNotice.
     */
    private void uploadAudio(String path, File dumpFile, final String fileName) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/mp3"), dumpFile);
        ApiClientManager.getInstance(getActivity())
                .getTertiaryClient()
                .postToUrl(path, requestBody).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    uploadedFiles.add(new ChoiceItem(0, fileName, true));
                    sendNotice();
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT)
                            .show();
                    if (loadingDialog != null) {
                        loadingDialog.dismissSafely(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismissSafely(context);
                }
            }
        });
    }

    /**
     * Dismissing here stops a dialog from outliving the fragment's view, which Android would
     * otherwise report as a leaked window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismissSafely(context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not held; callbacks arriving later receive a null
        // context.
        context = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tile counter is saved; onCreateView restores it so new tiles keep getting fresh
        // tags.
        outState.putInt("imageId", imageCount);
    }

    /**
     * Returns true when it shows the discard prompt, consuming the back press; "Yes" finishes the
     * activity. With nothing unsaved it returns false and leaves the back press to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (hasUnsavedChanges()) {
            new AlertDialog.Builder(getActivity()).setTitle("Confirm")
                    .setMessage("Your changes will be discarded, are you sure you want to go back ?")
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Objects.requireNonNull(NewNoticeFragment.this.getActivity())
                                    .finish();
                        }
                    })
                    .create()
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Tracks three checkboxes: the notify flag, the comments flag, and the SMS box, whose state
     * also shows or hides the SMS field and its counter. validateInput and buildNoticeRequest read
     * checkBoxSms directly rather than a stored flag.
     */
    @OnCheckedChanged
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.chkNotifyMe:
                notifyNow = b;
                break;
            case R.id.chkenableComment:
                commentsEnabled = b;
                break;
            case R.id.chkSms:
                if (b) {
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
     * Central click handler for the buttons, recipient checkboxes and attachment icons. Each
     * recipient box sets selectedEntityType and, except for the class box, opens
     * StudentListActivity with its own request code, which onActivityResult maps back to the
     * matching id list.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnPreview:
                // Preview runs the same validation as Save, so a notice missing a title or
                // description cannot be previewed.
                if (validateInput()) {
                    openPreview();
                }
                break;
            case R.id.chkDate:
                // Checking the box shows today's date, but noticeDateTime stays empty until a day
                // is picked in the date dialog, so sending without picking sends an empty
                // NoticeDateTime.
                if (mChkDate.isChecked()) {
                    mTxtAssignmentDummyDate.setVisibility(View.VISIBLE);
                    mTxtAssignmentDummyDate.setClickable(true);
                    mTxtAssignmentDummyDate.setText(DateUtils.formatDate("MMM dd, yyyy", Calendar.getInstance()
                            .getTimeInMillis()));
                } else {
                    mTxtAssignmentDummyDate.setClickable(false);
                    mTxtAssignmentDummyDate.setVisibility(View.GONE);
                    mTxtAssignmentDummyDate.setText("");
                }
                break;

            case R.id.chkClass:
                // The box is forced back to checked so tapping it again cannot leave no selection;
                // the other recipient boxes are unchecked.
                mChkClass.setChecked(true);
                // Comment option rule used by most recipient boxes: visible when notice comments
                // are enabled and the user type is not 1, or for an admin; hidden otherwise.
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
                    mChkEnableNotification.setVisibility(View.VISIBLE);
                } else {
                    mChkEnableNotification.setVisibility(View.GONE);
                }
                if (mChkClass.isChecked()) {
                    mChkStudent.setChecked(false);
                    mCheckAdminClass.setChecked(false);
                    mCheckDriver.setChecked(false);
                    mcheckBoarders.setChecked(false);
                    AppPreferences.setSelectedStudent(context, String.valueOf(classId));
                    selectedEntityType = mChkClass.getText()
                            .toString();
                }
                // All five id lists are replaced with empty lists, so after switching to the class
                // box only the single class or school entity is sent.
                boarderIds = new ArrayList<>();
                driverIds = new ArrayList<>();
                teacherIds = new ArrayList<>();
                studentIds = new ArrayList<>();
                classStudentIds = new ArrayList<>();
                break;
            case R.id.chkDriver:
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
                    mChkEnableNotification.setVisibility(View.VISIBLE);
                } else {
                    mChkEnableNotification.setVisibility(View.GONE);
                }
                mChkClass.setChecked(false);
                mCheckDriver.setChecked(true);
                selectedEntityType = mCheckDriver.getText()
                        .toString();
                Intent driverIntent = new Intent(context, StudentListActivity.class);
                driverIntent.putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
                driverIntent.putExtra("extra_activity_from", "driver");
                // Earlier choices are sent back to the picker as one comma-joined string with a
                // trailing comma; for example ["5","9"] becomes "5,9,".
                if (driverIds != null && driverIds.size() > 0) {
                    entityIdsBuilder = new StringBuilder();
                    for (String studentId : driverIds) {
                        entityIdsBuilder.append(studentId)
                                .append(",");
                    }
                    driverIntent.putExtra("torbetia.intent.extra.STUDENT_LIST", entityIdsBuilder.toString());
                }

                driverIntent.putExtra("torbetia.intent.extra.SELECTED_DATE", mTxtAssignmentDummyDate.getText()
                        .toString());
                startActivityForResult(driverIntent, 6);
                break;


            case R.id.chkBoarders:
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
                    mChkEnableNotification.setVisibility(View.VISIBLE);
                } else {
                    mChkEnableNotification.setVisibility(View.GONE);
                }
                mChkClass.setChecked(false);
                mcheckBoarders.setChecked(true);
                // A fixed string rather than the box label, matching the ForEntity value "Boarder"
                // sent for this list.
                selectedEntityType = "Boarder";

                Intent boarderIntent = new Intent(context, StudentListActivity.class);
                boarderIntent.putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
                boarderIntent.putExtra("extra_activity_from", "Boarder");

                if (boarderIds != null && boarderIds.size() > 0) {
                    entityIdsBuilder = new StringBuilder();
                    for (String studentId : boarderIds) {
                        entityIdsBuilder.append(studentId)
                                .append(",");
                    }
                    boarderIntent.putExtra("torbetia.intent.extra.STUDENT_LIST", entityIdsBuilder.toString());
                }

                boarderIntent.putExtra("torbetia.intent.extra.SELECTED_DATE", mTxtAssignmentDummyDate.getText()
                        .toString());
                startActivityForResult(boarderIntent, 7);
                break;


            case R.id.chkStudent:
                // By the time this runs the click has already toggled the box, so isChecked is the
                // new state. For a non-admin user of type 1 with comments enabled the option is
                // only ever shown here, when the relabelled box reads "teacher"; in the other case
                // it is shown for a checked "Student" box and hidden otherwise.
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) == 1) && !isAdmin) {
                    if (mChkStudent.getText()
                            .toString()
                            .equalsIgnoreCase("teacher") && mChkStudent.isChecked()) {
                        mChkEnableNotification.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mChkStudent.getText()
                            .toString()
                            .equalsIgnoreCase("Student") && mChkStudent.isChecked()) {
                        mChkEnableNotification.setVisibility(View.VISIBLE);
                    } else {
                        mChkEnableNotification.setVisibility(View.GONE);
                    }
                }

                mChkStudent.setChecked(true);
                mChkClass.setChecked(false);
                selectedEntityType = mChkStudent.getText()
                        .toString();
                Intent intent = new Intent(context, StudentListActivity.class);
                intent.putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
                intent.putExtra("extra_activity_from", selectedEntityType.toLowerCase());

                // The same checkbox serves two roles: for a non-admin user of type 1 it is
                // labelled "Teacher" and uses teacherIds with request code 5, otherwise it uses
                // studentIds with request code 4.
                if (AppPreferences.getUserTypeId(context) == 1 && !isAdmin) {
                    if (teacherIds != null && teacherIds.size() > 0) {
                        entityIdsBuilder = new StringBuilder();
                        for (String studentId : teacherIds) {
                            entityIdsBuilder.append(studentId)
                                    .append(",");
                        }
                        intent.putExtra("torbetia.intent.extra.STUDENT_LIST", entityIdsBuilder.toString());
                    }
                } else {
                    if (studentIds != null && studentIds.size() > 0) {
                        entityIdsBuilder = new StringBuilder();
                        for (String studentId : studentIds) {
                            entityIdsBuilder.append(studentId)
                                    .append(",");
                        }
                        intent.putExtra("torbetia.intent.extra.STUDENT_LIST", entityIdsBuilder.toString());
                    }
                }

                intent.putExtra("torbetia.intent.extra.SUBID", subjectId);
                intent.putExtra("torbetia.intent.extra.SELECTED_DATE", mTxtAssignmentDummyDate.getText()
                        .toString());
                if (AppPreferences.getUserTypeId(context) == 1 && !isAdmin) {
                    startActivityForResult(intent, 5);
                } else {
                    startActivityForResult(intent, 4);
                }
                break;

            case R.id.chkAdminClass:
                if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
                    mChkEnableNotification.setVisibility(View.VISIBLE);
                } else {
                    mChkEnableNotification.setVisibility(View.GONE);
                }
                mCheckAdminClass.setChecked(true);
                mChkClass.setChecked(false);
                // view is the clicked checkbox itself, and View.findViewById returns the view when
                // its own id matches, so this reads mCheckAdminClass's label.
                selectedEntityType = ((CheckBox) view.findViewById(R.id.chkAdminClass)).getText()
                        .toString();
                Intent intent1 = new Intent(context, StudentListActivity.class);
                intent1.putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
                intent1.putExtra("extra_activity_from", "class");

                if (classStudentIds != null && classStudentIds.size() > 0) {
                    entityIdsBuilder = new StringBuilder();
                    for (String studentId : classStudentIds) {
                        entityIdsBuilder.append(studentId)
                                .append(",");
                    }
                    intent1.putExtra("torbetia.intent.extra.STUDENT_LIST", entityIdsBuilder.toString());
                }

                intent1.putExtra("torbetia.intent.extra.SELECTED_DATE", mTxtAssignmentDummyDate.getText()
                        .toString());
                startActivityForResult(intent1, 3);
                break;

            case R.id.btnSave:
                // Sending needs valid input and then an explicit "Yes" in a dialog that cannot be
                // dismissed by tapping outside; "Yes" shows the loading dialog before submitNotice
                // starts any network call.
                if (validateInput()) {
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setTitle("Confirm");
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to send this notice ? ");
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            loadingDialog.show();
                            submitNotice();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
            case R.id.btnCancel:
                ((AppCompatActivity) context).finish();
                break;

            case R.id.imgAttachment:
                Intent intent2 = null;
                // Only one audio clip is kept: without one the recorder opens directly; with one,
                // confirming hides the existing tile by its code, drops its entry and clears
                // hasAudio before reopening the recorder with request code 103.
                if (!hasAudio) {
                    intent2 = new Intent(context, AudioRecorderActivity.class);
                    startActivityForResult(intent2, 103);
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
                                public void onClick(DialogInterface dialog, int which) {
                                    for (int j = 0; j < mLinearImage.getChildCount(); j++) {

                                        for (int i = 0; i < attachments.size(); i++) {
                                            if (attachments.get(i)
                                                    .isEnabled()) {
                                                mLinearImage.getChildAt(attachments.get(i)
                                                        .getCode())
                                                        .setVisibility(View.GONE);
                                                attachments.remove(i);
                                                hasAudio = false;
                                            }
                                        }
                                    }
                                    dialog.dismiss();
                                    startActivityForResult(new Intent(context, AudioRecorderActivity.class), 103);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
                break;
            case R.id.imgAttach:

                // PDF selection is allowed only while there are no attachments at all, so it
                // cannot be mixed with photos or audio.
                if (attachments.size() < 1) {

                    if (!hasPdf) {
                        openFilePicker();
                    } else {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(context);
                        }
                        builder.setTitle("")
                                .setMessage("You have already selected an file. Are you sure you want to replace this file with new file ?")
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        for (int j = 0; j < mLinearImage.getChildCount(); j++) {

                                            for (int i = 0; i < attachments.size(); i++) {
                                                if (attachments.get(i)
                                                        .isVisible()) {
                                                    attachments.remove(i);
                                                    hasPdf = false;
                                                    mLinearImage.getChildAt(i)
                                                            .setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                        dialog.dismiss();
                                        openFilePicker();
                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                } else {
                    Toast.makeText(context, "At a time you can only select photos or pdf. Please remove photos to select pdf. ", Toast.LENGTH_LONG)
                            .show();
                }
                break;

            case R.id.imgCamera:
                // Photos are refused while a PDF is attached. The album picker is always given a
                // limit of 5; the check here only blocks opening it once five attachments exist.
                if (!hasPdf) {
                    if (attachments.size() < 5) {
                        Intent intent3 = new Intent(getActivity(), AlbumSelectActivity.class);
                        intent3.putExtra("limit", 5);
                        startActivityForResult(intent3, 234);
                    } else {
                        Snackbar.make(mBtnCancel, "Maximum selection limit is 5 and you already reached the limit.", Snackbar.LENGTH_LONG)
                                .show();
                    }
                } else {
                    Toast.makeText(context, "At a time you can only select photos or pdf. Please remove pdf to select photos. ", Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }

    /**
     * Binds the views again on the view inflated in onCreateView and makes the date text open a
     * date picker.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(rootView);
        mTxtAssignmentDummyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                // The picker opens on the date currently shown, or on today when the text is
                // empty, and that same day becomes the earliest selectable date, so an already
                // chosen date can only be moved later.
                if (!TextUtils.isEmpty(mTxtAssignmentDummyDate.getText()
                        .toString())) {
                    calendar.setTimeInMillis(DateUtils.parseToMillis("MMM dd, yyyy", mTxtAssignmentDummyDate.getText()
                            .toString()));
                }
                DatePickerDialog dialog = DatePickerDialog.newInstance(NewNoticeFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "Datepickerdialog");
                AppUtils.loadSessionDates(context, dialog);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.setMinDate(calendar);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. Request code 234 adds picked images, 103 adds the
     * recorded audio tile, 3 to 7 replace the matching recipient id list, and 235 adds a picked
     * PDF.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 234) {
                try {
                    ArrayList<File> filelist = new ArrayList<>();
                    // For each picked image: its Uri goes into imageUris, a copy is saved through
                    // BitmapFileSaver whose returned name becomes the attachment label later
                    // uploaded by submitNotice, and a full-size bitmap is decoded for the tile. An
                    // image that fails to decode gets no tile.
                    ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                    for (int i = 0, l = images.size(); i < l; i++) {
                        filelist.add(new File(images.get(i).path));
                        imageUris.add(Uri.fromFile(new File(images.get(i).path)));
                        String filename = new BitmapFileSaver().save(getActivity(), String.valueOf(Uri.fromFile(new File(images.get(i).path))));
                        attachments.add(new ChoiceItem(imageCount, filename));
                        final Bitmap bitmap = BitmapFactory.decodeFile(images.get(i).path);
                        if (bitmap != null) {
                            mImageScroll.setVisibility(View.VISIBLE);
                            addAttachmentView(bitmap, false, false);
                        }
                    }
                    ArrayList<MultipartBody.Part> files = new ArrayList<>();
                    for (int i = 0; i < filelist.size(); i++) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), filelist.get(i));
                        MultipartBody.Part body = MultipartBody.Part.createFormData("files[]", filelist.get(i).getName(), requestBody);
                        files.add(body);
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else if (requestCode == 103) {
                mImageScroll.setVisibility(View.VISIBLE);
                addAttachmentView(null, true, false);
            } else if (requestCode == 3) {
                // The list is replaced only when the picker returns the extra; an empty result
                // unchecks the matching box. Codes 6, 7, 4 and 5 below follow the same rule for
                // drivers, boarders, students and teachers.
                if (data.hasExtra("torbetia.intent.extra.STUDENT_LIST")) {
                    classStudentIds = data.getStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST");
                }
                if (classStudentIds.isEmpty()) {
                    mCheckAdminClass.setChecked(false);
                }
            } else if (requestCode == 6) {
                if (data.hasExtra("torbetia.intent.extra.STUDENT_LIST")) {
                    driverIds = data.getStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST");
                }
                if (driverIds.isEmpty()) {
                    mCheckDriver.setChecked(false);
                }
            } else if (requestCode == 7) {
                if (data.hasExtra("torbetia.intent.extra.STUDENT_LIST")) {
                    boarderIds = data.getStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST");
                }
                if (boarderIds.isEmpty()) {
                    mcheckBoarders.setChecked(false);
                }
            } else if (requestCode == 4) {
                if (data.hasExtra("torbetia.intent.extra.STUDENT_LIST")) {
                    studentIds = data.getStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST");
                }
                if (studentIds.isEmpty()) {
                    mChkStudent.setChecked(false);
                }
            } else if (requestCode == 5) {
                if (data.hasExtra("torbetia.intent.extra.STUDENT_LIST")) {
                    teacherIds = data.getStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST");
                }
                if (teacherIds.isEmpty()) {
                    mChkStudent.setChecked(false);
                }
            } else if (requestCode == 235 && data != null) {   // for Pdf file select

                // A document result becomes a local path; if none can be resolved the user is told
                // the file must be in local storage and nothing is attached.
                ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (docPaths != null) {
                    File file = null;
                    mImageScroll.setVisibility(View.VISIBLE);

                    try {
                        pdfPath = ContentUriUtils.INSTANCE.getFilePath(getActivity(), docPaths.get(0));
                        if (!TextUtils.isEmpty(pdfPath)) {
                            file = new File(pdfPath);
                        } else {
                            Toast.makeText(context, "We are unable to get the file. Please make sure that file should exist in local phone storage.", Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return;
                    }

                    // The limit is 5,000,000 bytes; for example a 4,800,000-byte PDF is attached,
                    // while a 5,200,000-byte one only shows the size dialog.
                    if (file.length() <= 5000000) {
                        addAttachmentView(null, false, true);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setMessage("You can only choose pdf upto 5Mb. if pdf is larger than 5Mb then please upload this to google drive and share link in homework detail.")
                                .setCancelable(false)
                                .create()
                                .show();
                    }

                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Copies only year, month and day into the calendar field, leaving its time of day, then
     * formats the displayed date and noticeDateTime, whose pattern has two spaces before the hour.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, monthOfYear);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mTxtAssignmentDummyDate.setText(DateUtils.formatDate("MMM dd, yyyy", this.calendar.getTimeInMillis()));
        noticeDateTime = DateUtils.formatDateTime("MMM dd yyyy  h:mm a", this.calendar.getTimeInMillis());
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_notice, container, false);
        bindViews(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherClassId = bundle.getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
            classId = bundle.getInt("torbetia.intent.extra.CLASS_ID");
            hasDate = bundle.getBoolean("torbetia.intent.extra.DATE");
            subjectId = bundle.getString("torbetia.intent.extra.SUBID");
            isOptional = bundle.getBoolean(AppUtils.EXTRA_OPTIONAL);
            AppPreferences.setSelectedStudent(context, String.valueOf(classId));
            if (bundle.containsKey("torbetia.intent.extra.is_admin")) {
                isAdmin = bundle.getBoolean("torbetia.intent.extra.is_admin");
            }
            // The TEACHER_ID argument takes priority; otherwise the stored user id is used as the
            // creator.
            teacherId = bundle.containsKey("torbetia.intent.extra.TEACHER_ID") ? bundle.getString("torbetia.intent.extra.TEACHER_ID") : AppPreferences.getId(context);
        }

        mChkNotify.setChecked(true);
        if ((AppPreferences.isNoticeComment(context) && AppPreferences.getUserTypeId(context) != 1) || isAdmin) {
            mChkEnableNotification.setVisibility(View.VISIBLE);
        } else {
            mChkEnableNotification.setVisibility(View.GONE);
        }

        if (AppPreferences.getUserTypeId(context) == 1 && !isAdmin) {
            mChkClass.setText("School");
            mChkStudent.setText("Teacher");
            mCheckAdminClass.setText("Class");
            // For a non-admin user of type 1 the stored selection is switched from classId, set
            // just above, to the school id.
            AppPreferences.setSelectedStudent(context, String.valueOf(AppPreferences.getLegacySchoolId(context)));
            mCheckAdminClass.setVisibility(View.VISIBLE);
            layoutDriverBoarders.setVisibility(View.VISIBLE);
        } else {
            mCheckAdminClass.setVisibility(View.GONE);
            layoutDriverBoarders.setVisibility(View.GONE);
        }

        txtSmsLength.setText("Character Limit : 150");
        mTxtAssignmentDummyDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));

        //code for scrolling the edittext on edittext hasfocus.
        mEdtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the description has focus, the parent is stopped from intercepting touches
                // so the field scrolls its own text instead of the outer layout; a scroll action
                // hands control back.
                if (mEdtContent.hasFocus()) {
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent()
                                    .requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
        setupTextWatchers();
        mTxtAssignmentDummyDate.setVisibility(View.GONE);
        // Must run after the relabelling above, so the default selection is "School" for a
        // non-admin user of type 1 and the class label for everyone else.
        selectedEntityType = mChkClass.getText()
                .toString();
        // The scheduled date starts one day ahead with seconds and milliseconds cleared; onDateSet
        // later replaces only the day fields.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (AppPreferences.getUserTypeId(context) == 1 && !isAdmin) {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
        } else if (!hasDate) {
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
            imageCount = savedInstanceState.getInt("imageId", imageCount);
        }

        // The loading dialog exists only after this line, so the Save flow, which calls show() on
        // it directly, works only once the view has been created.
        loadingDialog = new LoadingDialog(context, "Please wait...");
        ((AppCompatActivity) context).getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The SMS box is shown only when SMS is enabled for the school and the user type is 1; the
        // field and counter stay hidden until the box is checked.
        edtSms.setFilters(new InputFilter[]{AppUtils.NO_AMPERSAND_FILTER});
        if (AppPreferences.isSms(context) && AppPreferences.getUserTypeId(context) == 1) {
            checkBoxSms.setVisibility(View.VISIBLE);
            edtSms.setVisibility(View.GONE);
            txtSmsLength.setVisibility(View.GONE);
        }
        return rootView;
    }

}
