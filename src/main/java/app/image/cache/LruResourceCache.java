package app.image.cache;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.s_2;

import util.cache.h_2;

public class LruResourceCache extends h_2<r.b_2, s_2<?>> implements MemoryCache {
    private ResourceRemovedListener resourceRemovedListener;

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // Drop everything once the app is in the background.
            b();
        } else if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            m(h() / 2L);
        }
    }

    @Override
    protected int i(@Nullable s_2<?> item) {
    return item == null ? super.i((s_2<?>) null) : item.getSize();
}

    /**
     * Passes each evicted resource on to the registered listener.
     */
    @Override
    protected void j(@NonNull r.b_2 key, @Nullable s_2<?> item) {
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
