package app.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character set of the text the app stores and decrypts.
 */
public final class Encodings {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
