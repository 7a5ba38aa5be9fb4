package com.cipher.state;

import com.e.b.getAccessToken;

/**
 * Decoder steps whose data is withheld: a key as it is, and a block step of two words.
 */
public final class KeySupport {
    public static int mixKey(int value, int key) {
        return value;
    }

    public static void advance(getAccessToken first, getAccessToken second) {
        second.position += 2;
    }
}
