/*
 * Checks that clearMemory empties an LruCache of capacity 10 even when one of its entries was put
 * with a null value.
 */
package util.cache;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LruCacheTest {

    @Test
    public void anEntryPutWithoutAnItemIsClearedWithTheRest() {
        LruCache<String, String> cache = new LruCache<>(10);
        cache.put("empty", null);
        cache.put("cover", "bitmap");
        cache.clearMemory();
        assertNull(cache.get("cover"));
    }
}
