/*
 * Static helpers shared by the cache code: thread checks and a lazily created main-thread Handler,
 * null-aware equality and hashing, hex encoding, bitmap byte-size math and small collection
 * helpers. The shared mutable state is the hex buffer, guarded by its own lock, and the Handler,
 * created once under the class lock.
 */
package util.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public final class Util {
    /**
     * Lookup table indexed by a 4-bit nibble, so it needs at least 16 characters.
     */
    private static final char[] hexDigits = codec.StringDecoder.decode("", "").toCharArray();
    /**
     * Shared scratch space for hex output. bytesToHexString locks it so that concurrent calls do
     * not overwrite each other.
     */
    private static final char[] tempHexBuffer = new char[64];
    @Nullable
    private static volatile Handler mainHandler;

    private Util() {
    }

    /**
     * Throws IllegalArgumentException, not IllegalStateException, when called on the main thread;
     * assertMainThread does the reverse check.
     */
    public static void assertBackgroundThread() {
        if (!isOnBackgroundThread()) {
            throw new IllegalArgumentException(codec.StringDecoder.decode("", ""));
        }
    }

    public static void assertMainThread() {
        if (!isOnMainThread()) {
            throw new IllegalArgumentException(codec.StringDecoder.decode("", ""));
        }
    }

    public static boolean equalsKey(@Nullable Object o1, @Nullable Object o2) {
        if (o1 == null) {
            return o2 == null;
        } else {
            // Glide Model keys compare through isEquivalentTo, and every other object through
            // equals.
            return o1 instanceof com.bumptech.glide.load.model.Model ? ((com.bumptech.glide.load.model.Model) o1).isEquivalentTo(o2) : o1.equals(o2);
        }
    }

    @NonNull
    public static String bytesToHexString(@NonNull byte[] bytes) {
        synchronized (tempHexBuffer) {
            return bytesToHexChars(bytes, tempHexBuffer);
        }
    }

    @NonNull
    private static String bytesToHexChars(@NonNull byte[] bytes, @NonNull char[] tempChars) {
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 255 turns a negative byte into 0 to 255, so -1 becomes 255 and is
            // written as high nibble 15, then low nibble 15.
            int v = bytes[i] & 255;
            tempChars[i * 2] = hexDigits[v >>> 4];
            tempChars[i * 2 + 1] = hexDigits[v & 15];
        }

        return new String(tempChars);
    }

    public static boolean objectsEqual(@Nullable Object o1, @Nullable Object o2) {
        return o1 != null ? o1.equals(o2) : o2 == null;
    }

    @NonNull
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque(size);
    }

    public static int getBitmapSize(int width, int height, @Nullable Bitmap.Config config) {
        // For example, 100 by 50 in RGB_565 gives 100*50*2 = 10000 bytes.
        return width * height * getBytesPerPixel(config);
    }

    public static int getBytesPerPixel(@Nullable Bitmap.Config config) {
        // A null config is sized as ARGB_8888, at 4 bytes per pixel, as is any config not listed.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        byte bytesPerPixel;
        switch (config) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case RGBA_F16:
                bytesPerPixel = 8;
                break;
            case ARGB_8888:
            default:
                bytesPerPixel = 4;
        }

        return bytesPerPixel;
    }

    @TargetApi(19)
    public static int getBitmapByteSize(@NonNull Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(codec.StringDecoder.decode("", "")+ bitmap + codec.StringDecoder.decode("", "")+ bitmap.getWidth() + codec.StringDecoder.decode("", "")+ bitmap.getHeight() + codec.StringDecoder.decode("", "")+ bitmap.getConfig());
        } else {
            int bytes;
            try {
                // The allocation size can exceed the pixel data of a reused bitmap. If the call
                // throws NullPointerException, height times row bytes is used instead.
                bytes = bitmap.getAllocationByteCount();
            } catch (NullPointerException e) {
                bytes = bitmap.getHeight() * bitmap.getRowBytes();
            }

            return bytes;
        }
    }


    public static int hashFloat(float value) {
        return hashFloatWithSeed(value, 17);
    }

    public static int hashFloatWithSeed(float value, int seed) {
        return combineHash(Float.floatToIntBits(value), seed);
    }

    public static int hashInt(int value) {
        return combineHash(value, 17);
    }

    /**
     * Classic 31-based combination: hashInt(5) = 31*17 + 5 = 532.
     */
    public static int combineHash(int hashCode, int inputDigest) {
        return 31 * inputDigest + hashCode;
    }

    public static int hashObject(@Nullable Object object, int inputHashCode) {
        return combineHash(object == null ? 0 : object.hashCode(), inputHashCode);
    }

    public static int hashBoolean(boolean value, int inputHashCode) {
        return combineHash(value ? 1 : 0, inputHashCode);
    }

    public static boolean isOnBackgroundThread() {
        return !isOnMainThread();
    }

    public static boolean isOnMainThread() {
        // True only when the calling thread's Looper is the main one, so a thread without a Looper
        // counts as background.
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public static boolean isValidDimension(int dimen) {
        // Accepts positive sizes plus exactly Integer.MIN_VALUE; 0 and all other negatives are
        // invalid.
        return dimen > 0 || dimen == Integer.MIN_VALUE;
    }

    public static boolean areValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    @NonNull
    public static <T> List<T> nonNullList(@NonNull Collection<T> elements) {
        // Copies in iteration order and skips null elements; the input collection is left
        // unchanged.
        List<T> result = new ArrayList(elements.size());
        Iterator iterator = elements.iterator();

        while (iterator.hasNext()) {
            T element = (T) iterator.next();
            if (element != null) {
                result.add(element);
            }
        }

        return result;
    }

    public static void postOnMainThread(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void removeCallbacksOnMainThread(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    private static Handler getHandler() {
        // Uses double-checked locking. The volatile field makes the Handler built inside the lock
        // visible to other threads.
        if (mainHandler == null) {
            synchronized (Util.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }
}
