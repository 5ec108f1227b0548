/*
 * Shows money withdrawal records as bill rows with the date, the description, the payout status
 * and the amount. The status text is coloured by the ProcessPayOut value that matches the record's
 * payout progress id.
 */
package com.ixrivex.oa.adapter;

import com.pelvara.design.widget.recyclerview.RecyclerSimpleAdapter;
import com.pelvara.design.widget.recyclerview.ViewHolder;
import com.pelvara.lib.sdk.utils.StringUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.enums.ProcessPayOut;
import com.ixrivex.oa.model.trade.MoneyRecordItem;
import com.ixrivex.oa.utils.TimeUtil;

import java.math.BigDecimal;

public class PayBillAdapter extends RecyclerSimpleAdapter<MoneyRecordItem> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_bill_list;
    }

    @Override
    protected void bindItem(ViewHolder holder, MoneyRecordItem moneyRecordItem, int position) {
        holder.setText(R.id.tv_time, TimeUtil.formatDate(moneyRecordItem.getCreateTime()));
        holder.setText(R.id.tv_type, moneyRecordItem.getDescription());
        holder.setText(R.id.tv_status, moneyRecordItem.getPayOutProgressName());

        // Looks up the enum by the record's progress id; its colour is then applied to the status
        // text that was set just above.
        ProcessPayOut type = ProcessPayOut.fromId(moneyRecordItem.getPayOutProgress());
        holder.getTextView(R.id.tv_status).setTextColor(type.getColor());

        // The amount goes through BigDecimal so that StringUtils.formatMoney receives an exact
        // decimal value.
        holder.setText(R.id.tv_fee, StringUtils.formatMoney(new BigDecimal(moneyRecordItem.getWithdrawalAmount()), false));
    }

}
