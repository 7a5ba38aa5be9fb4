package com.cipher.state;

import com.e.b.BlockCursor;

/**
 * Decoder steps whose data is withheld: a key as it is, and a block step of two words.
 */
public final class KeySupport {
    public static int mixKey(int value, int key) {
        return value;
    }

    public static void advance(BlockCursor first, BlockCursor second) {
        second.position += 2;
    }
}
