/*
 * Shows a list of money detail records, one row each with the project name, the amount prefixed
 * with "+", and the formatted creation time. The host fills or extends the list through
 * updateData, which always refreshes the whole list afterwards.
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
import com.ixrivex.oa.model.MoneyDetailBean;
import com.ixrivex.oa.utils.KtStringUtils;
import com.ixrivex.oa.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailAdapter extends BaseRecyclerAdapter<MoneyDetailAdapter.ViewHolder> {

    private Context context;

    /**
     * Owned by the adapter; only updateData changes it, so getItemCount and onBindViewHolder
     * always read the same list.
     */
    private ArrayList<MoneyDetailBean> items;
    private LayoutInflater layoutInflater;

    public MoneyDetailAdapter(Context context) {
        this.context = context;
        items = new ArrayList<MoneyDetailBean>();
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * With isClearAll true the old rows are replaced; with false new rows are appended after them.
     * A null or empty newData with isClearAll true leaves an empty list, and the list is refreshed
     * in every case.
     */
    public void updateData(List<MoneyDetailBean> newData, boolean isClearAll) {
        if (isClearAll) {
            items.clear();
        }
        if (!CollectionUtils.isEmptyList(newData)) {
            items.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoneyDetailBean detailBean = items.get(position);
        // Formatted before binding so that a null result from the formatter can be turned into an
        // empty string below.
        String time = TimeUtil.formatDateTime(detailBean.getCreateTime());
        holder.nameView.setText(KtStringUtils.nullToEmpty(detailBean.getProjectName()));
        // The "+" is added whatever the value holds, so a null money still shows as a lone "+".
        holder.numView.setText("+" +KtStringUtils.nullToEmpty(detailBean.getMoney()));
        holder.timeView.setText(KtStringUtils.nullToEmpty(time));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_money_detail_list, null);
        return new MoneyDetailAdapter.ViewHolder(itemView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numView;
        public TextView timeView;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            numView = (TextView) view.findViewById(R.id.num);
            timeView = (TextView) view.findViewById(R.id.time);
        }
    }
}
