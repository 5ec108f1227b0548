/*
 * Lazily built, process-wide singleton that forwards the plain and rounded-corner loads,
 * unchanged, to the GlideImageLoader it creates along with itself.
 */
package com.ixrivex.oa.utils.ImageLoad;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载代理: one app-wide entry point that hands every load to the Glide-backed loader.
 */
public class ImageLoaderProxy {

    /**
     * Volatile so that a thread which skips the lock in getInstance still sees a fully constructed
     * proxy.
     */
    private static volatile ImageLoaderProxy instance;

    private final ImageLoader imageLoader = new GlideImageLoader();

    private ImageLoaderProxy() {
    }

    public static ImageLoaderProxy getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderProxy.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // proxy.
                if (instance == null) {
                    instance = new ImageLoaderProxy();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        imageLoader.loadImage(context, url, imageView);
    }

    public void loadRoundedImageWithSize(Context context, String url, ImageView imageView, int placeholderResId, int errorResId) {
        imageLoader.loadRoundedImageWithSize(context, url, imageView, placeholderResId, errorResId);
    }
}
