package app.measurement;

/**
 * The value type of a data type id: how a daily or epoch value is held and sent.
 */
public enum ValueType {
    STRING, LONG, DOUBLE, BOOLEAN, DATE, AGGREGATED;

    public static final Companion Companion = new Companion();

    public final int getId() {
        return ordinal();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ValueType fromId(int id) {
            return values()[id];
        }
    }
}
