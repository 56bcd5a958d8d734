/*
 * Static argument checks that return their input when it passes and throw otherwise, so callers
 * can validate and assign in one expression.
 */
package util.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

public final class Preconditions2 {
    @NonNull
    public static String checkNotEmpty(@Nullable String string) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // throws IllegalArgumentException.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(codec.StringDecoder.decode("", ""));
        } else {
            return string;
        }
    }

    @NonNull
    public static <T extends Collection<Y>, Y> T checkNotEmptyCollection(@NonNull T arg) {
        // The argument must be non-null, since isEmpty is called on it directly.
        if (arg.isEmpty()) {
            throw new IllegalArgumentException(codec.StringDecoder.decode("", ""));
        } else {
            return arg;
        }
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T arg) {
        // Fixed-message variant; a null argument throws NullPointerException, not
        // IllegalArgumentException.
        return checkNotNullWithMessage(arg, codec.StringDecoder.decode("", ""));
    }

    public static void checkArgument(boolean isValid, @NonNull String message) {
        if (!isValid) {
            throw new IllegalArgumentException(message);
        }
    }

    @NonNull
    public static <T> T checkNotNullWithMessage(@Nullable T arg, @NonNull String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        } else {
            return arg;
        }
    }
}
