/*
 * Loads a native library at class load; k and u are implemented there.
 */
package com.e.b;

public class CoreConnector {

    public int errorCode;

    public static native char k(int value);

    public static native char u(int value);

    static {
        System.loadLibrary("de6c28");
    }
}
