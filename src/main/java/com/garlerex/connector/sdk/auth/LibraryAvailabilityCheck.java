/*
 * Serves as the initializer behind CredentialStore's lazy availability flag: invoke returns
 * whether Class.forName can load a class whose name decryptWithKeys produces. The decoder treats
 * its input as character pairs and runs 16 mixing rounds on each pair, using the four static keys
 * set by initKeys. The static block sets the keys before creating the shared instance.
 */
package com.garlerex.connector.sdk.auth;

import android.util.TypedValue;

import com.e.b.CoreConnector;
import com.garlerex.connector.sdk.exception.ServiceInitializationException;
import com.garlerex.connector.sdk.network.direct.DirectAccessConnection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LibraryAvailabilityCheck extends Lambda implements Function0 {
    /**
     * keyR and keyT are combined with a fixed long and narrowed to char in each round, while keyS
     * and keyU are passed directly to the mixing calls.
     */
    private static char keyR;
    private static char keyS;
    private static char keyT;
    private static char keyU;
    private static int stateSeed = 1;
    private static int decodeIndex;
    private static int decodeOffset = 1;

    public final static LibraryAvailabilityCheck instance;

    private static int lastStateIndex;

    static {
        // The keys must exist before any decoding, so they are set ahead of the instance.
        initKeys();
        instance = new LibraryAvailabilityCheck();
        int i = stateSeed + 13;
        lastStateIndex = i % 128;
        int i2 = i % 2;
    }

    LibraryAvailabilityCheck() {
        super(0);
    }

    // Reports whether the class with the decoded name can be loaded.
    private static Boolean checkClassExists() {
        int i = stateSeed + 53;
        lastStateIndex = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        int i3 = i1 != 0 ? 1 : 0;
        boolean found = false;
        try {
            String className;
            if (i3 != 1) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                // complexToFraction(0, ...) returns 0, so this path keeps 31 decoded characters.
                int i4 = (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 31;
                Object[] objArr = new Object[1];
                decryptWithKeys("", i4, objArr);
                className = ((String) objArr[0]).intern();
            } else {
                float complexToFraction = TypedValue.complexToFraction(1, 1.0f, 1.0f);
                int i4 = 86 / (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1);
                Object[] objArr = new Object[1];
                decryptWithKeys("", i4, objArr);
                className = ((String) objArr[0]).intern();
            }
            // Only ClassNotFoundException is caught, so any other loading error reaches the caller
            // of invoke.
            Class.forName(className);
            found = true;
        } catch (ClassNotFoundException e) {
            // class is not present
        }
        Boolean result = found;
        int i4 = stateSeed + 15;
        lastStateIndex = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : i2) != 0) {
            int i5 = 58 / 0;
            return result;
        }
        return result;
    }

    // Decodes an obfuscated string in character pairs; the result is written to objArr[0].
    private static void decryptWithKeys(String s, int i, Object[] objArr) {
        // Empty input yields "" at once.
        if (s.isEmpty()) { objArr[0] = ""; return; }
        int i1 = decodeOffset + 81;
        decodeIndex = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 0) {
            char[] cArr = s != null ? s.toCharArray() : null;
            CoreConnector coreConnector = new CoreConnector();
            char[] cArr2 = new char[cArr.length];
            coreConnector.errorCode = 0;
            char[] pair = new char[2];
            int i2 = decodeIndex + 65;
            decodeOffset = i2 % 128;
            int i3 = i2 % 2;
            while (true) {
                int index = coreConnector.errorCode;
                if ((index < cArr.length ? 0 : 1) == 1) {
                    break;
                }
                // Reads index + 1, so the input length must be even; the loop relies on
                // DirectAccessConnection.advance to move errorCode forward.
                pair[0] = cArr[index];
                pair[1] = cArr[index + 1];
                // The round constant starts at 58224 and drops by 40503 after each of the 16
                // rounds; each round first updates the second char from the first, then the first
                // from the new second.
                int i4 = 58224;
                for (int i5 = 0; i5 < 16; i5++) {
                    char second = pair[1];
                    char first = pair[0];
                    char mixed = ServiceInitializationException.j(second,
                            first + i4 ^ (first << 4) + (char) (int) (keyT ^ 0x77d35228ce1f8d40L), first >>> 5, keyU);
                    pair[1] = mixed;
                    pair[0] = ServiceInitializationException.j(pair[0],
                            mixed + i4 ^ (mixed << 4) + (char) (int) (keyR ^ 0x77d35228ce1f8d40L), mixed >>> 5, keyS);
                    i4 -= 40503;
                }
                int index2 = coreConnector.errorCode;
                cArr2[index2] = pair[0];
                cArr2[index2 + 1] = pair[1];
                DirectAccessConnection.advance(coreConnector, coreConnector);
            }
            // Only the first i characters are kept, so i must not exceed the input length.
            String str = new String(cArr2, 0, i);
            int i6 = decodeIndex + 33;
            decodeOffset = i6 % 128;
            int i7 = i6 % 2;
            objArr[0] = str;
            return;
        }
        throw null;
    }

    static void initKeys() {
        keyS = 53551;
        keyT = 57603;
        keyR = 35792;
        keyU = 54100;
    }

    @Override
    public final Object invoke() {
        int i = lastStateIndex + 43;
        stateSeed = i % 128;
        int i1 = i % 2;
        Boolean available = checkClassExists();
        int i3 = stateSeed + 117;
        lastStateIndex = i3 % 128;
        int i4 = i3 % 2;
        return available;
    }
}
