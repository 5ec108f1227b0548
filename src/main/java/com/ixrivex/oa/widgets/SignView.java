package com.ixrivex.oa.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 签名区域（activity_businessregisterthree 的 sign_view；只由布局和 ActivityBusinessregisterthreeBinding 引用）
 */
public class SignView extends View {

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
