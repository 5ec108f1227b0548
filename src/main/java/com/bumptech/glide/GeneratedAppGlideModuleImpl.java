/*
 * Wraps one OaAppGlideModule and hands each of Glide's setup calls to it: builder options,
 * registry components, and whether manifest-declared modules are read too. No module class is
 * excluded, and request managers come from GeneratedRequestManagerFactory, so the managers Glide
 * builds through it are GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixrivex.oa.utils.ImageLoad.OaAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's compiler generates for the app's {@link OaAppGlideModule}: Glide finds this class
 * by name and, through it, makes GlideRequests its request managers.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OaAppGlideModule appGlideModule;

    /**
     * The context is not used; the wrapped module is made once here and kept for this object's
     * life.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OaAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Returns a fresh factory on each call; the factory holds no state, so any two behave the
        // same.
        return new GeneratedRequestManagerFactory();
    }
}
