/*
 * Lists ContractListBean.ContractBean file names in a RecyclerView and reports taps on a row's
 * linear container by adapter position. setContracts and setShowActions only store state;
 * onBindViewHolder reads it for the title and for whether each row shows its red point and sign
 * text, and neither call refreshes the list. getContract lets a click handler map the reported
 * position back to its contract.
 */
package com.ixrivex.oa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.model.contract.ContractListBean;

import java.util.List;

public class ContractSignAdapter extends RecyclerView.Adapter {
    private List<ContractListBean.ContractBean> contracts;
    private boolean showActions;
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return contracts == null ? 0 : contracts.size();
    }

    public ContractListBean.ContractBean getContract(int position) {
        // Returns null when no list is set or the position is at or past the end, for example
        // position 3 in a two-item list.
        if (contracts != null && position < contracts.size()) {
            return contracts.get(position);
        }
        return null;
    }

    public void setContracts(List<ContractListBean.ContractBean> contracts) {
        this.contracts = contracts;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContractListBean.ContractBean contract = contracts.get(position);
        // A null entry in the list shows as an empty title instead of failing.
        String fileName = contract != null ? contract.getFileName() : "";
        MyViewHolder myHolder = (MyViewHolder) holder;
        // The click listener is fixed when the holder is created, so the position is stored here
        // on each bind for it to report the row's current index.
        myHolder.position = position;
        myHolder.titleText.setText(fileName);
        // The flag applies to every row alike, and a change takes effect as rows are bound again.
        if (showActions) {
            myHolder.redPointView.setVisibility(View.VISIBLE);
            myHolder.signText.setVisibility(View.VISIBLE);
        } else {
            myHolder.redPointView.setVisibility(View.GONE);
            myHolder.signText.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contract, parent, false);
        return new MyViewHolder(view);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView redPointView;
        public TextView signText;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            redPointView = itemView.findViewById(R.id.imgRedPoint);
            signText = itemView.findViewById(R.id.tvSign);
            // Reads the holder's position field at tap time and does nothing while no listener is
            // set.
            itemView.findViewById(R.id.linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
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
         * @param position
         */
        void onItemClick(View view, int position);
    }

}
