/*
 * Checks that caches with different names keep separate values under the same key, that an unknown
 * key reads as null, and that clearing one cache leaves the other intact.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectCacheTest {

    @Test
    public void keepsObjectsOnDiskPerCacheAndKeyUntilCleared() {
        ObjectCache shelf = ObjectCache.getCache("shelf-test");
        ObjectCache search = ObjectCache.getCache("search-test");
        // Both caches use the same key, so a shared store would make one read return the other's
        // list.
        shelf.put("books", new ArrayList<>(Arrays.asList("a", "b")));
        search.put("books", new ArrayList<>(Arrays.asList("c")));

        assertEquals(Arrays.asList("a", "b"), shelf.get("books"));
        assertEquals(Arrays.asList("c"), search.get("books"));
        assertNull(shelf.get("other"));

        shelf.clear();
        assertNull(shelf.get("books"));
        // The search cache still answers after the shelf cache was cleared.
        assertEquals(Arrays.asList("c"), search.get("books"));
    }
}
