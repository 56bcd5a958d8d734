/*
 * Fail-fast checks that throw instead of returning errors. They compare string resources to a
 * decoded reserved value, reject null references, require Bundle keys to be absent, and require a
 * resource id's type name to match a decoded type. checkNotNull and checkResourceType return their
 * input when the check passes.
 */
package smartlock;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import codec.StringDecoder;

public final class Preconditions2 {
    /** Throws an IllegalStateException if any given string resource equals a reserved value */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void checkStringResources(@NonNull Context context, @Nullable String msg,
            @StringRes int... stringResIds) {
        // Throws at the first matching resource, and an empty id list never throws. getString
        // throws Resources.NotFoundException for an unknown id, and that exception is not caught
        // here.
        for (int stringResId : stringResIds) {
            if (context.getString(stringResId).equals(StringDecoder.decode("", ""))) throw new IllegalStateException(msg);
        }
    }

    /** Throws a NullPointerException if parameter is null. */
    @NonNull
    public static <T> T checkNotNull(@Nullable T reference, @NonNull String errorMessage,
            @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            // errorMessageArgs is null only when a caller passes null explicitly. With no extra
            // arguments it is an empty array, so the String.format branch runs.
            if (errorMessageArgs == null) {
                throw new NullPointerException(errorMessage);
            } else {
                throw new NullPointerException(String.format(errorMessage, errorMessageArgs));
            }
        }
        return reference;
    }

    /** Throws an IllegalStateException if Bundle contains any key passed in "keys" */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void checkBundleKeysAbsent(@NonNull Bundle bundle, @Nullable String msg,
            @NonNull String... keys) {
        for (String key : keys) {
            // msg may be null, which gives an exception with no message. An empty keys array never
            // throws.
            if (bundle.containsKey(key)) throw new IllegalStateException(msg);
        }
    }

    /** Asserts that the resource id has the expected resource type */
    @StyleRes
    public static int checkResourceType(@NonNull Context context, int themeResId,
            @NonNull String errorMessage, @Nullable Object... errorMessageArgs) {
        try {
            // getResourceTypeName throws Resources.NotFoundException for an unknown id. That
            // exception is caught below and rethrown as the same IllegalArgumentException used for
            // a type mismatch.
            String resourceType = context.getResources().getResourceTypeName(themeResId);
            if (!StringDecoder.decode("", "").equals(resourceType)) {
                throw new IllegalArgumentException(String.format(errorMessage, errorMessageArgs));
            }
        } catch (Resources.NotFoundException ex) {
            throw new IllegalArgumentException(String.format(errorMessage, errorMessageArgs));
        }
        return themeResId;
    }
}
