/*
 * Shows a progress view and a start button. Taps are dispatched by view id in onClick and go to
 * startFaceAuth. toStartActivity is the static entry that opens this screen from any Context.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ProgressView;

public class FaceAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pvView)
    ProgressView pvView;
    @BindView(R.id.btStart)
    Button btStart;

    public static void toStartActivity(Context context) {
        // Carries no extras; the screen reads none.
        Intent intent = new Intent(context, FaceAuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_authentication);
        ButterKnife.bind(this);
        // Set after ButterKnife.bind, which fills btStart.
        btStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btStart:
                startFaceAuth();
                break;
        }
    }

    private void startFaceAuth() {
    }
}
