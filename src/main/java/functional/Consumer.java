package functional;

/**
 * Adds nothing to Receiver beyond its own type name.
 */
public interface Consumer<V> extends Receiver<V> {
}
