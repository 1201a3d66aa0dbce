/*
 * Lets the user add a video for a class and subject: it reads their ids from the launching intent,
 * collects a title, chapter and YouTube link, and on Save posts them as JSON to the primary API
 * client's addVideos call. Save first checks that the link is filled in, then that the network is
 * up; only then does it show the loading dialog and send the request. A response whose Status
 * equals Success, in any letter case, ends the activity with RESULT_OK; every other outcome shows
 * a toast and leaves the form open. Cancel just finishes the activity.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkUtils;
import core.base.ui.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddVideoActivity extends BaseActivity {
    /**
     * Both ids arrive as strings in the intent extras and stay null if the activity was started
     * without extras.
     */
    private String subjectId;
    private String classId;
    /**
     * Created in onCreate; submitVideo and both network callbacks use it without creating it.
     */
    private LoadingDialog progressDialog;

    @BindView(R.id.edtTitle)
    EditText mEdtTitle;
    @BindView(R.id.edtChapter)
    EditText mEdtChapter;
    @BindView(R.id.edtYoutubelink)
    EditText mEdtYoutubeLink;
    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;

    /**
     * ButterKnife wires both listed ids to this one method, so each id here needs a case in the
     * switch.
     */
    @OnClick({R.id.btnSave, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Invalid input leaves the activity open; isInputValid has already shown its own
                // toast.
                if (isInputValid()) {
                    submitVideo();
                }


                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    private void submitVideo() {
        // The network check comes before the dialog is shown, so no dialog is left open when there
        // is no connection.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(AddVideoActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(AddVideoActivity.this));
        // Both extras must hold decimal integer strings; Integer.parseInt throws
        // NumberFormatException on null or non-numeric values.
        jsonObject.addProperty("ClassID", Integer.parseInt(classId));
        jsonObject.addProperty("SubjectID", Integer.parseInt(subjectId));
        // Title and chapter are sent as typed, possibly empty, since only the link is validated.
        jsonObject.addProperty("Chapter", mEdtChapter.getText().toString());
        jsonObject.addProperty("Link", mEdtYoutubeLink.getText().toString());
        jsonObject.addProperty("Title", mEdtTitle.getText().toString());
        jsonObject.addProperty("VideoID", -1);

        // enqueue runs the request asynchronously; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the toasts and finish calls below run there.
        ApiClientManager.getInstance(AddVideoActivity.this).getPrimaryClient().addVideos(AppUtils.getRequestHeaders(AddVideoActivity.this),
                jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A successful HTTP status is not enough on its own: the body's Status field
                // decides whether the video was added, and its Message is shown otherwise.
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // equalsIgnoreCase means "success" or "SUCCESS" also count as added.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(AddVideoActivity.this, "Video added successfully.", Toast.LENGTH_SHORT).show();
                            // setResult comes before finish so the calling activity receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(AddVideoActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        Toast.makeText(AddVideoActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(AddVideoActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Whichever branch ran above, this last step dismisses the dialog through
                // dismissSafely with the activity passed in.
                if (progressDialog!=null){
                    progressDialog.dismissSafely(AddVideoActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Every transport failure shows the same not-responding message; the Throwable is
                // not inspected.
                Toast.makeText(AddVideoActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog!=null){
                    progressDialog.dismissSafely(AddVideoActivity.this);
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the annotated views up in the activity's content view, so the
        // layout has to be in place before this line.
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Add Video");
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }
        progressDialog = new LoadingDialog(this, "Please wait...");
        if (getIntent().getExtras() != null) {
            subjectId = getIntent().getExtras().getString("torbetia.intent.extra.SUBID");
            classId = getIntent().getExtras().getString("torbetia.intent.extra.CLASS_ID");
        }

    }


    /**
     * Passes every item, including the up arrow enabled in onCreate, to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private boolean isInputValid() {
        // Only emptiness is checked, so any non-empty text passes as a link.
        if (TextUtils.isEmpty(mEdtYoutubeLink.getText().toString())) {
            Toast.makeText(this, "Please enter YouTube link.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
