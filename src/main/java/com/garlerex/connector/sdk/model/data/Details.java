/*
 * Stores a device type, an annotation and an optional enabled flag, with value-style equals,
 * hashCode and toString. Every instance is built through the three-argument constructor, either
 * directly or through the masked constructor that replaces selected arguments with null. The
 * getters, hashCode, toString and the false paths of equals also update two static counters,
 * stateIndex and stateFlag, as (other + constant) % 128. These counters are shared by all
 * instances, not kept per object. toString gets three label fragments from decodeString and places
 * them between the field values.
 */
package com.garlerex.connector.sdk.model.data;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.e.b.handleDataSourceDirectConnection;
import com.garlerex.connector.sdk.auth.LegacyPreferences;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor;
import com.garlerex.connector.sdk.model.legacy.QuestionnaireValue;

import app.measurement.Annotation;
import app.measurement.DeviceType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Details {

    private final DeviceType deviceType;
    private final Annotation annotation;
    /**
     * Boxed so it can be null; equals compares it with Intrinsics.areEqual and hashCode counts
     * null as 0.
     */
    private final Boolean enabled;

    /**
     * Passes mask 7, which has bits 1, 2 and 4 set, so all three fields end up null.
     */
    public Details() {
        this(null, null, null, 7, null);
    }

    public Details(DeviceType deviceType, Annotation annotation, Boolean enabled) {
        this.deviceType = deviceType;
        this.annotation = annotation;
        this.enabled = enabled;
    }

    /**
     * Each mask bit replaces one argument with null: bit 1 deviceType, bit 2 annotation, bit 4
     * enabled. For example, mask 5 keeps annotation and nulls the other two. marker is not read
     * and only gives this constructor its own signature.
     */
    public Details(DeviceType deviceType, Annotation annotation, Boolean enabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : deviceType, (mask & 2) != 0 ? null : annotation, (mask & 4) != 0 ? null : enabled);
    }

    /**
     * decodeString only reads guardCounterA and writes guardCounterB as (guardCounterA + 69) % 128
     * or (+85) % 128; neither value reaches the decoded text.
     */
    private static int guardCounterA;
    private static int guardCounterB = 1;

    /**
     * Both counters stay in 0..127 because every write takes the other counter plus a constant,
     * modulo 128.
     */
    private static int stateFlag = 0;
    private static int stateIndex = 1;
    /**
     * decodeString XORs keyLong, keyChar and keyInt with the same 64-bit mask and folds all three
     * into every output character.
     */
    private static long keyLong = 6505451656981644765L;
    private static char keyChar = '\u4a13';
    private static int keyInt = -1141749229;

    public static native void d(Object key, Object state);

    // Decodes an obfuscated string literal and stores the result in outString[0].
    private static void decodeString(int type, char length, String seedEdge, String passEdge, String inString, Object[] outString) {
        // An empty input returns at once, without reading the key arguments or touching the
        // counters.
        if (inString.isEmpty()) { outString[0] = ""; return; }
        Object inCharArray;
        if ((inString != null ? 1 : 0) != 1) {
            inCharArray = inString;
        } else {
            inCharArray = inString.toCharArray();
            int step = guardCounterA + 69;
            guardCounterB = step % 128;
            int parity = step % 2;
        }
        // From here on inString, passEdge and seedEdge must be non-null. The writes to keyArray[0]
        // and hashArray[2] need passEdge to have at least one char and seedEdge at least three.
        char[] dataArray = (char[]) inCharArray;
        char[] passArray = (char[]) (passEdge != null ? passEdge.toCharArray() : passEdge);
        char[] seedArray = (char[]) ((seedEdge != null ? 77 : 60) != 60 ? seedEdge.toCharArray() : seedEdge);
        handleDataSourceDirectConnection state = new handleDataSourceDirectConnection();
        int keyLength = passArray.length;
        char[] keyArray = new char[keyLength];
        int hashLength = seedArray.length;
        char[] hashArray = new char[hashLength];
        // The loop overwrites entries of keyArray and hashArray, so it works on these separate
        // copies of the pass and seed characters.
        System.arraycopy(passArray, 0, keyArray, 0, keyLength);
        System.arraycopy(seedArray, 0, hashArray, 0, hashLength);
        // length and type change the key before any character is produced, so one input string
        // yields different output for different (type, length) pairs.
        keyArray[0] ^= length;
        hashArray[2] += (char) type;
        int dataLength = dataArray.length;
        char[] resultArray = new char[dataLength];
        state.count = 0;
        // Runs once per input character and advances state.count only at the end of each pass, so
        // the output has the same length as the input.
        while ((state.count < dataLength ? 1 : 0) == 1) {
            int seedIndex = QuestionnaireValue.o(state);
            int targetIndex = GarlerexLogProcessor.DefaultImpls.m(state);
            // count % 4 takes the values 0..3, so keyArray needs at least four chars once the
            // input is four or more characters long.
            LegacyPreferences.Companion.updateValue(state, keyArray[state.count % 4] * 32718, hashArray[seedIndex]);
            hashArray[targetIndex] = Date_ExtensionsKt.n(keyArray[targetIndex] * 32718, hashArray[seedIndex]);
            // state.marker, set by the helper calls above, becomes the new key entry and also the
            // mask for this character.
            char value = keyArray[targetIndex] = state.marker;
            int position = state.count;
            // The cast to char keeps only the low 16 bits of the combined XOR.
            resultArray[position] = (char) (int) (value ^ dataArray[position] ^ (keyLong ^ 0x51ce9b53bbf24a13L) ^ (int) (keyInt ^ 0x51ce9b53bbf24a13L)
                    ^ (char) (int) (keyChar ^ 0x51ce9b53bbf24a13L));
            state.count = position + 1;
            int step = guardCounterA + 85;
            guardCounterB = step % 128;
            int parity = step % 2;
        }
        // The result is passed back through the one-element array, not as a return value.
        outString[0] = new String(resultArray);
    }

    /**
     * With stateIndex 1: step is 48, so stateFlag becomes 48; next is 75, so stateIndex becomes
     * 75. The field is returned unchanged.
     */
    public final DeviceType getDeviceType() {
        int step = stateIndex + 47;
        int flag = stateFlag = step % 128;
        int parity = step % 2;
        DeviceType deviceType = this.deviceType;
        int next = flag + 27;
        stateIndex = next % 128;
        int nextParity = next % 2;
        return deviceType;
    }

    /**
     * Stores (stateFlag + 113) % 128 in stateIndex and returns enabled when that sum is odd; for
     * example, stateFlag 0 gives 113.
     */
    public final Boolean getEnabled() {
        int step = stateFlag + 113;
        stateIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return this.enabled;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Sets stateFlag to (stateIndex + 25) % 128, then stateIndex to (stateFlag + 113) % 128, and
     * returns annotation when the second sum is odd. For example, stateIndex 1 gives 26, then 139,
     * stored as 11.
     */
    public final Annotation getAnnotation() {
        int step = stateIndex + 25;
        int flag = stateFlag = step % 128;
        int parity = step % 2;
        Annotation annotation = this.annotation;
        int next = flag + 113;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            return annotation;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * deviceType and annotation are compared with ==, so two objects are equal only if they hold
     * the same DeviceType and Annotation instances or both hold null. enabled is compared by
     * value, with null allowed on either side.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((!(other instanceof Details) ? 72 : 51) != 51) {
            int step = stateIndex + 11;
            stateFlag = step % 128;
            int parity = step % 2;
            return false;
        }
        Details details = (Details) other;
        if ((this.deviceType != details.deviceType ? 0 : 1) != 1) {
            int step = stateIndex + 97;
            stateFlag = step % 128;
            int parity = step % 2;
            return false;
        }
        if (this.annotation != details.annotation) {
            int step = stateIndex + 81;
            stateFlag = step % 128;
            int parity = step % 2;
            return false;
        }
        if ((!Intrinsics.areEqual(this.enabled, details.enabled) ? 0 : 1) != 1) {
            int step = stateFlag + 7;
            stateIndex = step % 128;
            int parity = step % 2;
            return false;
        }
        return true;
    }

    /**
     * Computes (h(deviceType) * 31 + h(annotation)) * 31 + h(enabled), where null counts as 0. All
     * null fields give 0; only enabled = true gives 1231.
     */
    @Override
    public final int hashCode() {
        DeviceType deviceType = this.deviceType;
        int fallback = 0;
        int hashCode;
        if ((deviceType == null ? 50 : 92) != 50) {
            hashCode = deviceType.hashCode();
            int step = stateFlag + 43;
            stateIndex = step % 128;
            int parity = step % 2;
        } else {
            int step = stateFlag + 9;
            stateIndex = step % 128;
            int parity = step % 2;
            hashCode = 0;
        }
        int deviceTypeHash = hashCode * 31;
        Annotation annotation = this.annotation;
        int annotationHash = (deviceTypeHash + (annotation == null ? 0 : annotation.hashCode())) * 31;
        Boolean bool = this.enabled;
        int result = annotationHash + (bool == null ? 0 : bool.hashCode());
        int step = stateFlag + 57;
        stateIndex = step % 128;
        if ((step % 2 == 0 ? 1 : fallback) != 1) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Each right shift by 16 yields 0 for any value in 0..65535, and the scroll-friction sign adds
     * -1, 0 or 1 to its base. The interned fragments are appended in order, each followed by
     * deviceType, annotation or enabled, and then ')'. StringBuilder writes "null" for a null
     * field.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int firstType = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 350783437;
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        char firstLength = (char) ((scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1) + 24848);
        Object[] firstDecoded = new Object[1];
        decodeString(firstType, firstLength, "", "", "", firstDecoded);
        StringBuilder withDeviceType = sb.append(((String) firstDecoded[0]).intern()).append(this.deviceType);
        int secondType = KeyEvent.getMaxKeyCode() >> 16;
        char secondLength = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 43335);
        Object[] secondDecoded = new Object[1];
        decodeString(secondType, secondLength, "", "", "", secondDecoded);
        StringBuilder withAnnotation = withDeviceType.append(((String) secondDecoded[0]).intern()).append(this.annotation);
        int thirdType = (KeyEvent.getMaxKeyCode() >> 16) - 478909904;
        char thirdLength = (char) (TextUtils.indexOf("", "") + 36871);
        Object[] thirdDecoded = new Object[1];
        decodeString(thirdType, thirdLength, "", "", "", thirdDecoded);
        String text = withAnnotation.append(((String) thirdDecoded[0]).intern()).append(this.enabled).append(')').toString();
        int step = stateFlag + 11;
        stateIndex = step % 128;
        if ((step % 2 == 0 ? 55 : 30) == 30) {
            return text;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
