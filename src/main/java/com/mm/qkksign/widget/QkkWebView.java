package com.mm.qkksign.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view that the QKK signing pages run in (layouts activity_register, home_fragment_v2,
 * home_fragment_ssb, activity_ssb). QkkUtils.initElec hands it to the signer.
 */
public class QkkWebView extends WebView {

    public QkkWebView(Context context) {
        super(context);
    }

    public QkkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
