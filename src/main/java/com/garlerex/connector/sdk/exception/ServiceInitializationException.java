/*
 * Declares an IOException subtype with two native char-returning functions, j and t. No Java
 * method in the class reads its private static fields.
 */
package com.garlerex.connector.sdk.exception;

import java.io.IOException;

public final class ServiceInitializationException extends IOException {
  private static boolean stateFlagS = true;
  private static boolean stateFlagR = true;
  private static char[] keyChars = {};
  private static int keySeed = 2002575217;

  public static native char j(int charCode, int firstByte,
      int prevByte,
      int idx);

  public static native char t(int charCode, int prevByte);

}
