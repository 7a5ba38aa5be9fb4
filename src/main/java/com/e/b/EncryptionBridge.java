/*
 * Plain mutable holder of two chars with their row and column indices, plus an offset.
 */
package com.e.b;

public class EncryptionBridge {

    public int offset;
    public int secondColumn;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
}
