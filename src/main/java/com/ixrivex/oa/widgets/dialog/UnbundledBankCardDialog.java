/*
 * Asks the user to confirm unbinding a bank card, stating that a main card must stay bound.
 * onCreate inflates the layout, stretches the window to full screen with no decor padding and a
 * bottom animation, and then wires the views. Confirm runs the caller's BackCall and then closes
 * the dialog; cancel only closes it.
 */
package com.ixrivex.oa.widgets.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.base.BaseDialog;

public class UnbundledBankCardDialog extends BaseDialog implements View.OnClickListener {
    private TextView descriptionView;
    private TextView cancelButton;
    private TextView confirmButton;

    private LinearLayout container;

    private RelativeLayout parentLayout;

    private Activity activity;
    BackCall callback;

    public UnbundledBankCardDialog(Activity activity, BackCall callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    private void initViews() {
        parentLayout = findViewById(R.id.rl_parent);
        container = findViewById(R.id.share_contertn);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        descriptionView = findViewById(R.id.des);
        descriptionView.setText("必须绑定一张主卡，解绑后，请尽快重新绑定");
        bindTouchDismiss(R.id.rl_parent ,R.id.share_contertn);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.cancel == id) {
            dismiss();
        } else if (R.id.confirm == id) {
            // The callback runs before dismiss and must not be null, since it is called without a
            // check.
            callback.call();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbundled);
        Window dialogWindow = getWindow();
        // Decor padding is cleared so that the match-parent layout is not inset by the decor
        // view's padding.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom); // 添加动画

        // initViews runs after setContentView because it looks up views in the inflated layout.
        initViews();
    }
    public interface BackCall{
        void call();
    }
}
