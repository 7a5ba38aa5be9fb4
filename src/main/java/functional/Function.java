package functional;

/**
 * A function from T to R, as a type only: its one implementation, Validation's NullFunction, has no
 * members.
 */
public interface Function<T, R> {
}
