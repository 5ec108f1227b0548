/*
 * Adapter over an untyped list whose subclasses name a layout per view type and fill rows in
 * bindItem. Each bind tags the row with its adapter position as a string, and the click listener
 * receives that string read back from the tag. A null list counts as empty.
 */
package com.pelvara.design.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerCommonAdapter extends RecyclerView.Adapter<RecyclerBaseViewHolder> {
    private Context context;
    private OnItemClickListener itemClickListener;

    public List<?> items;

    public RecyclerCommonAdapter(List<?> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerBaseViewHolder holder, int position) {
        // Rewritten on each bind, so a click reports the position the row had when it was last
        // bound.
        holder.itemView.setTag(String.valueOf(holder.getAdapterPosition()));
        bindItem(holder.getViewHolder(), holder.getAdapterPosition());
        // The click listener is attached only if it was set before binding; rows bound earlier get
        // it when they are next rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, (String) v.getTag());
                }
            });
        }
    }

    @Override
    public RecyclerBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false);
        return new RecyclerBaseViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract void bindItem(ViewHolder viewHolder, int pos);

    public abstract int getLayoutRes(int viewType);

    public interface OnItemClickListener {
        void onItemClick(View view, String pos);
    }
}
