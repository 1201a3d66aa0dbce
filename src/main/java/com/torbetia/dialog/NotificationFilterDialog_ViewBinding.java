/*
 * Binds the all, read and unread filter views of NotificationFilterDialog as TextViews and
 * forwards their clicks to the dialog's onClick through debouncing listeners. Each view is also
 * kept in a private field, so unbind can remove its listener after the dialog's own fields are
 * nulled. A second unbind throws IllegalStateException.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class NotificationFilterDialog_ViewBinding implements Unbinder {
  private NotificationFilterDialog target;

  private View allView;
  private View readView;
  private View unreadView;

  /**
   * Lookups run in the order all, read, unread. If an id is missing, the lookup throws, and any
   * views already wired keep their listeners.
   */
  public NotificationFilterDialog_ViewBinding(NotificationFilterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_read, "field 'txtRead' and method 'onClick'");
    target.txtRead = Utils.castView(view, R.id.txt_read, "field 'txtRead'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_unread, "field 'txtUnread' and method 'onClick'");
    target.txtUnread = Utils.castView(view, R.id.txt_unread, "field 'txtUnread'", TextView.class);
    unreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAll = null;
    target.txtRead = null;
    target.txtUnread = null;

    // Clearing the listeners releases the anonymous classes that capture the dialog.
    allView.setOnClickListener(null);
    allView = null;
    readView.setOnClickListener(null);
    readView = null;
    unreadView.setOnClickListener(null);
    unreadView = null;
  }
}
