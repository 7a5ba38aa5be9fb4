package com.garlerex.connector.sdk.network;

/**
 * The connector's HTTP settings: methods, content types, the backend's base URL and the payload
 * encryption key.
 */
public final class Http {
    public static final Http instance = new Http();

    private String baseUrl = "";
    private String encryptionKey = "";

    private Http() {
    }

    /** The backend's address, ending in '/'; the start and the tests point it at the backend. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public enum Method {
        GET, POST, PUT, DELETE
    }

    public enum HeaderValue {
        APPLICATION_JSON("application/json"),
        TEXT_PLAIN("text/plain"),
        URL_FORM_ENCODED("application/x-www-form-urlencoded");

        private final String value;

        HeaderValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
