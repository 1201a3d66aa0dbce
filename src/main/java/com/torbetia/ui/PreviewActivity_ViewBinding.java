/*
 * Looks up the views of a PreviewActivity inside a given root view, stores them in the activity's
 * fields, and clears them again on request. The constructor resolves each id with
 * Utils.findRequiredViewAsType, which names the field in its error when a view is absent or of
 * another type. Every id listed must therefore exist in the layout passed as source. unbind nulls
 * the same fields, releases the target, and may run only once per instance.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class PreviewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; a second unbind detects this.
     */
    private PreviewActivity target;

    public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
        this.target = target;

        target.mTxtDateFrom = Utils.findRequiredViewAsType(source, R.id.txtDateFrom, "field 'mTxtDateFrom'", TextView.class);
        // Several fields read ids with different names, e.g. mTxtFromDate reads txtDummyDateFrom
        // and mTxtTime reads txtDummyDate, so the field name alone does not tell which view it
        // holds.
        target.mTxtFromDate = Utils.findRequiredViewAsType(source, R.id.txtDummyDateFrom, "field 'mTxtFromDate'", TextView.class);
        target.mTxtSubject = Utils.findRequiredViewAsType(source, R.id.txtSubject, "field 'mTxtSubject'", TextView.class);
        target.mTxtTeacher = Utils.findRequiredViewAsType(source, R.id.txtTeacher, "field 'mTxtTeacher'", TextView.class);
        target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'mTxtClass'", TextView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtDummyDate, "field 'mTxtTime'", TextView.class);
        target.mTxtlblTime = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtlblTime'", TextView.class);
        target.mTxtTitleDetail = Utils.findRequiredViewAsType(source, R.id.txtDummyTitle, "field 'mTxtTitleDetail'", TextView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'mTxtContent'", TextView.class);
        target.mTxtCreatedDate = Utils.findRequiredViewAsType(source, R.id.txtDummyDateCreated, "field 'mTxtCreatedDate'", TextView.class);
        target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'mTxtType'", TextView.class);
        target.txtDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.txtDetailsPhoto, "field 'txtDetailsPhoto'", TextView.class);
        // mTxtSendLayout holds a LinearLayout despite its name, matching the type requested here.
        target.mTxtSendLayout = Utils.findRequiredViewAsType(source, R.id.layoutSendTo, "field 'mTxtSendLayout'", LinearLayout.class);
        target.mTxtSendTo = Utils.findRequiredViewAsType(source, R.id.txtSendTo, "field 'mTxtSendTo'", TextView.class);
        target.mTxtNoticeFor = Utils.findRequiredViewAsType(source, R.id.textNoticeFor, "field 'mTxtNoticeFor'", TextView.class);
        target.mtxtDummyNoticeFor = Utils.findRequiredViewAsType(source, R.id.txtDummyNotice, "field 'mtxtDummyNoticeFor'", TextView.class);
        target.mLinearImage = Utils.findRequiredViewAsType(source, R.id.linearImage, "field 'mLinearImage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PreviewActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor, so the activity no longer keeps references to
        // these views.
        target.mTxtDateFrom = null;
        target.mTxtFromDate = null;
        target.mTxtSubject = null;
        target.mTxtTeacher = null;
        target.mTxtClass = null;
        target.mTxtTitle = null;
        target.mTxtTime = null;
        target.mTxtlblTime = null;
        target.mTxtTitleDetail = null;
        target.mTxtContent = null;
        target.mTxtCreatedDate = null;
        target.mTxtType = null;
        target.txtDetailsPhoto = null;
        target.mTxtSendLayout = null;
        target.mTxtSendTo = null;
        target.mTxtNoticeFor = null;
        target.mtxtDummyNoticeFor = null;
        target.mLinearImage = null;
    }
}
