package com.mm.qkksign.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view that hosts the certificate signer (QkkUtils.initElec); placed in layouts.
 */
public class QkkWebView extends WebView {

    public QkkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
