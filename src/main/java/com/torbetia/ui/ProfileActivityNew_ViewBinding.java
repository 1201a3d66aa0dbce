/*
 * Connects a ProfileActivityNew instance to the views inside a given root view, and later
 * disconnects it. The constructor looks up each view by id, checks it against the field's type and
 * stores it on the activity. Five of those views also get a click listener that forwards to the
 * activity's single onClick(View), which has to tell them apart by id. The binding keeps its own
 * reference to each clickable view so that unbind() can remove the listeners after clearing every
 * stored field, and unbind() may run only once per binding.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

/**
 * Holds the target only between construction and unbind(); a null target marks the binding as
 * already released.
 */
public class ProfileActivityNew_ViewBinding implements Unbinder {
  private ProfileActivityNew target;

  /**
   * The five view fields below are kept only so unbind() can remove their click listeners;
   * viewImageStudent has no matching field on the activity, so without it that listener could not
   * be reached at all.
   */
  private View viewLayoutCards;

  private View viewLayoutWarningCard;

  private View viewLayoutAppreciationCards;

  private View viewFabEdit;

  private View viewImageStudent;

  public ProfileActivityNew_ViewBinding(final ProfileActivityNew target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted description names the field in that error, so a layout change fails here at bind time
    // rather than later as a null field.
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'mImgHeader'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.mRecyclerViewSub = Utils.findRequiredViewAsType(source, R.id.recyclerSubDashboard, "field 'mRecyclerViewSub'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtAbsentCount = Utils.findRequiredViewAsType(source, R.id.txtAbsentCount, "field 'txtAbsentCount'", TextView.class);
    target.txtPresentCount = Utils.findRequiredViewAsType(source, R.id.txtPresentCount, "field 'txtPresentCount'", TextView.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txtPresent, "field 'txtPresent'", TextView.class);
    target.txtPercentageCount = Utils.findRequiredViewAsType(source, R.id.txtPercentageCount, "field 'txtPercentageCount'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'txtClass'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAdmissionNo = Utils.findRequiredViewAsType(source, R.id.txtAdmissionNo, "field 'txtAdmissionNo'", TextView.class);
    // Clickable views are found once with findRequiredView and then cast separately, so the same
    // View object both fills the activity field and receives the listener.
    view = Utils.findRequiredView(source, R.id.layoutCards, "field 'layoutCards' and method 'onClick'");
    target.layoutCards = Utils.castView(view, R.id.layoutCards, "field 'layoutCards'", LinearLayout.class);
    viewLayoutCards = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once; v
    // is the clicked view, and onClick tells the five click sources apart only by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWarningCard, "field 'layoutWarningCard' and method 'onClick'");
    target.layoutWarningCard = Utils.castView(view, R.id.layoutWarningCard, "field 'layoutWarningCard'", RelativeLayout.class);
    viewLayoutWarningCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutAttendance = Utils.findRequiredViewAsType(source, R.id.layoutAttendance, "field 'layoutAttendance'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutAppreciationCards, "field 'layoutAppreciationCards' and method 'onClick'");
    target.layoutAppreciationCards = Utils.castView(view, R.id.layoutAppreciationCards, "field 'layoutAppreciationCards'", RelativeLayout.class);
    viewLayoutAppreciationCards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.warningCardCount = Utils.findRequiredViewAsType(source, R.id.warningCardCount, "field 'warningCardCount'", TextView.class);
    target.appreciationCardsCount = Utils.findRequiredViewAsType(source, R.id.appreciationCardsCount, "field 'appreciationCardsCount'", TextView.class);
    target.cardBox = Utils.findRequiredViewAsType(source, R.id.cardBoxes, "field 'cardBox'", CardView.class);
    target.mLayoutStudentDate = Utils.findRequiredViewAsType(source, R.id.profileSubLayout, "field 'mLayoutStudentDate'", LinearLayout.class);
    target.mLayoutSiblings = Utils.findRequiredViewAsType(source, R.id.layoutSiblings, "field 'mLayoutSiblings'", LinearLayout.class);
    target.txtSiblings = Utils.findRequiredViewAsType(source, R.id.txtSiblings, "field 'txtSiblings'", TextView.class);
    target.mTxtClassIncharge = Utils.findRequiredViewAsType(source, R.id.txtClassIncharge, "field 'mTxtClassIncharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabEdit, "field 'fabEdit' and method 'onClick'");
    target.fabEdit = Utils.castView(view, R.id.fabEdit, "field 'fabEdit'", FloatingActionButton.class);
    viewFabEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgSmall = Utils.findRequiredViewAsType(source, R.id.imgSmall, "field 'imgSmall'", ImageView.class);
    // imageStudent is bound for its click alone, as the description string says, so no activity
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.imageStudent, "method 'onClick'");
    viewImageStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a second unbind() throws
    // IllegalStateException instead of touching the views twice.
    ProfileActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding views after unbinding; any activity
    // code that reads them afterwards gets null.
    target.mImgHeader = null;
    target.imgUser = null;
    target.mRecyclerViewSub = null;
    target.scrollView = null;
    target.txtAbsentCount = null;
    target.txtPresentCount = null;
    target.txtPresent = null;
    target.txtPercentageCount = null;
    target.txtClass = null;
    target.txtName = null;
    target.txtAdmissionNo = null;
    target.layoutCards = null;
    target.layoutWarningCard = null;
    target.layoutAttendance = null;
    target.layoutAppreciationCards = null;
    target.warningCardCount = null;
    target.appreciationCardsCount = null;
    target.cardBox = null;
    target.mLayoutStudentDate = null;
    target.mLayoutSiblings = null;
    target.txtSiblings = null;
    target.mTxtClassIncharge = null;
    target.fabEdit = null;
    target.imgSmall = null;

    // Each listener captures the activity through target, so removing them drops the views'
    // references to it; this has to go through the binding's own view fields, because the
    // activity's fields were just cleared and imageStudent never had one.
    viewLayoutCards.setOnClickListener(null);
    viewLayoutCards = null;
    viewLayoutWarningCard.setOnClickListener(null);
    viewLayoutWarningCard = null;
    viewLayoutAppreciationCards.setOnClickListener(null);
    viewLayoutAppreciationCards = null;
    viewFabEdit.setOnClickListener(null);
    viewFabEdit = null;
    viewImageStudent.setOnClickListener(null);
    viewImageStudent = null;
  }
}
