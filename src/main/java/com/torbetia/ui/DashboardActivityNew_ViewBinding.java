/*
 * Looks up views inside a DashboardActivityNew layout, writes them into that activity's fields,
 * and sends clicks on seven of them to its onClick(View). unbind reverses both steps. source must
 * already contain the layout: each required id is found, cast to its widget class and assigned to
 * the target. Views with a click handler are also kept here so unbind can detach their listeners
 * after the activity's fields are nulled. Each instance supports a single unbind; a second call
 * throws IllegalStateException.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class DashboardActivityNew_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which is how a repeated unbind is detected.
   */
  private DashboardActivityNew target;

  /**
   * Each of these View fields exists only so unbind can remove the listener set on that view.
   */
  private View bottomLinkBarView;

  private View cardDasboardView;

  private View btnMessagesView;

  private View btnWarningCardsView;

  private View layoutStudentProfileView;

  private View imgStudentView;

  private View layoutWarningCardView;

  /**
   * A missing id or a view of the wrong class throws IllegalStateException at that lookup.
   * Bindings made before it remain on the target, and the error text names the field from the
   * quoted description rather than the id.
   */
  public DashboardActivityNew_ViewBinding(final DashboardActivityNew target, View source) {
    this.target = target;

    View view;
    // This view both fills a field and gets a listener, so it is found once, then cast and wired
    // from the same reference.
    view = Utils.findRequiredView(source, R.id.bottomLinkBar, "field 'bottomLinkbar' and method 'onClick'");
    target.bottomLinkbar = Utils.castView(view, R.id.bottomLinkBar, "field 'bottomLinkbar'", RelativeLayout.class);
    bottomLinkBarView = view;
    // Debounced: a click arriving before the re-enable task from a previous click of any such
    // listener has run on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven handlers call the same target.onClick, so it has to tell the sources apart
        // from the view passed in.
        target.onClick(v);
      }
    });
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerDashboard, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewSub = Utils.findRequiredViewAsType(source, R.id.recyclerSubDashboard, "field 'mRecyclerViewSub'", RecyclerView.class);
    target.mRecyclerViewDailySummary = Utils.findRequiredViewAsType(source, R.id.recyclerDailySummary, "field 'mRecyclerViewDailySummary'", RecyclerView.class);
    target.recyclerFee = Utils.findRequiredViewAsType(source, R.id.recyclerFee, "field 'recyclerFee'", RecyclerView.class);
    target.recyclerTransportation = Utils.findRequiredViewAsType(source, R.id.recyclerTransportation, "field 'recyclerTransportation'", RecyclerView.class);
    target.recyclerGenerals = Utils.findRequiredViewAsType(source, R.id.recyclerGenerals, "field 'recyclerGenerals'", RecyclerView.class);
    // The id count feeds the field mTxtCount; errors use the field name.
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mTxtCount'", TextView.class);
    target.mImmgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'mImmgCategory'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardDasboard, "field 'cardDasboard' and method 'onClick'");
    target.cardDasboard = Utils.castView(view, R.id.cardDasboard, "field 'cardDasboard'", CardView.class);
    cardDasboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnMessages, "field 'btnMessages' and method 'onClick'");
    target.btnMessages = Utils.castView(view, R.id.btnMessages, "field 'btnMessages'", Button.class);
    btnMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWarningCards, "field 'btnWarningCards' and method 'onClick'");
    target.btnWarningCards = Utils.castView(view, R.id.btnWarningCards, "field 'btnWarningCards'", Button.class);
    btnWarningCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtCountWc = Utils.findRequiredViewAsType(source, R.id.countWc, "field 'txtCountWc'", TextView.class);
    target.txtCountMessage = Utils.findRequiredViewAsType(source, R.id.countMessage, "field 'txtCountMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutStudentProfile, "field 'layoutStudentProfile' and method 'onClick'");
    target.layoutStudentProfile = Utils.castView(view, R.id.layoutStudentProfile, "field 'layoutStudentProfile'", RelativeLayout.class);
    layoutStudentProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutPresentWarningCard = Utils.findRequiredViewAsType(source, R.id.layoutPresentWarningCard, "field 'layoutPresentWarningCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgStudent, "field 'mImgStudent' and method 'onClick'");
    // The cast demands a CircleImageView, so a plain ImageView under imgStudent makes construction
    // throw.
    target.mImgStudent = Utils.castView(view, R.id.imgStudent, "field 'mImgStudent'", CircleImageView.class);
    imgStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txtStudentName, "field 'txtStudentName'", TextView.class);
    target.txtAdmissionCode = Utils.findRequiredViewAsType(source, R.id.txtAdmissionCode, "field 'txtAdmissionCode'", TextView.class);
    target.txtDailySummary = Utils.findRequiredViewAsType(source, R.id.txtDailySummary, "field 'txtDailySummary'", TextView.class);
    target.txtTransportation = Utils.findRequiredViewAsType(source, R.id.txtTransportation, "field 'txtTransportation'", TextView.class);
    target.txtFee = Utils.findRequiredViewAsType(source, R.id.txtFee, "field 'txtFee'", TextView.class);
    target.txtGenerals = Utils.findRequiredViewAsType(source, R.id.txtGenerals, "field 'txtGenerals'", TextView.class);
    target.layoutMessages = Utils.findRequiredViewAsType(source, R.id.layoutMessages, "field 'layoutMessages'", RelativeLayout.class);
    target.layoutWc = Utils.findRequiredViewAsType(source, R.id.layoutWc, "field 'layoutWc'", RelativeLayout.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    // The id layoutWarningCard maps to the field layoutWarningCards and must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layoutWarningCard, "field 'layoutWarningCards' and method 'onClick'");
    target.layoutWarningCards = Utils.castView(view, R.id.layoutWarningCard, "field 'layoutWarningCards'", LinearLayout.class);
    layoutWarningCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last binding has no listener, so unbind only nulls its field.
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txtPresent, "field 'txtPresent'", TextView.class);
  }

  @Override
  public void unbind() {
    // Snapshot and clear first: a second unbind then throws at the check instead of nulling fields
    // on an activity that may already be rebound.
    DashboardActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so the view tree can be collected while the activity
    // object lives on; these fields stay null until a new binding is made.
    target.bottomLinkbar = null;
    target.mActionBarToolbar = null;
    target.mRecyclerView = null;
    target.mRecyclerViewSub = null;
    target.mRecyclerViewDailySummary = null;
    target.recyclerFee = null;
    target.recyclerTransportation = null;
    target.recyclerGenerals = null;
    target.mTxtCount = null;
    target.mImmgCategory = null;
    target.mTxtName = null;
    target.cardDasboard = null;
    target.edtSearch = null;
    target.vpPager = null;
    target.btnMessages = null;
    target.btnWarningCards = null;
    target.txtCountWc = null;
    target.txtCountMessage = null;
    target.layoutStudentProfile = null;
    target.layoutPresentWarningCard = null;
    target.mImgStudent = null;
    target.txtStudentName = null;
    target.txtAdmissionCode = null;
    target.txtDailySummary = null;
    target.txtTransportation = null;
    target.txtFee = null;
    target.txtGenerals = null;
    target.layoutMessages = null;
    target.layoutWc = null;
    target.layoutButtons = null;
    target.layoutWarningCards = null;
    target.txtPresent = null;

    // Uses this object's own copies because the target fields are already null. Removing each
    // listener also drops the anonymous class's captured reference to the activity.
    bottomLinkBarView.setOnClickListener(null);
    bottomLinkBarView = null;
    cardDasboardView.setOnClickListener(null);
    cardDasboardView = null;
    btnMessagesView.setOnClickListener(null);
    btnMessagesView = null;
    btnWarningCardsView.setOnClickListener(null);
    btnWarningCardsView = null;
    layoutStudentProfileView.setOnClickListener(null);
    layoutStudentProfileView = null;
    imgStudentView.setOnClickListener(null);
    imgStudentView = null;
    layoutWarningCardView.setOnClickListener(null);
    layoutWarningCardView = null;
  }
}
