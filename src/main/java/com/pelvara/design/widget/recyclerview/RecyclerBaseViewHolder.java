/*
 * Row holder that builds a ViewHolder from its item view once, in the constructor, and hands back
 * that same object on every bind.
 */
package com.pelvara.design.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBaseViewHolder extends RecyclerView.ViewHolder {
    private ViewHolder viewHolder;

    public RecyclerBaseViewHolder(View itemView) {
        super(itemView);
        this.viewHolder = ViewHolder.create(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
