package com.garlerex.connector.sdk.network.direct;

/**
 * Decoder step whose data is withheld.
 */
public final class DirectAccess {
    private DirectAccess() {
    }

    public static int deriveShift(int value) {
        return value;
    }
}
