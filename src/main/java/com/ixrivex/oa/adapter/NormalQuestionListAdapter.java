/*
 * Shows a list of question titles, each of which opens a web page when tapped. An item whose key
 * is "etaxjs" does not open a page but calls the listener set through setClick3. updateData
 * replaces or extends the list and always refreshes it.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.widget.recyclerview.BaseRecyclerAdapter;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.CustomersBean;
import com.ixrivex.oa.utils.KtStringUtils;
import com.ixrivex.oa.widgets.web.JsWebSiteActivity;

import java.util.ArrayList;
import java.util.List;

public class NormalQuestionListAdapter extends BaseRecyclerAdapter<NormalQuestionListAdapter.ViewHolder> {

    private Context context;

    /**
     * Owned by the adapter and changed only through updateData.
     */
    private ArrayList<CustomersBean> items;
    private LayoutInflater layoutInflater;

    public NormalQuestionListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<CustomersBean>();
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * isClearAll true replaces the rows, false appends to them; null or empty newData adds
     * nothing, but the clear and the refresh still happen.
     */
    public void updateData(List<CustomersBean> newData, boolean isClearAll) {
        if (isClearAll) {
            items.clear();
        }
        if (!CollectionUtils.isEmptyList(newData)) {
            items.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final CustomersBean bean = items.get(position);
        // Read once at bind time; the click below opens this value even if the bean changes later.
        final String url = bean.getUrl();

        holder.titleView.setText(KtStringUtils.nullToEmpty(bean.getName()));
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is checked when the title is tapped, not when the row is bound, so it
                // routes on the bean's current key.
                if ("etaxjs".equals(bean.getKey())){
                    // Passes a null view, so the listener must not rely on its argument. setClick3
                    // must have been called before any "etaxjs" item is tapped.
                    clickListener.onClick(null);
                }else {
                    // Every other key opens JsWebSiteActivity, which receives the page address
                    // under the extra "param_wap_url".
                    Intent intent = new Intent(context, JsWebSiteActivity.class);
                    intent.putExtra("param_wap_url", url);
                    context.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_question_list, null);
        return new NormalQuestionListAdapter.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.question_title);
        }

    }

    /**
     * Shared by every row and set through setClick3; it is only invoked for "etaxjs" items.
     */
    public View.OnClickListener clickListener;

    public void setClick3(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
