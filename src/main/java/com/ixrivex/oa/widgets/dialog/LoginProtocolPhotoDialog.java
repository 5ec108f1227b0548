/*
 * Dialog shown from LoginActivity with two link entries and a cancel entry. takePhotoView opens
 * the privacy_policy document and pickPhotoView the registration_notice document in
 * UserAgreementActivity. Each link builds a bundle with the user_agreement key and a title,
 * launches through loginActivity.readyGo and then dismisses. initViews runs from onCreate after
 * the layout is set and also binds dismissal on a touch outside the content.
 */
package com.ixrivex.oa.widgets.dialog;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.LoginActivity;
import com.ixrivex.oa.activity.UserAgreementActivity;
import com.ixrivex.oa.base.BaseDialog;

public class LoginProtocolPhotoDialog extends BaseDialog {

    private TextView takePhotoView;
    private TextView pickPhotoView;

    private TextView cancelView;
    /**
     * Typed as LoginActivity, so this dialog can only be built from that screen.
     */
    private LoginActivity loginActivity;

    public LoginProtocolPhotoDialog(LoginActivity loginActivity) {
        super(loginActivity);
        this.loginActivity = loginActivity;
    }

    private void initViews() {
        takePhotoView = (TextView) findViewById(R.id.login_protocol_take_photo);
        pickPhotoView = (TextView) findViewById(R.id.login_protocol_pick_photo);
        cancelView = (TextView) findViewById(R.id.login_protocol_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismissal comes after the launch, so the dialog is already closed when the user comes
        // back from the agreement screen.
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = null;
                bundle = new Bundle();
                bundle.putString("user_agreement", "privacy_policy");
                bundle.putString("title", "隐私权政策");
                loginActivity.readyGo(UserAgreementActivity.class, bundle);
                dismiss();
            }
        });
        // Same flow as the entry above, for the registration_notice document.
        pickPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = null;
                bundle = new Bundle();
                bundle.putString("user_agreement", "registration_notice");
                bundle.putString("title", "注册须知");
                loginActivity.readyGo(UserAgreementActivity.class, bundle);
                dismiss();
            }
        });
        // Both ids must exist in dialog_login_protocol_photo; otherwise findViewById returns null
        // and the call throws.
        bindTouchDismiss(R.id.selectpop_root, R.id.selectpop_container);
    }

    @Override
    public void bindTouchDismiss(int rootId, final int containerId) {
        findViewById(rootId).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = findViewById(containerId).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_protocol_photo);
        initViews();
    }
}
