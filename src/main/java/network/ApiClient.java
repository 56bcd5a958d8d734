/*
 * Creates one shared ApiService. The first getInstance call builds Retrofit on the given OkHttp
 * client with RxJava call adapting and Gson conversion, and later calls return the same instance.
 * The base URL comes from StringDecoder, or from the kika.server property when that result is
 * empty.
 */
package network;

import okhttp3.OkHttpClient;

import codec.StringDecoder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** The setting that holds the server address; by default the server is on this machine. */
    public static final String SERVER_PROPERTY = "kika.server";
    private static ApiClient instance;
    private ApiService api = null;

    private ApiClient(OkHttpClient client) {
        String url= StringDecoder.decode("", "");
        // Retrofit rejects a base URL that does not end in a slash.
        if (url.isEmpty()) url = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080/");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        if (api == null) {
            synchronized (ApiService.class) {
                api = retrofit.create(ApiService.class);
            }
        }
    }

    /**
     * Only the first call's client is used; the arguments to later calls are ignored.
     */
    public static ApiClient getInstance(OkHttpClient client) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(client);
                }
            }
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
