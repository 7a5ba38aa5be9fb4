/*
 * Abstract reader base that adds to BaseHealthReader only a static Companion instance with no
 * behaviour.
 */
package app.health.reader;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseReader extends BaseHealthReader {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

        /**
         * Ignores the marker and delegates to the no-argument form.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
