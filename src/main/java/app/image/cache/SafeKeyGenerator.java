package app.image.cache;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import codec.StringDecoder;

import util.cache.h_2;
import util.cache.k_2;
import util.cache.l_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    private final h_2<r.b_2, String> keyCache = new h_2<>(1000L);
    private final Pools.Pool<SafeKeyDigester> digestPool = k0.a_2.d(10,
            new k0.a_2.d_2<SafeKeyDigester>() {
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

    private String computeHash(r.b_2 cacheKey) {
        SafeKeyDigester safeKeyDigester = k_2.d(digestPool.acquire());
        try {
            cacheKey.b(safeKeyDigester.digest);
            return l_2.x(safeKeyDigester.digest.digest());
        } finally {
            digestPool.release(safeKeyDigester);
        }
    }

    public String getSafeKey(r.b_2 cacheKey) {
        String safeKey;
        synchronized (keyCache) {
            safeKey = keyCache.g(cacheKey);
        }
        if (safeKey == null) {
            safeKey = computeHash(cacheKey);
        }
        synchronized (keyCache) {
            keyCache.c(cacheKey, safeKey);//这边有可能是多线程的
        }
        return safeKey;
    }

    private static final class SafeKeyDigester implements k0.a_2.f_2 {
        private final k0.c_2 verifier = k0.c_2.a();
        final MessageDigest digest;

        SafeKeyDigester(MessageDigest digest) {
            this.digest = digest;
        }

        @NonNull
        @Override
        public k0.c_2 a() {
            return verifier;
        }
    }
}
