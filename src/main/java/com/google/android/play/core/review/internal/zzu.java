/*
 * An unchecked exception given to queued tasks when the service cannot be bound.
 */
package com.google.android.play.core.review.internal;

import codec.StringDecoder;

public final class zzu extends RuntimeException{
    public zzu() {
        super(StringDecoder.decode("", ""));
    }
}
