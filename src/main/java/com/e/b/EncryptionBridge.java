package com.e.b;

/**
 * Plain holder of public fields with no methods; every field starts at zero.
 */
public class EncryptionBridge {

    public int offset;
    public int length;
    public char firstChar;
    public char lastChar;
    public int mode;
    public int flags;
    public int index;
}
