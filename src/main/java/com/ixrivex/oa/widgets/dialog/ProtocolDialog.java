/*
 * Agreement-picker dialog on dialog_select_protocol. Four entries open UserAgreementActivity with
 * a document key and a title, cancel only dismisses, and every click dismisses. initViews also
 * binds dismissal on selectpop_root and selectpop_container, so lifting a finger above the content
 * closes the dialog. setContentView in onCreate must come before initViews, which looks up the
 * views.
 */
package com.ixrivex.oa.widgets.dialog;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.UserAgreementActivity;
import com.ixrivex.oa.base.BaseDialog;

public class ProtocolDialog extends BaseDialog implements View.OnClickListener {

    private TextView protocol1View;
    private TextView protocol2View;
    private TextView protocol3View;
    private TextView protocol4View;

    private TextView cancelView;

    /**
     * Activity whose readyGo launches the agreement screen with the chosen bundle.
     */
    private BaseActivity activity;

    public ProtocolDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Runs from onCreate after setContentView; all five views share this dialog as their click
     * listener.
     */
    private void initViews() {
        protocol1View = (TextView) findViewById(R.id.protocol_1);
        protocol2View = (TextView) findViewById(R.id.protocol_2);
        protocol3View = (TextView) findViewById(R.id.protocol_3);
        protocol4View = (TextView) findViewById(R.id.protocol_4);
        cancelView = (TextView) findViewById(R.id.select_cancel);
        protocol1View.setOnClickListener(this);
        protocol2View.setOnClickListener(this);
        protocol3View.setOnClickListener(this);
        protocol4View.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Needs both ids present in the layout; if one is missing, findViewById returns null and
        // the call throws.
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
    public void onClick(View v) {
        // Ids matching no case fall through the switch without a launch and still dismiss.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.protocol_1:
                bundle = new Bundle();
                bundle.putString("user_agreement","registration_agreement");
                bundle.putString("title","平台注册协议");
                activity.readyGo(UserAgreementActivity.class,bundle);
                break;
            case R.id.protocol_2:
                bundle = new Bundle();
                bundle.putString("user_agreement","seviser_agreement");
                bundle.putString("title","平台服务协议");
                activity.readyGo(UserAgreementActivity.class,bundle);
                break;
            case R.id.protocol_3:
                bundle = new Bundle();
                bundle.putString("user_agreement","platform_notice");
                bundle.putString("title","平台须知");
                activity.readyGo(UserAgreementActivity.class,bundle);
                break;
            case R.id.protocol_4:
                bundle = new Bundle();
                bundle.putString("user_agreement","privacy_policy");
                bundle.putString("title","隐私权政策");
                activity.readyGo(UserAgreementActivity.class,bundle);
                break;
        }

        // Shared exit for every click, so the agreement entries close the dialog after starting
        // the new screen.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_protocol);
        initViews();
    }
}
