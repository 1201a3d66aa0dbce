/*
 * Edits one Event or achievement on a form and sends it to the server in up to two steps. save
 * checks the network first. If a new cover picture was picked, it uploads that picture and passes
 * the string the server returns to submit; otherwise it calls submit with the old image path.
 * submit chooses the achievement, edit-event or add-event call and builds its JSON body from the
 * form. On success onSaved copies the form into an Event for the next screen. The video switch
 * replaces the cover picture input with a YouTube link field.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Event;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.ImagePicker;
import com.torbetia.utils.ImageSaver;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates or edits an event (X.diary_item holds the event being edited) and, opened from the
 * achievements list (extra_activity_from "Achievements"), an achievement. The cover picture is
 * uploaded first (UploadEventImage.php); a new event opens in EventDetailActivity.
 */
public class AddEventActivity extends BaseActivity {
    /**
     * Links the picker started from the camera icon to its result in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 234;

    @BindView(R.id.txtStartDate)
    TextView mTxtStartDate;
    @BindView(R.id.txtTillDate)
    TextView mTxtTillDate;
    @BindView(R.id.textChanger)
    TextView mTxtChanger;
    @BindView(R.id.edtContent)
    EditText mEdtContent;
    @BindView(R.id.edtTitle)
    EditText mEdtTitle;
    @BindView(R.id.imgEvent)
    ImageView mImgEvent;
    @BindView(R.id.edtVideo)
    EditText edtVideo;
    @BindView(R.id.switch_compat)
    SwitchCompat mSwitchVideo;
    @BindView(R.id.llActions)
    LinearLayout mLayoutAction;
    @BindView(R.id.txt)
    TextView txtLabel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edtPicCount)
    EditText mEdtPicCount;
    @BindView(R.id.txtNotePicCount)
    TextView mTxtNotePicCount;
    @BindView(R.id.btnSave)
    Button mBtnSave;

    /**
     * Null means a new item is being created; otherwise this is the item being edited, and onSaved
     * writes the form back into it.
     */
    private Event eventItem;
    private boolean isAchievement;
    /**
     * Path of the last picked picture saved to a file; it stays null until a picture is picked,
     * and a null value tells save to skip the upload.
     */
    private String imagePath;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, "Please wait...");
        // equalsIgnoreCase(null) returns false, so a missing extra means the form is for an event.
        isAchievement = "Achievements".equalsIgnoreCase(getIntent().getStringExtra("extra_activity_from"));
        eventItem = getIntent().getParcelableExtra("torbetia.intent.extra.diary_item");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        // Combines the two modes: editing an achievement gives "Edit Achievement", and a new event
        // gives "Add Event".
        getSupportActionBar().setTitle((eventItem == null ? "Add " : "Edit ") + (isAchievement ? "Achievement" : "Event"));

        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character of the details text, including spaces and line breaks.
                mTxtChanger.setText(s.length() + " characters");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSwitchVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showVideoInput(isChecked);
            }
        });
        // Achievements have no video, end date or picture count, so these inputs are hidden and
        // submit never sends them.
        if (isAchievement) {
            mSwitchVideo.setVisibility(View.GONE);
            mTxtTillDate.setVisibility(View.GONE);
            mEdtPicCount.setVisibility(View.GONE);
            mTxtNotePicCount.setVisibility(View.GONE);
        }
        // Fills the form for editing; setChecked fires the switch listener only if the stored flag
        // changes the switch's state.
        if (eventItem != null) {
            mEdtTitle.setText(eventItem.getTitle());
            mEdtContent.setText(eventItem.getDetails());
            mTxtStartDate.setText(eventItem.getFromDate());
            mTxtTillDate.setText(eventItem.getToDate());
            mSwitchVideo.setChecked(eventItem.isVideo());
            edtVideo.setText(eventItem.getVideoLink());
            mEdtPicCount.setText(String.valueOf(eventItem.getPicCount()));
        }
        // Needed because the listener does not fire when the switch keeps its first state, and
        // without this call the inputs would not match the switch.
        showVideoInput(mSwitchVideo.isChecked());
    }

    private void showVideoInput(boolean video) {
        // Only one of the two inputs is shown at a time; a picture picked before switching to
        // video stays in imagePath, but save skips its upload while the switch is on.
        txtLabel.setText(video ? "YouTube link" : "Cover picture");
        edtVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        mImgEvent.setVisibility(video ? View.GONE : View.VISIBLE);
        findViewById(R.id.imgCamera).setVisibility(video ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.txtStartDate, R.id.txtTillDate, R.id.btnSave, R.id.imgCamera, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtStartDate:
                pickDate(mTxtStartDate);
                break;
            case R.id.txtTillDate:
                pickDate(mTxtTillDate);
                break;
            case R.id.imgCamera:
                startActivityForResult(ImagePicker.getPickImageIntent(this), REQUEST_IMAGE);
                break;
            case R.id.btnSave:
                // save runs only when every check in isInputValid passes; isInputValid shows the
                // toast for the first check that fails.
                if (isInputValid()) {
                    save();
                }
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    private void pickDate(final TextView target) {
        // The picker always opens on today's date, not on the date already in the field.
        Calendar now = Calendar.getInstance();
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // monthOfYear counts from 0, like Calendar.MONTH, so it is passed to set
                // unchanged; the text is a two-digit month, then the day, then a four-digit year,
                // and submit sends it in that form.
                picked.set(year, monthOfYear, dayOfMonth);
                target.setText(DateUtils.formatDate("MM/dd/yyyy", picked.getTimeInMillis()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                .show(getSupportFragmentManager(), "date");
    }

    private boolean isInputValid() {
        // Checks run in order and stop at the first failure: the title, then the start date
        // (events only), then the link when video is on. The end date is optional.
        if (TextUtils.isEmpty(mEdtTitle.getText().toString().trim())) {
            Toast.makeText(this, "Please enter title.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isAchievement && TextUtils.isEmpty(mTxtStartDate.getText().toString())) {
            Toast.makeText(this, "Please select start date.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mSwitchVideo.isChecked() && TextUtils.isEmpty(edtVideo.getText().toString().trim())) {
            Toast.makeText(this, "Please enter YouTube link.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, leaving the earlier picture and
        // imagePath unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
            if (bitmap != null) {
                mImgEvent.setImageBitmap(bitmap);
                // The file name is "Event" followed by the current time in milliseconds, so picks
                // made at different times get different names.
                imagePath = new ImageSaver().saveBitmap(this, "Event" + new Date().getTime(), bitmap, true);
            }
        }
    }

    private void save() {
        // The network check runs before the dialog is shown, so a tap while offline shows only a
        // toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // Nothing is uploaded when no new picture was picked or video is on: an edit keeps its
        // stored image path, and a new item sends an empty one.
        if (imagePath == null || mSwitchVideo.isChecked()) {
            submit(eventItem != null ? eventItem.getMainImagePath() : "");
            return;
        }
        File image = new File(imagePath);
        RequestBody token = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(this));
        RequestBody schoolCode = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(this));
        // The picture goes in the form part named "file", next to the token and school id parts.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), image));
        ApiClientManager.getInstance(this).getLoginClient().uploadEventImage(token, schoolCode, file)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            // The loading dialog stays up through submit, which closes it when its
                            // own call ends; the returned body becomes MainImgPath.
                            submit(response.body());
                        } else {
                            Toast.makeText(AddEventActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss(AddEventActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(AddEventActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(AddEventActivity.this);
                    }
                });
    }

    private void submit(String image) {
        final JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("Title", mEdtTitle.getText().toString().trim());
        body.addProperty("Details", mEdtContent.getText().toString());
        body.addProperty("MainImgPath", image);
        Call<JsonObject> call;
        if (isAchievement) {
            // A new achievement is sent with AchievementId "-1", and its date is sent as
            // EventDate, taken from the start date field.
            body.addProperty("AchievementId", eventItem != null ? eventItem.getAchievementId() : "-1");
            body.addProperty("EventDate", mTxtStartDate.getText().toString());
            call = ApiClientManager.getInstance(this).getPrimaryClient().addEditAchievements(AppUtils.getRequestHeaders(this), body);
        } else {
            body.addProperty("FromDate", mTxtStartDate.getText().toString());
            // An empty end date is sent as the start date, so a one-day event has the same
            // FromDate and ToDate.
            body.addProperty("ToDate", TextUtils.isEmpty(mTxtTillDate.getText()) ? mTxtStartDate.getText().toString() : mTxtTillDate.getText().toString());
            body.addProperty("IsVideo", mSwitchVideo.isChecked());
            body.addProperty("VideoLink", mSwitchVideo.isChecked() ? edtVideo.getText().toString().trim() : "");
            // An empty picture count is sent as 0.
            body.addProperty("PicCount", TextUtils.isEmpty(mEdtPicCount.getText()) ? 0 : Integer.parseInt(mEdtPicCount.getText().toString()));
            // Editing an event sends its EventId to the edit call; a new event goes to
            // addEventFromApp2 without one.
            if (eventItem != null) {
                body.addProperty("EventId", eventItem.getEventId());
                call = ApiClientManager.getInstance(this).getPrimaryClient().editEventFromApp(AppUtils.getRequestHeaders(this), body);
            } else {
                call = ApiClientManager.getInstance(this).getPrimaryClient().addEventFromApp2(AppUtils.getRequestHeaders(this), body);
            }
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is closed before any outcome is shown, so every response ends it;
                // only a Status of Success, compared ignoring case, leads to onSaved.
                loadingDialog.dismiss(AddEventActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(AddEventActivity.this, (isAchievement ? "Achievement" : "Event") + " saved successfully.", Toast.LENGTH_SHORT).show();
                        onSaved(body, response.body());
                    } else {
                        Toast.makeText(AddEventActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddEventActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(AddEventActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss(AddEventActivity.this);
            }
        });
    }

    /** A new event opens in its detail screen; an edited one, or an achievement, goes back to its caller. */
    private void onSaved(JsonObject sent, JsonObject answer) {
        // When editing, the passed item is updated in place. The image and end date come from the
        // sent body, so a defaulted ToDate or an empty VideoLink match what the server received.
        Event saved = eventItem != null ? eventItem : new Event();
        saved.setTitle(mEdtTitle.getText().toString().trim());
        saved.setDetails(mEdtContent.getText().toString());
        saved.setImageUrl(sent.get("MainImgPath").getAsString());
        if (!isAchievement) {
            saved.setFromDate(mTxtStartDate.getText().toString());
            saved.setToDate(sent.get("ToDate").getAsString());
            saved.setVideo(mSwitchVideo.isChecked());
            saved.setVideoLink(sent.get("VideoLink").getAsString());
        }
        // Set in both branches, whether a detail screen opens next or a result is returned.
        EventDetailActivity.refreshRequired = true;
        if (eventItem == null && !isAchievement) {
            // The new id is copied only when the answer has a non-null EventId; otherwise the
            // opened event has no id.
            if (answer.has("EventId") && !answer.get("EventId").isJsonNull()) {
                saved.setEventId(answer.get("EventId").getAsString());
            }
            startActivity(new Intent(this, EventDetailActivity.class)
                    .putExtra("torbetia.intent.extra.diary_item", saved)
                    .putExtra("extra_activity_from", "AddEvent"));
        } else {
            // RESULT_OK carries the updated item under torbetia.intent.extra.diary_item, the same
            // key the form reads when it starts.
            setResult(RESULT_OK, new Intent().putExtra("torbetia.intent.extra.diary_item", saved));
        }
        // The form finishes in both branches, so Back from the new detail screen does not return
        // to it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the form without setting a result, and any unsaved input is lost.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog together with the screen if an upload or save has not finished yet.
        loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
