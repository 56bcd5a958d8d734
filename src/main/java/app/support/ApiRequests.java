/*
 * Wraps one named object cache. cacheHandler writes each non-null answer as JSON under a key as
 * the answer passes through, and cache reads that key back as a typed object.
 */
package app.support;

import com.google.gson.Gson;

import java.io.Serializable;

import rx.Observable;

/**
 * Caching of server answers: an answer is kept (as JSON) under a key, and can be shown first
 * while the network is asked again.
 */
public class ApiRequests {
    private static final String CACHE = "api_answers";
    private static final Gson gson = new Gson();

    /** Saves each answer that passes under the key. */
    public static <T> Observable.Transformer<T, T> cacheHandler(final String key) {
        return upstream -> upstream.doOnNext(answer -> {
            if (answer != null) {
                ObjectCache.getCache(CACHE).put(key, gson.toJson(answer));
            }
        });
    }

    /** The answer saved under the key, read as the type; nothing if none was saved. */
    public static <T> Observable<T> cache(final String key, final Class<T> type) {
        // defer postpones the cache read until subscription, so each subscriber sees the latest
        // saved answer. A missing entry, a non-string value, or JSON that fails to parse all give
        // an empty stream instead of an error.
        return Observable.defer(() -> {
            Serializable json = ObjectCache.getCache(CACHE).get(key);
            if (!(json instanceof String)) {
                return Observable.empty();
            }
            try {
                return Observable.just(gson.fromJson((String) json, type));
            } catch (RuntimeException e) {
                return Observable.empty();
            }
        });
    }
}
