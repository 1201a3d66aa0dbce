/*
 * Connects NewHomeworkFragment to its inflated layout. The constructor fills the fragment's view
 * fields by id and attaches listeners. All three checkboxes call the fragment's single
 * onCheckedChanged, and the save, cancel, preview, camera, video and attachment views all call its
 * single onClick, so the fragment must tell them apart by the view passed in. Views given a
 * listener are also kept in this class's own fields so unbind can remove those listeners before
 * dropping them. After that the views no longer refer to the fragment.
 */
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
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.torbetia.R;

public class NewHomeworkFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null marks bindings already cleared.
     */
    private NewHomeworkFragment target;
    /**
     * Views that got a listener, kept only so unbind can detach it.
     */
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

        // Reused for each view that needs both a field and a listener.
        View view;
        // Each lookup throws if the id is absent or the view is of another type; the quoted text
        // names the field in the error message.
        target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
        target.mEdtYoutubeLink = Utils.findRequiredViewAsType(source, R.id.edtYoutubelink, "field 'mEdtYoutubeLink'", EditText.class);
        target.mEdtStudyUrl = Utils.findRequiredViewAsType(source, R.id.edtStudyUrl, "field 'mEdtStudyUrl'", EditText.class);
        target.mLayoutlink = Utils.findRequiredViewAsType(source, R.id.layoutLinks, "field 'mLayoutlink'", LinearLayout.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", EditText.class);
        target.mTxtAssignmentDueDate = Utils.findRequiredViewAsType(source, R.id.txtAssignmentDummyDueDate, "field 'mTxtAssignmentDueDate'", TextView.class);
        target.mTxtAssignmentFromDate = Utils.findRequiredViewAsType(source, R.id.txtAssignmentDummyFromDate, "field 'mTxtAssignmentFromDate'", TextView.class);
        // Views with listeners are found untyped first, then cast for the field, so the same
        // reference can take the listener; the error text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.chkHomework, "field 'mChkHomework' and method 'onCheckedChanged'");
        target.mChkHomework = Utils.castView(view, R.id.chkHomework, "field 'mChkHomework'", CheckBox.class);
        this.viewChkHomework = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires on both checking and unchecking; the fragment receives the button and its new
            // state.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkTest, "field 'mChkTest' and method 'onCheckedChanged'");
        target.mChkTest = Utils.castView(view, R.id.chkTest, "field 'mChkTest'", CheckBox.class);
        this.viewChkTest = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkAssignment, "field 'mChkAssignment' and method 'onCheckedChanged'");
        target.mChkAssignment = Utils.castView(view, R.id.chkAssignment, "field 'mChkAssignment'", CheckBox.class);
        this.viewChkAssignment = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // These fields get no listener and are bound by type only.
        target.mLinearImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'mLinearImage'", LinearLayout.class);
        target.mTxtChanger = Utils.findRequiredViewAsType(source, R.id.textChanger, "field 'mTxtChanger'", TextView.class);
        target.mImageScroll = Utils.findRequiredViewAsType(source, R.id.imgScroll, "field 'mImageScroll'", HorizontalScrollView.class);
        target.mChkEnableNotification = Utils.findRequiredViewAsType(source, R.id.chkenableComment, "field 'mChkEnableNotification'", CheckBox.class);
        // Save and cancel get both a field and a click listener.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
        this.viewBtnSave = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
        this.viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'mLayoutVideo'", LinearLayout.class);
        // Camera, video, attachment and preview have no field; only the listener is bound, and the
        // view is kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.imgCamera, "method 'onClick'");
        this.viewImgCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgVideo, "method 'onClick'");
        this.viewImgVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAttachment, "method 'onClick'");
        this.viewImgAttachment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPreview, "method 'onClick'");
        this.viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * After this call the fragment's bound fields are null and no listener set here stays
     * attached.
     */
    @Override
    public void unbind() {
        NewHomeworkFragment target = this.target;
        // A second call throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first; each listener is then removed from its stored view before that
        // reference is dropped.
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
        // Click listeners are cleared the same way for the buttons and image views.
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
