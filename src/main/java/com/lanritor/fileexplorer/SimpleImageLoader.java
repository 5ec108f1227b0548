/*
 * Fluent wrapper over Fresco that collects a source URI, target view, resize size and placeholder
 * and failure drawables into a private Builder. All of them are applied in show(). The setters
 * only record values, and show() needs setTarget and a source to have been called first. Each
 * loader owns one Builder, so a setter called twice keeps the last value.
 */
package com.lanritor.fileexplorer;

import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleImageLoader {
    private Builder builder = new Builder();

    private SimpleImageLoader() {
    }

    public static SimpleImageLoader create() {
        return new SimpleImageLoader();
    }

    public SimpleImageLoader setResource(int id) {
        builder.uri = Uri.parse("res:///" + id);
        return this;
    }

    public SimpleImageLoader setUri(Uri uri) {
        builder.uri = uri;
        return this;
    }

    public SimpleImageLoader setUrl(String url) {
        builder.uri = Uri.parse(url);
        return this;
    }

    public void show() {
        // Reuses the view's existing hierarchy when there is one, otherwise builds a default
        // hierarchy from the view's resources.
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) builder.view.getHierarchy();
        if (hierarchy == null) {
            // This local builder shadows the field, hence this.builder to reach the target view.
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(this.builder.view.getResources());
            hierarchy = builder.build();
        }
        // Zero means unset, so drawables are applied only for positive ids.
        if (builder.placeholderResource > 0) {
            hierarchy.setPlaceholderImage(builder.placeholderResource);
        }
        if (builder.failureResource > 0) {
            hierarchy.setFailureImage(builder.failureResource);
        }

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(builder.uri);
        // Resize options are set only when both dimensions are positive. Otherwise no resize is
        // requested.
        if (builder.width > 0 && builder.height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(builder.width, builder.height));
        }
        // Passing the old controller lets Fresco reuse it rather than building a fresh one on
        // every call.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(builder.view.getController())
                .setImageRequest(requestBuilder.build());
        builder.view.setHierarchy(hierarchy);
        builder.view.setController(controllerBuilder.build());
    }

    public SimpleImageLoader setResizeFloat(float width, float height) {
        // Rounds to the nearest pixel, so 120.4 by 80.6 becomes 120 by 81.
        builder.width = Math.round(width);
        builder.height = Math.round(height);
        return this;
    }

    public SimpleImageLoader setResizeOptions(int width, int height) {
        builder.width = width;
        builder.height = height;
        return this;
    }

    public SimpleImageLoader setFailureResource(@DrawableRes int resId) {
        builder.failureResource = resId;
        return this;
    }

    public SimpleImageLoader setPlaceholderResource(@DrawableRes int resId) {
        builder.placeholderResource = resId;
        return this;
    }

    public SimpleImageLoader setTarget(SimpleDraweeView view) {
        builder.view = view;
        return this;
    }

    /**
     * Plain value holder. The ints default to 0, which show() treats as not set.
     */
    private static class Builder {
        private Uri uri;
        private int width;
        private int height;
        private SimpleDraweeView view;
        private int placeholderResource;
        private int failureResource;
    }
}
