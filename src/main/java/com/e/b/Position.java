/*
 * Plain holder of two public int fields, count and end.
 */
package com.e.b;

public class Position {

    public int count;
    public int end;
}
