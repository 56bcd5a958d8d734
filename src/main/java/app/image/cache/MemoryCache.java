/*
 * Contract for a resource memory cache: store and remove by Glide Key, clear or trim under memory
 * pressure, and report removed resources to one listener.
 */
package app.image.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface MemoryCache {
    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> resource);
    }

    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);

    // put, remove and clearMemory are implemented by the inherited LRU cache.
    @Nullable
    Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);

    @Nullable
    Resource<?> remove(@NonNull Key key);

    /**
     * Takes a ComponentCallbacks2 trim level, which LruResourceCache compares against those
     * constants.
     */
    void trimMemory(int level);
    void clearMemory();
}
