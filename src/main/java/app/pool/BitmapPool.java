/*
 * Contract for reusing bitmaps matched by size and config. Lookups and evictions may return null,
 * and implementations report sizes and descriptions of what they hold.
 */
package app.pool;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** Keeps bitmaps for reuse and hands out one that fits a requested size and config. */
interface BitmapPool {
    void put(Bitmap bitmap);

    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    @Nullable
    Bitmap removeLast();

    String describeBitmap(Bitmap bitmap);

    String describeSize(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
