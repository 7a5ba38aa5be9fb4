/*
 * Holds a char and a count, and declares native s, bound after the static block loads the library.
 */
package com.e.b;

public class handleDataSourceDirectConnection {

    public char marker;
    public int count;

    public static native long s(int id, Object first, Object second);

    static {
        System.loadLibrary("de6c28");
    }
}
