/*
 * Request manager that hands out GlideRequest builders in place of plain RequestBuilder, so chains
 * started here keep the GlideRequest type. as() creates each GlideRequest made here. The typed as*
 * methods, download methods and load overloads call the superclass and cast its result, which
 * relies on the superclass building through as(). setRequestOptions converts plain RequestOptions
 * to GlideOptions before they are stored.
 */
package com.ixrivex.oa.utils.ImageLoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * The lifecycle passed here drives the pausing and resuming of this manager's requests;
     * GlideImageLoader also does this by hand.
     */
    public GlideRequests(
            @NonNull  Glide glide,
            @NonNull  Lifecycle lifecycle,
            @NonNull  RequestManagerTreeNode treeNode,
            @NonNull  Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions( @NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions pass through as they are. Any other RequestOptions
        // are applied onto a fresh GlideOptions, so a caller's plain options are converted rather
        // than stored as given.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions((RequestOptions)requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }

    }

    @Override
    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is added to every request this manager starts from now on.
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Merges into the existing default options, whereas setDefaultRequestOptions replaces
        // them.
        return (GlideRequests)super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
     public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // The raw construction gives an unchecked conversion to GlideRequest<ResourceType>, and
        // resourceClass becomes the transcode class.
        return new GlideRequest(this.glide, this, resourceClass, this.context);
     }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // The superclass builds this through as(Bitmap.class), which is overridden above, so the
        // returned builder really is a GlideRequest.
        return (GlideRequest)super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest)super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest)super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest)super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        // Fetches the model into the cache and yields the cached File rather than a decoded image.
        return (GlideRequest)super.download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest)super.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest)super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest)super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest)super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest)super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest)super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        // Equivalent to asDrawable().load(string), which is why the result is typed Drawable;
        // GlideImageLoader's loads start here.
        return (GlideRequest)super.load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest)super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest)super.load(bytes);
    }

    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the defaults; the new options reach setRequestOptions above and are converted
        // to GlideOptions there.
        return (GlideRequests)super.setDefaultRequestOptions(requestOptions);
    }



}
