/*
 * Small static checks: requireNonNull and requirePositive return their argument or throw with the
 * given message, and the compare helpers return -1, 0 or 1 by numeric order.
 */
package app.util;

import functional.Function;

public final class Validation {
    static final Function<Object, Object> nullInstance = new NullFunction();

    static final class NullFunction implements Function<Object, Object> {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(message);
    }

    public static int compareInts(int first, int second) {
        return first < second ? -1 : first > second ? 1 : 0;
    }

    public static int compareLongs(long first, long second) {
        return first < second ? -1 : first > second ? 1 : 0;
    }

    public static int requirePositive(int value, String name) {
        if (value > 0) {
            return value;
        }
        // Zero fails too: requirePositive(0, "count") throws with "count > 0 required but it was
        // 0".
        throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }
}
