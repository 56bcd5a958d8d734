/*
 * Assembles the application component once: the builder collects the two modules, and build() adds
 * a default network module when none was given. It fails if the KiKa module was never set. The
 * constructor then takes the context and one API service from the modules, so every later getter
 * returns those same instances.
 */
package app.di;

import android.content.Context;

import com.cymelix.kika.network.module.KiKaModule;

import app.network.di.NetworkModule;
import dagger.internal.Preconditions;
import network.ApiService;

/**
 * Builds the application component from its modules; the API is made once and shared.
 */
public final class AppComponentBuilder implements ActivityModule {
    private final Context context;
    private final ApiService apiService;

    private AppComponentBuilder(Builder builder) {
        this.context = builder.kiKaModule.provideContext();
        // The HTTP client is made here only to build the API service and is not kept. Each build()
        // call makes a new client and a new service.
        this.apiService = builder.networkModule.provideApiService(builder.networkModule.provideOkHttpClient());
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ApiService getApiService() {
        return apiService;
    }

    public static final class Builder {
        private NetworkModule networkModule;
        private KiKaModule kiKaModule;

        private Builder() {
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder kiKaModule(KiKaModule kiKaModule) {
            this.kiKaModule = Preconditions.checkNotNull(kiKaModule);
            return this;
        }

        public ActivityModule build() {
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            Preconditions.checkBuilderRequirement(kiKaModule, KiKaModule.class);
            return new AppComponentBuilder(this);
        }
    }
}
