/*
 * Keeps reusable bitmaps grouped by allocated byte size and config. put stores a bitmap in
 * groupedMap under a recycled Key and raises that size's count in sizesByConfig. get turns the
 * requested dimensions into a byte size and picks the smallest pooled size that is at least that
 * large, up to eight times it, searching compatible configs in order. It then reconfigures the
 * bitmap it takes. removeLast evicts from groupedMap. The counts must mirror groupedMap exactly,
 * and decrementCount throws when they disagree.
 */
package app.pool;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import codec.StringDecoder;
import util.cache.Util;

/**
 * Pool of {@link Bitmap}s grouped by byte size and config.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
public class LruBitmapPool implements BitmapPool {
    /**
     * Configs that may serve an ARGB_8888 request, in search order: ARGB_8888, then bitmaps with a
     * null config, then RGBA_F16 on Android O and later.
     */
    private static final Bitmap.Config[] SDK_INT_BITMAP_CONFIGS;
    private static final Bitmap.Config[] F16_CONFIGS;
    private static final Bitmap.Config[] RGB_565_CONFIGS = new Bitmap.Config[] {Bitmap.Config.RGB_565};
    private static final Bitmap.Config[] ARGB_4444_CONFIGS = new Bitmap.Config[] {Bitmap.Config.ARGB_4444};
    private static final Bitmap.Config[] ALPHA_8_CONFIGS = new Bitmap.Config[] {Bitmap.Config.ALPHA_8};

    static {
        // The null entry matches bitmaps whose getConfig returned null; the HashMap in
        // sizesByConfig accepts null as a key.
        Bitmap.Config[] configs = new Bitmap.Config[] {
                Bitmap.Config.ARGB_8888,
                null
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The array grows by one and F16 is appended, so two entries become three.
            configs = Arrays.copyOf(configs, configs.length + 1);
            configs[configs.length - 1] = Bitmap.Config.RGBA_F16;
        }
        SDK_INT_BITMAP_CONFIGS = configs;
        // An RGBA_F16 request searches the same list, so it tries ARGB_8888 bitmaps first.
        F16_CONFIGS = SDK_INT_BITMAP_CONFIGS;
    }

    private final KeyPool keyPool = new KeyPool();
    private final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap<>();
    /**
     * For each config, a sorted map from byte size to the number of pooled bitmaps of that size;
     * sorting is what lets ceilingKey find the next larger size.
     */
    private final Map<Bitmap.Config, NavigableMap<Integer, Integer>> sizesByConfig = new HashMap<>();

    @Override
    public void put(Bitmap bitmap) {
        int size = Util.getBitmapByteSize(bitmap);
        Key key = keyPool.get(size, bitmap.getConfig());

        groupedMap.put(key, bitmap);
        final NavigableMap<Integer, Integer> sizes = getSizesForConfig(bitmap.getConfig());
        final Integer current = sizes.get(key.size);
        // For example, pooling two bitmaps of 4194304 bytes leaves {4194304=2} for their config.
        sizes.put(key.size, current == null ? 1 : current + 1);
    }

    @Override
    public @Nullable
    Bitmap get(int width, int height, Bitmap.Config config) {
        // This is the size needed for the request; the chosen bitmap may be larger.
        int size = Util.getBitmapSize(width, height, config);
        Key bestKey = findBestKey(size, config);

        Bitmap result = groupedMap.get(bestKey);
        if (result != null) {
            // The count is lowered at bestKey.size, the pooled size, which can differ from the
            // requested size.
            decrementCount(bestKey.size, result);
            // Reconfiguring fits because the chosen allocation is at least as large as the
            // requested byte size.
            result.reconfigure(width, height, config);
        }
        return result;
    }

    @Override
    public @Nullable Bitmap removeLast() {
        Bitmap removed = groupedMap.removeLast();

        if (removed != null) {
            // The size is recomputed from the bitmap, so it must equal the size the bitmap was put
            // under for decrementCount to find its count.
            int removedSize = Util.getBitmapByteSize(removed);
            decrementCount(removedSize, removed);
        }

        return removed;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(groupedMap);
        sb.append(StringDecoder.decode("", ""));
        for (final Map.Entry<Bitmap.Config, NavigableMap<Integer, Integer>> sizesForConfig : sizesByConfig.entrySet()) {
            sb.append(sizesForConfig.getKey());
            sb.append('[');
            sb.append(sizesForConfig.getValue());
            sb.append(StringDecoder.decode("", ""));
        }
        if (!sizesByConfig.isEmpty()) sb.replace(sb.length() - 2, sb.length(), "");
        sb.append(StringDecoder.decode("", ""));
        return sb.toString();
    }

    @Override
    public String describeBitmap(Bitmap bitmap) {
        int sizeInBytes = Util.getBitmapByteSize(bitmap);
        return describeKey(sizeInBytes, bitmap.getConfig());
    }

    @Override
    public String describeSize(int width, int height, Bitmap.Config config) {
        int sizeInBytes = Util.getBitmapSize(width, height, config);
        return describeKey(sizeInBytes, config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    private void decrementCount(Integer size, Bitmap removed) {
        final NavigableMap<Integer, Integer> sizes = getSizesForConfig(removed.getConfig());
        final Integer current = sizes.get(size);
        // A missing count means groupedMap and sizesByConfig have diverged.
        if (current == null) {
            throw new NullPointerException(StringDecoder.decode("", "") + size
                    + StringDecoder.decode("", "") + describeBitmap(removed)
                    + StringDecoder.decode("", "") + this);
        }
        // Removing the key when the last bitmap leaves stops ceilingKey from offering a size that
        // no longer exists.
        if (current == 1) {
            sizes.remove(size);
        } else {
            sizes.put(size, current - 1);
        }
    }

    private Key findBestKey(int size, Bitmap.Config config) {
        // The exact-request key is kept when no config has a fitting size, and then groupedMap may
        // hold nothing under it.
        Key result = keyPool.get(size, config);
        for (Bitmap.Config possibleConfig : getAllowedConfigs(config)) {
            Integer possibleSize = getSizesForConfig(possibleConfig).ceilingKey(size);
            // Accept a pooled size of up to eight times the requested size.
            if (possibleSize != null && possibleSize <= size * 8) {
                // The key is replaced only when size or config differs, and the old key goes back
                // to keyPool first.
                if (possibleSize != size
                        || (possibleConfig == null ? config != null : !possibleConfig.equals(config))) {
                    keyPool.release(result);
                    result = keyPool.get(possibleSize, possibleConfig);
                }
                // The first config in allowed order with a fit wins, even if a later config has a
                // closer size.
                break;
            }
        }
        return result;
    }

    private static Bitmap.Config[] getAllowedConfigs(Bitmap.Config config) {
        // RGBA_F16 is checked before the switch, which has no case for it; a null config reaching
        // the switch throws NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Bitmap.Config.RGBA_F16.equals(config)) {
            return F16_CONFIGS;
        }
        switch (config) {
            case ARGB_8888:
                return SDK_INT_BITMAP_CONFIGS;
            case RGB_565:
                return RGB_565_CONFIGS;
            case ARGB_4444:
                return ARGB_4444_CONFIGS;
            case ALPHA_8:
                return ALPHA_8_CONFIGS;
            default:
                // Any other config matches only itself, and a new array is built on each call.
                return new Bitmap.Config[] {config};
        }
    }

    /**
     * Creates an empty map on first access, so lookups through get also add entries for configs
     * never put.
     */
    private NavigableMap<Integer, Integer> getSizesForConfig(Bitmap.Config config) {
        NavigableMap<Integer, Integer> sizes = sizesByConfig.get(config);
        if (sizes == null) {
            sizes = new TreeMap<>();
            sizesByConfig.put(config, sizes);
        }
        return sizes;
    }

    @VisibleForTesting
    static class KeyPool extends ObjectPool<Key> {
        /**
         * Every acquired Key has its fields overwritten, so a recycled key keeps no earlier size
         * or config.
         */
        public Key get(int size, Bitmap.Config config) {
            Key result = acquire();
            result.init(size, config);
            return result;
        }

        @Override
        protected Key create() {
            return new Key(this);
        }
    }

    @VisibleForTesting
    static final class Key implements Poolable {
        private final KeyPool pool;
        private Bitmap.Config config;
        int size;

        public Key(KeyPool pool) {
            this.pool = pool;
        }

        public void init(int size, Bitmap.Config config) {
            this.size = size;
            this.config = config;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Key) {
                Key other = (Key) o;
                // Util.objectsEqual lets two keys with null configs compare equal.
                return size == other.size && Util.objectsEqual(config, other.config);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = size;
            // A null config adds 0, which keeps the hash consistent with equals.
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public void offer() {
            // Returns this key to the KeyPool that created it.
            pool.release(this);
        }

        @Override
        public String toString() {
            return describeKey(size, config);
        }
    }

    static String describeKey(int size, Bitmap.Config config) {
        return StringDecoder.decode("", "")
                + size + StringDecoder.decode("", "") + config + StringDecoder.decode("", "");
    }
}
