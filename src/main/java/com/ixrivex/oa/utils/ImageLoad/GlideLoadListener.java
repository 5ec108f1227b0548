package com.ixrivex.oa.utils.ImageLoad;

import android.graphics.drawable.Drawable;

/**
 * 图片加载监听
 */
public interface GlideLoadListener {

    /**
     * 加载成功
     */
    boolean onResourceReady(Drawable drawable);

    /**
     * 加载失败
     */
    boolean onLoadFailed();

}
