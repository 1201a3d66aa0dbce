/*
 * Callback that receives the view and the item of a clicked list row.
 */
package core.recycler.adapter.click;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, Object item);
}
