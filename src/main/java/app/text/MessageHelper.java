package app.text;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.strings.StringDecodeUtil;

public final class MessageHelper {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static @NonNull String getMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return StringDecodeUtil.decodeString("", "");
            case 1:
                return StringDecodeUtil.decodeString("", "");
            case 2:
                return StringDecodeUtil.decodeString("", "");
            case 3:
                return StringDecodeUtil.decodeString("", "");
            case 4:
                return StringDecodeUtil.decodeString("", "");
            case 5:
                return StringDecodeUtil.decodeString("", "");
            case 6:
                return StringDecodeUtil.decodeString("", "");
            case 7:
                return StringDecodeUtil.decodeString("", "");
            case 8:
                return StringDecodeUtil.decodeString("", "");
            case 9:
                return StringDecodeUtil.decodeString("", "");
            case 10:
                return StringDecodeUtil.decodeString("", "");
            case 11:
                return StringDecodeUtil.decodeString("", "");
            case 12:
                return StringDecodeUtil.decodeString("", "");
            case 13:
                return StringDecodeUtil.decodeString("", "");
            default:
                throw new IllegalArgumentException(
                    StringDecodeUtil.decodeString("", "") + errorCode
                );
        }
    }
}
