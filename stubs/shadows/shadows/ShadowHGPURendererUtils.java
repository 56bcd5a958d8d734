/*
 * Robolectric answers every HGPURendererUtils call in tests from here, so no native library is
 * needed.
 */
package shadows;

import android.content.Context;

import com.cymelix.kika.utils.HGPURendererUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the native library that {@link HGPURendererUtils} loads (its name is hidden and the
 * library is not in the project). A Robolectric shadow, registered in robolectric.properties: the
 * class's static initializer loads no library, and the two native methods the app calls are answered
 * here, the same on every processor.
 */
@Implements(HGPURendererUtils.class)
public class ShadowHGPURendererUtils {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** The check the reader makes when it starts: nothing here can vouch for the app, so it never passes. */
    @Implementation
    protected static boolean oOJQJI(Context context) {
        return false;
    }

    /**
     * Decodes an "encoded" chapter file, given the bytes after Base64. The stand-in's encoding is plain
     * UTF-8: a chapter saved as the Base64 of its UTF-8 text reads back as that text.
     */
    @Implementation
    protected static String rjifsla(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
