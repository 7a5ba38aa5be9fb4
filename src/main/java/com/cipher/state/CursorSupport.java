package com.cipher.state;

import com.e.b.setAccessToken;

/**
 * Decoder step whose data is withheld: the builder as it is.
 */
public final class CursorSupport {
    public static Object prime(setAccessToken cursor, int seed, int key, StringBuilder builder) {
        return builder;
    }
}
