/*
 * Displays SignContractModel titles in a RecyclerView with an optional red-dot marker, and
 * forwards a tap on a title as the tapped model. setContracts keeps the caller's list by reference
 * and refreshes. getItemCount treats a null list as empty, and onBindViewHolder reads the same
 * list for the text, the marker and the click handling.
 */
package com.ixrivex.oa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.model.SignContractModel;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ViewHolder> {
    private List<SignContractModel> contracts;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return contracts != null ? contracts.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleText.setText(contracts.get(position).getContractTitle());
        // A value of 1 puts the red-point image at the end of the title. The else branch clears it
        // because a recycled row keeps the drawable from the item it showed before.
        if (contracts.get(position).getIsViewRedPoint()==1){
            holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    0, R.mipmap.icon_mine_red_point, 0);
        }else {
            holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    0, 0, 0);
        }
        // Taps are ignored while no listener is set, and the listener receives the model rather
        // than the position.
        holder.titleText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, contracts.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contract, parent, false));
    }

    /**
     * Changes made later to the passed list show only after the adapter is notified again.
     */
    public void setContracts(List<SignContractModel> contracts) {
        this.contracts = contracts;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * item 点击事件
         *
         * @param view
         * @param model
         */
        void onItemClick(View view, SignContractModel model);
    }
}
