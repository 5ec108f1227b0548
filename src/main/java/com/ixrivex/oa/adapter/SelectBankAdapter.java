/*
 * Lists a user's bank cards for selection. Each CardDlgItem wraps a CardListItem, and its row
 * shows the bank name with the last four digits of the account and a marker when selected. Row
 * taps are passed with their position to the OnItemClickListener. The host can look up the tapped
 * entry with getItem and rebind the list after changing the selection.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.card.CardDlgItem;
import com.ixrivex.oa.model.card.CardListItem;

import java.util.ArrayList;
import java.util.List;

public class SelectBankAdapter extends BaseRecyclerAdapter<SelectBankAdapter.ViewHolder> {

    private Context context;

    /**
     * Owned by the adapter and changed only through updateData.
     */
    private ArrayList<CardDlgItem> items;
    private LayoutInflater layoutInflater;

    public SelectBankAdapter(Context context) {
        this.context = context;
        items = new ArrayList<CardDlgItem>();
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null or empty newData changes nothing, even with isClearAll true, so the list cannot be
     * emptied this way. Otherwise the rows are replaced or appended to, and the list is refreshed.
     */
    public void updateData(List<CardDlgItem> newData, boolean isClearAll) {
        if (!CollectionUtils.isEmptyList(newData)) {
            if (isClearAll) {
                items.clear();
            }
            items.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public CardDlgItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final CardDlgItem cardDlgItem = items.get(position);
        final CardListItem bean = cardDlgItem.getItem();

        // Bank name followed by the last four digits of the account number
        String bankNo = bean.getBankAccountNo();
        int num = TextUtils.isEmpty(bankNo) ? 0 : bankNo.length();
        // An account of more than four characters keeps its last four; "6222021234" (length 10)
        // gives substring(6, 10) = "1234". Four or fewer characters are kept whole, and a null
        // account becomes "null" when joined below.
        String bankLast = num > 4 ? bankNo.substring(num - 4, num) : bankNo;
        String name = bean.getBankName() + "(" + bankLast + ")";

        holder.nameView.setText(name);
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // line up.
        holder.mainView.setVisibility(cardDlgItem.isSelect() ? View.VISIBLE : View.INVISIBLE);

        // The position is captured when the row is bound, so the listener gets the position as of
        // the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener3 != null) {
                    itemClickListener3.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_card_list, null);
        return new SelectBankAdapter.ViewHolder(itemView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  nameView;
        public ImageView mainView;
        public ImageView logoView;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_bank_name);
            logoView = (ImageView) view.findViewById(R.id.iv_logo);
            mainView = (ImageView) view.findViewById(R.id.iv_main);
        }
    }


    /**
     * Null until setOnItemClickListener is called; taps on rows are ignored until then.
     */
    private OnItemClickListener itemClickListener3 = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener3 = listener;
    }

}
