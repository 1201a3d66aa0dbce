/*
 * Opens the popup menu of a term-list row when its dot icon is clicked, and turns the chosen entry
 * into a call on the adapter's listener. It holds the adapter, the row's holder and the status
 * bound to that row, so the menu reflects the row's state as of its last bind. The clicked item is
 * looked up by the position tag that TestTermAdapter.onBindViewHolder stores on the dot icon.
 */
package com.torbetia.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.torbetia.R;
import com.torbetia.model.ClassStatus;

class TermMenuClickListener implements View.OnClickListener {
    final TestTermAdapter adapter;
    final TestTermAdapter.ViewHolder holder;
    final ClassStatus status;

    TermMenuClickListener(TestTermAdapter adapter,
                          TestTermAdapter.ViewHolder holder, ClassStatus status) {
        this.adapter = adapter;
        this.holder = holder;
        this.status = status;
    }

    @Override
    public void onClick(final View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), holder.imgDot);
        popup.getMenuInflater().inflate(R.menu.menu_extra_terms,
                popup.getMenu());
        MenuItem menuPrepareReport = popup.getMenu().findItem(R.id.prepare_report_card);
        MenuItem menuDeclareResult = popup.getMenu().findItem(R.id.declare_result);
        // Menu options depend on the upload and result state of the class
        if (status.isDone() && status.isReportDone()) {
            // Uploaded and report done: only the prepare-report-card entry stays visible.
            menuDeclareResult.setVisible(false);
            menuPrepareReport.setVisible(true);

        } else if (status.isDone() && !status.isReportDone()) {
            menuDeclareResult.setVisible(true);
            menuPrepareReport.setVisible(true);

        } else if (!status.isDone() && !status.isReportDone()) {
            // Not uploaded and no report: both status-dependent entries are hidden.
            menuDeclareResult.setVisible(false);
            menuPrepareReport.setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The third argument is an action code, not a list position: 1 for detail, 2 for
                // prepare report card, 3 for declare result.
                switch (item.getItemId()) {
                    case R.id.detail:
                        adapter.listener.onItemClick(holder.imgDot, adapter.items.get((Integer) view.getTag(R.id.tag_view_position)), 1);
                        return true;
                    case R.id.prepare_report_card:
                        adapter.listener.onItemClick(holder.imgDot, adapter.items.get((Integer) view.getTag(R.id.tag_view_position)), 2);
                        return true;
                    case R.id.declare_result:
                        adapter.listener.onItemClick(holder.imgDot, adapter.items.get((Integer) view.getTag(R.id.tag_view_position)), 3);
                        return true;
                }
                // Any other item is still reported as handled, so the popup does not pass it on.
                return true;
            }
        });
        popup.show();
    }
}
