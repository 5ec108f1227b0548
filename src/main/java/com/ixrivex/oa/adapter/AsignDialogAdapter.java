/*
 * Lists SignContractModel titles as numbered lines in a RecyclerView. setItems fills or extends
 * the backing list and refreshes, getItemCount reports its size, and onBindViewHolder formats each
 * title into the single text view that the holder from onCreateViewHolder finds.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.SignContractModel;

import java.util.ArrayList;
import java.util.List;

public class AsignDialogAdapter extends BaseRecyclerAdapter<AsignDialogAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SignContractModel> items;
    /**
     * Set only through setOnItemClickListener and null until then.
     */
    private OnItemClickListener itemClickListener2 = null;

    public AsignDialogAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Appends unless clearOld is true; a null or empty list leaves the contents unchanged apart
     * from the optional clear, and the list is refreshed either way.
     */
    public void setItems(List<SignContractModel> items, boolean clearOld) {
        if (clearOld) {
            this.items.clear();
        }
        if (!CollectionUtils.isEmptyList(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String titleText = items.get(position).getContractTitle();
        // Numbers count from one, so a title Lease at position 0 shows as 1.《Lease》 and the entry
        // at position 2 starts with 3.
        holder.titleText.setText((position + 1) + ".《" + titleText + "》");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dialog_asign, null);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Callback type that receives the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        /**
         * item 点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }
}
