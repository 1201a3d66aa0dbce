/*
 * Fills each view field of a search-student row holder with the matching child of the inflated
 * row, looked up by id and cast to the field's type. ButterKnife.bind in the holder constructor
 * creates this object against the freshly inflated row. unbind nulls every field and the saved
 * holder reference. A second unbind therefore throws IllegalStateException.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class SearchStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * A non-null value means the fields are still bound. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private SearchStudentAdapter.ViewHolder holder;

    public SearchStudentAdapter$ViewHolder_ViewBinding(SearchStudentAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // findRequiredViewAsType throws if the layout lacks the id or the view has a different
        // type. The quoted field name is only used in that error message.
        viewHolder.mTxtTeacherName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'mTxtTeacherName'", TextView.class);
        viewHolder.mTxtContactNumber = Utils.findRequiredViewAsType(view, R.id.txt_contactNumber, "field 'mTxtContactNumber'", TextView.class);
        viewHolder.mTxtAdmissionCode = Utils.findRequiredViewAsType(view, R.id.txt_admission_code, "field 'mTxtAdmissionCode'", TextView.class);
        viewHolder.mTxtFatherName = Utils.findRequiredViewAsType(view, R.id.txt_father_name, "field 'mTxtFatherName'", TextView.class);
        viewHolder.mTxtClassName = Utils.findRequiredViewAsType(view, R.id.txt_class_name, "field 'mTxtClassName'", TextView.class);
        viewHolder.mTxtMotherName = Utils.findRequiredViewAsType(view, R.id.txt_mother_name, "field 'mTxtMotherName'", TextView.class);
        viewHolder.imgAttandance = Utils.findRequiredViewAsType(view, R.id.btn_attandance, "field 'imgAttandance'", ImageView.class);
        viewHolder.imgNotice = Utils.findRequiredViewAsType(view, R.id.btn_notice, "field 'imgNotice'", ImageView.class);
        viewHolder.imgDot = Utils.findRequiredViewAsType(view, R.id.btn_dot, "field 'imgDot'", ImageView.class);
        viewHolder.mImgPhone = Utils.findRequiredViewAsType(view, R.id.imgPhone, "field 'mImgPhone'", ImageView.class);
        // The photo view must be a CircleImageView in the row layout, or the lookup fails here.
        viewHolder.imgKid = Utils.findRequiredViewAsType(view, R.id.imgKid, "field 'imgKid'", CircleImageView.class);
        viewHolder.mTxtClassIncharge = Utils.findRequiredViewAsType(view, R.id.txt_class_incharge, "field 'mTxtClassIncharge'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is read into a local so the field can be cleared before the holder's views
        // are released.
        SearchStudentAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.mTxtTeacherName = null;
            viewHolder.mTxtContactNumber = null;
            viewHolder.mTxtAdmissionCode = null;
            viewHolder.mTxtFatherName = null;
            viewHolder.mTxtClassName = null;
            viewHolder.mTxtMotherName = null;
            viewHolder.imgAttandance = null;
            viewHolder.imgNotice = null;
            viewHolder.imgDot = null;
            viewHolder.mImgPhone = null;
            viewHolder.imgKid = null;
            viewHolder.mTxtClassIncharge = null;
            return;
        }
        // Reached when the holder reference is already null, i.e. on any call after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
