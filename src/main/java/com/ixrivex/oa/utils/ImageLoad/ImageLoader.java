/*
 * Declares the image operations the app calls: loading a URL into an ImageView, optionally with
 * placeholder and error drawables passed as resource ids, a GlideLoadListener, or a circular or
 * rounded crop, plus onResume, onPause and onStop calls that take a Context. ImageLoaderProxy
 * creates a GlideImageLoader and routes its calls through this interface.
 */
package com.ixrivex.oa.utils.ImageLoad;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口: the loads GlideImageLoader carries out, and the lifecycle calls that pause and
 * resume them.
 */
public interface ImageLoader {

    void bindContext(Context context);

    void loadImage(Context context, String url, ImageView imageView);

    void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId);

    void loadImageWithSize(Context context, String url, ImageView imageView, int placeholderResId, int errorResId);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    /**
     * Takes its two resource ids as error then empty, not the placeholder-then-error order of the
     * other overloads, so callers must keep the order straight.
     */
    void loadImageWithSizeAndListener(Context context, String url, ImageView imageView, int errorImage, int emptyImage, GlideLoadListener loadListener);

    void loadImageWithListener(Context context, String url, ImageView imageView, GlideLoadListener loadListener);

    void loadRoundImage(Context context, String url, ImageView imageView);

    void loadCircleImageWithSize(Context context, String url, ImageView imageView, int placeholderResId, int errorResId);

    void loadCircleImageWithSizeAndListener(Context context, String url, ImageView imageView, int placeholderResId, int errorResId, GlideLoadListener loadListener);

    void loadRoundedImageWithSize(Context context, String url, ImageView imageView, int placeholderResId, int errorResId);
}
