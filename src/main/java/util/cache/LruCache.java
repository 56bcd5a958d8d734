/*
 * Size-bounded cache that drops the least recently used entries once the summed entry sizes exceed
 * maxSize. put records each item's size from getSize and then trims. Subclasses override getSize
 * to weigh items and onItemEvicted to react to removals, which also fires for rejected and
 * replaced values.
 */
package util.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * The true flag makes the LinkedHashMap access-ordered, so each get also marks its key as
     * recently used.
     */
    private final Map<T, Entry<Y>> cache = new LinkedHashMap(100, 0.75F, true);
    private final long initialSize;
    private long currentSize;
    private long maxSize;

    public LruCache(long size) {
        this.initialSize = size;
        this.maxSize = size;
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = this.cache.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        int itemSize = this.getSize(item);
        // An item as large as the whole budget is never stored. With the default size of 1 and
        // maxSize 1, every put is reported as evicted and returns null, leaving any existing entry
        // for the key in place.
        if (itemSize >= this.maxSize) {
            this.onItemEvicted(key, item);
            return null;
        } else {
            if (item != null) {
                this.currentSize += itemSize;
            }

            Entry<Y> old = this.cache.put(key, item == null ? null : new Entry(item, itemSize));
            if (old != null) {
                this.currentSize -= old.size;
                // A replaced value is reported as evicted only when equals says it differs from
                // the new item.
                if (!old.value.equals(item)) {
                    this.onItemEvicted(key, old.value);
                }
            }

            this.evict();
            return old != null ? old.value : null;
        }
    }

    private void evict() {
        this.trimToSize(this.maxSize);
    }

    /**
     * Removing an entry frees its size but does not call onItemEvicted.
     */
    @Nullable
    public synchronized Y remove(@NonNull T key) {
        Entry<Y> entry = this.cache.remove(key);
        if (entry == null) {
            return null;
        } else {
            this.currentSize -= entry.size;
            return entry.value;
        }
    }

    protected int getSize(@Nullable Y item) {
        return 1;
    }

    protected void onItemEvicted(@NonNull T key, @Nullable Y item) {
    }

    protected synchronized void trimToSize(long size) {
        // The map is access-ordered, so iteration starts at the least recently used entry.
        while (this.currentSize > size) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = this.cache.entrySet().iterator();
            Map.Entry<T, Entry<Y>> last = iterator.next();
            Entry<Y> toRemove = last.getValue();
            this.currentSize -= toRemove == null ? 0 : toRemove.size;
            T key = last.getKey();
            iterator.remove();
            this.onItemEvicted(key, toRemove == null ? null : toRemove.value);
        }

    }

    public void clearMemory() {
        this.trimToSize(0L);
    }

    static final class Entry<Y> {
        final Y value;
        final int size;

        Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
