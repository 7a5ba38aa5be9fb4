package com.garlerex.connector.sdk.model.legacy;

public final class PolicyInformation {
    public static native char f(int i, int i2);
}
