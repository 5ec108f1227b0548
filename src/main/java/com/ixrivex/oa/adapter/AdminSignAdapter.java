/*
 * Lists contract entries in a RecyclerView, one row per entry with a check box and a text label.
 * setContracts fills the backing list, which the other adapter methods read: getItemCount sizes
 * it, and onBindViewHolder copies each entry's names into the row views created by
 * onCreateViewHolder.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.ContractModel;

import java.util.ArrayList;
import java.util.List;

public class AdminSignAdapter extends BaseRecyclerAdapter<AdminSignAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ContractModel.Contract> contracts;
    private ArrayList<ContractModel.Contract> selectedContracts;

    public AdminSignAdapter(Context context) {
        this.context = context;
        this.contracts = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * With clearOld false the new entries are appended after the current ones, so calling twice
     * with the same list doubles the rows; a null or empty list adds nothing, but the optional
     * clear and the refresh still happen.
     */
    public void setContracts(List<ContractModel.Contract> contracts, boolean clearOld) {
        if (clearOld) {
            this.contracts.clear();
        }
        if (!CollectionUtils.isEmptyList(contracts)) {
            this.contracts.addAll(contracts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContractModel.Contract contract = contracts.get(position);
        // The check box label carries getContractName and the side text carries getCropName.
        holder.nameCheckBox.setText(contract.getContractName());
        holder.nameText.setText(contract.getCropName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_admin_sign_list, null);
        return new ViewHolder(view);
    }


    /**
     * Holds the two row views, looked up once when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox nameCheckBox;
        public TextView nameText;

        public ViewHolder(View view) {
            super(view);
            nameCheckBox = view.findViewById(R.id.cbName);
            nameText = view.findViewById(R.id.tvName);
        }
    }
}
