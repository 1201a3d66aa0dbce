/*
 * Fills the notification screen once in onCreate from the launching intent's extras, showing type,
 * body, sender and date, and hiding every class, student and audience view; the close image ends
 * the screen.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import core.base.ui.BaseActivity;

/** One notification: its type, sender, date and text (from the list or a push notification's extras). */
public class NotificationViewActivity extends BaseActivity {

    TextView mTxtType, mTxtTime, mTxtlblTime, mTxtSchoolName, mTxtclassName, mTxtStudentName;
    EditText mEdtContent;
    TextView mTxtCreatedDate, mTxtNoticeFor, mtxtDummyNoticeFor, mTxtSchool, mTxtClass, mTxtStudent;
    LinearLayout mLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With no extras, an empty Bundle stands in, so each getString below returns null instead
        // of the call failing on a null Bundle.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        // A null or empty type falls back to the fixed title "Notification".
        mTxtType.setText(TextUtils.isEmpty(extras.getString(AppUtils.EXTRA_TYPE)) ? "Notification" : extras.getString(AppUtils.EXTRA_TYPE));
        mEdtContent.setText(extras.getString(AppUtils.EXTRA_BODY));
        // The body sits in an EditText but is disabled, so it can be shown and not edited.
        mEdtContent.setEnabled(false);
        String sender = extras.getString(AppUtils.EXTRA_SENDER);
        mTxtSchoolName.setText(sender);
        // The sender's label and value are hidden or shown together, so a blank sender leaves no
        // orphan label.
        mTxtSchool.setVisibility(TextUtils.isEmpty(sender) ? View.GONE : View.VISIBLE);
        mTxtSchoolName.setVisibility(TextUtils.isEmpty(sender) ? View.GONE : View.VISIBLE);
        String date = extras.getString("torbetia.intent.extra.DATE");
        // An empty date skips formatting and leaves the text blank; any other value is reformatted
        // by DateUtils using the two patterns given.
        mTxtTime.setText(TextUtils.isEmpty(date) ? "" : DateUtils.formatDate("MMM dd yyyy hh:mma", date, "MMM dd, yyyy  hh:mmaa"));
        // The time label follows the same emptiness test as the value above.
        mTxtlblTime.setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);
        // a notification names no class, student or audience
        for (View view : new View[]{mTxtclassName, mTxtClass, mTxtStudentName, mTxtStudent, mTxtCreatedDate,
                mTxtNoticeFor, mtxtDummyNoticeFor, mLayout}) {
            view.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        // Clicks on any view but imgClose are ignored.
        if (view.getId() == R.id.imgClose) {
            finish();
        }
    }
}
