package com.garlerex.connector.sdk.network;

import crypto.Encryptor;

/**
 * A request body and its content type: encrypted with the key and sent as text/plain when asked,
 * else sent as given.
 */
public final class Payload {
    private final String body;
    private final Http.HeaderValue contentType;

    public Payload(String body, Http.HeaderValue contentType, String key, boolean encrypt) {
        this.body = encrypt ? Encryptor.encrypt(body, key) : body;
        this.contentType = encrypt ? Http.HeaderValue.TEXT_PLAIN : contentType;
    }

    public final String getBody() {
        return this.body;
    }

    public final Http.HeaderValue getContentType() {
        return this.contentType;
    }
}
