/*
 * Shows the details of one money record: initListeners reads a MoneyRecordItem from the arguments,
 * closes the page if there is none, and otherwise asks TradeRepository for the full
 * MoneyRecordDetail by the item's id. showDetail then fills the text views and colors the state
 * from ProcessPayOut. initViews hides the help entry, and showDetail shows it only for the two
 * failure states.
 */
package com.ixrivex.oa.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvara.lib.sdk.utils.StringUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.base.ContainerFragment;
import com.ixrivex.oa.enums.ProcessPayOut;
import com.ixrivex.oa.model.trade.MoneyRecordDetail;
import com.ixrivex.oa.model.trade.MoneyRecordItem;
import com.ixrivex.oa.repository.ITrade;
import com.ixrivex.oa.repository.TradeRepository;
import com.ixrivex.oa.repository.callback.TModelCallBack;
import com.ixrivex.oa.utils.TimeUtil;

import java.math.BigDecimal;

public class BillDetailFragment extends ContainerFragment {

    /**
     * Argument key for a Serializable MoneyRecordItem; a value of another type makes the cast in
     * initListeners throw ClassCastException.
     */
    public static final String BILL_RECORD_KEY="bill_record";
    ITrade tradeRepository;
    private TextView helperView;
    private MoneyRecordItem recordItem;

    @Override
    public String getPageTitle() {
        return "账单详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_state;
    }

    @Override
    protected void initListeners() {
        Bundle args=getArguments();
        if(args!=null) {
            recordItem=(MoneyRecordItem) args.getSerializable(BILL_RECORD_KEY);
        }
        // Covers both missing arguments and a missing key, so no request is sent without an id.
        if(recordItem==null){
            closePage();
            return;
        }

        tradeRepository=new TradeRepository();

        // Only success is handled; on failure the callback does nothing and the views keep their
        // layout values.
        tradeRepository.viewRecordDetail(String.valueOf(recordItem.getId()), new TModelCallBack<MoneyRecordDetail>() {
            @Override
            public void onModel(boolean isSuccess, MoneyRecordDetail t, String msg) {
                if(isSuccess){
                    showDetail(t);
                }
            }
        });
    }

    private void showDetail(MoneyRecordDetail model) {
        String timeN = TimeUtil.formatDateTime(model.getCreateTime());

        String bankCard = model.getBankCard();
        // Keeps the last four characters, e.g. 123456789 becomes 6789; a card of four or fewer
        // characters is shown whole, and a null card leaves the text "null" inside the
        // parentheses.
        int nullLength = TextUtils.isEmpty(bankCard) ? 0 : bankCard.length();
        if(nullLength>4)
            bankCard = bankCard.substring(nullLength - 4, nullLength);
        String accoutx = model.getBankName() + "(" + bankCard + ")";

        setTextView(R.id.tv_fee,StringUtils.formatMoney(new BigDecimal(model.getWithdrawalAmount()),false))
        .setTextView(R.id.tv_type,model.getFlowTypeDes())
        .setTextView(R.id.tv_time,timeN)
        .setTextView(R.id.tv_account,accoutx)
        .setTextView(R.id.tv_bill_no,model.getBankOrderNum())
        .setTextView(R.id.tv_serial_no,model.getTurnoverListNo());

        // The color comes from the ProcessPayOut mapped from the progress id, while the label is
        // the record's own progress name.
        ProcessPayOut processPayOut=ProcessPayOut.fromId(model.getPayOutProgress());
        String stateText=model.getPayOutProgressName();
        setAndGetText(R.id.tv_state,stateText).setTextColor(processPayOut.getColor());
        //仅在转账或提现失败时显示帮助入口
        helperView=(TextView)findView(R.id.tv_helper);
        // Every other progress state keeps the entry hidden.
        if (processPayOut!=ProcessPayOut.TRANSFER_HANDLE_FAIL&&
                processPayOut!=ProcessPayOut.WITHDRAW_FAIL)
            helperView.setVisibility(View.GONE);
        else helperView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Hidden up front so the entry stays out of sight until a detail with a failure state
        // arrives.
        helperView=(TextView)findView(R.id.tv_helper);
        helperView.setVisibility(View.GONE);
    }
}
