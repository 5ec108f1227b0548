/*
 * Glide bitmap transformation that circle-crops each decoded image to the requested output size,
 * with no settings of its own.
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
 * 圆形图片: crops the loaded bitmap to a centred circle.
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Fed into the disk cache key and into hashCode; since the class has no state, one fixed
     * string identifies every instance.
     */
    private static final String ID = "com.ixrivex.oa.utils.ImageLoad.transform.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances count as equal, matching the constant hashCode, so Glide's caches
        // treat them as the same transformation.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
