/*
 * Binds ParentDashboardActivity's views and click handling to an inflated view tree, then undoes
 * it. The constructor looks up each required view by id, checks its type, and stores it in the
 * matching activity field. Eight views also get a debouncing click listener that forwards to the
 * activity's single onClick, which must tell them apart by view id. Those eight views are also
 * kept in this object's own fields, since one of them has no activity field, so unbind can later
 * remove every listener. The object is used once: construct with the source tree, then call unbind
 * a single time.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class ParentDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private ParentDashboardActivity target;

  /**
   * This and the next seven fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewBtnWarningCards;

  private View viewBtnMessages;

  /**
   * layoutWarningCard has no field on the activity, so this reference is the only handle for
   * clearing its listener.
   */
  private View viewLayoutWarningCard;

  private View viewLayoutNotifications;

  private View viewLayoutAnnouncements;

  private View viewLayoutStudentProfile;

  private View viewBottomLinkBar;

  private View viewCardDasboard;

  /**
   * Each lookup below fails with an exception naming the quoted field or method if the view is
   * missing from source or is of the wrong type, so the layout must contain all these ids.
   */
  public ParentDashboardActivity_ViewBinding(final ParentDashboardActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, first to cast it into the activity field and
    // then to attach its listener.
    View view;
    // findRequiredViewAsType both finds the view and checks its type in one step; it is used for
    // views with a field but no click handler.
    target.layoutWc = Utils.findRequiredViewAsType(source, R.id.layoutWc, "field 'layoutWc'", RelativeLayout.class);
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.layoutPager = Utils.findRequiredViewAsType(source, R.id.layoutPager, "field 'layoutPager'", RelativeLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.mImgStudent = Utils.findRequiredViewAsType(source, R.id.mImgStudent, "field 'mImgStudent'", CircleImageView.class);
    target.mImmgCategory = Utils.findRequiredViewAsType(source, R.id.mImmgCategory, "field 'mImmgCategory'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
    target.txtNotificationsCount = Utils.findRequiredViewAsType(source, R.id.txtNotificationsCount, "field 'txtNotificationsCount'", TextView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.mTxtCount, "field 'mTxtCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewSub = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSub, "field 'mRecyclerViewSub'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.layoutPresentWarningCard = Utils.findRequiredViewAsType(source, R.id.layoutPresentWarningCard, "field 'layoutPresentWarningCard'", RelativeLayout.class);
    target.layoutMessages = Utils.findRequiredViewAsType(source, R.id.layoutMessages, "field 'layoutMessages'", RelativeLayout.class);
    target.txtCountWc = Utils.findRequiredViewAsType(source, R.id.txtCountWc, "field 'txtCountWc'", TextView.class);
    target.txtCountMessage = Utils.findRequiredViewAsType(source, R.id.txtCountMessage, "field 'txtCountMessage'", TextView.class);
    target.layoutWarningCards = Utils.findRequiredViewAsType(source, R.id.layoutWarningCards, "field 'layoutWarningCards'", LinearLayout.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txtStudentName, "field 'txtStudentName'", TextView.class);
    target.txtAdmissionCode = Utils.findRequiredViewAsType(source, R.id.txtAdmissionCode, "field 'txtAdmissionCode'", TextView.class);
    target.txtClassSection = Utils.findRequiredViewAsType(source, R.id.txtClassSection, "field 'txtClassSection'", TextView.class);
    target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txtPresent, "field 'txtPresent'", TextView.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.mRecyclerViewDailySummary = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewDailySummary, "field 'mRecyclerViewDailySummary'", RecyclerView.class);
    target.recyclerTransportation = Utils.findRequiredViewAsType(source, R.id.recyclerTransportation, "field 'recyclerTransportation'", RecyclerView.class);
    target.recyclerFee = Utils.findRequiredViewAsType(source, R.id.recyclerFee, "field 'recyclerFee'", RecyclerView.class);
    target.recyclerGenerals = Utils.findRequiredViewAsType(source, R.id.recyclerGenerals, "field 'recyclerGenerals'", RecyclerView.class);
    target.txtDailySummary = Utils.findRequiredViewAsType(source, R.id.txtDailySummary, "field 'txtDailySummary'", TextView.class);
    target.txtTransportation = Utils.findRequiredViewAsType(source, R.id.txtTransportation, "field 'txtTransportation'", TextView.class);
    target.txtFee = Utils.findRequiredViewAsType(source, R.id.txtFee, "field 'txtFee'", TextView.class);
    target.txtGenerals = Utils.findRequiredViewAsType(source, R.id.txtGenerals, "field 'txtGenerals'", TextView.class);
    // Clickable views are found untyped first, so the same view can be cast into the field and
    // then receive the listener.
    view = Utils.findRequiredView(source, R.id.btnWarningCards, "field 'btnWarningCards' and method 'onClick'");
    target.btnWarningCards = Utils.castView(view, R.id.btnWarningCards, "field 'btnWarningCards'", Button.class);
    viewBtnWarningCards = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the first
    // one has been handled, and passes the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessages, "field 'btnMessages' and method 'onClick'");
    target.btnMessages = Utils.castView(view, R.id.btnMessages, "field 'btnMessages'", Button.class);
    viewBtnMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.layoutWarningCard, "method 'onClick'");
    viewLayoutWarningCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNotifications, "field 'layoutNotifications' and method 'onClick'");
    target.layoutNotifications = Utils.castView(view, R.id.layoutNotifications, "field 'layoutNotifications'", RelativeLayout.class);
    viewLayoutNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAnnouncements, "field 'layoutAnnouncements' and method 'onClick'");
    target.layoutAnnouncements = Utils.castView(view, R.id.layoutAnnouncements, "field 'layoutAnnouncements'", RelativeLayout.class);
    viewLayoutAnnouncements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutStudentProfile, "field 'layoutStudentProfile' and method 'onClick'");
    target.layoutStudentProfile = Utils.castView(view, R.id.layoutStudentProfile, "field 'layoutStudentProfile'", RelativeLayout.class);
    viewLayoutStudentProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id bottomLinkBar is stored in the activity field spelled bottomLinkbar.
    view = Utils.findRequiredView(source, R.id.bottomLinkBar, "field 'bottomLinkbar' and method 'onClick'");
    target.bottomLinkbar = Utils.castView(view, R.id.bottomLinkBar, "field 'bottomLinkbar'", RelativeLayout.class);
    viewBottomLinkBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card's id and field keep the spelling cardDasboard, matching both the layout and the
    // activity.
    view = Utils.findRequiredView(source, R.id.cardDasboard, "field 'cardDasboard' and method 'onClick'");
    target.cardDasboard = Utils.castView(view, R.id.cardDasboard, "field 'cardDasboard'", CardView.class);
    viewCardDasboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParentDashboardActivity target = this.target;
    // A second unbind hits this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a later call is caught by the check
    // above.
    this.target = null;

    // Fields are cleared through the local copy, since this.target is already null.
    target.layoutWc = null;
    target.mActionBarToolbar = null;
    target.nestedScroll = null;
    target.bottomLinkbar = null;
    target.layoutPager = null;
    target.vpPager = null;
    target.mImgStudent = null;
    target.mImmgCategory = null;
    target.mTxtName = null;
    target.txtNotificationsCount = null;
    target.mTxtCount = null;
    target.mRecyclerView = null;
    target.mRecyclerViewSub = null;
    target.edtSearch = null;
    target.layoutStudentProfile = null;
    target.cardDasboard = null;
    target.layoutNotifications = null;
    target.layoutPresentWarningCard = null;
    target.layoutAnnouncements = null;
    target.layoutMessages = null;
    target.txtCountWc = null;
    target.txtCountMessage = null;
    target.layoutWarningCards = null;
    target.txtStudentName = null;
    target.txtAdmissionCode = null;
    target.txtClassSection = null;
    target.txtPresent = null;
    target.layoutButtons = null;
    target.btnWarningCards = null;
    target.btnMessages = null;
    target.mRecyclerViewDailySummary = null;
    target.recyclerTransportation = null;
    target.recyclerFee = null;
    target.recyclerGenerals = null;
    target.txtDailySummary = null;
    target.txtTransportation = null;
    target.txtFee = null;
    target.txtGenerals = null;

    // Removing each listener drops the link from the view back to this binding and its activity;
    // each stored reference is then nulled.
    viewBtnWarningCards.setOnClickListener(null);
    viewBtnWarningCards = null;
    viewBtnMessages.setOnClickListener(null);
    viewBtnMessages = null;
    viewLayoutWarningCard.setOnClickListener(null);
    viewLayoutWarningCard = null;
    viewLayoutNotifications.setOnClickListener(null);
    viewLayoutNotifications = null;
    viewLayoutAnnouncements.setOnClickListener(null);
    viewLayoutAnnouncements = null;
    viewLayoutStudentProfile.setOnClickListener(null);
    viewLayoutStudentProfile = null;
    viewBottomLinkBar.setOnClickListener(null);
    viewBottomLinkBar = null;
    viewCardDasboard.setOnClickListener(null);
    viewCardDasboard = null;
  }
}
