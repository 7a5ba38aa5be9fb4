package com.garlerex.connector.sdk.network;

/**
 * The health data source that values come from.
 */
public enum Source {
    SAMSUNG;

    public final int getId() {
        return ordinal();
    }

    public final String getSourceName() {
        return name();
    }

    public static final class Companion {
        private Companion() {
        }

        public static Source fromId(int id) {
            return values()[id];
        }

        // Decoder step whose data is withheld: the word as it is.
        public static int decodeWord(int word) {
            return word;
        }
    }
}
