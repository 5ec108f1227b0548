/*
 * Shows system messages as rows of time and content, filled from HomeMessageBean items. setData
 * replaces or appends entries and refreshes the whole list. onBindViewHolder turns each item's
 * creation time into a short month-day time string before showing it.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.HomeMessageBean;
import com.ixrivex.oa.utils.KtStringUtils;
import com.ixrivex.oa.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageListAdapter extends BaseRecyclerAdapter<SystemMessageListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HomeMessageBean> messages;
    private LayoutInflater inflater;

    public SystemMessageListAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    @NonNull
    public SystemMessageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_system_message_list, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * isClear true replaces the list, false appends; null or empty input leaves the items
     * unchanged but still notifies.
     */
    public void setData(List<HomeMessageBean> results, boolean isClear) {
        if (isClear) {
            this.messages.clear();
        }
        if (!CollectionUtils.isEmptyList(results)) {
            this.messages.addAll(results);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeMessageBean result = messages.get(position);

        String createdAt = result.getCreatedAt();
        // The creation time is held as a numeric string and passed through Long.parseLong, so a
        // non-numeric value throws NumberFormatException during binding. A null or empty value
        // skips formatting and shows as blank.
        if (!TextUtils.isEmpty(createdAt)) {
            // The pattern gives month-day and 24-hour time, such as 03-07 14:05; no year is shown.
            createdAt = TimeUtil.formatTime(Long.parseLong(createdAt), "MM-dd HH:mm");
        }
        holder.timeView.setText(KtStringUtils.nullToEmpty(createdAt));


        holder.messageView.setText(KtStringUtils.nullToEmpty(result.getContent()));




    }




    /**
     * Caches the two text views once per row so rebinding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView messageView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            messageView = itemView.findViewById(R.id.message_detail_tv);
        }
    }
}
