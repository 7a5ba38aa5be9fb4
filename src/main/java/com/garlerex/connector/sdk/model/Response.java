/*
 * Carries an immutable call outcome made of a success flag, a message, a data string and an
 * optional integer code, each read back through a plain getter.
 */
package com.garlerex.connector.sdk.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Response {
    private final boolean success;
    private final String message;
    private final String data;
    private final Integer code;

    public Response(boolean success, String message, String data, Integer code) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.code = code;
    }

    /**
     * Default-argument bridge in which only bit 8 of mask is tested, and a set bit drops code to
     * null. For example, mask 8 with code 404 stores a null code. success, message and data are
     * always stored exactly as given.
     */
    public Response(boolean success, String message, String data, Integer code, int mask, DefaultConstructorMarker marker) {
        this(success, message, data, (mask & 8) != 0 ? null : code);
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getData() {
        return this.data;
    }

    public final Integer getCode() {
        return this.code;
    }
}
