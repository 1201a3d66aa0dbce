package com.torbetia.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.internal.DebouncingOnClickListener;

import com.torbetia.R;

public class NewHomeworkFragment_ViewBinding implements Unbinder {
    private NewHomeworkFragment target;
    private View viewChkHomework;
    private View viewChkTest;
    private View viewChkAssignment;
    private View viewBtnSave;
    private View viewBtnCancel;
    private View viewImgCamera;
    private View viewImgAttachment;
    private View viewBtnPreview;
    private View viewImgVideo;

    public NewHomeworkFragment_ViewBinding(final NewHomeworkFragment target, View source) {
        this.target = target;

        View view;
        target.mEdtTitle = c_2.d(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
        target.mEdtYoutubeLink = c_2.d(source, R.id.edtYoutubelink, "field 'mEdtYoutubeLink'", EditText.class);
        target.mEdtStudyUrl = c_2.d(source, R.id.edtStudyUrl, "field 'mEdtStudyUrl'", EditText.class);
        target.mLayoutlink = c_2.d(source, R.id.layoutLinks, "field 'mLayoutlink'", LinearLayout.class);
        target.mEdtContent = c_2.d(source, R.id.edtContent, "field 'mEdtContent'", EditText.class);
        target.mTxtAssignmentDueDate = c_2.d(source, R.id.txtAssignmentDummyDueDate, "field 'mTxtAssignmentDueDate'", TextView.class);
        target.mTxtAssignmentFromDate = c_2.d(source, R.id.txtAssignmentDummyFromDate, "field 'mTxtAssignmentFromDate'", TextView.class);
        view = c_2.c(source, R.id.chkHomework, "field 'mChkHomework' and method 'onCheckedChanged'");
        target.mChkHomework = c_2.a(view, R.id.chkHomework, "field 'mChkHomework'", CheckBox.class);
        this.viewChkHomework = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = c_2.c(source, R.id.chkTest, "field 'mChkTest' and method 'onCheckedChanged'");
        target.mChkTest = c_2.a(view, R.id.chkTest, "field 'mChkTest'", CheckBox.class);
        this.viewChkTest = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = c_2.c(source, R.id.chkAssignment, "field 'mChkAssignment' and method 'onCheckedChanged'");
        target.mChkAssignment = c_2.a(view, R.id.chkAssignment, "field 'mChkAssignment'", CheckBox.class);
        this.viewChkAssignment = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        target.mLinearImage = c_2.d(source, R.id.llImage, "field 'mLinearImage'", LinearLayout.class);
        target.mTxtChanger = c_2.d(source, R.id.textChanger, "field 'mTxtChanger'", TextView.class);
        target.mImageScroll = c_2.d(source, R.id.imgScroll, "field 'mImageScroll'", HorizontalScrollView.class);
        target.mChkEnableNotification = c_2.d(source, R.id.chkenableComment, "field 'mChkEnableNotification'", CheckBox.class);
        view = c_2.c(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = c_2.a(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
        this.viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = c_2.a(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
        this.viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutVideo = c_2.d(source, R.id.layoutVideo, "field 'mLayoutVideo'", LinearLayout.class);
        view = c_2.c(source, R.id.imgCamera, "method 'onClick'");
        this.viewImgCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.imgVideo, "method 'onClick'");
        this.viewImgVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.imgAttachment, "method 'onClick'");
        this.viewImgAttachment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.btnPreview, "method 'onClick'");
        this.viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewHomeworkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtTitle = null;
        target.mEdtYoutubeLink = null;
        target.mEdtStudyUrl = null;
        target.mLayoutlink = null;
        target.mEdtContent = null;
        target.mTxtAssignmentDueDate = null;
        target.mTxtAssignmentFromDate = null;
        target.mChkHomework = null;
        target.mChkTest = null;
        target.mChkAssignment = null;
        target.mLinearImage = null;
        target.mTxtChanger = null;
        target.mImageScroll = null;
        target.mChkEnableNotification = null;
        target.mBtnSave = null;
        target.mBtnCancel = null;
        target.mLayoutVideo = null;
        ((CompoundButton) this.viewChkHomework).setOnCheckedChangeListener(null);
        this.viewChkHomework = null;
        ((CompoundButton) this.viewChkTest).setOnCheckedChangeListener(null);
        this.viewChkTest = null;
        ((CompoundButton) this.viewChkAssignment).setOnCheckedChangeListener(null);
        this.viewChkAssignment = null;
        this.viewBtnSave.setOnClickListener(null);
        this.viewBtnSave = null;
        this.viewBtnCancel.setOnClickListener(null);
        this.viewBtnCancel = null;
        this.viewImgCamera.setOnClickListener(null);
        this.viewImgCamera = null;
        this.viewImgAttachment.setOnClickListener(null);
        this.viewImgAttachment = null;
        this.viewBtnPreview.setOnClickListener(null);
        this.viewBtnPreview = null;
        this.viewImgVideo.setOnClickListener(null);
        this.viewImgVideo = null;
    }
}
