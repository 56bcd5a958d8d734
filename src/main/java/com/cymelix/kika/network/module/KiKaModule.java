/*
 * A Dagger module that supplies the Application given at construction wherever a Context is
 * injected; every request returns that same object.
 */
package com.cymelix.kika.network.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application context.
 */
@Module
public class KiKaModule {
    private final Application application;

    public KiKaModule(Application application) {
        this.application = application;
    }

    @Provides
    public Context provideContext() {
        return application;
    }
}
