/*
 * Pairs an int key with a ValueType: equals and hashCode use both fields, so instances can serve
 * as hash keys, and toString joins the key and the type between two strings made by decode. The
 * static counters, shared by all instances, are stepped on each call to getKey, getValueType,
 * equals, hashCode and toString.
 */
package app.measurement;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;

import com.e.b.CoreConnector;
import com.e.b.EncryptionBridge;
import com.garlerex.connector.sdk.extension.Context_ExtensionsKt;
import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class ValueKey {
    private static char encodedWidth = '\udc53';
    private static int state;
    private static int stateNext = 1;
    private static int decodeState;
    private static int decodeStateNext = 1;
    private static char[] cipherTable = {};
    private final int key;
    private final ValueType valueType;

    public ValueKey(int key, ValueType valueType) {
        // A null valueType throws here, so later calls such as valueType.hashCode() always see a
        // value.
        Intrinsics.checkNotNullParameter(valueType, "");
        this.key = key;
        this.valueType = valueType;
    }

    // Decodes a string pair by pair through the substitution table.
    private static void decode(int length, String input, byte shift, Object[] out) {
        // With an empty table, the output slot gets an empty string and none of the steps below
        // run.
        if (cipherTable.length == 0) { out[0] = ""; return; }
        char[] inputChars = input != null ? input.toCharArray() : null;
        EncryptionBridge bridge = new EncryptionBridge();
        char[] table = ValueKey.cipherTable;
        // Each table entry is passed through CoreConnector.k into a new array, so the static
        // cipherTable itself is never written.
        if ((table != null ? 73 : 3) == 73) {
            int step = decodeState + 83;
            int next = decodeStateNext = step % 128;
            int parity = step % 2;
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            int nextStep = next + 65;
            decodeState = nextStep % 128;
            int nextParity = nextStep % 2;
            for (int index = 0; index < tableLength; index++) {
                decodedTable[index] = CoreConnector.k(table[index]);
            }
            table = decodedTable;
        }
        char width = CoreConnector.k(encodedWidth);
        char[] result = new char[length];
        int pairLength;
        // An odd length leaves the last char to be handled alone, by subtracting shift, so that
        // the pair loop below sees an even count: for length 13, pairLength is 12 and index 12 is
        // done here.
        if (length % 2 != 0) {
            int step = decodeStateNext + 41;
            decodeState = step % 128;
            int parity = step % 2;
            pairLength = length - 1;
            result[pairLength] = (char) (inputChars[pairLength] - shift);
        } else {
            pairLength = length;
        }
        // Chars are taken two at a time from bridge.offset, and each pair is written back to the
        // same two positions in result.
        if (pairLength > 1) {
            bridge.offset = 0;
            while (true) {
                int position = bridge.offset;
                if (position >= pairLength) {
                    break;
                }
                char first = inputChars[position];
                bridge.firstChar = first;
                char second = inputChars[position + 1];
                bridge.secondChar = second;
                if (first == second) {
                    int step = decodeState + 85;
                    decodeStateNext = step % 128;
                    if ((step % 2 == 0 ? 1 : 0) != 0) {
                        result[position] = (char) (first % shift);
                        result[position % 1] = (char) (second + shift);
                    } else {
                        // When both chars of a pair are equal, this path subtracts shift from
                        // each; the position++ changes only the local copy, not bridge.offset.
                        result[position] = (char) (first - shift);
                        position++;
                        result[position] = (char) (second - shift);
                    }
                } else {
                    int column = Context_ExtensionsKt.y(bridge, bridge, width, bridge, bridge, width,
                            bridge, bridge, width, bridge, bridge, width, bridge);
                    int secondColumn = bridge.secondColumn;
                    // When the pair shares a column, the first output char comes from resolveIndex
                    // and the second from the second char's own row and column.
                    if (column == secondColumn) {
                        int step = decodeStateNext + 81;
                        decodeState = step % 128;
                        int parity = step % 2;
                        int firstIndex = SourceDeviceConfiguration.resolveIndex(bridge, bridge, width, width, bridge,
                                bridge, width, width, bridge, width, bridge);
                        int secondIndex = bridge.secondRow * width + bridge.secondColumn;
                        int target = bridge.offset;
                        result[target] = table[firstIndex];
                        result[target + 1] = table[secondIndex];
                    } else {
                        int firstRow = bridge.firstRow;
                        int secondRow = bridge.secondRow;
                        // When the pair shares a row, both columns move one place to the left and
                        // wrap around: with width 5, column 0 becomes (0 + 5 - 1) % 5 = 4, and
                        // column 3 becomes 2.
                        if (firstRow == secondRow) {
                            int firstColumn = bridge.firstColumn = (bridge.firstColumn + width - 1) % width;
                            int shiftedSecondColumn = bridge.secondColumn = (secondColumn + width - 1) % width;
                            int target = bridge.offset;
                            result[target] = table[firstRow * width + firstColumn];
                            result[target + 1] = table[secondRow * width + shiftedSecondColumn];
                        } else {
                            int secondIndex = secondRow * width + bridge.firstColumn;
                            int target = bridge.offset;
                            result[target] = table[firstRow * width + secondColumn];
                            result[target + 1] = table[secondIndex];
                        }
                    }
                }
                // Every branch ends by moving to the next pair, which is why the loop stops once
                // offset reaches pairLength.
                bridge.offset += 2;
            }
        }
        // After the pair step, every char, the odd last one included, is XORed with the same fixed
        // mask.
        for (int index = 0; index < length; index++) {
            int step = decodeStateNext + 55;
            decodeState = step % 128;
            int parity = step % 2;
            result[index] ^= 0x359a;
        }
        // The method returns nothing, so the caller reads the text from the first slot of out.
        out[0] = new String(result);
    }

    public final int getKey() {
        // Even a plain read of key steps the shared counters.
        int step = stateNext + 53;
        state = step % 128;
        if ((step % 2 != 0 ? 16 : 87) == 87) {
            return key;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public final ValueType getValueType() {
        int step = state + 111;
        int next = stateNext = step % 128;
        int parity = step % 2;
        // The field is returned as stored; only the static counters change.
        ValueType valueType = this.valueType;
        int nextStep = next + 121;
        state = nextStep % 128;
        int nextParity = nextStep % 2;
        return valueType;
    }

    @Override
    public final boolean equals(Object obj) {
        int counter = ValueKey.stateNext;
        int step = counter + 35;
        int next = step % 128;
        state = next;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            // Two keys are equal when both key and valueType match; valueType is an enum, so
            // comparing it with == is enough.
            if (this == obj) {
                return true;
            }
            if ((!(obj instanceof ValueKey) ? 13 : 53) != 13) {
                ValueKey valueKey = (ValueKey) obj;
                if ((key != valueKey.key ? 0 : 1) != 0) {
                    if (valueType != valueKey.valueType) {
                        next += 51;
                        ValueKey.stateNext = next % 128;
                        int parity = next % 2;
                        return false;
                    }
                    return true;
                }
                next += 79;
                int after = ValueKey.stateNext = next % 128;
                int parity = next % 2;
                int afterStep = after + 33;
                state = afterStep % 128;
                int afterParity = afterStep % 2;
                return false;
            }
            counter += 5;
            state = counter % 128;
            return counter % 2 != 0;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public final int hashCode() {
        int step = state + 15;
        stateNext = step % 128;
        int parity = step % 2;
        // For key 7 the result is 7 * 31 + valueType.hashCode(). Both fields that equals compares
        // go into it, so equal keys hash alike.
        int hashCode = key * 31 + valueType.hashCode();
        int nextStep = stateNext + 49;
        state = nextStep % 128;
        if ((nextStep % 2 != 0 ? 12 : 31) != 12) {
            return hashCode;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        long uptimeMillis = SystemClock.uptimeMillis();
        // The prefix length is 12 plus the sign of the uptime: 13 when the uptime is positive. The
        // shift is 100 plus the sign of the maximum volume: 101 when that volume is positive.
        int prefixLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12;
        float maxVolume = AudioTrack.getMaxVolume();
        byte prefixShift = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 100);
        Object[] objArr = new Object[1];
        decode(prefixLength, "", prefixShift, objArr);
        // intern makes the text from repeated toString calls share one pooled string instance.
        StringBuilder withKey = sb.append(((String) objArr[0]).intern()).append(key);
        int separatorLength = 12 - TextUtils.getTrimmedLength("");
        long uptimeMillisAgain = SystemClock.uptimeMillis();
        // The separator shift is 115 minus the sign of the uptime: 114 when the uptime is
        // positive.
        byte separatorShift = (byte) (115 - (uptimeMillisAgain < 0L ? -1 : uptimeMillisAgain == 0L ? 0 : 1));
        Object[] objArr2 = new Object[1];
        decode(separatorLength, "", separatorShift, objArr2);
        // The text ends with the valueType's name and a closing parenthesis.
        String text = withKey.append(((String) objArr2[0]).intern()).append(this.valueType).append(')').toString();
        int step = state + 71;
        stateNext = step % 128;
        int parity = step % 2;
        return text;
    }
}
