/*
 * Shows a centered, wrap-content list dialog of signing items passed in a Bundle, with a title and
 * a confirm button. newInstance stores the callback and the Bundle. onCreate then inflates the
 * layout and builds the views and adapter in initViews. Only after that does fillData fill them
 * from the Bundle, because it writes to the adapter and the title view. The confirm button reports
 * the isContract flag read from the Bundle and does not close the dialog itself.
 */
package com.ixrivex.oa.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.SignContractDialogAdapter;
import com.ixrivex.oa.utils.KtStringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SignContractAicFragmentDialog extends Dialog {


    private TextView bigTitleView;
    private RecyclerView recyclerView;
    private TextView  confirmButton;
    private String bigTitle;
    private boolean isContract = false;
    Bundle arguments;
    private Context context;
    private List<SignContractAicListResult> resultList;
    private SignContractDialogAdapter adapter;
    private OnclickCallBack callBack;
    public static final String BIG_TITLE_TEXT_KEY = "BIG_TITLE_TEXT_KEY";
    public static final String SMALL_TITLE_TEXT_KEY = "SMALL_TITLE_TEXT_KEY";
    public static final String RESULT_KEY = "RESULT_KEY";
    public static final String IS_CONTRACT_KEY = "IS_CONTRACT_KEY";
    public SignContractAicFragmentDialog(@NonNull @NotNull Context context) {
        super(context, R.style.myalertdialog);
        this.context = context;
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // The Bundle must be set before the dialog is shown, because it is read here without a
        // null check; a missing boolean key falls back to false.
        Bundle arg = arguments;
        bigTitle = arg.getString(BIG_TITLE_TEXT_KEY);
        isContract = arg.getBoolean(IS_CONTRACT_KEY,false);
        resultList = arg.getParcelableArrayList(RESULT_KEY);
        // The adapter was built in initViews while isContract still held its default false, so the
        // value read from the Bundle is passed to it here.
        adapter.setNoSign(isContract);
        adapter.setData(resultList,true);
        bigTitleView.setText(KtStringUtils.nullToEmpty(bigTitle));
    }

    private void initViews() {

        bigTitleView = findViewById(R.id.big_title);
        recyclerView = findViewById(R.id.recycler);
        confirmButton = findViewById(R.id.confirm_but);
        adapter = new SignContractDialogAdapter(getContext(),isContract,this);
        // The click reads isContract at tap time, so it reflects the Bundle value. It relies on
        // callBack having been set, as newInstance does.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定
                callBack.onConfirm(isContract);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static SignContractAicFragmentDialog newInstance(Context context, Bundle bundle, OnclickCallBack callBack) {

        SignContractAicFragmentDialog instance = new SignContractAicFragmentDialog(context);
        instance.setCallBack(callBack);
        instance.setArguments(bundle);
        return instance;

    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void setCallBack(OnclickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window!=null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            //弹出框的宽高
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        setContentView(R.layout.sign_contract_aic_dialog);
        initViews();
        fillData();
        // Only outside touches are blocked from closing the dialog; the back key can still cancel
        // it, since cancelability itself is left unchanged.
        setCanceledOnTouchOutside(false);
    }

    public interface OnclickCallBack{
        void onConfirm(boolean flag);
    }
}
