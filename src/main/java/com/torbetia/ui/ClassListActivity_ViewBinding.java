/*
 * Finds ClassListActivity's empty-state text, toolbar, header layout, grid and floating button
 * under source and assigns them to the activity's fields. Clicks on the floating button go through
 * a debouncing listener to target.OnClick; it drops a repeat tap that arrives before the first one
 * has been handled. unbind nulls those fields, detaches the listener and throws if called a second
 * time.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.R;

public class ClassListActivity_ViewBinding implements Unbinder {
   private ClassListActivity target;

   private View viewFab;

   public ClassListActivity_ViewBinding(final ClassListActivity target, View source) {
      this.target = target;

      View view;
      target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
      target.mActionBarToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionBarToolbar'", Toolbar.class);
      target.mLayout = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mLayout'", LinearLayout.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
      // The button is both a field and a click source. It is looked up once as a plain View, cast
      // for the field, and kept in viewFab so that unbind can detach its listener.
      view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'OnClick'");
      target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
      viewFab = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.OnClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      ClassListActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mTxtEmpty = null;
      target.mActionBarToolbar = null;
      target.mLayout = null;
      target.mRecyclerView = null;
      target.fab = null;

      viewFab.setOnClickListener(null);
      viewFab = null;
   }
}
