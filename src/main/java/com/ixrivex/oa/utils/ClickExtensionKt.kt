/*
 * Throttles clicks on views by keeping the time of the last accepted click in the view's tag under
 * R.id.single_click_tag. A click runs its handler only if more than `time` ms (default 800) have
 * passed since that stored time. Views that are Checkable always pass the check. Every helper
 * reads and writes the same tag, so helpers used on one view share its timestamp.
 */
package com.ixrivex.oa.utils

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.Toolbar
import com.ixrivex.oa.R

/**
 * 避免重复点击事件
 * 注：View 类型可自己定义，如Button
 */

fun <T : View> T.getLastClickTime(): Long {
    val lastClickTime = getTag(R.id.single_click_tag)
    // With no tag set this returns 0, so the first click always passes the time check.
    return if (lastClickTime is Long) lastClickTime else 0
}

fun <T : View> T.setLastClickTime(lastClickTime: Long) {
    setTag(R.id.single_click_tag, lastClickTime)
}

fun <T : View> T.singleClick(time: Long = 800, block: (T.() -> Unit)) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // The check is strictly greater than. With time 800 and a click accepted at 1000, a click
        // at 1500 gives 500 and is ignored, while a click at 1900 gives 900 and runs.
        if (currentTime - getLastClickTime() > time || this is Checkable) {
            setLastClickTime(currentTime)
            block()
        }
    }
}

/**
 * 针对一个view的两个点击事件，是通过view的tag进行判断的
 */
fun <T : View> T.setSingleClickListener(onClickListener: View.OnClickListener, time: Long = 800) {
    // The OnClickListener is wrapped so that it is only invoked when dispatchClick's time check
    // passes.
    setOnClickListener { dispatchClick(this, time, onClickListener, it) }
}

/** * 处理点击事件，在指定时间内记录view的点击时间   */
private fun <T : View> dispatchClick(view: T, time: Long, onClickListener: View.OnClickListener, v: View) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - view.getLastClickTime() > time || view is Checkable) {
        view.setLastClickTime(currentTime)
        onClickListener.onClick(view)
    }
}

/**
 * 避免Toolbar重复点击事件
 */
fun <T : Toolbar> T.singleClickNavigation(time: Long = 800, block: (T.() -> Unit)) {
    // Here `this` is the Toolbar, so the timestamp is stored on the Toolbar's own tag.
    setNavigationOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime() > time || this is Checkable) {
            setLastClickTime(currentTime)
            block()
        }
    }
}
