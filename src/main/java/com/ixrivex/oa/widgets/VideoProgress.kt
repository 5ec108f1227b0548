/*
 * Draws progress as a filled pie wedge that starts at the top and sweeps clockwise. Setting
 * progress redraws the view, but a change to max only shows on the next draw.
 */
package com.ixrivex.oa.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.ixrivex.oa.R

class VideoProgress(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {
    val paint = Paint()
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }
    var max = 0

    init {
        paint.color = resources.getColor(R.color.design_blue)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val rectF = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        // The float factor avoids integer division, so progress 25 of max 100 gives 90 degrees.
        val angle = progress * 1.0f / max * 360
        canvas?.drawArc(rectF, -90f, angle, true, paint)
    }
}
