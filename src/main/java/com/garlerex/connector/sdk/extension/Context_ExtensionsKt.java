/*
 * Holds a single native int-returning function, y, which takes thirteen arguments. No Java code in
 * the class reads its private static state fields or key table.
 */
package com.garlerex.connector.sdk.extension;

public final class Context_ExtensionsKt {
  private static int stateIndexA = 0;
  private static int stateIndexB = 1;
  private static boolean stateFlagD = true;
  private static boolean stateFlagC = true;
  private static char[] keyChars = {};
  private static int keySeed = 2002575062;

  public static native int y(Object key, Object sharedMap,
      int mode,
      Object context, Object prefs, int timeout,
      Object clearFn, Object removeFn,
      int storeDelay, Object ctx,
      Object editor, int flags,
      Object commit);

}
