/*
 * Bounded free list: acquire reuses a released object or creates one. release drops the object
 * once 20 are already held.
 */
package app.pool;

import java.util.Queue;

import util.cache.Util;

/** Keeps up to {@link #MAX_SIZE} released objects for reuse; makes a new one when none is kept. */
abstract class ObjectPool<T extends Poolable> {
    private static final int MAX_SIZE = 20;
    private final Queue<T> keyPool = Util.createQueue(MAX_SIZE);

    T acquire() {
        T result = keyPool.poll();
        return result == null ? create() : result;
    }

    public void release(T key) {
        if (keyPool.size() < MAX_SIZE) {
            keyPool.offer(key);
        }
    }

    protected abstract T create();
}
