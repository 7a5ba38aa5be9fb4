/*
 * Derives a short class name for log tags.
 */
package com.garlerex.connector.sdk.logger;

import kotlin.jvm.internal.Intrinsics;

public final class LoggingExtensionsKt {
  public static final <T> String simpleNameOf(T thing) {
    // A null argument falls back to a plain Object, so the result is "Object". For an anonymous
    // class, getSimpleName returns an empty string.
    Class<?> javaClass = (thing != null ? thing : new Object()).getClass();
    String simpleName = javaClass.getSimpleName();
    Intrinsics.checkNotNullExpressionValue(simpleName, "");
    return simpleName;
  }
}
