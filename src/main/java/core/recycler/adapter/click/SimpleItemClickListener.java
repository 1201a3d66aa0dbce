package core.recycler.adapter.click;

import android.view.View;

/** An item listener that ignores clicks unless overridden. */
public class SimpleItemClickListener implements OnItemClickListener {
    /**
     * Does nothing, so subclasses override it only where a click matters.
     */
    @Override
    public void onItemClick(View view, Object item) {
    }
}
