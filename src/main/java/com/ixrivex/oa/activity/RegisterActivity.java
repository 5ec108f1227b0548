package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;
import com.ixrivex.oa.databinding.ActivityRegisterBinding;
import com.ixrivex.oa.fragment.RegisterFragment1;
import com.ixrivex.oa.fragment.RegisterFragment2;
import com.ixrivex.oa.fragment.RegisterFragment33;
import com.ixrivex.oa.fragment.RegisterFragment4;
import com.ixrivex.oa.fragment.RegisterFragment5;
import com.ixrivex.oa.sdk.LejiehuoSdk;

/**
 * Registration: the step bar (实名认证, 签署协议, 意愿视频, 工商审核) over the container (child) that
 * hosts the current step's page. The step follows the registration status that
 * LejiehuoSdk.refreshRegisterStatus gives: 0 not verified (RegisterFragment1), 1 verified without a
 * hand signature (RegisterFragment2: confirm the identity), 2 contracts to sign (RegisterFragment33),
 * 3 consent video to record or rejected data to fix (RegisterFragment4), 4 under review
 * (RegisterFragment5), 5 registered (the main frame). toMain leaves for the main frame.
 * qkkSignWebView is the page's certificate-signing web view; it stays hidden.
 */
public class RegisterActivity extends BaseActivity {

    private ActivityRegisterBinding binding;
    private int shownStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("注册");
        binding.tvStep1.setText("实名认证");
        binding.tvStep2.setText("签署协议");
        binding.tvStep3.setText("意愿视频");
        binding.tvStep4.setText("工商审核");
        binding.toMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAndFinish(MainActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the video, the personal data or the verification: the status may have moved on.
        refreshStatus();
    }

    /**
     * Called by the steps when the registration status may have changed: reloads it and shows
     * the step it names.
     */
    public void refreshStatus() {
        showDialog();
        LejiehuoSdk.INSTANCE.refreshRegisterStatus(this, status -> {
            runOnUiThread(() -> showStatus(status));
            return kotlin.Unit.INSTANCE;
        });
    }

    private void showStatus(int status) {
        if (isFinishing() || isDestroyed()) return;
        dismissDialog();
        if (status < 0) {
            showToast("获取注册状态失败，请稍后重试");
            return;
        }
        if (status == 5) {
            goAndFinish(MainActivity.class);
            return;
        }
        showStep(status == 0 || status == 1 ? 1 : status);
        // The same step stays as it is (its page keeps its own state and listens for changes).
        if (status == shownStatus) return;
        shownStatus = status;
        Fragment page;
        switch (status) {
            case 0:
                page = new RegisterFragment1();
                Bundle args = new Bundle();
                args.putInt("authencationStatus", LejiehuoSdk.INSTANCE.getAuthencationStatus());
                page.setArguments(args);
                break;
            case 1:
                page = new RegisterFragment2();
                break;
            case 2:
                page = new RegisterFragment33();
                break;
            case 3:
                page = new RegisterFragment4();
                break;
            default:
                page = new RegisterFragment5();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.child, page, "step" + status)
                .commitAllowingStateLoss();
    }

    /** Marks the steps up to the current one (1 verification … 4 audit). */
    private void showStep(int step) {
        TextView[] labels = {binding.tvStep1, binding.tvStep2, binding.tvStep3, binding.tvStep4};
        View[] lines = {binding.viewLongLine1, binding.viewLongLine2, binding.viewLongLine3};
        int on = ContextCompat.getColor(this, R.color.register_step_on);
        int off = ContextCompat.getColor(this, R.color.register_step_off);
        for (int i = 0; i < labels.length; i++) {
            labels[i].setTextColor(i < step ? on : off);
        }
        for (int i = 0; i < lines.length; i++) {
            lines[i].setBackgroundColor(i + 1 < step ? on : off);
        }
    }
}
