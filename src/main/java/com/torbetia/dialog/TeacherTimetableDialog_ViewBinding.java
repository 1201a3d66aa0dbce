/*
 * Connects the views of a TeacherTimetableDialog to its fields, routes their clicks to its onClick
 * method, and later undoes all of it. The constructor looks up eight TextViews by id and stores
 * each in the matching target field. It gives each of them, plus the cancel button, a debouncing
 * listener that forwards to target.onClick(v), and keeps its own reference to every view it wired.
 * unbind can succeed only once; afterwards the target's fields are null and no wired view keeps a
 * listener.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torbetia.R;

public class TeacherTimetableDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind clears it; a null target marks the binding as already cleared.
     */
    private TeacherTimetableDialog target;

    /**
     * These view fields duplicate the target's references, so unbind can still remove listeners
     * after the target's fields are nulled. viewBtnCancel is the only one with no matching target
     * field.
     */
    private View viewTxtAttendance;

    private View viewTxtHomework;

    private View viewTxtNotice;

    private View viewTxtSyllabus;

    private View viewTxtDiary;

    private View viewTxtWarningCards;

    private View viewTxtAppreciationCards;

    private View viewTxtTest;

    private View viewBtnCancel;

    public TeacherTimetableDialog_ViewBinding(final TeacherTimetableDialog target, View source) {
        this.target = target;

        // Each block follows the same order: find the view, cast it to TextView, store it on the
        // target and here, then set the click listener. findRequiredView throws, using the quoted
        // description, if the id is missing, and castView throws if the view has another type.
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_attendance, "field 'mTxtAttendance' and method 'onClick'");
        target.mTxtAttendance = butterknife.internal.Utils.castView(view, R.id.txt_attendance, "field 'mTxtAttendance'", TextView.class);
        viewTxtAttendance = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // one just accepted, so a quick double tap reaches target.onClick once. The view passed on
        // lets onClick tell by id which item was tapped.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_homework, "field 'mTxtHomework' and method 'onClick'");
        target.mTxtHomework = butterknife.internal.Utils.castView(view, R.id.txt_homework, "field 'mTxtHomework'", TextView.class);
        viewTxtHomework = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_notice, "field 'mTxtNotice' and method 'onClick'");
        target.mTxtNotice = butterknife.internal.Utils.castView(view, R.id.txt_notice, "field 'mTxtNotice'", TextView.class);
        viewTxtNotice = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_syllabus, "field 'mTxtSyllabus' and method 'onClick'");
        target.mTxtSyllabus = butterknife.internal.Utils.castView(view, R.id.txt_syllabus, "field 'mTxtSyllabus'", TextView.class);
        viewTxtSyllabus = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_diary, "field 'mTxtDiary' and method 'onClick'");
        target.mTxtDiary = butterknife.internal.Utils.castView(view, R.id.txt_diary, "field 'mTxtDiary'", TextView.class);
        viewTxtDiary = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_warning_cards, "field 'mTxtWarningCards' and method 'onClick'");
        target.mTxtWarningCards = butterknife.internal.Utils.castView(view, R.id.txt_warning_cards, "field 'mTxtWarningCards'", TextView.class);
        viewTxtWarningCards = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_appreciation_cards, "field 'mTxtAppreciationCards' and method 'onClick'");
        target.mTxtAppreciationCards = butterknife.internal.Utils.castView(view, R.id.txt_appreciation_cards, "field 'mTxtAppreciationCards'", TextView.class);
        viewTxtAppreciationCards = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_test, "field 'mTxtTest' and method 'onClick'");
        target.mTxtTest = butterknife.internal.Utils.castView(view, R.id.txt_test, "field 'mTxtTest'", TextView.class);
        viewTxtTest = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cancel button is located only for its click, so its description names just the
        // method, and no target field receives it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewBtnCancel = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherTimetableDialog target = this.target;
        // A second call finds target already null and throws, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the rest of the teardown, so even if a later step throws,
        // the binding already counts as cleared.
        this.target = null;

        // The target's fields are cleared first so it holds no more view references, while the
        // view fields here stay intact for the listener removal that follows.
        target.mTxtAttendance = null;
        target.mTxtHomework = null;
        target.mTxtNotice = null;
        target.mTxtSyllabus = null;
        target.mTxtDiary = null;
        target.mTxtWarningCards = null;
        target.mTxtAppreciationCards = null;
        target.mTxtTest = null;

        // Removing each listener cuts the path from the view back to the target through the
        // forwarding listener, and the view field is nulled right after.
        viewTxtAttendance.setOnClickListener(null);
        viewTxtAttendance = null;
        viewTxtHomework.setOnClickListener(null);
        viewTxtHomework = null;
        viewTxtNotice.setOnClickListener(null);
        viewTxtNotice = null;
        viewTxtSyllabus.setOnClickListener(null);
        viewTxtSyllabus = null;
        viewTxtDiary.setOnClickListener(null);
        viewTxtDiary = null;
        viewTxtWarningCards.setOnClickListener(null);
        viewTxtWarningCards = null;
        viewTxtAppreciationCards.setOnClickListener(null);
        viewTxtAppreciationCards = null;
        viewTxtTest.setOnClickListener(null);
        viewTxtTest = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
