/*
 * Glide bitmap transformation that rounds the corners of each decoded image by a 4dp radius
 * converted to pixels for the device.
 */
package com.ixrivex.oa.utils.ImageLoad.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角图片: rounds the corners of the loaded bitmap by 4dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.ixrivex.oa.utils.ImageLoad.transform.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Pixels from dp, rounded: density 2.75 gives 4 × 2.75 = 11, and density 1.5 gives 6.
        radius = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are cut on the bitmap at the size Glide
        // passes in.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so images cached at one pixel radius are not reused for
        // another.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
