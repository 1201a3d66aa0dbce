/*
 * Connects NewNoticeFragmentCoordinator to its inflated layout. Each required view is looked up in
 * source and cast to its field's type, throwing an exception that names the field or method when
 * the view is missing or of another type. Taps on the buttons, the icons and four of the
 * checkboxes reach target.onClick through DebouncingOnClickListener, and check changes of three
 * boxes reach target.onCheckedChanged. Every view given a listener is also kept in a field so
 * unbind can take the listener off again. unbind works once, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.GoEditText;

public class NewNoticeFragmentCoordinator_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null afterwards marks the bindings as gone.
     */
    private NewNoticeFragmentCoordinator target;
    /**
     * One field per view that got a listener, so unbind can remove it; views bound only to fields
     * have none.
     */
    private View viewBtnCancel;
    private View viewBtnSave;
    private View viewChkAdminClass;
    private View viewChkClass;
    private View viewChkDate;
    private View viewChkenableComment;
    private View viewChkNotifyMe;
    private View viewChkStudent;
    private View viewChkSms;
    private View viewImgCamera;
    private View viewImgVideo;
    private View viewImgAttachment;
    private View viewBtnPreview;

    /**
     * source is the root of the inflated layout, and all lookups search inside it.
     */
    public NewNoticeFragmentCoordinator_ViewBinding(final NewNoticeFragmentCoordinator target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
        // castView throws if the found view is not a Button, naming mBtnCancel.
        target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
        viewBtnCancel = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run,
        // so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both buttons call the same onClick with the tapped view.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The class, student, date and admin class boxes use click listeners, not check listeners.
        // onClick runs on a user's tap after the box has toggled, and never on a setChecked call
        // from code.
        view = Utils.findRequiredView(source, R.id.chkAdminClass, "field 'mCheckAdminClass' and method 'onClick'");
        target.mCheckAdminClass = Utils.castView(view, R.id.chkAdminClass, "field 'mCheckAdminClass'", CheckBox.class);
        viewChkAdminClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkClass, "field 'mChkClass' and method 'onClick'");
        target.mChkClass = Utils.castView(view, R.id.chkClass, "field 'mChkClass'", CheckBox.class);
        viewChkClass = view;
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
        // A check listener fires for taps and for setChecked calls from code alike, so
        // onCheckedChanged also sees changes the fragment makes itself.
        view = Utils.findRequiredView(source, R.id.chkenableComment, "field 'mChkEnableNotification' and method 'onCheckedChanged'");
        target.mChkEnableNotification = Utils.castView(view, R.id.chkenableComment, "field 'mChkEnableNotification'", CheckBox.class);
        viewChkenableComment = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // Notify-me and enable-comment share onCheckedChanged, which gets the box as buttonView.
        view = Utils.findRequiredView(source, R.id.chkNotifyMe, "field 'mChkNotify' and method 'onCheckedChanged'");
        target.mChkNotify = Utils.castView(view, R.id.chkNotifyMe, "field 'mChkNotify'", CheckBox.class);
        viewChkNotifyMe = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chkStudent, "field 'mChkStudent' and method 'onClick'");
        target.mChkStudent = Utils.castView(view, R.id.chkStudent, "field 'mChkStudent'", CheckBox.class);
        viewChkStudent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no handler are looked up and cast in one step and kept nowhere else.
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtAssignmentDesc, "field 'mEdtContent'", GoEditText.class);
        target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtAssignmentTitle, "field 'mEdtTitle'", EditText.class);
        target.mImageScroll = Utils.findRequiredViewAsType(source, R.id.imageScroll, "field 'mImageScroll'", HorizontalScrollView.class);
        target.mLinearImage = Utils.findRequiredViewAsType(source, R.id.linearImage, "field 'mLinearImage'", LinearLayout.class);
        target.mTxtAssignmentDummyDate = Utils.findRequiredViewAsType(source, R.id.txtAssignmentDummyDate, "field 'mTxtAssignmentDummyDate'", TextView.class);
        target.mTxtChanger = Utils.findRequiredViewAsType(source, R.id.txtChanger, "field 'mTxtChanger'", TextView.class);
        // The SMS box is bound between plain fields but behaves like the other check listeners: it
        // too calls onCheckedChanged for every change.
        view = Utils.findRequiredView(source, R.id.chkSms, "field 'checkBoxSms' and method 'onCheckedChanged'");
        target.checkBoxSms = Utils.castView(view, R.id.chkSms, "field 'checkBoxSms'", CheckBox.class);
        viewChkSms = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // The SMS text uses GoEditText, as the description does.
        target.edtSms = Utils.findRequiredViewAsType(source, R.id.edtSMSText, "field 'edtSms'", GoEditText.class);
        target.txtSmsLength = Utils.findRequiredViewAsType(source, R.id.txtSmsLength, "field 'txtSmsLength'", TextView.class);
        // The camera, video, attachment and preview icons have no field in the fragment; only
        // their click reaches onClick.
        view = Utils.findRequiredView(source, R.id.imgCamera, "method 'onClick'");
        viewImgCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgVideo, "method 'onClick'");
        viewImgVideo = view;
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
        // Preview, like the icons, is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btnPreview, "method 'onClick'");
        viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and nulling target first makes any second call throw before anything else is
        // touched.
        NewNoticeFragmentCoordinator target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view fields keeps it from holding views after they are released.
        target.mBtnCancel = null;
        target.mBtnSave = null;
        target.mCheckAdminClass = null;
        target.mChkClass = null;
        target.mChkDate = null;
        target.mChkEnableNotification = null;
        target.mChkNotify = null;
        target.mChkStudent = null;
        target.mEdtContent = null;
        target.mEdtTitle = null;
        target.mImageScroll = null;
        target.mLinearImage = null;
        target.mTxtAssignmentDummyDate = null;
        target.mTxtChanger = null;
        target.checkBoxSms = null;
        target.edtSms = null;
        target.txtSmsLength = null;

        // Each stored view loses its listener, which refers back to the fragment, and is then
        // forgotten.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewChkAdminClass.setOnClickListener(null);
        viewChkAdminClass = null;
        viewChkClass.setOnClickListener(null);
        viewChkClass = null;
        viewChkDate.setOnClickListener(null);
        viewChkDate = null;
        ((CompoundButton) viewChkenableComment).setOnCheckedChangeListener(null);
        viewChkenableComment = null;
        ((CompoundButton) viewChkNotifyMe).setOnCheckedChangeListener(null);
        viewChkNotifyMe = null;
        viewChkStudent.setOnClickListener(null);
        viewChkStudent = null;
        ((CompoundButton) viewChkSms).setOnCheckedChangeListener(null);
        viewChkSms = null;
        viewImgCamera.setOnClickListener(null);
        viewImgCamera = null;
        viewImgVideo.setOnClickListener(null);
        viewImgVideo = null;
        viewImgAttachment.setOnClickListener(null);
        viewImgAttachment = null;
        // After this last step the binding holds no views and no fragment.
        viewBtnPreview.setOnClickListener(null);
        viewBtnPreview = null;
    }
}
