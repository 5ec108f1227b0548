/*
 * Shows money records as income rows with the description, the amount prefixed with "+", and the
 * creation date, all with nulls shown as empty text.
 */
package com.ixrivex.oa.adapter;

import com.pelvara.design.widget.recyclerview.RecyclerSimpleAdapter;
import com.pelvara.design.widget.recyclerview.ViewHolder;
import com.pelvara.lib.sdk.utils.StringUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.trade.MoneyRecordItem;
import com.ixrivex.oa.utils.KtStringUtils;
import com.ixrivex.oa.utils.TimeUtil;

import java.math.BigDecimal;

public class PayOutAdapter extends RecyclerSimpleAdapter<MoneyRecordItem> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_income_list;
    }

    @Override
    protected void bindItem(ViewHolder holder, MoneyRecordItem item, int position) {
        String date = TimeUtil.formatDate(item.getCreateTime());

        holder.setText(R.id.name, KtStringUtils.nullToEmpty(item.getDescription()));
        // The "+" is always added, and a null formatted amount still shows as "+" alone.
        holder.setText(R.id.num, "+" +KtStringUtils.nullToEmpty(StringUtils.formatMoney(new BigDecimal(item.getWithdrawalAmount()), false)));
        holder.setText(R.id.time, KtStringUtils.nullToEmpty(date));
    }
}
