/*
 * Shows a list of contract entries inside a sign-contract dialog, with one row per
 * SignContractAicListResult holding the entry's name. The noSign flag decides every row's look and
 * where a tap leads: it either adds a "not signed" label and opens the contract signing web page,
 * or hides the label and opens a file viewer. Callers fill the list through setData. Each tap
 * starts the chosen screen and then dismisses the dialog passed to the constructor.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.ContractWebActivity;
import com.ixrivex.oa.activity.FileWebActivity;
import com.ixrivex.oa.utils.KtStringUtils;
import com.ixrivex.oa.widgets.dialog.SignContractAicFragmentDialog;
import com.ixrivex.oa.widgets.dialog.SignContractAicListResult;

import java.util.ArrayList;
import java.util.List;

public class SignContractDialogAdapter extends BaseRecyclerAdapter<SignContractDialogAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SignContractAicListResult> items;
    private LayoutInflater inflater;
    /**
     * One flag for all rows, not per item: it picks both the status label and the click target in
     * onBindViewHolder.
     */
    private boolean noSign;
    SignContractAicFragmentDialog dialog;

    public SignContractDialogAdapter(Context context, boolean noSign,  SignContractAicFragmentDialog dialog) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        this.noSign = noSign;
        this.dialog = dialog;
    }


    @Override
    @NonNull
    public SignContractDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_sign_aic_detail_list, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * With isClear true the list is replaced, otherwise the new results are appended; for example
     * 3 items plus setData(two items, false) gives 5. Null or empty results add nothing, but the
     * full notify still runs, so a clear with empty input empties the list on screen.
     */
    public void setData(List<SignContractAicListResult> results, boolean isClear) {
        if (isClear) {
            this.items.clear();
        }
        if (!CollectionUtils.isEmptyList(results)) {
            this.items.addAll(results);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SignContractAicListResult result = items.get(position);
        holder.nameView.setText(KtStringUtils.nullToEmpty(result.getName()));
        if (noSign) {   //未签约
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText("未签署");
        } else {    //已签约
            holder.numView.setVisibility(View.GONE);
        }

        // Only the last row hides its divider; because setData rebinds every row, the row that
        // used to be last shows its divider again after an append.
        if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras pair keys with getters that have different names (signStatus from
                // getDate, contractType from getStatus, contractId from getRemark, fileId from
                // getUrl); the receiving screen reads them by key, so keep each pairing as it
                // stands.
                if (noSign) {   //去签约界面
                    Intent intent = new Intent(context, ContractWebActivity.class);
                    intent.putExtra("isNoSign", true);
                    intent.putExtra("signStatus", result.getDate());
                    intent.putExtra("contractType", result.getStatus());
                    intent.putExtra("contractId", result.getRemark());
                    intent.putExtra("fileId", result.getUrl());
                    context.startActivity(intent);
                } else {    //去文件查看界面
                    Intent intent = new Intent(context, FileWebActivity.class);
                    intent.putExtra("Url", result.getUrl());
                    context.startActivity(intent);
                }
                // Runs after either branch has started its screen, so the dialog closes whichever
                // target was opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * Changes the flag without notifying the adapter; rows already bound keep their old label and
     * click target until they are bound again.
     */
    public void setNoSign(boolean noSign) {
        this.noSign = noSign;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numView;
        public LinearLayout rootView;
        public View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            numView = itemView.findViewById(R.id.num);
            rootView = itemView.findViewById(R.id.root_view);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
