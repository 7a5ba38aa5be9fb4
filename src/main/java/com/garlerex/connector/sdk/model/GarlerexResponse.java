package com.garlerex.connector.sdk.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Wraps either parsed data or an error.
 * See {@link #isSuccess()}: a response is successful when it holds no error.
 */
public class GarlerexResponse<T> {
    private final T data;
    private final GarlerexError error;

    public GarlerexResponse() {
        this(null, null, 3, null);
    }

    public GarlerexResponse(T data, GarlerexError error) {
        this.data = data;
        this.error = error;
    }

    public GarlerexResponse(Object data, GarlerexError error, int mask, DefaultConstructorMarker marker) {
        this((T) ((mask & 1) != 0 ? null : data), (mask & 2) != 0 ? null : error);
    }

    public final T getData() {
        return this.data;
    }

    public final GarlerexError getError() {
        return this.error;
    }

    public final boolean isSuccess() {
        return this.error == null;
    }
}
