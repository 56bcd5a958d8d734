/*
 * Two identical static methods that return the value argument as given and ignore the key, so a
 * null value comes back as null. The private constructor prevents instances.
 */
package codec;

/**
 * The one class behind the app's hidden strings. The literals were taken out of the code; each call
 * site keeps its place, and this returns its first argument unchanged: nothing is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value, String key) {
        return value;
    }

    public static String a(String value, String key) {
        return value;
    }
}
