package com.garlerex.connector.sdk.network.direct;

import com.e.b.CoreConnector;

/**
 * Decoder step whose data is withheld: one pair of chars on.
 */
public final class DirectAccessConnection {
    private DirectAccessConnection() {
    }

    public static void advance(CoreConnector first, CoreConnector second) {
        second.errorCode += 2;
    }
}
