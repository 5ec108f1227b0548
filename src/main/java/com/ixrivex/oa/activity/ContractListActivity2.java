/*
 * Shows the user's electronic contracts through UserContractManager.queryContractList and opens a
 * tapped contract in ContractWebActivity. Loading runs on every onResume and on pull-to-refresh,
 * and both paths end in onContractsLoaded. That method shows the list only for a successful result
 * with a non-empty list and the empty layout otherwise. Paging is off and the type header is
 * hidden, so the screen is a single full list. The tapped row's status, type, contract id and file
 * id travel to ContractWebActivity as intent extras.
 */
package com.ixrivex.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.ContractSignAdapter;
import com.ixrivex.oa.channel2.UserContractManager;
import com.ixrivex.oa.model.contract.ContractListBean;

import java.util.List;

public class ContractListActivity2 extends BaseActivity {
  @BindView(R.id.swipe_refresh_view) CustomSwipeRefreshView mSwipeRefreshView;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.layout_empty) LinearLayout mEmptyLayout;
  @BindView(R.id.mainDesc) TextView mDescTxtView;
  @BindView(R.id.tvEmptyDesc) TextView mTipsTxtView;
  @BindView(R.id.head_type_layout_view) LinearLayout mTypeLayout;

  private ContractSignAdapter adapter;
  /**
   * Never reassigned here, so every opened contract receives isNoSign true.
   */
  private boolean noSign = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_sign);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  protected void onResume() {
    // Runs after onCreate and again on each return, for example from ContractWebActivity, so
    // status changes made there are reloaded; the empty layout is hidden before each load.
    super.onResume();
    toggleEmptyView(false);
    loadContracts();
  }

  /**
   * The callback carries untyped data plus a success flag and message, all handed to
   * onContractsLoaded.
   */
  private void loadContracts() {
    showDialog();
    UserContractManager.getInstance().queryContractList(this,
        new UserContractManager.NetCallback() {
      @Override
      public void onResult(Object data, boolean success, String msg) {
        onContractsLoaded(data, success, msg);
      }
    });
  }

  /**
   * Only a ContractListBean yields a list; any other data type counts as empty. For example,
   * success with zero items, or failure with items, both show the empty layout.
   */
  private void onContractsLoaded(Object data, boolean success, String msg) {
    dismissDialog();
    // The null check lets this run even if the view field is not bound.
    if (mSwipeRefreshView != null) {
      mSwipeRefreshView.dissmissLoading();
    }
    List<ContractListBean.ContractBean> list = null;
    if (data instanceof ContractListBean) {
      list = ((ContractListBean) data).getData();
    }
    if (success && list != null && list.size() != 0) {
      toggleEmptyView(false);
      adapter.setContracts(list);
      adapter.notifyDataSetChanged();
    } else {
      toggleEmptyView(true);
    }
  }

  private void toggleEmptyView(boolean empty) {
    if (empty) {
      // INVISIBLE keeps the recycler's space in the layout, so the empty layout swaps in without
      // the screen reflowing.
      mRecyclerView.setVisibility(View.INVISIBLE);
      mEmptyLayout.setVisibility(View.VISIBLE);
    } else {
      mRecyclerView.setVisibility(View.VISIBLE);
      mEmptyLayout.setVisibility(View.INVISIBLE);
    }
  }

  private void initView() {
    initToolbar();
    setTitle("我的电子合同");

    mDescTxtView.setText("暂无电子合同");
    mTipsTxtView.setText("您还没有电子合同哦~");
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new ContractSignAdapter();
    mRecyclerView.setAdapter(adapter);

    // Load-more is disabled; only pull-to-refresh triggers a reload.
    mSwipeRefreshView.setLoadMore(false);
    toggleEmptyView(false);
    mTypeLayout.setVisibility(View.GONE);
    mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadContracts();
      }
    });
    adapter.setOnItemClickListener(new ContractSignAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {

        // A null contract for the tapped position ignores the tap.
        ContractListBean.ContractBean contract = adapter.getContract(position);
        if (contract != null) {
          Intent intent = new Intent(ContractListActivity2.this, ContractWebActivity.class);
          // These extras are the inputs ContractWebActivity receives for the tapped contract.
          intent.putExtra("isNoSign", noSign);
          intent.putExtra("signStatus",
              contract.getSignStatus());
          intent.putExtra("contractType",
              contract.getContractType());
          intent.putExtra("contractId",
              contract.getContractId());
          intent.putExtra("fileId", contract.getFileId());
          ContractListActivity2.this.startActivity(intent);
        }
      }
    });
  }
}
