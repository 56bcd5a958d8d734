package app.di;

import android.content.Context;

import network.ApiService;

/**
 * The application component: what every screen's injector is built from.
 */
public interface ActivityModule {
    /** The application context. */
    Context getContext();

    /** The server API every presenter talks to. */
    ApiService getApiService();
}
