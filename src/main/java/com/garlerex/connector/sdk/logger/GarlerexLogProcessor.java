/*
 * Defines a logging callback that receives a level, tag, message and optional throwable. The
 * nested DefaultImpls class holds only the native helpers m and D plus private static state.
 */
package com.garlerex.connector.sdk.logger;

public interface GarlerexLogProcessor {
  void log(int level, String tag, String message, Throwable throwable);

  public static final class DefaultImpls {
    private static int stateIndexA = 0;
    private static int stateIndexB = 1;
    private static boolean stateFlagD = true;
    private static boolean stateFlagC = true;
    private static char[] keyChars = {};
    private static int keySeed = 2002574897;

    public static native int m(Object value);

    public static native char D(long base, long positionIdx, long value);

  }
}
