/*
 * Maps error codes 0 through 13 to message strings obtained from StringDecoder. Any other code,
 * including negatives, throws IllegalArgumentException with the code appended to the message.
 */
package app.text;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import codec.StringDecoder;

public final class MessageHelper {
    /**
     * RestrictTo with LIBRARY_GROUP limits callers to the same library group, as enforced by lint.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static @NonNull String getMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return StringDecoder.decode("", "");
            case 1:
                return StringDecoder.decode("", "");
            case 2:
                return StringDecoder.decode("", "");
            case 3:
                return StringDecoder.decode("", "");
            case 4:
                return StringDecoder.decode("", "");
            case 5:
                return StringDecoder.decode("", "");
            case 6:
                return StringDecoder.decode("", "");
            case 7:
                return StringDecoder.decode("", "");
            case 8:
                return StringDecoder.decode("", "");
            case 9:
                return StringDecoder.decode("", "");
            case 10:
                return StringDecoder.decode("", "");
            case 11:
                return StringDecoder.decode("", "");
            case 12:
                return StringDecoder.decode("", "");
            case 13:
                return StringDecoder.decode("", "");
            // Reached for any code below 0 or above 13, so callers must pass only the fourteen
            // known codes.
            default:
                throw new IllegalArgumentException(
                    StringDecoder.decode("", "") + errorCode
                );
        }
    }
}
