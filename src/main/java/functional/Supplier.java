/*
 * Adds a zero-argument get to Consumer and Function0 for the same type V.
 */
package functional;

import kotlin.jvm.functions.Function0;

public interface Supplier<V> extends Consumer<V>, Function0<V> {

    V get();
}
