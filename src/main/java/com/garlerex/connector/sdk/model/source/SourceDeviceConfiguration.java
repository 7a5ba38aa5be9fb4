/*
 * Holds one device of a data source. Its numeric source id and device name are fixed at
 * construction, and its attributes map stays null until setAttributes is called. The nested
 * Attribute enum supplies camel-case string keys such as "osVersion".
 */
package com.garlerex.connector.sdk.model.source;

import com.e.b.EncryptionBridge;

import java.util.Map;

/**
 * A device of a data source, with its attributes, as the backend keeps it; also holds the decoder
 * index step, whose data is withheld.
 */
public final class SourceDeviceConfiguration {
    /**
     * Null until set; setAttributes stores the reference as passed, so later changes the caller
     * makes to that map show through here.
     */
    private Map<String, String> attributes;
    private final int dataSource;
    private final String deviceName;

    public SourceDeviceConfiguration(int dataSource, String deviceName) {
        this.dataSource = dataSource;
        this.deviceName = deviceName;
    }

    public final Map<String, String> getAttributes() {
        return this.attributes;
    }

    public final void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public final int getDataSource() {
        return this.dataSource;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public static int resolveIndex(EncryptionBridge a, EncryptionBridge b, char c, char d, EncryptionBridge e, EncryptionBridge f, char g, char h, EncryptionBridge i, char j, EncryptionBridge k) {
        // Returns 0 whatever arguments are passed.
        return 0;
    }

    public enum Attribute {
        DEVICE_TYPE("deviceType"),
        DEVICE_CUSTOM_NAME("deviceCustomName"),
        DEVICE_MANUFACTURER("deviceManufacturer"),
        DEVICE_IDENTIFIER("deviceIdentifier"),
        OS_TYPE("osType"),
        OS_VERSION("osVersion");

        private final String key;

        Attribute(String key) {
            this.key = key;
        }

        /**
         * Returns the text key given at declaration; OS_TYPE gives "osType".
         */
        public final String getKey() {
            return this.key;
        }
    }
}
