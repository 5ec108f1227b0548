/*
 * Lists companies in a RecyclerView, showing each CompanyModel's getCropName and invoice address
 * with null values shown as empty text. setCompanies fills or extends the backing list and
 * refreshes, and onBindViewHolder reads the list by position into the holder's views.
 */
package com.ixrivex.oa.adapter;

import android.content.Context;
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
import com.ixrivex.oa.model.CompanyModel;
import com.ixrivex.oa.utils.KtStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面列表适配
 */
public class HomeTaskListNewAdapter extends BaseRecyclerAdapter<HomeTaskListNewAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CompanyModel> companies;
    private int auditStatus;
    private int aicStatus;

    public HomeTaskListNewAdapter(Context context) {
        this.context = context;
        this.companies = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * When clearOld is false the companies are appended, so repeating a call repeats rows; a null
     * or empty list adds nothing but still refreshes.
     */
    public void setCompanies(List<CompanyModel> contracts, boolean clearOld) {
        if (clearOld) {
            this.companies.clear();
        }
        if (!CollectionUtils.isEmptyList(contracts)) {
            this.companies.addAll(contracts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompanyModel company = companies.get(position);
        // Both values pass through KtStringUtils.nullToEmpty before they reach setText.
        holder.companyNameText.setText(KtStringUtils.nullToEmpty(company.getCropName()));
        holder.addressText.setText(KtStringUtils.nullToEmpty(company.getInvoiceAddress()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_partner_list, null);
        return new ViewHolder(view);
    }

    /**
     * Looks up four row views. Only the name and address views receive data in onBindViewHolder,
     * so the image and status views keep what the layout gives them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView companyNameText;
        public TextView addressText;
        public TextView statusText;

        public ViewHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.head_img);
            companyNameText = view.findViewById(R.id.company_name_tv);
            addressText = view.findViewById(R.id.address_tv);
            statusText = view.findViewById(R.id.tvStatus);
        }
    }
}
