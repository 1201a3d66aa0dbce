/*
 * Lets the user write a note with a title, a description and at most one picked image, and post it
 * to the server. Save checks the two text fields and the network, then uploadImageAndSubmit
 * uploads the image through the login client if there is one and passes the returned name to
 * submitNote, which posts the note through the primary client. With no image it calls submitNote
 * with an empty name. The camera button starts a picker, and onActivityResult hands the bitmap to
 * addImageView. The images list, progressDialog and context fields are shared with the async
 * callbacks, and context is nulled on detach.
 */
package com.torbetia.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ChoiceItem;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.ImagePicker;
import com.torbetia.utils.ImageSaver;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkChecker;
import core.base.ui.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminContactFragment extends BaseFragment {
    @BindView(R.id.llImage)
    LinearLayout mLayoutImage;
    @BindView(R.id.edtTitle)
    EditText mEdtTitle; @BindView(R.id.edtContent1) EditText mEdtDescription;
    /**
     * Set in onAttach and cleared in onDetach; each network callback checks it for null before
     * touching the UI.
     */
    private Context context;
    /**
     * Holds at most one image, because addImageView clears it before adding. The ChoiceItem label
     * holds the saved file path that uploadImageAndSubmit reads.
     */
    private final ArrayList<ChoiceItem> images = new ArrayList<>();
    private LoadingDialog progressDialog;

    /**
     * Builds the note request from the form and the stored ids. A null or empty fileName becomes
     * "", so a null upload response body also posts the note without an image.
     */
    private void submitNote(String fileName) {
        JsonObject mJsonObject = new JsonObject();
        // The network is checked again here because this runs after an upload that may have taken
        // some time.
        if (!NetworkChecker.isConnected(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        mJsonObject.addProperty("ImgName", TextUtils.isEmpty(fileName) ? "" : fileName);
        mJsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        mJsonObject.addProperty("Desc", mEdtDescription.getText().toString().trim());
        mJsonObject.addProperty("ParentId", AppPreferences.getUserId(context));
        mJsonObject.addProperty("StudentId", AppPreferences.getStudentId(context));
        mJsonObject.addProperty("Title", mEdtTitle.getText().toString());


        // The dialog shown in uploadImageAndSubmit stays up until one of these callbacks dismisses
        // it.
        ApiClientManager.getInstance(context).getPrimaryClient()
                .createParentNote(AppUtils.getRequestHeaders(getActivity()), mJsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A response can arrive after the fragment is detached; returning here avoids
                // using the null context, and onDestroyView has already dismissed the dialog.
                if (context == null)
                    return;

                if (response.isSuccessful()) {
                    // A status of "OK" only dismisses the dialog and returns, with no toast and no
                    // finish.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                        if (progressDialog != null)
                            progressDialog.dismiss(context);
                        return;

                    } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // On "Success" the host activity returns RESULT_OK with its own intent and
                        // closes. The casts require the host to be an AppCompatActivity.
                        Toast.makeText(context, "Note added successfully.", Toast.LENGTH_SHORT).show();
                        Intent mIntent = ((AppCompatActivity) context).getIntent();
                        ((AppCompatActivity) context).setResult(Activity.RESULT_OK, mIntent);
                        ((AppCompatActivity) context).finish();
                    } else {
                        Toast.makeText(context, "Note not added.Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached after "Success", an unknown status or an HTTP error, so the dialog is
                // closed on each of these paths.
                if (progressDialog != null)
                    progressDialog.dismiss(context);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismiss(context);
            }
        });
    }


    /**
     * Fields are checked in order and it stops at the first empty one, so only one toast shows.
     * Trimming makes whitespace-only input count as empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mEdtTitle.getText().toString().trim())) {
            Toast.makeText(context, "Please enter title.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mEdtDescription.getText().toString().trim())) {
            Toast.makeText(context, "Please enter description.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void openCamera() {
        Intent mIntent = ImagePicker.getPickImageIntent(context);
        // 234 is the request code that onActivityResult matches.
        startActivityForResult(mIntent, 234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled, come from other requests or yield a null bitmap are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 234) {
            Bitmap mBitmap = ImagePicker.getImageFromResult(context, resultCode, data);
            if (mBitmap != null) {
                addImageView(mBitmap);
            }
        }
    }

    /**
     * Replaces any earlier image: the layout and the list are cleared first. The bitmap is then
     * written to a file named "AdminContract" plus the current epoch milliseconds, so repeated
     * picks get different names, and that path is stored as a ChoiceItem with id 0.
     */
    private void addImageView(Bitmap mBitmap) {
        mLayoutImage.removeAllViews();
        images.clear();
        mLayoutImage.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the addView call below attaches it to the image row.
        View layoutLinearView = inflater.inflate(R.layout.image_view_home_work,
                null);
        ImageView imageview = layoutLinearView.findViewById(R.id.imageviewMain);
        imageview.setImageBitmap(mBitmap);

        ImageSaver imageSaver = new ImageSaver();
        String path = imageSaver.saveBitmap(context, "AdminContract" + new Date().getTime(), mBitmap, true);
        images.add(new ChoiceItem(0, path));
        mLayoutImage.addView(layoutLinearView);

        // The cross only hides the view and drops list entry 0, so a later save skips the upload.
        // The hidden view stays in the layout until the next addImageView clears it.
        layoutLinearView.findViewById(R.id.btnCross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutImage.getChildAt(0).setVisibility(View.GONE);
                images.remove(0);
            }
        });
    }

    /**
     * Needs progressDialog from onCreateView. The dialog is dismissed by the failure paths here or
     * by submitNote's callbacks.
     */
    private void uploadImageAndSubmit() {
        progressDialog.show();
        if (images.size() > 0) {

            // The label of the single ChoiceItem is the saved file path.
            File imagePath = new File(images.get(0).getLabel());

            // This form part carries the stored school id.
            RequestBody mStudentId = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(context));

            String token = AppPreferences.getToken(context);
            RequestBody mToken = RequestBody.create(MultipartBody.FORM, token);
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), imagePath);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part file =
                    MultipartBody.Part.createFormData("file", imagePath.getName(), requestFile);

            // First of two chained requests: the server's string body is taken as the stored image
            // name and passed to submitNote, which sends the note itself.
            ApiClientManager.getInstance(context).getLoginClient()
                    .uploadParentNote(mToken, mStudentId, file).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (context == null)
                        return;
                    // If the upload fails, the generic not-responding toast shows and the note is
                    // never posted.
                    if (response != null && response.isSuccessful()) {
                        submitNote(response.body());

                    } else {
                        Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        if (progressDialog != null)
                            progressDialog.dismiss(context);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (context == null)
                        return;
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null)
                        progressDialog.dismiss(context);
                }
            });
        } else {
            // Without an image the note is posted directly, with an empty image name.
            submitNote("");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_parent_note, container, false);
        bindViews(view);
        // The dialog is created here, so save can only work once the view exists.
        progressDialog = new LoadingDialog(context, "Please wait...");
        return view;
    }

    /**
     * Dispatches on the view id. Cancel closes the host activity without setting a result. Save
     * runs validation, then the network check, then the upload. The camera id opens the picker.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                ((AppCompatActivity) context).finish();
                break;
            case R.id.btnSave:
                if (validateInput()) {
                    if (NetworkChecker.isConnected(context)) {
                        uploadImageAndSubmit();
                    } else
                        Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgCamera:
                openCamera();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not outlive the view when a request is still pending.
        if (progressDialog != null)
            progressDialog.dismiss(context);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the context makes pending callbacks return early instead of updating a detached
        // fragment.
        context = null;
    }
}
