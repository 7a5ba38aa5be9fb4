package app.health.reader;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Adds nothing to BaseHealthReader except an empty companion object.
 */
public abstract class BaseReader2 extends BaseHealthReader {
    public static final Companion companion2 = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
