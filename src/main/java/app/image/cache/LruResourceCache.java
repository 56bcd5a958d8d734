/*
 * Memory cache of Glide resources on top of an LRU cache, sized by each resource's own size and
 * shrunk in response to system memory trim levels; evictions go to one optional listener set
 * through MemoryCache.
 */
package app.image.cache;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import util.cache.LruCache;

public class LruResourceCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    private ResourceRemovedListener resourceRemovedListener;

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // Drop everything once the app is in the background.
            clearMemory();
        } else if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            // Levels from UI hidden up to just below background, and running critical, keep half
            // the budget: a 64 MB cap trims to 32 MB, evicting the least recently used entries
            // first.
            trimToSize(getMaxSize() / 2L);
        }
    }

    @Override
    protected int getSize(@Nullable Resource<?> item) {
    return item == null ? super.getSize(null) : item.getSize();
}

    /**
     * Passes each evicted resource on to the registered listener.
     */
    @Override
    protected void onItemEvicted(@NonNull Key key, @Nullable Resource<?> item) {
        // The field is read once into a local, so the null check and the call see the same
        // listener.
        ResourceRemovedListener listener = resourceRemovedListener;
        if (listener != null && item != null) {
            listener.onResourceRemoved(item);
        }
    }

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
        this.resourceRemovedListener = listener;
    }
}
