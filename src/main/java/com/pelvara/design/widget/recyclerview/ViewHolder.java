/*
 * Wraps one inflated view and looks up its children by id, caching each result in a SparseArray so
 * later calls skip findViewById.
 */
package com.pelvara.design.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds and caches the views of one item (or page) view by id.
 */
public class ViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public static ViewHolder create(View itemView) {
        return new ViewHolder(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id that findViewById cannot find is stored as null, so it is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked: a wrong target type throws ClassCastException where the caller assigns the
        // result.
        return (T) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ViewHolder setText(int id, CharSequence text) {
        getTextView(id).setText(text);
        return this;
    }
}
