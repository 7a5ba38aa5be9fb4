package functional;

import core.Function;

/**
 * Joins Receiver and Function for the same type R and declares no members of its own.
 */
public interface Provider<R> extends Receiver<R>, Function<R> {
}
