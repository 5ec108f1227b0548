/*
 * Shows a sign hint whose re-init button depends on X5Sdk.isInitSuccess. When the SDK is already
 * initialized, the button is disabled and gets a different background. Otherwise a click starts X5
 * initialization with the application context, closes the dialog and shows a toast on success.
 */
package com.ixrivex.oa.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.ixrivex.oa.R
import com.ixrivex.oa.sdk.X5Sdk

class SignHintDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sign_hint)
        val tvReInit: TextView = findViewById(R.id.tv_re_init)
        // This is checked only once, at creation, so the button does not change if initialization
        // finishes while the dialog stays open.
        if (X5Sdk.isInitSuccess) {
            tvReInit.isEnabled = false
            tvReInit.setBackgroundResource(R.drawable.common_round_rectangle_bg_f7f6fb_gradient)
        } else {
            tvReInit.isEnabled = true
            tvReInit.setBackgroundResource(R.drawable.common_round_rectangle_bg_8c85ff_gradient)
            tvReInit.setOnClickListener {
                initX5()
                dismiss()
            }
        }
    }

    private fun initX5() {
        val applicationContext = context.applicationContext
        X5Sdk.initX5(applicationContext) {
            ToastUtils.showShort("初始化成功")
        }
    }
}
