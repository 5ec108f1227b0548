/*
 * Shows one agreement text from the agreement.properties asset, chosen by an intent extra.
 * onCreate binds views, reads the user_agreement and title extras, then fills the title and body.
 * Without an agreement key the activity finishes. The back icon and confirm button both just close
 * the screen.
 */
package com.ixrivex.oa.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class UserAgreementActivity extends BaseActivity {

    public static final String USER_KNOW = "user_know";
    public static final String SEVISER_AGREEMENT = "seviser_agreement";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String PLATFORM_NOTICE = "platform_notice";
    public static final String REGISTRATION_AGREEMENT = "registration_agreement";
    public static final String REGISTRATION_NOTICE = "registration_notice";


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * Starts empty but becomes null if the intent carries the extras without a title; setText then
     * shows it as blank.
     */
    private String title = "";

    private String agreementKey;


    /**
     * 获取数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        // Both extras are read whenever either is present, so a missing one comes back null.
        if (intent.hasExtra("user_agreement") || intent.hasExtra("title")) {
            agreementKey = intent.getStringExtra("user_agreement");
            title = intent.getStringExtra("title");
        }
        // finish only schedules closing, and onCreate still goes on into initView, which is why
        // initView checks the key.
        if (TextUtils.isEmpty(agreementKey)) {
            finish();
        }
    }


    /**
     * 初始化view
     */
    private void initView() {
        tvTitle.setText(title);
        // Properties cannot look up a null key; the activity is already finishing in that case
        if (agreementKey == null) {
            return;
        }
        String content = readFromProperties(agreementKey, "");
        tvContent.setText(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        // Default heading, replaced by the intent title when initView runs.
        tvTitle.setText("示例应用用户协议");
        parseIntent();
        initView();
    }

    @OnClick({R.id.ivBack, R.id.btnSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSure:
                finish();
                break;
        }

    }

    /**
     * Reopens and parses the asset on every call, with the stream closed by try-with-resources.
     * defaultValue is returned only when the asset cannot be read; a key absent from the file
     * yields null from getProperty.
     */
    public String readFromProperties(String key, String defaultValue) {
        Properties properties = new Properties();
        try {
            AssetManager assets = this.getAssets();
            try (InputStream in = assets.open("agreement.properties")) {
                properties.load(in);
            }
            String value = properties.getProperty(key);
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }


}
