package com.cipher.state;

import com.e.b.CharCursor;

/**
 * Decoder step whose data is withheld: the builder as it is.
 */
public final class CursorSupport {
    public static Object prime(CharCursor cursor, int seed, int key, StringBuilder builder) {
        return builder;
    }
}
