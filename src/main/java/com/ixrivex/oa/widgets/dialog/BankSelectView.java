/*
 * Shows a list of bank cards in a vertical RecyclerView, with a close icon and an add button, and
 * reports what the user does to one OnActionClickListener. The constructor inflates the layout,
 * hands the card list to a SelectBankAdapter and installs an item-click handler that rewrites the
 * select flag on every item, so only the tapped card is marked. Close and add clicks go through
 * onClick, and item taps go through the adapter callback. Both are dropped while no listener is
 * set.
 */
package com.ixrivex.oa.widgets.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.SelectBankAdapter;
import com.ixrivex.oa.model.card.CardDlgItem;

import java.util.List;

public class BankSelectView extends LinearLayout implements View.OnClickListener {
    private ImageView iv_close;
    private RecyclerView re_card_list;
    private TextView tv_add;
    /**
     * Card list supplied at construction and handed to the adapter; no method here changes it
     * afterwards.
     */
    List<CardDlgItem> mList;

    /**
     * Receives the three user actions. The view only calls it, so the host decides what a close or
     * add click does, including any dismissal.
     */
    public interface OnActionClickListener {
        void onCloseClick();

        void onItemSelected(CardDlgItem cardItem);

        void onAddClick();
    }

    private BankSelectView.OnActionClickListener actionClickListener;

    public void setActionClickListener(BankSelectView.OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * The list-taking constructors chain down to the four-argument one with null attrs and style
     * 0, so inflation and adapter setup live in one place.
     */
    public BankSelectView(Context context, List<CardDlgItem> mList) {
        this(context, null,mList);
    }

    public BankSelectView(Context context, @Nullable AttributeSet attrs, List<CardDlgItem> mList) {
        this(context, attrs, 0,mList);
    }

    SelectBankAdapter selectBankAdapter;

    public BankSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, List<CardDlgItem> list) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_bank_select, this);
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        re_card_list = (RecyclerView) this.findViewById(R.id.re_card_list);
        tv_add = (TextView) this.findViewById(R.id.tv_add);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        re_card_list.setLayoutManager(layoutManager);
        iv_close.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        this.mList = list;
        selectBankAdapter = new SelectBankAdapter(context);
        selectBankAdapter.updateData(mList, true);
        re_card_list.setAdapter(selectBankAdapter);
        // Walks every adapter item: the tapped position gets select true and is passed to
        // onItemSelected, and every other item gets false. Example: with three cards and position
        // 1, items 0 and 2 are cleared and item 1 is set and reported; tapping 1 again reports it
        // again.
        selectBankAdapter.setOnItemClickListener(new SelectBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < selectBankAdapter.getItemCount(); i++) {
                    CardDlgItem cardItem = selectBankAdapter.getItem(i);
                    if (i == position) {
                        cardItem.setSelect(true);
                        if(null != actionClickListener){
                            actionClickListener.onItemSelected(cardItem);
                        }
                    } else {
                        cardItem.setSelect(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is ignored entirely.
        if (actionClickListener == null) {
            return;
        }
        int i = v.getId();
        if (R.id.iv_close == i) {
            actionClickListener.onCloseClick();
        } else if (R.id.tv_add == i) {
            actionClickListener.onAddClick();
        }
    }
}
