/*
 * Hosts one start button bound by ButterKnife. A click first requires a logged-in account and
 * otherwise shows a dialog that can open LoginActivity. When logged in, it calls the host
 * BaseActivity's showDialog and asks UserContractManager for the hand signature. A non-empty
 * String result opens ContractSignActivity on channel two or ContractListActivity otherwise; any
 * other result only dismisses the dialog.
 */
package com.ixrivex.oa.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.app.BaseLazyFragment;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.ContractListActivity;
import com.ixrivex.oa.activity.ContractSignActivity;
import com.ixrivex.oa.activity.LoginActivity;
import com.ixrivex.oa.channel2.ChannelTypeManager;
import com.ixrivex.oa.channel2.UserContractManager;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.utils.CommentDialog;

public class ContractFragment extends BaseLazyFragment {
    @BindView(R.id.btStart)
    Button btStart;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_contract, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Left empty; this fragment drives its loading through the host BaseActivity's showDialog and
     * dismissDialog instead.
     */
    @Override
    protected void hideLoading() {

    }

    @OnClick(R.id.btStart)
    void onViewClick(View view) {
        // Stops before any dialog or network call when no user is logged in.
        if (!Account.getInstance().isLogin()) {
            showErrorDialog("请先登录后继续操作");
            return;
        }
        ((BaseActivity) mActivity).showDialog();
        // The host must be a BaseActivity or the casts throw ClassCastException; the dialog is
        // dismissed before the result is checked, so it closes on failure too, and isSuccess and
        // message are ignored.
        UserContractManager.getInstance().getHandSign(getActivity(), new UserContractManager.NetCallback() {
            @Override
            public void onResult(Object t, boolean isSuccess, String message) {
            ((BaseActivity) mActivity).dismissDialog();
            if (t instanceof String && !TextUtils.isEmpty((String) t)) {
                if (ChannelTypeManager.getInstance().isChannelTwo()) {
                    // Channel two goes to the sign screen; every other channel goes to the
                    // contract list.
                    openActivity(ContractSignActivity.class);
                } else {
                    openActivity(ContractListActivity.class);
                }
            }
            }
        });
    }


    /**
     * 错误dialog
     */
    private void showErrorDialog(String message) {
        Drawable image = getActivity().getResources().getDrawable(R.mipmap.icon_login_wrong);
        if (getActivity() != null) {
            // The left button is the acknowledgement; the right button opens LoginActivity.
            CommentDialog.showTwoButtonDialog(getActivity(), image
                    , "温馨提示"
                    , message, "知道了", "去登录", new CommentDialog.Dialog2Listener() {
                        @Override
                        public void onLeftClick() {
                            dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            openActivity(LoginActivity.class);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }
    }

}
