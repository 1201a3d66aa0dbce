/*
 * Base adapter that keeps its own list of items. setItems copies the given list into it, so later
 * edits to the caller's list stay unseen until setItems runs again. Subclasses supply the view
 * holders and read the stored listener.
 */
package base.recycler.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import core.recycler.adapter.click.OnItemClickListener;

/** A list adapter over items of one type, telling a listener which item was clicked. */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    protected final ArrayList<T> items = new ArrayList<>();
    protected OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItems(ArrayList<T> items) {
        // Null simply empties the list, and every row is then redrawn.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
