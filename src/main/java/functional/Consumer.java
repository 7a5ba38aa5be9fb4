package functional;

import kotlin.reflect.KCallable;

/**
 * Adds nothing to KCallable beyond its own type name.
 */
public interface Consumer<V> extends KCallable<V> {
}
