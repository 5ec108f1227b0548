/*
 * Shows contracts in a RecyclerView, one row per contract with a name and a coloured status label,
 * and opens the signing screen from the label when the contract and account checks allow it.
 * addData fills the backing list, clearing it first on refresh, and redraws every row. Each bind
 * reads the first AICInfo of the shared Account and stores its audit and aic statuses in adapter
 * fields. The status colour and the label's click check both use these fields. The Context must be
 * a BaseActivity for a click to open a screen.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class TaskListAdapter extends BaseRecyclerAdapter<TaskListAdapter.ViewHolder> {

    /**
     * Backing list owned by the adapter; only addData changes it.
     */
    private ArrayList<ContractModel.Contract> models;
    private Context mContext;
    /**
     * Start at 0 and keep the last non-empty read; an empty AICInfo list leaves them unchanged.
     */
    private int auditStatus;
    private int aicStatus;
    private LayoutInflater mInflater;


    public TaskListAdapter(Context mContext) {
        this.mContext = mContext;
        models = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_task_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ContractModel.Contract model = models.get(position);
        List<AICInfo> aicInfo = Account.getInstance().getAICInfo();

        // Guards get(0) against a null or empty list.
        if (!CollectionUtils.isEmptyList(aicInfo)) {
            auditStatus = aicInfo.get(0).getAuditStatus();
            aicStatus  = aicInfo.get(0).getAicStatus();
        }

        // Status 2 shows the contract name; any other status, e.g. 1, shows the crop name.
        holder.tvName.setText(2 == model.getContractStatus() ?
                model.getContractName() : model.getCropName());
        holder.tvStatus.setText(TaskUtil.getTaskStatusText(model.getContractStatus()));
        holder.tvStatus.setTextColor(TaskUtil.getTaskColor(mContext, model.getContractStatus(), auditStatus, aicStatus));

        // The handler reads auditStatus and aicStatus when clicked, so it uses whatever the most
        // recent bind stored.
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Open the agreement only for contracts awaiting signature once both checks have passed
                if (1 == model.getContractStatus() &&
                        auditStatus == 2 && aicStatus == 2) {
                    Bundle bundle = new Bundle();
                    // A tenant id of 42 travels as the string "42".
                    bundle.putString("tenantId", String.valueOf(model.getTenantId()));
                    bundle.putString("tenantName", model.getTenantName());
                    ((BaseActivity)mContext).readyGo(SignAgreementActivity.class, bundle);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * With isRefresh true and a null or empty list the view empties; with false the list is
     * appended.
     */
    public void addData(List<ContractModel.Contract> list, boolean isRefresh) {
        if (isRefresh) {
            models.clear();
        }
        if (!CollectionUtils.isEmptyList(list)) {
            models.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both lookups assume item_task_list contains these ids.
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
