/*
 * Records one audio clip from the microphone and hands it back to the caller. The recorder field
 * is the state: null means idle, so Record starts a new take, and non-null means recording, so the
 * same button stops it. Done is enabled only after a stop succeeds, so it finds audioFile set.
 * Without microphone permission the request is shown first, and recording then begins from the
 * permission callback.
 */
package com.torbetia.ui;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.model.AppDataHolder;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.PermissionUtils;

import core.base.ui.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * Records an audio message for a notice. On "Done" the file is left in AppDataHolder (path and file) and
 * the screen answers RESULT_OK to its caller's request 103.
 */
public class AudioRecorderActivity extends BaseActivity {
    private static final String[] AUDIO_PERMISSION = {Manifest.permission.RECORD_AUDIO};

    @BindView(R.id.txtStatus)
    TextView mTxtStatus;
    @BindView(R.id.btnRecord)
    Button mBtnRecord;
    @BindView(R.id.btnSave)
    Button mBtnSave;

    /**
     * Non-null only while a take is recording; each start makes a new one and each stop releases
     * it.
     */
    private MediaRecorder recorder;
    /**
     * The latest take's file in the cache directory, set when a take starts.
     */
    private File audioFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_recorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Audio Message");
        }
        mTxtStatus.setText("Tap Record to start.");
        mBtnSave.setEnabled(false);
    }

    @OnClick({R.id.btnRecord, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRecord:
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
                break;
            case R.id.btnSave:
                // The clip is left in the shared AppDataHolder because the result carries no
                // intent data.
                AppDataHolder.getInstance().setPath(audioFile.getAbsolutePath());
                AppDataHolder.getInstance().setFile(audioFile);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void startRecording() {
        // Without the permission the request is shown and this call ends; the permission callback
        // starts recording once it is granted.
        if (!PermissionUtils.hasPermission(this, AUDIO_PERMISSION)) {
            ActivityCompat.requestPermissions(this, AUDIO_PERMISSION, 1);
            return;
        }
        // A timestamp in the name gives each take its own file, in the MPEG-4 container with AAC
        // audio set below.
        audioFile = new File(getCacheDir(), "notice_audio_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(audioFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(this, "Unable to record audio.", Toast.LENGTH_SHORT).show();
            return;
        }
        mTxtStatus.setText("Recording...");
        mBtnRecord.setText("Stop");
        mBtnSave.setEnabled(false);
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped right after starting: nothing was recorded
            recorder.release();
            recorder = null;
            audioFile.delete();
            mTxtStatus.setText("Nothing was recorded. Tap Record to try again.");
            mBtnRecord.setText("Record");
            mBtnSave.setEnabled(false);
            return;
        }
        // After a good stop the file stays and Done is enabled.
        recorder.release();
        recorder = null;
        mTxtStatus.setText("Recorded. Tap Done to attach it, or Record to record again.");
        mBtnRecord.setText("Record");
        mBtnSave.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal leaves the screen idle.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            startRecording();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishes a take that is still running when the screen leaves the foreground, which frees
        // the microphone; a usable take then enables Done.
        if (recorder != null) {
            stopRecording();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
