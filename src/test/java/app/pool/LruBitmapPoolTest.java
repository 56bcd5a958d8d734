package app.pool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LruBitmapPoolTest {
    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void handsOutAPooledBitmapOfTheSameSizeOnce() {
        LruBitmapPool pool = new LruBitmapPool();
        Bitmap pooled = bitmap(10, 10);
        pool.put(pooled);
        assertSame(pooled, pool.get(10, 10, Bitmap.Config.ARGB_8888));
        assertNull(pool.get(10, 10, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void removeLastTakesTheLeastRecentlyUsedSizeFirst() {
        LruBitmapPool pool = new LruBitmapPool();
        Bitmap small = bitmap(4, 4);
        Bitmap large = bitmap(20, 20);
        Bitmap large2 = bitmap(20, 20);
        pool.put(small);
        pool.put(large);
        pool.put(large2);
        // asking for the large size makes it the most recently used group
        assertSame(large2, pool.get(20, 20, Bitmap.Config.ARGB_8888));
        assertSame(small, pool.removeLast());
        assertSame(large, pool.removeLast());
        assertNull(pool.removeLast());
    }

    @Test
    public void missesWhenOnlyFarLargerBitmapsArePooled() {
        LruBitmapPool pool = new LruBitmapPool();
        pool.put(bitmap(100, 100));
        assertNull(pool.get(10, 10, Bitmap.Config.ARGB_8888));
    }
}
