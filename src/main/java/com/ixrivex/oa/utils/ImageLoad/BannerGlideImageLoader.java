/*
 * Banner image loader that passes each banner path, as a string, to ImageLoaderProxy for a rounded
 * load, using the application context and icon_banner as both placeholder and error image.
 */
package com.ixrivex.oa.utils.ImageLoad;

import android.content.Context;
import android.widget.ImageView;

import com.ixrivex.oa.R;

/**
 * 继承banner接口设置banner图片
 */
public class BannerGlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderProxy.getInstance().loadRoundedImageWithSize(context.getApplicationContext(), path.toString(), imageView, R.mipmap.icon_banner,R.mipmap.icon_banner);
    }

}
