package com.ixrivex.oa.x5.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 (Tencent TBS) web view, as X5Activity and BrowserActivity create it.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
