/*
 * Lets the user search companies by name and open one for confirmation. Typing in the toolbar's
 * search field schedules a delayed message on the handler, and that message calls search(); the
 * keyboard's search action calls search() at once. cancelSearch() drops both the pending message
 * and any request tagged with this activity, so an older query cannot replace the results of a
 * newer one. search() posts the query, refills companyList (the list shared with
 * SearchGroupAdapter) and then asks the adapter to redraw. A CompanyClosedSearchEvent from the
 * event bus, or a child result with code 0, closes the screen.
 */
package com.ixrivex.oa.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.widget.recyclerview.RecyclerCommonAdapter;
import com.pelvara.design.widget.recyclerview.ViewHolder;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.qiyu.wbg.ContextUtil;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.CompanyClosedSearchEvent;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.CompanyModel;
import com.ixrivex.oa.model.CompanySearchModel;
import com.ixrivex.oa.widgets.EmptyView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serves as the handler's message code for the pending search and also as the request and
     * result code checked in onActivityResult.
     */
    public static final int REQUEST_CODE = 0;
    private EditText searchEditText;
    private RecyclerView recyclerView;

    /**
     * The adapter reads from this list, so search() clears and refills it in place instead of
     * replacing it.
     */
    private List<CompanyModel> companyList;
    private SearchGroupAdapter searchAdapter;
    private ImageView topImageView;
    private EmptyView emptyView;

    /**
     * Debounce handler: each message carries the trimmed query in obj and calls search() on the
     * main thread when it comes due.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final String key = (String) (msg.obj);
            search(key);
        }
    };

    /**
     * Must run before a new search is scheduled or sent, so that an older delayed message or
     * server reply cannot overwrite the newer query's results; it hides the progress bar itself,
     * and search() shows it again.
     */
    private void cancelSearch() {
        handler.removeMessages(REQUEST_CODE);
        PelvaraRestClient.cancelRequests(this);
        findViewById(R.id.search_waiting_bar).setVisibility(View.GONE);
    }

    private void initViews() {
        topImageView =  findViewById(R.id.remind_top_imageView);
        topImageView.setOnClickListener(this);

        emptyView = findViewById(R.id.empty_imageview);
        // The empty view stays visible until the first search starts.
        emptyView.setVisibility(View.VISIBLE);

        companyList = new ArrayList<>();
        searchAdapter = new SearchGroupAdapter(companyList,this);

        recyclerView = findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);

        // The adapter reports the position as a string. An empty string is ignored; any other
        // value is parsed back to an index into companyList, so "3" opens the fourth company,
        // which is passed on as a serializable extra.
        searchAdapter.setOnItemClickListener(new RecyclerCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String position) {
                if(TextUtils.isEmpty(position)) {
                    return;
                }

                Bundle bundle = new Bundle();
                int index = Integer.parseInt(position);
                bundle.putSerializable("com.ixrivex.oa.model.companyModel", companyList.get(index));
                readyGo(ConfirmCompanyActivity.class,bundle);
            }
        });

        // Shows the back-to-top button only when scrolling stops with an item at position 17 or
        // later fully visible. If item 20 is the last fully visible item the button is shown, if
        // item 10 is it is hidden, and with no fully visible item (-1) it is also hidden.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                if(lm != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                    topImageView.setVisibility(lastCompletelyVisibleItemPosition >= 17 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Binds each row to the company name only, and keeps its own reference to the list it was
     * given; here that list is companyList itself.
     */
    public class SearchGroupAdapter extends RecyclerCommonAdapter {
        private Context context2;
        private List<CompanyModel> companies;
        private String keyword;

        public SearchGroupAdapter(List<CompanyModel> datas_, Context context_) {
            super(datas_, context_);
            context2 = context_;
            companies = datas_;
        }

        @Override
        public void bindItem(ViewHolder holder, int position) {
            holder.getTextView(R.id.tvCompanyName).setText(companies.get(position).getName());
        }

        /**
         * Replaces only this adapter's reference before redrawing; search() passes companyList, so
         * the reference keeps pointing at the same list.
         */
        public void updateCompanies(List<CompanyModel> companies_){

            companies = companies_;
            notifyDataSetChanged();
        }

        public void setKeyword(String key) {
            this.keyword = key;
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.item_search_list;
        }
    }

    /**
     * Asks the server for the first page of tenants matching the query, with limit 50, the
     * account's mobile, and status and auditStatus set to 0. An empty query returns at once and
     * leaves the current results and views untouched. The request is tagged with this activity so
     * cancelSearch() can cancel it.
     */
    private void search(String console) {
        if (TextUtils.isEmpty(console)) {
            return;
        }

        findViewById(R.id.search_waiting_bar).setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        JSONObject jsonObject = new JSONObject();

        JsonHelp.putInt(jsonObject,"limit", 50);
        JsonHelp.putInt(jsonObject,"offset", 0);
        JsonHelp.putInt(jsonObject,"currentPage", 0);
        JsonHelp.putObject(jsonObject,"tenantName", console);
        JsonHelp.putObject(jsonObject,"mobile", Account.getInstance().getMobile());
        JsonHelp.putInt(jsonObject,"status",0);
        JsonHelp.putInt(jsonObject,"auditStatus",0);

        PelvaraRestClient.post("api/user/tenant/list")
                .tag(SearchActivity.this)
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse<CompanySearchModel>>() {

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // On failure the spinner is hidden and the empty view comes back, but
                        // companyList keeps the previous results.
                        dismissDialog();
                        findViewById(R.id.search_waiting_bar).setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(WbgResponse<CompanySearchModel> response) {
                        findViewById(R.id.search_waiting_bar).setVisibility(View.GONE);
                        // The list is cleared before anything is added, so old results disappear
                        // even when the reply is empty. Null data or null or empty items show the
                        // no-result empty view; otherwise the empty view stays hidden, as it has
                        // been since the search began.
                        companyList.clear();
                        List<CompanyModel> arrayList =  (response.data == null ?  null : response.data.getItems());
                        if (arrayList == null ||  arrayList.isEmpty()) {
                            emptyView.setTitle(getString(R.string.no_search_result));
                            emptyView.setImage(R.mipmap.empty_search);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            companyList.addAll(arrayList);
                        }
                        searchAdapter.setKeyword(console);
                        searchAdapter.updateCompanies(companyList);
                        PelvaraLog.errorWithCaller(String.valueOf(response.data));
                    }
                });
    }


    public static Intent buildIntent(final Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // Drops any pending debounced search so it cannot fire after the screen closes; the
        // zoom-out exit animation applies only when the inherited pushAnimEnabled flag is set.
        handler.removeMessages(REQUEST_CODE);
        if (pushAnimEnabled) {
            super.overridePendingTransition(0, ContextUtil.getAnimResId("zoomout"));
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        super.overridePendingTransition(0, ContextUtil.getAnimResId("zoomout"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal REQUEST_CODE (0), which is the same value as
        // Activity.RESULT_CANCELED. A child started with request code 0 that returns that result
        // therefore closes this screen too.
        if (resultCode == REQUEST_CODE && requestCode ==REQUEST_CODE) {
            finish();
       }
    }

    @Override
    public void onClick(View view) {
        // Every click hides the soft keyboard; only the top button also scrolls the list back to
        // the first item.
        if(view.getId() == R.id.remind_top_imageView) recyclerView.smoothScrollToPosition(0);
        hideSoftInput(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        // Pairs with the guarded unregister in onDestroy and lets onEvent close this screen.
        EventBus.getDefault().register(this);
        initToolbar();
        // initViews() creates emptyView, companyList and the adapter, all of which search() relies
        // on.
        initViews();

        enableHideKeyboardOnTouch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null CompanyClosedSearchEvent closes the screen.
     */
    public void onEvent(CompanyClosedSearchEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    @Override
    @TargetApi(21)
    protected void onToolbarCreated(final Toolbar toolbar) {
        super.onToolbarCreated(toolbar);
        searchEditText = findViewById(R.id.search_view);
        searchEditText.requestFocus();
        // The keyboard's search action skips the 500 ms delay. An empty trimmed query only shows a
        // toast; any other query cancels pending and in-flight searches and is sent immediately.
        // Returning false in every case keeps the editor's default action handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                if (actionId != EditorInfo.IME_ACTION_SEARCH)
                    return false;
                hideSoftInput(view);
                String key = searchEditText.getText().toString().trim();

                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(SearchActivity.this, R.string.input_search_kye, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    cancelSearch();

                    if (TextUtils.isEmpty(key)) {
                        emptyView.setTitle(null);
                        emptyView.setMessage(null);
                    } else {
                        search(key);
                    }
                }

                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the previous schedule and posts a new one 500 ms out, so only
                // the text as it stands half a second after the last keystroke is searched. Typing
                // "abc" quickly schedules three times, the first two are removed, and one search
                // for "abc" runs. Deleting all the text schedules an empty query, which search()
                // ignores, so the old results stay on screen.
                cancelSearch();
                Message msg = handler.obtainMessage(REQUEST_CODE);
                msg.obj = searchEditText.getText().toString().trim();
                handler.sendMessageDelayed(msg, 500);
            }
        });
    }
}
