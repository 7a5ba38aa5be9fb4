/*
 * Defines an abstract integer random source whose shared default comes from
 * Platform.IMPLEMENTATION.defaultRandom() when the class initializes. The nested DefaultRandom,
 * exposed as Companion, keeps no state and forwards both nextInt calls to that shared instance.
 */
package app.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import platform.Platform;

public abstract class RandomSource {
    public static final DefaultRandom Companion = new DefaultRandom(null);
    /**
     * Resolved once at class initialization; every getInstance call returns this same object.
     */
    private static final RandomSource defaultInstance = Platform.IMPLEMENTATION.defaultRandom();

    public static final RandomSource getInstance() {
        return defaultInstance;
    }

    public static final class DefaultRandom extends RandomSource implements Serializable {
        private DefaultRandom() {
        }

        public DefaultRandom(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public int nextInt() {
            return RandomSource.getInstance().nextInt();
        }

        @Override
        public int nextInt(int bound) {
            return RandomSource.getInstance().nextInt(bound);
        }
    }

    public abstract int nextInt();

    public abstract int nextInt(int bound);
}
