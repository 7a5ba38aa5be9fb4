package app.measurement;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The kind of value that an attribute carries, with the type id that measurements and daily values
 * store.
 */
public enum SessionState {
    STRING(0),
    LONG(1),
    DOUBLE(2),
    BOOLEAN(3),
    DATE(4),
    AGGREGATED(5);

    public static final Companion Companion = new Companion(null);
    private final int typeId;

    SessionState(int typeId) {
        this.typeId = typeId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** The state with the given type id; an unknown id throws NoSuchElementException. */
        public final SessionState fromId(int typeId) {
            for (SessionState state : SessionState.values()) {
                if (state.typeId == typeId) {
                    return state;
                }
            }
            throw new java.util.NoSuchElementException("No SessionState with id " + typeId);
        }
    }
}
