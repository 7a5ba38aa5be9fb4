package app.health.reader;

public abstract class BaseReader extends BaseHealthReader {

    /**
     * Companion has no members. This field is its single shared instance.
     */
    public static final Companion companion3 = new Companion();

    public static final class Companion {

        public Companion() {
        }
    }
}
