/*
 * Wires ClassTimetableDialog to its inflated layout. The constructor looks up eleven views by id.
 * Ten of them are TextViews stored into the dialog's fields; the cancel button is not stored and
 * only gets a listener. Each of the eleven views gets a debouncing click listener that forwards to
 * the dialog's onClick. References to all eleven views are also kept here, so unbind can remove
 * those listeners and null the dialog's ten fields. ButterKnife.bind creates this object, and
 * unbind may run only once.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ClassTimetableDialog_ViewBinding implements Unbinder {
    /**
     * This is the dialog whose fields are filled and whose onClick receives the clicks. unbind
     * sets it to null to mark the binding as cleared.
     */
    private ClassTimetableDialog target;

    /**
     * One reference is kept per clickable view, including btn_cancel, which has no field on the
     * dialog. This lets unbind detach the listeners after the dialog's fields are gone.
     */
    private View viewSyllabus;
    private View viewHomework;
    private View viewNotice;
    private View viewGallery;
    private View viewDiary;
    private View viewAttendance;
    private View viewWarningCards;
    private View viewAppreciationCards;
    private View viewLeaves;
    private View viewTest;
    private View viewCancel;

    public ClassTimetableDialog_ViewBinding(final ClassTimetableDialog target, View source) {
        this.target = target;

        // The same local holds each lookup in turn; the per-view fields keep the references once
        // it moves on to the next view.
        View view;
        // findRequiredView throws if the id is absent from the layout, and its message names the
        // field and method. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.txt_syllabus, "field 'mTxtSyllabus' and method 'onClick'");
        target.mTxtSyllabus = Utils.castView(view, R.id.txt_syllabus, "field 'mTxtSyllabus'", TextView.class);
        viewSyllabus = view;
        // Debouncing stops a second click from reaching onClick until the main thread has handled
        // the first, so a double tap on an entry does not report the same code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_homework, "field 'mTxtHomework' and method 'onClick'");
        target.mTxtHomework = Utils.castView(view, R.id.txt_homework, "field 'mTxtHomework'", TextView.class);
        viewHomework = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_notice, "field 'mTxtNotice' and method 'onClick'");
        target.mTxtNotice = Utils.castView(view, R.id.txt_notice, "field 'mTxtNotice'", TextView.class);
        viewNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The txt_gallery id fills the field mTxtEvents, and the description string names that
        // field so a failed lookup points at the right member.
        view = Utils.findRequiredView(source, R.id.txt_gallery, "field 'mTxtEvents' and method 'onClick'");
        target.mTxtEvents = Utils.castView(view, R.id.txt_gallery, "field 'mTxtEvents'", TextView.class);
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_diary, "field 'mTxtDiary' and method 'onClick'");
        target.mTxtDiary = Utils.castView(view, R.id.txt_diary, "field 'mTxtDiary'", TextView.class);
        viewDiary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The attendance view is looked up, bound and given a listener even when the dialog later
        // hides it, so the layout must still contain it.
        view = Utils.findRequiredView(source, R.id.txt_attendance, "field 'mTxtAttendance' and method 'onClick'");
        target.mTxtAttendance = Utils.castView(view, R.id.txt_attendance, "field 'mTxtAttendance'", TextView.class);
        viewAttendance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_warning_cards, "field 'mTxtWarningCards' and method 'onClick'");
        target.mTxtWarningCards = Utils.castView(view, R.id.txt_warning_cards, "field 'mTxtWarningCards'", TextView.class);
        viewWarningCards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_appreciation_cards, "field 'mTxtAppreciationCards' and method 'onClick'");
        target.mTxtAppreciationCards = Utils.castView(view, R.id.txt_appreciation_cards, "field 'mTxtAppreciationCards'", TextView.class);
        viewAppreciationCards = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_leaves, "field 'mTxtLeaves' and method 'onClick'");
        target.mTxtLeaves = Utils.castView(view, R.id.txt_leaves, "field 'mTxtLeaves'", TextView.class);
        viewLeaves = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_test, "field 'mTxtTest' and method 'onClick'");
        target.mTxtTest = Utils.castView(view, R.id.txt_test, "field 'mTxtTest'", TextView.class);
        viewTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_cancel is required and clickable, but it is not cast or stored on the dialog because
        // the dialog has no field for it. Its clicks report code 11.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClassTimetableDialog target = this.target;
        // A second unbind throws instead of silently repeating. Copying target into a local first
        // lets the method null this.target and still clear the dialog's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTxtSyllabus = null;
        target.mTxtHomework = null;
        target.mTxtNotice = null;
        target.mTxtEvents = null;
        target.mTxtDiary = null;
        target.mTxtAttendance = null;
        target.mTxtWarningCards = null;
        target.mTxtAppreciationCards = null;
        target.mTxtLeaves = null;
        target.mTxtTest = null;
        // Removing each listener stops clicks from reaching a dialog whose fields are now null;
        // the view references are released after that.
        this.viewSyllabus.setOnClickListener(null);
        this.viewSyllabus = null;
        this.viewHomework.setOnClickListener(null);
        this.viewHomework = null;
        this.viewNotice.setOnClickListener(null);
        this.viewNotice = null;
        this.viewGallery.setOnClickListener(null);
        this.viewGallery = null;
        this.viewDiary.setOnClickListener(null);
        this.viewDiary = null;
        this.viewAttendance.setOnClickListener(null);
        this.viewAttendance = null;
        this.viewWarningCards.setOnClickListener(null);
        this.viewWarningCards = null;
        this.viewAppreciationCards.setOnClickListener(null);
        this.viewAppreciationCards = null;
        this.viewLeaves.setOnClickListener(null);
        this.viewLeaves = null;
        this.viewTest.setOnClickListener(null);
        this.viewTest = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
