/*
 * Declares one native method w, bound once the static block loads the library.
 */
package com.e.b;

public class getDataSourceUrl {

    public int count;

    public static native Object w(Object source, int from, int to, Object extra);

    static {
        System.loadLibrary("de6c28");
    }
}
