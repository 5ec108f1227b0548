package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.databinding.ActivityRegisterBinding;

/**
 * Registration: the step bar over the container (child) that hosts the current step's page.
 * The steps (RegisterFragment1, 2, 33, 4, 5) and the status that picks one join in step 6;
 * until then the container stays empty. toMain leaves for the main frame.
 */
public class RegisterActivity extends BaseActivity {

    private ActivityRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("注册");
        binding.toMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAndFinish(MainActivity.class);
            }
        });
        refreshStatus();
    }

    /**
     * Called by the steps when the registration status may have changed: reloads it and shows
     * the step it names. The status and the steps come in with step 6.
     */
    public void refreshStatus() {
    }
}
