/*
 * Typed adapter that owns a list of items and gives subclasses a layout per view type and a
 * bindItem hook. Bulk methods copy the given items into the owned list and refresh everything,
 * while single inserts and removes send item-level notifications. Row clicks report the holder's
 * current adapter position.
 */
package com.pelvara.design.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.lib.sdk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerSimpleAdapter<T> extends RecyclerView.Adapter<RecyclerBaseViewHolder> {

    /**
     * Starts empty and is filled by copying; the null checks below cover a subclass setting it to
     * null.
     */
    protected List<T> items = new ArrayList<>();

    protected OnItemClickListener itemClickListener;

    /**
     * Optionally clears, appends a non-empty list, and always calls notifyDataSetChanged, even
     * when nothing changed.
     */
    public void addItems(List<T> items, boolean clear) {
        if (clear) {
            this.items.clear();
        }
        if (!CollectionUtils.isEmptyList(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        insertItem(item, items.size());
    }

    /**
     * When the list is null, a new list can only take index 0, so pos is forced to 0. Otherwise
     * pos must lie between 0 and the size, or add throws.
     */
    public void insertItem(T t, int pos) {
        if (items == null) {
            items = new ArrayList<>();
            pos = 0;
        }

        items.add(pos, t);
        notifyItemInserted(pos);
    }

    /**
     * An empty list is ignored; an out-of-range pos on a non-empty list throws from remove.
     */
    public void removeItem(int pos) {
        if (items == null || items.isEmpty()) {
            return;
        }

        items.remove(pos);
        notifyItemRemoved(pos);
    }

    public T getItem(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerBaseViewHolder holder, int position) {
        T t = items == null ? null : items.get(position);

        final ViewHolder viewHolder = holder.getViewHolder();
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the holder's current adapter position, since item-level inserts and
                // removes do not rebind other rows.
                int currentPos = holder.getAdapterPosition();
                if (itemClickListener != null && currentPos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(viewHolder.getItemView(), currentPos);
                }
            }
        });

        bindItem(viewHolder, t, position);
    }


    @Override
    public RecyclerBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return new RecyclerBaseViewHolder(view);
    }

    protected abstract void bindItem(ViewHolder viewHolder, T t, int pos);

    public abstract int getLayoutRes(int viewType);

    public void setItems(List<T> items) {
        replaceItems(items, true);
    }

    /**
     * Copies the given items into the owned list rather than keeping the caller's list; a null
     * list just empties it. With notifyChanged false, notifying is left to the caller.
     */
    public void replaceItems(List<T> items, boolean notifyChanged) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(@NonNull OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
