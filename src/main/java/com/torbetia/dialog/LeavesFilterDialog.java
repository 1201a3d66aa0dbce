/*
 * Shows a full-screen choice of leave statuses as radio buttons, with the status passed in already
 * checked, and reports the user's pick to a listener as an integer code before closing. The
 * constructor stores the current status, the user type and the listener. onCreateView binds the
 * views, shows the hold option only for students, and then checks the matching radio. onClick maps
 * the clicked button back to the same codes that selectCurrentRadio reads, so the two switches
 * must stay in step.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;

public class LeavesFilterDialog extends DialogFragment {
  @BindView(R.id.txt_hold)
  RadioButton txtHold;
  @BindView(R.id.txt_pending)
  RadioButton txtPending;
  @BindView(R.id.txt_approved)
  RadioButton txtApproved;
  @BindView(R.id.txt_rejected)
  RadioButton txtRejected;

  /**
   * Stays null when the dialog is built with the no-argument constructor, and onClick then only
   * dismisses.
   */
  private FilterSelectionListener listener;
  /**
   * Any value outside 0 to 3 falls through selectCurrentRadio and leaves every radio unchecked.
   */
  private int selectedStatus;
  private String userType;

  public LeavesFilterDialog() {
  }

  @SuppressLint("ValidFragment")
  public LeavesFilterDialog(Context context, int status, String userType, FilterSelectionListener listener) {
    this.listener = listener;
    this.selectedStatus = status;
    this.userType = userType;
  }

  // Status codes: 0 pending, 1 approved, 2 rejected, 3 hold
  private void selectCurrentRadio() {
    switch (selectedStatus) {
      case 0: {
        txtPending.setChecked(true);
        break;
      }
      case 1: {
        txtApproved.setChecked(true);
        break;
      }

      case 2: {
        txtRejected.setChecked(true);
        break;
      }
      case 3: {
        txtHold.setChecked(true);
        break;
      }

    }
  }

  @OnClick
  public void onClick(View view) {
    // With no listener the click still closes the dialog, but no status is reported.
    if (listener == null) {
      this.getDialog().dismiss();
      return;
    }
    switch (view.getId()) {
      case R.id.txt_pending: {
        listener.onFilterSelected(0);
        break;
      }
      case R.id.txt_approved: {
        listener.onFilterSelected(1);
        break;
      }
      case R.id.txt_rejected: {
        listener.onFilterSelected(2);
        break;
      }
      case R.id.txt_hold: {
        listener.onFilterSelected(3);
        break;
      }
      // Clicks from other views return before dismiss, so the dialog stays open.
      default:
        return;
    }
    this.getDialog().dismiss();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_leave_filter, container, false);

    // Must run before selectCurrentRadio and the visibility change, because the RadioButton fields
    // are null until ButterKnife fills them.
    ButterKnife.bind(this, view);
    this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.getDialog().setTitle("");
    this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Calling equalsIgnoreCase on the literal means a null userType hides the hold option instead
    // of throwing.
    if("Student".equalsIgnoreCase(userType)){
      txtHold.setVisibility(View.VISIBLE);
    } else {
      txtHold.setVisibility(View.GONE);
    }
    selectCurrentRadio();
    return view;
  }

  public interface FilterSelectionListener {
    void onFilterSelected(int status);
  }
}
