/*
 * Turns Glide cache keys into hex digest strings built from each key's disk cache key bytes. An
 * LRU cache remembers computed strings per key, and a thread-safe pool of MessageDigest holders
 * lets several threads hash at once without sharing a digest. Only cache access is locked; hashing
 * runs outside the lock.
 */
package app.image.cache;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import codec.StringDecoder;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import util.cache.LruCache;
import util.cache.Preconditions2;
import util.cache.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    private final LruCache<Key, String> keyCache = new LruCache<>(1000L);
    /**
     * Up to 10 idle digesters are kept; create runs when the pool is empty, and a missing
     * algorithm becomes an unchecked RuntimeException.
     */
    private final Pools.Pool<SafeKeyDigester> digestPool = FactoryPools.threadSafe(10,
            new FactoryPools.Factory<SafeKeyDigester>() {
                @Override
                public SafeKeyDigester create() {
                    try {
                        return new SafeKeyDigester(
                                MessageDigest.getInstance(StringDecoder.a("", "")));
                    } catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

    private String computeHash(Key cacheKey) {
        SafeKeyDigester safeKeyDigester = Preconditions2.checkNotNull(digestPool.acquire());
        try {
            cacheKey.updateDiskCacheKey(safeKeyDigester.digest);
            // digest() also resets the MessageDigest, so the holder returns to the pool ready for
            // the next key; finally releases it even if hashing throws.
            return Util.bytesToHexString(safeKeyDigester.digest.digest());
        } finally {
            digestPool.release(safeKeyDigester);
        }
    }

    public String getSafeKey(Key cacheKey) {
        String safeKey;
        synchronized (keyCache) {
            safeKey = keyCache.get(cacheKey);
        }
        // Two threads missing the same key may both hash it; equal keys give the same string, so
        // the race only repeats work.
        if (safeKey == null) {
            safeKey = computeHash(cacheKey);
        }
        synchronized (keyCache) {
            keyCache.put(cacheKey, safeKey);//这边有可能是多线程的
        }
        return safeKey;
    }

    private static final class SafeKeyDigester implements FactoryPools.Poolable {
        private final StateVerifier verifier = StateVerifier.newInstance();
        final MessageDigest digest;

        SafeKeyDigester(MessageDigest digest) {
            this.digest = digest;
        }

        @NonNull
        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }
}
