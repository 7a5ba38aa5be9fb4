/*
 * Declares an IOException subtype with three native functions. GarlerexError.decodeString calls c
 * to turn each table char into a long before combining it.
 */
package com.garlerex.connector.sdk.exception;

import java.io.IOException;

public final class UnknownTypeException extends IOException {
  private static char valueB = '\u83eb';
  private static char valueR = '\ubb5c';
  private static char valueA = '\udeee';
  private static char valueS = '\u6328';

  public static native void B(Object from, Object to);

  public static native long c(int typePrefix);

  public static native byte x(int code);

}
