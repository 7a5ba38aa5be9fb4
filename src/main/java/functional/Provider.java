package functional;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * Joins KCallable and Function for the same type R and declares no members of its own.
 */
public interface Provider<R> extends KCallable<R>, Function<R> {
}
