/*
 * Plain holder of three public ints: offset, count and state.
 */
package com.e.b;

public class ShiftState {

    public int offset;
    public int count;
    public int state;
}
