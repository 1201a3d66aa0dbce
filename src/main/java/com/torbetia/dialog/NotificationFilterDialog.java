package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.utils.AppUtils;

/**
 * Full-screen read/unread filter picker that reports the chosen code and then closes.
 */
public class NotificationFilterDialog extends DialogFragment {

  @BindView(R.id.txt_all)
  TextView txtAll;
  @BindView(R.id.txt_read)
  TextView txtRead;
  @BindView(R.id.txt_unread)
  TextView txtUnread;

  private Context context;
  private FilterSelectionListener listener;
  private int selectedFilter;

  @SuppressLint("ValidFragment")
  public NotificationFilterDialog(Context context, int filter, FilterSelectionListener listener) {
    // The context is kept for loading the highlight background.
    this.context = context;
    this.listener = listener;
    this.selectedFilter = filter;
  }

  // Filter codes: -1 all, 0 unread, 1 read
  private void highlightSelectedFilter() {
    // An unknown code leaves nothing highlighted. Only the matching row gets the light gray
    // background, and the others keep the layout's.
    TextView selectedTextView = null;
    switch (selectedFilter) {
      case -1: {
        selectedTextView = txtAll;
        break;
      }
      case 1: {
        selectedTextView = txtRead;
        break;
      }
      case 0: {
        selectedTextView = txtUnread;
        break;
      }
    }
    if (selectedTextView != null) {
      selectedTextView.setBackground(AppUtils.getDrawableCompat(context, R.color.light_gray));
    }
  }

  @OnClick
  public void onClick(View view) {
    // Codes must match highlightSelectedFilter: -1 all, 1 read, 0 unread. Other views return
    // without dismissing.
    switch (view.getId()) {
      case R.id.txt_all: {
        listener.onFilterSelected(-1);
        break;
      }
      case R.id.txt_read: {
        listener.onFilterSelected(1);
        break;
      }
      case R.id.txt_unread: {
        listener.onFilterSelected(0);
        break;
      }
      default:
        return;
    }
    this.getDialog().dismiss();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_notification_filter, container, false);

    ButterKnife.bind(this, view);
    this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.getDialog().setTitle("");
    this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Must follow ButterKnife.bind, which fills the TextViews.
    highlightSelectedFilter();
    return view;
  }

  public interface FilterSelectionListener {
    void onFilterSelected(int filter);
  }
}
