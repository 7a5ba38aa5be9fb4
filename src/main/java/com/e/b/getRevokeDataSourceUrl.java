/*
 * Declares native methods H and v, usable after the static block loads the library.
 */
package com.e.b;

public class getRevokeDataSourceUrl {

    public int state;

    public static native void H(Object first, Object second);

    public static native int v(int first, int second);

    static {
        System.loadLibrary("de6c28");
    }
}
