package com.e.b;

/**
 * Holds two int fields, low and high, both starting at zero, and has no methods.
 */
public class getDecryptionKey {

    public int low;
    public int high;
}
