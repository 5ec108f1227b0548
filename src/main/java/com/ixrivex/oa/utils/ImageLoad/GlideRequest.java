package com.ixrivex.oa.utils.ImageLoad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * RequestBuilder subclass. Every override only calls super and casts the result back, so a chain
 * started from GlideRequests keeps the GlideRequest type and its overloads. Each cast assumes the
 * superclass returns this builder or an instance of the same class. A plain RequestBuilder coming
 * back would fail with ClassCastException at the cast.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copy constructor that takes other's settings under a new transcode class. d1 uses it to
     * switch the result type to File.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
            @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(
            @NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> H0(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.H0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> I0(boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.I0(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(
            @Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> C1(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.C1(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> D1(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.D1(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> U0(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.U0(requestListener);
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * apply merges the given options into this builder. Options applied later in a chain can
     * replace values set earlier.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(
            @NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> K0(
            @IntRange(from = 0) int duration) {
        return (GlideRequest<TranscodeType>) super.K0(duration);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> L0(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.L0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> n() {
        return (GlideRequest<TranscodeType>) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> O0(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.O0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> o() {
        return (GlideRequest<TranscodeType>) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> Q0(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.Q0(transformations);
    }

    /**
     * Deprecated here to match the parent. It is kept so callers of the parent method still get a
     * GlideRequest back.
     */
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> R0(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.R0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> s() {
        return (GlideRequest<TranscodeType>) super.s();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> S0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.S0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> T0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.T0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> u() {
        return (GlideRequest<TranscodeType>) super.u();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> v() {
        return (GlideRequest<TranscodeType>) super.v();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(
            @NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The 0 to 100 quality range is a lint hint, not a run-time check.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> y(
            @IntRange(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>) super.y(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> z(
            @DrawableRes int errorId) {
        return (GlideRequest<TranscodeType>) super.z(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> A(
            @Nullable Drawable errorDrawable) {
        return (GlideRequest<TranscodeType>) super.A(errorDrawable);
    }

    /**
     * The parameter is a whole RequestBuilder of the same transcode type.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> c1(
            @Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.c1(requestBuilder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> B(
            @DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.B(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> C(
            @Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.C(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> D() {
        return (GlideRequest<TranscodeType>) super.D();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0L) long time) {
        return (GlideRequest<TranscodeType>) super.frame(time);
    }

    @Override
    @CheckResult
    @NonNull
    protected GlideRequest<File> d1() {
        // This builds a new File-typed GlideRequest from this one, then applies RequestBuilder.H0
        // on top. The settings copied by the constructor come first and the applied options
        // second.
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.H0);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> m1(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.m1(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.h(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * A single overload accepts both drawable and raw resource ids, as the two annotations allow.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // This is the fallback for models with no typed overload. The model's runtime type decides
        // how it is loaded.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * Deprecated like the parent overload. It stays so URL callers still get a GlideRequest back.
     */
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> n0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.n0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> o0() {
        return (GlideRequest<TranscodeType>) super.o0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> p0() {
        return (GlideRequest<TranscodeType>) super.p0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> q0() {
        return (GlideRequest<TranscodeType>) super.q0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> r0() {
        return (GlideRequest<TranscodeType>) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> t0(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.t0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> v0(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.v0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> w0(int value) {
        return (GlideRequest<TranscodeType>) super.w0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> x0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.x0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> y0(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.y0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> z0(
            @Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.z0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(
            @NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option,
            @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * This narrows the clone's type to GlideRequest. Callers must use the returned builder, not
     * the receiver.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * GlideRequests.as uses this constructor to start a fresh request tied to that manager.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
