/*
 * Sets a drawable at the left or right of a TextView; the resource-id variants load it through
 * App.getResources() and hand it to setLeftDrawable.
 */
package com.pelvara.design;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.pelvara.lib.sdk.utils.App;

public final class ViewUtils {


    /**
     * 设置textView的左drawable
     */
    public static void setLeftDrawableRes(TextView textView, @DrawableRes int drawableId) {
        Drawable drawable = App.getResources().getDrawable(drawableId);
        setLeftDrawable(textView, drawable);
    }


    /**
     * 设置左drawable
     */
    public static void setLeftDrawable(TextView textView, Drawable drawable) {
        // A null drawable leaves the view untouched instead of clearing its drawables.
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size; a 24x24 icon gets bounds (0, 0, 24, 24).
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The other three slots are passed as null, so any top, right or bottom drawable
            // already on the view is removed.
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置左drawable
     *
     * @param textView   textView
     * @param drawableId drawable资源id
     */
    public static void setLeftDrawableId(TextView textView, @DrawableRes int drawableId) {
        Drawable drawable = App.getResources().getDrawable(drawableId);
        setLeftDrawable(textView, drawable);
    }

    /**
     * 设置右drawable
     *
     * @param textView textView
     * @param drawable drawable资源
     */
    public static void setRightDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Passing null for the left slot clears a left drawable, so these helpers cannot show
            // left and right at once.
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
