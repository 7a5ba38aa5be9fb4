package com.garlerex.connector.sdk.logger;

import qc.a_2;

import we.l_2;

public final class LoggingExtensionsKt {
  public static final <T> String simpleNameOf(T thing) {
    Class<?> javaClass = (thing != null ? thing : new a_2()).getClass();
    String simpleName = javaClass.getSimpleName();
    l_2.e(simpleName, "");
    return simpleName;
  }
}
