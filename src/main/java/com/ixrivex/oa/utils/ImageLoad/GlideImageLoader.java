/*
 * Implements the app's ImageLoader with Glide: each load method binds a GlideRequests manager to a
 * Context, builds a request chain (placeholder, error image, cross-fade, listener or transform)
 * and loads the URL into the ImageView. The manager lives in one shared field that each
 * bindContext call replaces, so onPause, onStop and onResume act on whichever manager was bound
 * last. loadRoundImage and the two circle loaders bind only when no manager exists yet. Those
 * three and loadRoundedImageWithSize resume requests before loading, which undoes an earlier
 * pause.
 */
package com.ixrivex.oa.utils.ImageLoad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.ixrivex.oa.utils.ImageLoad.transform.GlideCircleTransform;
import com.ixrivex.oa.utils.ImageLoad.transform.GlideRoundTransform;

public class GlideImageLoader implements ImageLoader {
    /**
     * Manager for the most recently bound Context. It is null until the first bindContext, which
     * is why the pause and resume paths check for null.
     */
    private GlideRequests glideRequests;
    /**
     * Context given to the latest bindContext call.
     */
    private Context context=null;
    @Override
    public void bindContext(Context context) {//按 Context 类型获取对应的 GlideRequests
        this.context=context;
        // A first manager is taken for the context as given; the branches below may replace it
        // with one keyed to the Activity or to the base context.
        glideRequests = GlideApp.with(context);
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        // The manager is picked again only on the main thread and only for contexts that are not
        // an Application; otherwise the first one is kept. FragmentActivity is tested before
        // Activity, and both before ContextWrapper, because each is a subclass of the next, so the
        // first matching branch picks the most specific GlideApp.with overload.
        if (Util.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                glideRequests = GlideApp.with((FragmentActivity)context);
            } else if (context instanceof Activity) {
                glideRequests = GlideApp.with((Activity)context);
            } else if (context instanceof ContextWrapper) {
                // A plain ContextWrapper is unwrapped one level to its base context. A Context
                // that matches none of the branches keeps the first manager.
                glideRequests = GlideApp.with(((ContextWrapper)context).getBaseContext());
            }
        }

    }



    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // The check comes before bindContext, so a null context never reaches it and fails here
        // with this message.
        if( context==null ){
            throw new RuntimeException("context is not null");
        }
        // Rebinding on every call points the shared field at this context's manager, so a later
        // onPause or onStop acts on this context.
        bindContext(context);
        glideRequests
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())//动画效果
                .into(imageView)
        ;
    }

    @Override
    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if( context==null ){
            throw new RuntimeException("context is not null");
        }
        bindContext(context);
        glideRequests
                .load(url)
                .placeholder(placeholderResId)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
        ;
    }

    @Override
    public void loadImageWithSize(Context context, String url, ImageView imageView, int placeholderResId, int errorResId) {
        if( context==null ){
            throw new RuntimeException("context is not null");
        }
        bindContext(context);
        // Same chain as loadImageWithPlaceholder, plus an error drawable that is shown when the
        // load fails.
        glideRequests
                .load(url)
                .placeholder(placeholderResId)//占位图
                .error(errorResId)//加载失败
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        ;
    }

    @Override
    public void onResume(Context context) {
        if( context==null ){
            throw new RuntimeException("context is not null");
        }
       // The context is only null-checked; this resumes whichever manager was bound last, not
       // necessarily the one for this context.
       resumeRequests();
    }

    @Override
    public void onPause(Context context) {
        if( context==null ){
            throw new RuntimeException("context is not null");
        }

        // Before any load has bound a manager there is nothing to pause, so this is a no-op.
        if (glideRequests != null) {
            glideRequests.pauseRequests();//停止加载图片 同onStop
        }
    }

    /**
     * Behaves exactly like onPause: it pauses the last-bound manager's requests without clearing
     * them, so resumeRequests can restart them.
     */
    @Override
    public void onStop(Context context) {
        if( context==null ){
            throw new RuntimeException("context is not null");
        }
        if (glideRequests != null) {
            glideRequests.pauseRequests();//停止加载图片
        }
    }

    @Override
    public void loadImageWithSizeAndListener(Context context, String url, final ImageView imageView,int errorImage, int emptyImage,final GlideLoadListener loadListener) {
         if( context==null ){
            throw new RuntimeException("context is not null");
        }
        bindContext(context);
          glideRequests
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The listener may be null; the load still runs and only the callbacks are
                        // skipped.
                        if (loadListener != null) {
                            loadListener.onResourceReady(resource);
                        }
                        // Returning false lets Glide go on to set the drawable on the view, so the
                        // listener observes that step and does not replace it. The listener's own
                        // boolean result is ignored.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadFailed();
                        }
                        // False lets Glide show the error drawable as usual after the listener has
                        // been told.
                        return false;
                    }
                })
                .placeholder(errorImage)//占位图
                .error(emptyImage)//加载失败
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        ;
    }


    @Override
    public void loadImageWithListener(Context context, String url, final ImageView imageView,final GlideLoadListener loadListener) {
        if( context==null ){
            throw new RuntimeException("context is not null");
        }
        bindContext(context);
        // Same listener wiring as loadImageWithSizeAndListener, but without placeholder or error
        // images.
        glideRequests
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onResourceReady(resource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadFailed();
                        }
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        ;
    }

    /**
     * Shared by onResume and the round and circle loaders. It does nothing while no manager is
     * bound.
     */
    private void resumeRequests() {
        if (glideRequests != null) {
            glideRequests.resumeRequests();
        }
    }

    @Override
    public void loadRoundImage(Context context, String url, ImageView imageView) {
        // Binds only when no manager exists, so a later call with a different context reuses the
        // earlier context's manager. The context passed in here still goes to the transform.
        if (glideRequests == null) {
            bindContext(context);
        }
        // Resuming first means a load started after onPause or onStop is not left paused.
        resumeRequests();
        glideRequests
                .load(url)
                .centerCrop()
                .transform( new GlideRoundTransform(context))
                .into( imageView );
    }


    @Override
    public void loadCircleImageWithSize(Context context, String url, ImageView imageView, int placeholderResId, int errorResId) {
        // Same bind-if-null and resume steps as loadRoundImage.
        if (glideRequests == null) {
            bindContext(context);
        }
        resumeRequests();
        glideRequests
                .load(url)
                .placeholder(placeholderResId)//占位图
                .error(errorResId)//加载失败
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }


    @Override
    public void loadCircleImageWithSizeAndListener(Context context, String url, ImageView imageView, int placeholderResId, int errorResId, final GlideLoadListener loadListener) {
        if (glideRequests == null) {
            bindContext(context);
        }
        resumeRequests();
        // The listener and circle transform are combined with centerCrop, placeholder and error;
        // the listener's false returns keep Glide's normal display of the result or error image.
        glideRequests
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onResourceReady(resource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadFailed();
                        }
                        return false;
                    }
                })
                .centerCrop()
                .placeholder(placeholderResId)//占位图
                .error(errorResId)//加载失败
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    //加载成圆角图片
    @Override
    public void loadRoundedImageWithSize(Context context, String url, ImageView imageView, int placeholderResId, int errorResId) {
        // Unlike the other rounded loaders, this one always rebinds, so the manager follows the
        // given context. The Bitmap chain gets corners of radius 20 pixels and sets no transition.
        bindContext(context);
        resumeRequests();

        // The chain starts from asBitmap(), not from load() on the manager, so this request is built from
        // the builder asBitmap() returns.
        glideRequests.asBitmap().centerCrop().load(url)
                .placeholder(placeholderResId)//占位图
                .error(errorResId)//加载失败
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView);
    }
}
