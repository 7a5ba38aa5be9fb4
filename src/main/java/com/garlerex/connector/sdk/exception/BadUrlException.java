/*
 * Declares an IOException subtype that also exposes one native function, r, returning a char.
 */
package com.garlerex.connector.sdk.exception;

import java.io.IOException;

public final class BadUrlException extends IOException {
    public static native char r(int firstByte, int prevByte);

}
