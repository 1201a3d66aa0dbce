/*
 * Connects a NotificationViewActivity to its layout. The constructor looks up each required view
 * under the source view, stores it in the activity's fields, and routes taps on the close image to
 * the activity's onClick. unbind reverses this by nulling those fields and detaching the click
 * listener, and it may run only once per binding.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class NotificationViewActivity_ViewBinding implements Unbinder
{
    /**
     * Held so unbind can reach the activity's fields. It is set to null on the first unbind, which
     * is how a second call is detected.
     */
    private NotificationViewActivity target;
    /**
     * Kept only so unbind can remove the click listener set on the close view, since that view is
     * not stored in the activity.
     */
    private View imgClose;

    public NotificationViewActivity_ViewBinding(final NotificationViewActivity target, View source)
    {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent
        // under source or the view is not of the given class. A layout change that drops or
        // retypes one of these views therefore fails here, at bind time.
        target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'mTxtType'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtDummyDate, "field 'mTxtTime'", TextView.class);
        target.mTxtlblTime = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtlblTime'", TextView.class);
        target.mTxtSchoolName = Utils.findRequiredViewAsType(source, R.id.txtDummytxtSchool, "field 'mTxtSchoolName'", TextView.class);
        target.mTxtclassName = Utils.findRequiredViewAsType(source, R.id.txtDummyClass, "field 'mTxtclassName'", TextView.class);
        target.mTxtStudentName = Utils.findRequiredViewAsType(source, R.id.txtDummyStudentName, "field 'mTxtStudentName'", TextView.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", EditText.class);
        target.mTxtCreatedDate = Utils.findRequiredViewAsType(source, R.id.txtDummyDateCreated, "field 'mTxtCreatedDate'", TextView.class);
        target.mTxtNoticeFor = Utils.findRequiredViewAsType(source, R.id.textNoticeFor, "field 'mTxtNoticeFor'", TextView.class);
        target.mtxtDummyNoticeFor = Utils.findRequiredViewAsType(source, R.id.txtDummyNotice, "field 'mtxtDummyNoticeFor'", TextView.class);
        target.mTxtSchool = Utils.findRequiredViewAsType(source, R.id.txtSchool, "field 'mTxtSchool'", TextView.class);
        target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'mTxtClass'", TextView.class);
        target.mTxtStudent = Utils.findRequiredViewAsType(source, R.id.txtStudentName, "field 'mTxtStudent'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'mLayout'", LinearLayout.class);

        View view;
        // The description names the onClick method because this view is bound only for its
        // listener.
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
        imgClose = view;
        // The debouncing listener ignores further taps until the pending one has been handled, so
        // a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View doClickAction)
            {
                target.onClick(doClickAction);
            }
        });
    }

    @Override
    public void unbind()
    {
        NotificationViewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the views after unbinding.
        target.mTxtType = null;
        target.mTxtTime = null;
        target.mTxtlblTime = null;
        target.mTxtSchoolName = null;
        target.mTxtclassName = null;
        target.mTxtStudentName = null;
        target.mEdtContent = null;
        target.mTxtCreatedDate = null;
        target.mTxtNoticeFor = null;
        target.mtxtDummyNoticeFor = null;
        target.mTxtSchool = null;
        target.mTxtClass = null;
        target.mTxtStudent = null;
        target.mLayout = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        imgClose.setOnClickListener(null);
        imgClose = null;
    }
}
