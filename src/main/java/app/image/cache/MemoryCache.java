package app.image.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.s_2;

public interface MemoryCache {
    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull s_2<?> resource);
    }

    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

    // c, d and b are implemented by the inherited LRU cache.
    @Nullable
    s_2<?> c(@NonNull r.b_2 key, @Nullable s_2<?> resource);

    @Nullable
    s_2<?> d(@NonNull r.b_2 key);

    void trimMemory(int level);
    void b();
}
