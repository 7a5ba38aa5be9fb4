/*
 * Plain holder of a low and a high int bound.
 */
package com.e.b;

public class RangeCursor {

    public int low;
    public int high;
}
