/*
 * Lists contract tasks with a name and a status label whose text and colours come from TaskUtil.
 * On each bind it refreshes auditStatus and aicStatus from the first AICInfo entry of the Account
 * singleton, and those shared fields feed both the colours and the click rule. A status tap opens
 * SignAgreementActivity only for one combination of contract, audit and aic status. That tap casts
 * the constructor's context to BaseActivity, so that context must be one.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.SignAgreementActivity;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.ContractModel;
import com.ixrivex.oa.utils.TaskUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskListAdapter extends BaseRecyclerAdapter<HomeTaskListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ContractModel.Contract> contracts;
    /**
     * Both start at 0 and keep the last values read whenever the account's AICInfo list is empty.
     */
    private int auditStatus;
    private int aicStatus;

    public HomeTaskListAdapter(Context context) {
        this.context = context;
        this.contracts = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContractModel.Contract contract = contracts.get(position);
        List<AICInfo> list = Account.getInstance().getAICInfo();
        if (!CollectionUtils.isEmptyList(list)) {
            auditStatus = list.get(0).getAuditStatus();
            aicStatus = list.get(0).getAicStatus();
        }
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_index_point);
        // The bounds shift the icon 7 pixels down from the top of the text while keeping its
        // intrinsic size.
        drawable.setBounds(0, 7, drawable.getMinimumWidth(), drawable.getMinimumHeight() + 7);
        holder.nameText.setCompoundDrawables(drawable, null, null, null);
        holder.nameText.setCompoundDrawablePadding(10);
        // Contract status 2 shows getContractName; any other status shows getCropName.
        holder.nameText.setText(2 == contract.getContractStatus() ? contract.getContractName() : contract.getCropName());
        holder.statusText.setText(TaskUtil.getTaskStatusText(contract.getContractStatus()));
        holder.statusText.setTextColor(TaskUtil.getTaskColor(context, contract.getContractStatus(), auditStatus, aicStatus));
        // Adds a soft glow with blur radius 8, offset 1 right and 1 down, in the translucent
        // colour for the same status values.
        holder.statusText.setShadowLayer(8, 1, 1, TaskUtil.getTaskColorTranslucent(context, contract.getContractStatus(), auditStatus, aicStatus));
        holder.statusText.setOnClickListener(v -> {
            // The fields are read at tap time, so they hold the values from the latest bind of any
            // row, and each bind takes them from the same first AICInfo entry. Only contract
            // status 1 with audit and aic status both 2 navigates, passing the tenant id as a
            // string along with the tenant name.
            if (1 == contract.getContractStatus() && 2 == auditStatus && 2 == aicStatus) {
                Bundle bundle = new Bundle();
                bundle.putString("tenantId", String.valueOf(contract.getTenantId()));
                bundle.putString("tenantName", contract.getTenantName());
                ((BaseActivity) context).readyGo(SignAgreementActivity.class, bundle);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_task_list, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView statusText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvName);
            statusText = view.findViewById(R.id.tvStatus);
        }
    }
}
