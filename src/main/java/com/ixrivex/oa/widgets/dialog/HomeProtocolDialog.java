/*
 * Dialog listing four agreement entries and a cancel entry. Tapping an agreement opens
 * UserAgreementActivity through the owning activity's readyGo, with a bundle naming the document
 * and its title. onCreate sets the layout and then initViews makes this dialog the click listener
 * of all five entries, so the single onClick switch handles them. Every click, cancel included,
 * ends by dismissing the dialog. It also overrides bindTouchDismiss so that lifting a finger above
 * the content container dismisses it.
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

public class HomeProtocolDialog extends BaseDialog implements View.OnClickListener {

    private TextView protocol1View;
    private TextView protocol2View;
    private TextView protocol3View;
    private TextView protocol4View;

    private TextView cancelView;

    /**
     * Activity used to launch the agreement screen; typed as BaseActivity because readyGo is
     * called on it.
     */
    private BaseActivity activity;

    public HomeProtocolDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Must run after setContentView in onCreate, because before the layout exists the findViewById
     * lookups return null.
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
    }




    /**
     * Puts a touch listener on the root view that dismisses when a finger is lifted above the top
     * edge of the container view. Example: with the container top at 600 px, a release at y 420
     * dismisses and a release at 700 does not. Returning true consumes every touch on the root, so
     * the DOWN is claimed and the matching UP is delivered here.
     */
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
        // Each protocol case builds its own bundle with two extras: user_agreement, the key of the
        // document, and title, the heading text.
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

        // Reached for every id, so cancel only dismisses and the agreement entries dismiss after
        // launching the new screen.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_protocol);
        initViews();
    }
}
