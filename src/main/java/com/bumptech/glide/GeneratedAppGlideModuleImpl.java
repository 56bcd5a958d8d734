/*
 * Glide's app-level module. applyOptions, registerComponents and isManifestParsingEnabled all
 * forward to one UnsafeOkHttpGlideModule, so Glide's setup is changed there. No modules are
 * excluded, and the request manager factory makes every RequestManager Glide creates a
 * GlideRequestManager. The overridden package-private methods of GeneratedAppGlideModule can only
 * be reached from Glide's own package, which is why the class lives there.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cymelix.kika.utils.UnsafeOkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

import app.support.GlideRequestManager;

/**
 * The app's Glide module where Glide looks for it (the class its annotation processor would generate,
 * written by hand like the request classes in app/support): it hands Glide's calls to
 * {@link UnsafeOkHttpGlideModule} and makes Glide build {@link GlideRequestManager}s.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final UnsafeOkHttpGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The delegate is created once and serves all three forwarding calls.
        appGlideModule = new UnsafeOkHttpGlideModule();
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
        // When the delegate returns false, Glide does not scan the manifest for further modules.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no other module is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Glide builds every request manager through this factory, for activities,
                // fragments and plain contexts alike.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
