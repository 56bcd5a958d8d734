/*
 * Dagger module that builds an OkHttpClient with a 15 s connect and 20 s read timeout and gives it
 * to ApiClient to get the API service. Every call to provideOkHttpClient builds a fresh client.
 */
package app.network.di;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import network.ApiClient;
import network.ApiService;
import okhttp3.OkHttpClient;

/**
 * Provides the HTTP client and the server API made from it.
 */
@Module
public class NetworkModule {

    @Provides
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    public ApiService provideApiService(OkHttpClient client) {
        return ApiClient.getInstance(client).getApi();
    }
}
