/*
 * Shows a list of bank cards. Each row holds the bank name, a masked account number, an action
 * text and a marker for the main card, and taps are reported back through ActionCallBack. setItems
 * and clearItems change the backing list, and onBindViewHolder reads the list size and each item's
 * isMain flag to decide which controls appear. The callback given to the constructor is called
 * without a null check, so it must be non-null for taps to work.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.card.CardListItem;
import com.ixrivex.oa.utils.KtStringUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardLisrAdapter extends BaseRecyclerAdapter<BankCardLisrAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CardListItem> items;
    private ActionCallBack callback;

    public BankCardLisrAdapter(Context context, ActionCallBack callback) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends when clearOld is false; a null or empty list skips the add but still refreshes.
     */
    public void setItems(List<CardListItem> items, boolean clearOld) {
        if (clearOld) {
            this.items.clear();
        }
        if (!CollectionUtils.isEmptyList(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardListItem cardListItem = items.get(position);
        holder.bankNameText.setText(KtStringUtils.nullToEmpty(cardListItem.getBankName()));
        holder.lastDigitsText.setText(KtStringUtils.maskCardNumber(cardListItem.getBankAccountNo()));
        // The gradient background is set on every bind, so every card has the same look whatever
        // its bank.
        holder.cardBackLayout.setBackgroundResource(R.drawable.common_round_rectangle_bg_8c85ff_gradient);
        // With zero or one card the action text is made INVISIBLE, which keeps its space in the
        // row, so a lone card offers no action. From two cards up it shows, and a tap passes that
        // card to onActionClick.
        if (getItemCount() <= 1) {
            holder.actionText.setVisibility(View.INVISIBLE);
        } else {
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onActionClick(cardListItem);
                }
            });
        }
        // An isMain value of 1 shows the main icon and hides the set-main text; any other value
        // does the reverse, so exactly one of the two is visible in each row.
        holder.mainIcon.setVisibility(1 == cardListItem.getIsMain() ? View.VISIBLE : View.GONE);
        holder.mainText.setVisibility(1 == cardListItem.getIsMain() ? View.GONE : View.VISIBLE);
        // The listener is attached even on the main card, where the text is GONE and so cannot be
        // tapped.
        holder.mainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSetMainClick(cardListItem);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_channel_bank_card_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView bankNameText;
        public TextView lastDigitsText;
        public TextView actionText;
        public ImageView mainIcon;
        public TextView mainText;
        public RelativeLayout cardBackLayout;

        public ViewHolder(View view) {
            super(view);
            bankNameText = view.findViewById(R.id.bank_name_tv);
            mainText = view.findViewById(R.id.tv_main);
            lastDigitsText = view.findViewById(R.id.bank_card_last_tv);
            actionText = view.findViewById(R.id.bank_action_tv);
            mainIcon = view.findViewById(R.id.iv_main);
            cardBackLayout = view.findViewById(R.id.bank_card_back_linear);
        }
    }

    /**
     * 执行解绑/设为主卡
     */
    public interface ActionCallBack {
        //点击设为主卡
        void onSetMainClick(CardListItem item);
        //点击解绑
        void onActionClick(CardListItem item);
    }

}
