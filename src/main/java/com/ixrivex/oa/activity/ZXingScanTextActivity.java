/*
 * Shows a text string handed in through an Intent extra on a scan-result screen and lets the user
 * copy it to the clipboard. runActivity packs the text under TEXT_DATA, onCreate reads it back
 * into the text field, and the copy click handler reuses that same field.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.Utils;
import com.ixrivex.oa.R;

/**
 * 描述：文本内容
 */
public class ZXingScanTextActivity extends BaseActivity {
    public static final String TEXT_DATA = "text_data";

    @BindView(R.id.tv_content)
    TextView tv_content;
    private String text;

    /**
     * A null or empty text can be passed here; onCreate then shows a toast instead of content.
     */
    public static void runActivity(Context context, String text) {
        Intent intent = new Intent(context, ZXingScanTextActivity.class);
        intent.putExtra(TEXT_DATA, text);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_copy)
    public void copy(View v) {
        // Copies whatever onCreate stored, which may be null or empty when no text arrived with
        // the Intent.
        Utils.copyToClipboard(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_scan_text);
        initToolbar();
        // Binding must come after setContentView, because the views it looks up live in that
        // layout.
        ButterKnife.bind(this);
        setTitle(R.string.chat_scan_result);

        text = getIntent().getStringExtra(TEXT_DATA);
        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        } else {
            showToast("未发现文本");
        }
    }
}
