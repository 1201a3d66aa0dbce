/*
 * Binds the given source layout's views into an AdminOutpassActivity's fields and sends floating
 * button clicks to its onClick. Later, unbind clears the fields and that listener. Each view is
 * looked up by id and cast to its field's type, so a layout without one of these ids fails during
 * binding. Here only the button gets a listener. The activity sets the date label's click handler
 * itself in setupViews.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.R;

public class AdminOutpassActivity_ViewBinding implements Unbinder {
  private AdminOutpassActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View viewFab;

  public AdminOutpassActivity_ViewBinding(final AdminOutpassActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTxtDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerClasses, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fabFiltre' and method 'onClick'");
    target.fabFiltre = Utils.castView(view, R.id.fab, "field 'fabFiltre'", FloatingActionButton.class);
    viewFab = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminOutpassActivity target = this.target;
    // A binding can be cleared once, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTime = null;
    target.mTxtDate = null;
    target.mRecyclerView = null;
    target.fabFiltre = null;
    target.mActionBarToolbar = null;
    target.mTxtEmpty = null;

    // Removing the listener stops the button from keeping the activity reachable after unbinding.
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
