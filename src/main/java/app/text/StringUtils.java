/*
 * Null-tolerant string checks: blank detection through trim, and length in code points.
 */
package app.text;

/**
 * Checks on text entered or received (null counts as empty).
 */
public class StringUtils {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String s) {
        // trim drops only characters up to U+0020, so text made only of other whitespace, such as
        // a no-break space, counts as not empty.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Number of characters (code points, so an emoji counts once); 0 for null. */
    public static int length(String s) {
        // For example, "a😀" has a String length of 3 but gives 2 here.
        return s == null ? 0 : s.codePointCount(0, s.length());
    }
}
