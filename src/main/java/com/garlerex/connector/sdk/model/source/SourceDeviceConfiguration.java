package com.garlerex.connector.sdk.model.source;

import com.e.b.EncryptionBridge;

/**
 * Holds the decoder index step; its data is withheld.
 */
public final class SourceDeviceConfiguration {
    public static int resolveIndex(EncryptionBridge a, EncryptionBridge b, char c, char d, EncryptionBridge e, EncryptionBridge f, char g, char h, EncryptionBridge i, char j, EncryptionBridge k) {
        return 0;
    }
}
