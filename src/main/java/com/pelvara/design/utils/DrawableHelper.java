/*
 * Tints a drawable with a color resource and puts the result on a menu item, image view or view
 * background. Calls must run in order: create, then withDrawableResource or withDrawable, then
 * withColor2, then tint2, and then an apply method or getDrawable. Each of the latter throws
 * NullPointerException until tint2 has run.
 */
package com.pelvara.design.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableHelper {
    @NonNull
    private Context context;
    private Drawable drawable;
    /**
     * Set only by tint2; the apply methods use the result of the last tint2 call, so changing the
     * drawable or color afterwards has no effect until tint2 runs again.
     */
    private Drawable tintedDrawable;
    @ColorRes
    private int colorRes;

    public DrawableHelper(@NonNull Context context) {
        this.context = context;
    }


    public static DrawableHelper create(@NonNull Context context){
        return new DrawableHelper(context);
    }

    /**
     * Throws when tint2 has not run, instead of setting a null icon.
     */
    public void applyToMenuItem(@NonNull MenuItem menuItem) {
        if (tintedDrawable != null) {
            menuItem.setIcon(tintedDrawable);
        } else {
            throw new NullPointerException("You must call the tint () method");
        }
    }
    public void applyToImageView(@NonNull ImageView imageView) {
        if (tintedDrawable != null) {
            imageView.setImageDrawable(tintedDrawable);
        } else {
            throw new NullPointerException("You must call the tint () method");
        }
    }
    public void applyToView(@NonNull View view){
        if (tintedDrawable != null) {
            // setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(tintedDrawable);
            } else {
                //noinspection deprecation
                view.setBackgroundDrawable(tintedDrawable);
            }
        } else {
            throw new NullPointerException("\nYou must call the tint() method");
        }
    }

    public Drawable getDrawable() {
        if (tintedDrawable != null) {
            return tintedDrawable;
        } else {
            throw new NullPointerException("You must call the tint () method");
        }
    }

    /**
     * Needs a drawable and a nonzero color resource, else throws NullPointerException or
     * IllegalStateException.
     */
    public DrawableHelper tint2() {
        if (drawable != null) {
            if (colorRes != 0) {
                // mutate gives this drawable its own state, so the tint does not reach other
                // drawables loaded from the same resource.
                tintedDrawable = drawable.mutate();
                tintedDrawable = DrawableCompat.wrap(tintedDrawable);
                DrawableCompat.setTintList(tintedDrawable, context.getResources().getColorStateList(colorRes));
                // SRC_IN replaces each pixel's color with the tint while keeping the drawable's
                // alpha, so the shape stays and only its color changes.
                DrawableCompat.setTintMode(tintedDrawable, PorterDuff.Mode.SRC_IN);
            } else {
                throw new IllegalStateException("You must enter the color to be defined by withColor() method");
            }
        } else {
            throw new NullPointerException("You must inform the drawable resource for withdrawable() method");
        }
        return this;
    }

    public DrawableHelper withColor2(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public DrawableHelper withDrawableResource(@DrawableRes int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    public DrawableHelper withDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
