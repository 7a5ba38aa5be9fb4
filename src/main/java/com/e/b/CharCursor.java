/*
 * Plain holder of two chars, an offset and a count, all public.
 */
package com.e.b;

public class CharCursor {

    public char firstChar;
    public char lastChar;
    public int offset;
    public int count;
}
