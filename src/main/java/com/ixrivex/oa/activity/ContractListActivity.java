/*
 * Lists the user's signed contracts from one GET request and opens a tapped contract in
 * WebActivity. Rows with no contract URL only show a toast. A row whose isViewRedPoint is 1 first
 * fetches a signing URL by contract id from a second endpoint and opens that. Any other row opens
 * its contractUrl directly. Each request shows a dialog that onFinish dismisses.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgListModel;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.ContractAdapter;
import com.ixrivex.oa.model.SignContractModel;
import com.ixrivex.oa.model.WebUrl;

import java.util.List;

public class ContractListActivity extends BaseActivity {
  @BindView(R.id.recycler) RecyclerView recycler;
  @BindView(R.id.layout_empty) LinearLayout layoutEmpty;
  @BindView(R.id.mainDesc) TextView mainDesc;
  @BindView(R.id.tvEmptyDesc) TextView tvEmptyDesc;

  private ContractAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract);
    ButterKnife.bind(this);
    // Makes the status bar white and switches it to light mode so its icons stay visible on white.
    BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.white), false);
    StatusBarUtils.setLightMode(getWindow());
    initToolbar();
    setTitle("我的电子合同");
    mainDesc.setText("暂无电子合同");
    tvEmptyDesc.setText("您还没有电子合同哦~");
    adapter = new ContractAdapter();
    adapter.setOnItemClickListener(new ContractAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, SignContractModel item) {
          // This check comes first, so even rows flagged for signing need a non-empty contractUrl
          // before anything opens.
          if (TextUtils.isEmpty(item.getContractUrl())) {
            showToast("协议获取失败");
            return;
          }
          // For example, isViewRedPoint 1 on id "42" requests signContractUrl/42; a value of 0
          // opens contractUrl straight away.
          if (item.getIsViewRedPoint() == 1) {
            openSignContract(item.getId());
          }else {
            WebActivity.toWeb(ContractListActivity.this, "电子合同", item.getContractUrl());
          }
        }
    });
    recycler.setLayoutManager(new LinearLayoutManager(this));
    recycler.setAdapter(adapter);
    loadSignedContracts();
  }

  /**
   * Only onFinish and onSuccess are overridden: the dialog always closes, and a null data field
   * opens nothing.
   */
  private void openSignContract(String id) {
    showDialog();
    PelvaraRestClient.get("api/userContract/signContractUrl/" + id)
            .execute(new WbgResponseCallback<WbgResponse<WebUrl>>() {
              @Override
              public void onFinish() {
                dismissDialog();
              }

                @Override
                public void onSuccess(WbgResponse<WebUrl> response) {
                  // Opens the returned signUrl rather than the row's contractUrl.
                  if (response.data != null) {
                    WebActivity.toWeb(ContractListActivity.this, "电子合同", response.data.signUrl);
                  }
                }
            });
  }

  /**
   * Fetches the whole signed list in one request with no paging parameters.
   */
  private void loadSignedContracts() {
    showDialog();
    PelvaraRestClient.get("api/userContract/querySignedContracts")
            .execute(new WbgResponseCallback<WbgResponse<WbgListModel<SignContractModel>>>() {


              @Override
              public void onFinish() {
                dismissDialog();
              }

                @Override
                public void onSuccess(WbgResponse<WbgListModel<SignContractModel>> response) {

                    if (null != response.data) {
                      List<SignContractModel> items = response.data.items;
                      // Null or empty items hide the recycler; a null data field leaves the views
                      // as they were.
                      if (items == null || items.isEmpty()) {
                        recycler.setVisibility(View.GONE);
                      }else {
                        recycler.setVisibility(View.VISIBLE);
                        // The adapter receives the full new list on each successful load.
                        adapter.setContracts(items);
                      }
                    }

                }
            });
  }
}
