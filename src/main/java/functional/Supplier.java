package functional;

import callback.Callback0;

public interface Supplier<V> extends Consumer<V>, Callback0<V> {

    /**
     * Produces a value of type V and takes no arguments.
     */
    V get();
}
