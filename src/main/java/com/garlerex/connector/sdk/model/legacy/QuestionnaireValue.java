package com.garlerex.connector.sdk.model.legacy;

public final class QuestionnaireValue {
    private static int initialIndex;
    private static int initialStep;
    private static long seedKey;
    private static char markerChar;
    private static int magicCode;

    static {
        initialIndex = 0;
        initialStep = 1;
        seedKey = 610308005862041872L;
        markerChar = '\u4a13';
        magicCode = -1141749229;
    }

    public static native int o(Object obj);

    public static native void q(Object obj, Object obj2);
}
