/*
 * Shows a list of plain strings as selectable rows in a dialog. A tap on a row's layout passes the
 * view and the row's position to the OnItemClickListener. updateData replaces or extends the
 * strings and always refreshes the list.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDialogAdapter extends BaseRecyclerAdapter<SelectDialogAdapter.ViewHolder> {

    private Context context;

    /**
     * Owned by the adapter and changed only through updateData.
     */
    private ArrayList<String> items;
    private LayoutInflater layoutInflater;

    public SelectDialogAdapter(Context context) {
        this.context = context;
        items = new ArrayList<String>();
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * isClearAll true replaces the rows, false appends to them. A null or empty newData still
     * clears when asked and always refreshes, so passing null with true empties the dialog.
     */
    public void updateData(List<String> newData, boolean isClearAll) {
        if (isClearAll) {
            items.clear();
        }
        if (!CollectionUtils.isEmptyList(newData)) {
            items.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final String bean = items.get(position);

        holder.nameText.setText(bean);
        // The listener is on the rlItem layout inside the row, not on the row view itself, so taps
        // must land inside that layout.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener4 != null) {
                    // Receives the position captured at bind time, which the caller can use to
                    // index the strings it passed in.
                    itemClickListener4.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_dialog_select_list, null);
        return new SelectDialogAdapter.ViewHolder(itemView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            itemLayout  = (RelativeLayout) view.findViewById(R.id.rlItem);
            nameText = (TextView) view.findViewById(R.id.name);
        }
    }


    /**
     * Null until setOnItemClickListener is called; taps do nothing until then.
     */
    private OnItemClickListener itemClickListener4 = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener4 = listener;
    }

}
