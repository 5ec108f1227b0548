/*
 * Shows a dialog with an image loaded by Glide, sized to 60% of the default display's width. It
 * has a transparent background and no dimming behind it, and a tap outside dismisses it. All setup
 * runs in init, so a new instance is ready to show.
 */
package com.ixrivex.oa.utils

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrivex.oa.R

class SingleDialog(context: Context): Dialog(context) {
    // 使用kotlin的语法初始化
    init {
        setContentView(R.layout.dialog_single_supper)
        // 设置图片
        val img :ImageView = findViewById(R.id.img)
        Glide.with(context).load(R.drawable.ic_phone).into(img)

        val mWindowManager = window.windowManager
        val mDisplay = mWindowManager.defaultDisplay
        setCanceledOnTouchOutside(true)

        val mLayoutParams = window.attributes
        // For example, a display 1080 px wide gives a dialog width of 648 px.
        mLayoutParams.width = (mDisplay.width*0.6).toInt()

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        mLayoutParams.alpha = 1.0f
        mLayoutParams.dimAmount = 0.0f
        // Reassigning the attributes is what applies the width, alpha and dim changes to the
        // window.
        window.attributes = mLayoutParams

    }
}
