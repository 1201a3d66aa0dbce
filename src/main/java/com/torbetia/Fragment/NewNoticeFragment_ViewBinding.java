/*
 * Connects a NewNoticeFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view in source and stores most of them in the fragment's fields. It attaches
 * listeners that send clicks to target.onClick and check changes to target.onCheckedChanged. Each
 * view that gets a listener is also kept in a field here so unbind can detach that listener later.
 * unbind clears the fragment's view fields and these listeners, and it may run only once per
 * binding; a second call throws IllegalStateException.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.GoEditText;

public class NewNoticeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and a null value is what marks the binding
     * as already cleared.
     */
    private NewNoticeFragment target;
    /**
     * The view fields from here down are held only so unbind can remove the listeners set in the
     * constructor. btnPreview, imgAttachment, imgAttach and imgCamera have no field on the
     * fragment, so these fields are the only reference to them.
     */
    private View viewBtnCancel;
    private View viewChkNotifyMe;
    private View viewChkClass;
    private View viewChkAdminClass;
    private View viewChkDriver;
    private View viewChkBoarders;
    private View viewChkStudent;
    private View viewChkDate;
    private View viewChkSms;
    private View viewChkenableComment;
    private View viewBtnSave;
    private View viewBtnPreview;
    private View viewImgAttachment;
    private View viewImgAttach;
    private View viewImgCamera;

    /**
     * source is the root view that is searched. findRequiredView throws if an id is missing, so
     * the layout must contain every id listed here.
     */
    public NewNoticeFragment_ViewBinding(final NewNoticeFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message that names the missing field or
        // method.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
        viewBtnCancel = view;
        // Clicks go through ButterKnife's debouncer, so quick repeated taps reach onClick only
        // once. All the buttons, check boxes and images here share the single onClick handler, so
        // that handler must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLinearImage = Utils.findRequiredViewAsType(source, R.id.linearImage, "field 'mLinearImage'", LinearLayout.class);
        // The notify-me, SMS and enable-comment boxes use a checked-change listener instead of a
        // click listener. Their onCheckedChanged therefore also fires when their state is set from
        // code, not only when the user taps them.
        view = Utils.findRequiredView(source, R.id.chkNotifyMe, "field 'mChkNotify' and method 'onCheckedChanged'");
        target.mChkNotify = Utils.castView(view, R.id.chkNotifyMe, "field 'mChkNotify'", CheckBox.class);
        viewChkNotifyMe = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
        target.mImageScroll = Utils.findRequiredViewAsType(source, R.id.scrollImage, "field 'mImageScroll'", HorizontalScrollView.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", GoEditText.class);
        // The class, admin-class, driver, boarders, student and date boxes report through onClick.
        // A check box toggles before its click listener runs, so isChecked read inside onClick
        // already gives the new state.
        view = Utils.findRequiredView(source, R.id.chkClass, "field 'mChkClass' and method 'onClick'");
        target.mChkClass = Utils.castView(view, R.id.chkClass, "field 'mChkClass'", CheckBox.class);
        viewChkClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkAdminClass, "field 'mCheckAdminClass' and method 'onClick'");
        target.mCheckAdminClass = Utils.castView(view, R.id.chkAdminClass, "field 'mCheckAdminClass'", CheckBox.class);
        viewChkAdminClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkDriver, "field 'mCheckDriver' and method 'onClick'");
        target.mCheckDriver = Utils.castView(view, R.id.chkDriver, "field 'mCheckDriver'", CheckBox.class);
        viewChkDriver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkBoarders, "field 'mcheckBoarders' and method 'onClick'");
        target.mcheckBoarders = Utils.castView(view, R.id.chkBoarders, "field 'mcheckBoarders'", CheckBox.class);
        viewChkBoarders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a field only, with no listener attached.
        target.layoutDriverBoarders = Utils.findRequiredViewAsType(source, R.id.layoutDriverBoarders, "field 'layoutDriverBoarders'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.chkStudent, "field 'mChkStudent' and method 'onClick'");
        target.mChkStudent = Utils.castView(view, R.id.chkStudent, "field 'mChkStudent'", CheckBox.class);
        viewChkStudent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkDate, "field 'mChkDate' and method 'onClick'");
        target.mChkDate = Utils.castView(view, R.id.chkDate, "field 'mChkDate'", CheckBox.class);
        viewChkDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The SMS box drives the edtSms input and the txtSmsLength counter bound just after it;
        // all three ids must be present.
        view = Utils.findRequiredView(source, R.id.chkSms, "field 'checkBoxSms' and method 'onCheckedChanged'");
        target.checkBoxSms = Utils.castView(view, R.id.chkSms, "field 'checkBoxSms'", CheckBox.class);
        viewChkSms = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        target.edtSms = Utils.findRequiredViewAsType(source, R.id.edtSms, "field 'edtSms'", GoEditText.class);
        target.txtSmsLength = Utils.findRequiredViewAsType(source, R.id.txtSmsLength, "field 'txtSmsLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chkenableComment, "field 'mChkEnableNotification' and method 'onCheckedChanged'");
        target.mChkEnableNotification = Utils.castView(view, R.id.chkenableComment, "field 'mChkEnableNotification'", CheckBox.class);
        viewChkenableComment = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // Bound as fields only; the fragment fills these text views itself.
        target.mTxtAssignmentDummyDate = Utils.findRequiredViewAsType(source, R.id.txtDummyDate, "field 'mTxtAssignmentDummyDate'", TextView.class);
        target.mTxtChanger = Utils.findRequiredViewAsType(source, R.id.txtChanger, "field 'mTxtChanger'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btnPreview and the three image views are bound only for their click; the fragment has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.btnPreview, "method 'onClick'");
        viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAttachment, "method 'onClick'");
        viewImgAttachment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAttach, "method 'onClick'");
        viewImgAttach = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCamera, "method 'onClick'");
        viewImgCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling this.target before any other work makes a repeated
        // unbind fail at the check instead of clearing twice.
        NewNoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view hierarchy be released while the fragment
        // object lives on. Fragment code that uses these fields after unbind will find them null.
        target.mBtnCancel = null;
        target.mLinearImage = null;
        target.mChkNotify = null;
        target.mEdtTitle = null;
        target.mImageScroll = null;
        target.mEdtContent = null;
        target.mChkClass = null;
        target.mCheckAdminClass = null;
        target.mCheckDriver = null;
        target.mcheckBoarders = null;
        target.layoutDriverBoarders = null;
        target.mChkStudent = null;
        target.mChkDate = null;
        target.checkBoxSms = null;
        target.edtSms = null;
        target.txtSmsLength = null;
        target.mChkEnableNotification = null;
        target.mTxtAssignmentDummyDate = null;
        target.mTxtChanger = null;
        target.mBtnSave = null;

        // Each listener holds target, so removing it stops a click on a view that is still
        // attached from calling into the unbound fragment.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        ((CompoundButton) viewChkNotifyMe).setOnCheckedChangeListener(null);
        viewChkNotifyMe = null;
        viewChkClass.setOnClickListener(null);
        viewChkClass = null;
        viewChkAdminClass.setOnClickListener(null);
        viewChkAdminClass = null;
        viewChkDriver.setOnClickListener(null);
        viewChkDriver = null;
        viewChkBoarders.setOnClickListener(null);
        viewChkBoarders = null;
        viewChkStudent.setOnClickListener(null);
        viewChkStudent = null;
        viewChkDate.setOnClickListener(null);
        viewChkDate = null;
        ((CompoundButton) viewChkSms).setOnCheckedChangeListener(null);
        viewChkSms = null;
        ((CompoundButton) viewChkenableComment).setOnCheckedChangeListener(null);
        viewChkenableComment = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnPreview.setOnClickListener(null);
        viewBtnPreview = null;
        viewImgAttachment.setOnClickListener(null);
        viewImgAttachment = null;
        viewImgAttach.setOnClickListener(null);
        viewImgAttach = null;
        viewImgCamera.setOnClickListener(null);
        viewImgCamera = null;
    }
}
