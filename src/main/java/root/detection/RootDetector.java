/*
 * Decides whether the device shows root indicators by chaining checks that each compare a device
 * property, a file path or a command's output against strings rebuilt at run time. isDeviceRooted
 * first runs hasSuspiciousBuildProps over the Build fields, and only when that returns false does
 * it call isClean, which returns true when hasTestKeys, hasSuBinary or canRunSu reports a hit.
 * Every literal compared is produced by decodeString, which walks the static byte table backwards
 * from a cursor with additive and xor keys, or by decryptString, which runs packed int pairs
 * through a Feistel network keyed by keySchedule. Four static seeds, kept in 0..127, are advanced
 * by most methods, and in several places their parity picks between two branches.
 */
package root.detection;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.e.b.BlockCursor;
import com.e.b.CharCursor;
import com.cipher.state.CursorSupport;
import com.e.b.CipherTables;
import com.cipher.state.KeySupport;
import com.garlerex.connector.sdk.auth.SecurePreferences;
import com.garlerex.connector.sdk.exception.UnknownTypeException;
import com.garlerex.connector.sdk.network.Source;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Outer holder whose only member is the shared RootChecks instance; callers reach the checks
 * through RootDetector.instance.
 */
public final class RootDetector {
    /**
     * Built through the marker constructor because the no-argument constructor is private; all
     * state it works on is static, so it is shared with every other caller.
     */
    public static final RootChecks instance = new RootChecks(null);

    public static final class RootChecks {
        /**
         * Read by decodeString only on the paths where the byte table tests as null; it is indexed
         * the same way as encodedBytes, with the same 64-bit mask applied per entry.
         */
        private static short[] encodedShorts;
        /**
         * Each update is some seed plus a positive constant, modulo 128, so the seeds start and
         * stay in 0..127. Methods read one seed and write another, so every call shifts which
         * parity, and so which branch, later calls see.
         */
        private static int seedA;
        private static int seedB = 1;
        private static int seedC = 0;
        private static int seedD = 1;
        /**
         * Source table for decodeString: characters are read from it backwards from a cursor
         * offset, each byte xored with the 64-bit mask constant and then truncated back to a byte.
         * Only decoded copies are built from it; the static array itself is never written.
         */
        private static byte[] encodedBytes = {90, 85, 98, -99, -94, -86, 85, 70, -83, -72, -86, 80, 93, -93, -84, 88, 100, -21, 90,
                -91, -87, 84, 90, -94, -84, 117, 115, -24, 87, 88, 101, -107, 95, -90, 86, -83, 81, 19, 85, 19, -106,
                82, 80, -72, 19, 85, 19, -106, 82, 80, -67, 30, -108, 92, -87, -93, 84, 106, -103, -70, 68, -86, 98, 85,
                19, -106, 82, 80, -67, 30, -100, -90, 19, -107, 95, -90, 86, -83, 81, 19, 85, 19, -99, -88, 82, -71, 80,
                84, 95, -84, 96, -106, 82, 80, 100, -107, 95, -90, 86, -83, 81, 19, 85, 19, -108, 92, -87, -93, 84, 106,
                -103, -70, 68, -86, 98, 85, 19, -106, 82, 80, 100, -19, 85, 19, 82, -83, 86, -90, 31, -106, 82, 80, -67,
                30, -107, 95, -90, 86, -83, 81, 19, 80, -90, 67, -83, -82, 82, -81, 87, 95, -88, 81, -94, 82, 85, -93,
                92, 94, 73, 80, -90, 109, -87, -105, 94, 90, -69, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87};
        /**
         * Mixed with the caller's seeds inside decodeString: lengthKey with the length seed and,
         * masked, added to a table length; indexKey with the offset seed; cursorKey handed to
         * CursorSupport.prime with the cursor seed.
         */
        private static int lengthKey = -1289960131;
        private static int indexKey = -590864694;
        private static int cursorKey = 2068111130;
        /**
         * Eighteen words: the sixteen round keys used by decryptString, plus two used in the final
         * step of each block. Callers never modify it; decryptString copies it before reversing.
         */
        private static int[] keySchedule = {1878839674, -96501592, -691147150, -906825496, 228009375, -525824510, 2091392934,
                -1738395876, 918161758, 1044685611, 1279502013, -2051598012, -1752568375, 1758310447, -1197246107,
                707705297, -1510963104, 1711460779};

        /**
         * Private so that the only way to build an instance is the marker constructor below.
         */
        private RootChecks() {}

        /**
         * The marker argument is ignored; passing null simply delegates to the private
         * constructor.
         */
        public RootChecks(DefaultConstructorMarker marker) {
            this();
        }

        // True when any root indicator is present: test-keys tag, an su binary on disk or a working su command.
        private static boolean isClean() {
            // A hit from hasTestKeys gives 64 and skips straight to the final true; otherwise 97
            // enters the block and the other two checks decide.
            if ((!hasTestKeys() ? 97 : 64) != 64) {
                int step = seedA + 39;
                seedB = step % 128;
                int parity = step % 2;
                // hasSuBinary returning true gives 19, which short-circuits the && so canRunSu
                // never spawns a process. The method returns false only when neither the file
                // check nor the command finds anything.
                if ((!hasSuBinary() ? 17 : 19) == 17 && !canRunSu()) {
                    int next = seedB + 91;
                    seedA = next % 128;
                    int nextParity = next % 2;
                    return false;
                }
            }
            return true;
        }

        // Decodes an obfuscated string from the byte/short tables into out[0].
        private static void decodeString(byte xorKey, short addKey, int cursorSeed, int lengthSeed, int offsetSeed, Object[] out) {
            CharCursor cursor = new CharCursor();
            StringBuilder builder = new StringBuilder();
            // mixKey folds the caller's length seed with lengthKey; the result is either the
            // string length itself or -1, which asks for the length to be read from a table
            // instead.
            int length = KeySupport.mixKey(lengthSeed, lengthKey);
            int lengthFromTable;
            // lengthFromTable records which case applies; it is read again when the start offset
            // is chosen, where a table-derived length moves the start by one.
            if (length == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            // Only a -1 from mixKey reaches this block; any other value is used as the length
            // directly, including zero or negative values that yield an empty string below.
            if (lengthFromTable != 0) {
                int step = RootChecks.seedC + 101;
                seedD = step % 128;
                byte[] bytes;
                decodeTable: {
                    if ((step % 2 == 0 ? 71 : 5) != 5) {
                        bytes = RootChecks.encodedBytes;
                        try {
                            int unused = 73 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (bytes == null) {
                            break decodeTable;
                        }
                    } else {
                        bytes = RootChecks.encodedBytes;
                        if ((bytes != null ? 1 : 0) == 0) {
                            break decodeTable;
                        }
                    }
                    // The decoded copy is built one byte at a time through UnknownTypeException.x;
                    // the static table stays untouched, and only this copy's null test affects
                    // which table is read next.
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    for (int k = 0; k < count; k++) {
                        int next = seedD + 77;
                        RootChecks.seedC = next % 128;
                        int parity = next % 2;
                        decoded[k] = UnknownTypeException.x(bytes[k]);
                    }
                    bytes = decoded;
                }
                // A non-null decoded copy selects the byte table, a null one the short table.
                // Either way the length comes from the raw static table, not from the copy.
                if (bytes != null) {
                    int next = seedD + 41;
                    RootChecks.seedC = next % 128;
                    int parity = next % 2;
                    // The byte at index mixKey(offsetSeed, indexKey) is masked, the masked
                    // lengthKey is added, and the sum is truncated to a byte, so a table length
                    // never exceeds 127.
                    length = (byte) ((byte) (int) (RootChecks.encodedBytes[KeySupport.mixKey(offsetSeed, indexKey)] ^ 0xb4d7f3d0b31cc557L)
                            + (int) (lengthKey ^ 0xb4d7f3d0b31cc557L));
                } else {
                    // Same derivation as the byte case, but indexed by the masked indexKey plus
                    // offsetSeed and truncated to a short.
                    length = (short) ((short) (int) (RootChecks.encodedShorts[(int) (indexKey ^ 0xb4d7f3d0b31cc557L) + offsetSeed] ^ 0xb4d7f3d0b31cc557L)
                            + (int) (lengthKey ^ 0xb4d7f3d0b31cc557L));
                }
            }
            // Zero or negative lengths skip all reading, so out[0] receives the empty
            // StringBuilder's text, "".
            if (length > 0) {
                int counter = RootChecks.seedC;
                int step = counter + 45;
                seedD = step % 128;
                int start;
                int adjust;
                pickStart: {
                    // The seed's parity picks between two formulas for the start offset: the even
                    // path shifts offsetSeed by length and takes it modulo 3, the odd path adds
                    // offsetSeed and length minus 2. Both then apply the masked indexKey.
                    if (step % 2 == 0) {
                        start = (offsetSeed << length) % 3 - (int) (indexKey ^ 0xb4d7f3d0b31cc557L);
                        // adjust stays 0 for a length taken straight from mixKey and becomes 1 for
                        // a table-derived length, moving the start one entry higher.
                        if (lengthFromTable == 0) {
                            adjust = 0;
                            break pickStart;
                        }
                    } else {
                        start = offsetSeed + length - 2 + (int) (indexKey ^ 0xb4d7f3d0b31cc557L);
                        if ((lengthFromTable != 0 ? 1 : 0) == 0) {
                            adjust = 0;
                            break pickStart;
                        }
                    }
                    counter += 105;
                    seedD = counter % 128;
                    int parity = counter % 2;
                    adjust = 1;
                }
                // Reads below walk downward from this offset with a post-decrement, so a string of
                // n characters touches entries offset through offset minus n plus 2; any of them
                // outside the table raises an index exception.
                cursor.offset = start + adjust;
                ((StringBuilder) CursorSupport.prime(cursor, cursorSeed, cursorKey, builder)).append(cursor.lastChar);
                // Each character is stored as a difference from the previous one, so the running
                // base must be carried forward before the loop starts.
                cursor.firstChar = cursor.lastChar;
                // This masked copy is only null-tested to choose between the byte and short
                // tables; the loop itself reads the raw table and masks each entry as it goes.
                byte[] bytes = RootChecks.encodedBytes;
                if (bytes != null) {
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    for (int k = 0; k < count; k++) {
                        decoded[k] = (byte) (int) (bytes[k] ^ 0xb4d7f3d0b31cc557L);
                    }
                    bytes = decoded;
                }
                // hasBytes fixes the table choice once, so every character of one string comes
                // from the same table.
                int hasBytes = bytes != null ? 1 : 0;
                // Counting starts at 1 because the first character is already in the builder, so
                // the loop adds length minus 1 more and the result has exactly length characters.
                cursor.count = 1;
                while (cursor.count < length) {
                    int next = seedD + 1;
                    int state = next % 128;
                    RootChecks.seedC = state;
                    int parity = next % 2;
                    // A non-null byte table gives 74 and takes the else branch; only when it is
                    // null does the short table get read.
                    if ((hasBytes != 0 ? 74 : 0) != 74) {
                        // The short path builds a character the same way as the byte path below,
                        // but keeps 16 bits of the masked entry before adding addKey.
                        short value = (short) (int) (RootChecks.encodedShorts[cursor.offset--] ^ 0xb4d7f3d0b31cc557L);
                        cursor.lastChar = (char) (cursor.firstChar + ((short) (value + addKey) ^ xorKey));
                        state += 107;
                        seedD = state % 128;
                        int stateParity = state % 2;
                    } else {
                        state += 105;
                        seedD = state % 128;
                        int stateParity = state % 2;
                        // Example: previous character 'a' (97), masked entry 5, addKey 0, xorKey 0
                        // gives (5 + 0) ^ 0 = 5, so the next character is 97 + 5 = 'f' (102).
                        byte value = (byte) (int) (RootChecks.encodedBytes[cursor.offset--] ^ 0xb4d7f3d0b31cc557L);
                        cursor.lastChar = (char) (cursor.firstChar + ((byte) (value + addKey) ^ xorKey));
                    }
                    // The new character is appended and then becomes the base for the next
                    // difference, so an error in one entry shifts every character after it.
                    builder.append(cursor.lastChar);
                    cursor.firstChar = cursor.lastChar;
                    cursor.count++;
                }
            }
            // out is a one-element holder; callers read out[0] and intern it before comparing.
            out[0] = builder.toString();
        }

        // Decrypts packed int pairs with a 16-round Feistel cipher and stores the first length chars in out[0].
        private static void decryptString(int[] data, int length, Object[] out) {
            // With no S-boxes there is nothing to run the rounds with, so the result is "" no
            // matter what data or length was passed.
            if (CipherTables.instance.sBoxes.length == 0) { out[0] = ""; return; }
            BlockCursor block = new BlockCursor();
            char[] chunk = new char[4];
            // Each int holds two 16-bit characters, so the buffer is twice the data length;
            // callers pass an even number of ints, since each pass reads data[position + 1].
            char[] chars = new char[data.length * 2];
            // This decoded copy only sizes roundKeys through its length; the words copied into
            // roundKeys come from the second decoded copy built below.
            int[] keys = RootChecks.keySchedule;
            if (keys != null) {
                int count = keys.length;
                int[] decoded = new int[count];
                for (int k = 0; (k < count ? 0 : 1) != 1; k++) {
                    decoded[k] = ((Source.Companion) null).decodeWord(keys[k]);
                }
                keys = decoded;
            }
            // With keySchedule's eighteen entries, keyCount is 18: indexes 0 to 15 feed the rounds
            // and 16 and 17 the final step.
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] source = RootChecks.keySchedule;
            if (source != null) {
                int sourceCount = source.length;
                int[] decodedSource = new int[sourceCount];
                int k = 0;
                while ((k < sourceCount ? 17 : 96) != 96) {
                    int step = RootChecks.seedC + 27;
                    seedD = step % 128;
                    if (step % 2 == 0) {
                        decodedSource[k] = ((Source.Companion) null).decodeWord(source[k]);
                        k--;
                        continue;
                    }
                    decodedSource[k] = ((Source.Companion) null).decodeWord(source[k]);
                    k++;
                }
                source = decodedSource;
            }
            // roundKeys is a fresh array, so reverse mutates this call's copy and never
            // keySchedule. A later call starts again from the same schedule.
            System.arraycopy(source, 0, roundKeys, 0, keyCount);
            // position counts ints in data, and chars[position * 2] is where that pair's four
            // characters land.
            block.position = 0;
            while (true) {
                int position = block.position;
                // The loop ends only when KeySupport.advance moves block.position to data.length
                // or beyond; position++ below changes just the local copy used to read the second
                // int.
                if (position < data.length) {
                    int step = seedD + 11;
                    RootChecks.seedC = step % 128;
                    int parity = step % 2;
                    // Each int is split into its high and low 16 bits and rejoined; (high << 16) +
                    // low restores the original word exactly because char is unsigned.
                    int word = data[position];
                    char high0 = chunk[0] = (char) (word >> 16);
                    char low0 = chunk[1] = (char) word;
                    char high1 = chunk[2] = (char) (data[position + 1] >> 16);
                    position++;
                    char low1 = chunk[3] = (char) data[position];
                    // The first int of the pair becomes the left half and the second the right
                    // half.
                    block.left = (high0 << 16) + low0;
                    block.right = (high1 << 16) + low1;
                    // Reversing before the rounds runs the subkeys last to first, the decrypting
                    // direction of the network; the matching reverse after the block restores the
                    // order for the next pair.
                    BlockCursor.reverse(roundKeys);
                    int round = 0;
                    while ((round < 16 ? 1 : 0) != 0) {
                        int next = RootChecks.seedC + 59;
                        seedD = next % 128;
                        if ((next % 2 == 0 ? 1 : 0) != 1) {
                            // A round xors the left half with its subkey, runs the result through
                            // roundFunction, and has mixHalves combine that output with the block
                            // to form the new right half.
                            int mixed = SecurePreferences.mixHalves(block, BlockCursor.roundFunction(block.left ^= roundKeys[round]), block, block);
                            // The old right half moves left; together with the assignment below
                            // this is the swap between rounds.
                            block.left = block.right;
                            block.right = mixed;
                            round++;
                            continue;
                        }
                        int mixed = SecurePreferences.mixHalves(block, BlockCursor.roundFunction(block.left ^= roundKeys[round]), block, block);
                        block.left = block.right;
                        block.right = mixed;
                        round += 16;
                    }
                    int left = block.left;
                    int right = block.right;
                    // With the keys reversed, index 16 holds the original second word and index 17
                    // the original first, so the last two schedule entries applied are those two.
                    int newRight = left ^ roundKeys[16];
                    block.right = newRight;
                    int newLeft = right ^ roundKeys[17];
                    block.left = newLeft;
                    // Halves are written back left first, high 16 bits before low, matching the
                    // order they were read in.
                    chunk[0] = (char) (newLeft >>> 16);
                    chunk[1] = (char) newLeft;
                    chunk[2] = (char) (newRight >>> 16);
                    chunk[3] = (char) newRight;
                    BlockCursor.reverse(roundKeys);
                    int index = block.position;
                    // Four characters per pair: the pair at position p fills chars 2p to 2p + 3,
                    // the same slots its two ints map to.
                    chars[index * 2] = chunk[0];
                    chars[index * 2 + 1] = chunk[1];
                    chars[index * 2 + 2] = chunk[2];
                    chars[index * 2 + 3] = chunk[3];
                    // advance is the only step that moves block.position, so it alone carries the
                    // loop to the next pair and eventually ends it.
                    KeySupport.advance(block, block);
                    continue;
                }
                // Only the first length characters are kept; length must lie between 0 and twice
                // data.length, or the String constructor throws. Example: argumentKey in canRunSu
                // has two ints, giving four characters, and length 2 keeps the first two.
                String result = new String(chars, 0, length);
                int step = RootChecks.seedC + 57;
                seedD = step % 128;
                if (step % 2 == 0) {
                    try {
                        int unused = 22 / 0;
                        out[0] = result;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                out[0] = result;
                return;
            }
        }

        // Emulator heuristics over the Build fields; false only when none of them match.
        private static boolean hasSuspiciousBuildProps() {
            // Each property is checked for null through Intrinsics before use, so a null Build
            // field throws rather than being skipped.
            String brand = Build.BRAND;
            Intrinsics.checkNotNullExpressionValue(brand, "");
            int[] brandKey = {-361672470, 2079837357, 1286052397, -1245484547};
            // Every length in this method is a fixed number adjusted by an Android call made with
            // constant arguments; decryptString keeps that many characters of its decrypted
            // output.
            int brandLength = TextUtils.lastIndexOf("", '0', 0, 0) + 8;
            Object[] brandOut = new Object[1];
            // The device and fingerprint checks below pass the same key array as this brand check;
            // only the number of characters kept is computed differently.
            decryptString(brandKey, brandLength, brandOut);
            // startsWith true gives 0, which is not 1, so the device check runs only when the
            // brand matches; brand and device must both match to return true here.
            if ((StringsKt.startsWith(brand, ((String) brandOut[0]).intern(), false) ? 0 : 1) != 1) {
                int step = seedB + 111;
                seedA = step % 128;
                // The seed's parity picks between two device checks that differ only in how the
                // length is computed and how the match is tested.
                if (step % 2 != 0) {
                    String device = Build.DEVICE;
                    Intrinsics.checkNotNullExpressionValue(device, "");
                    int[] deviceKey = {-361672470, 2079837357, 1286052397, -1245484547};
                    int deviceLength = (ViewConfiguration.getLongPressTimeout() >> 117) * 15;
                    Object[] deviceOut = new Object[1];
                    decryptString(deviceKey, deviceLength, deviceOut);
                    if (StringsKt.startsWith(device, ((String) deviceOut[0]).intern(), false)) {
                        return true;
                    }
                } else {
                    String device = Build.DEVICE;
                    Intrinsics.checkNotNullExpressionValue(device, "");
                    int[] deviceKey = {-361672470, 2079837357, 1286052397, -1245484547};
                    int deviceLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 7;
                    Object[] deviceOut = new Object[1];
                    decryptString(deviceKey, deviceLength, deviceOut);
                    // A prefix match gives 52, which is not 24, so true is returned.
                    if ((!StringsKt.startsWith(device, ((String) deviceOut[0]).intern(), false) ? 24 : 52) != 24) {
                        return true;
                    }
                }
            }
            // A brand that does not match, or a matching brand paired with a non-matching device,
            // falls through to the fingerprint checks.
            String fingerprint = Build.FINGERPRINT;
            Intrinsics.checkNotNullExpressionValue(fingerprint, "");
            int[] fingerprintKey = {-361672470, 2079837357, 1286052397, -1245484547};
            int fingerprintLength = TextUtils.getOffsetAfter("", 0) + 7;
            Object[] fingerprintOut = new Object[1];
            decryptString(fingerprintKey, fingerprintLength, fingerprintOut);
            // A fingerprint starting with the first string skips the whole chain and reaches the
            // final true; only a non-match keeps checking.
            if (!StringsKt.startsWith(fingerprint, ((String) fingerprintOut[0]).intern(), false)) {
                int next = seedA + 23;
                seedB = next % 128;
                int branch = next % 2 == 0 ? 78 : 26;
                Intrinsics.checkNotNullExpressionValue(fingerprint, "");
                // The parity from seedA chooses between two prefix checks that use the same key
                // array and differ in the derived length and the test form.
                if (branch != 26) {
                    int[] otherKey = {-1254857965, 293544340, -543917311, 1847689479};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int otherLength = 4 - (scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1);
                    Object[] otherOut = new Object[1];
                    decryptString(otherKey, otherLength, otherOut);
                    if (StringsKt.startsWith(fingerprint, ((String) otherOut[0]).intern(), false)) {
                        return true;
                    }
                } else {
                    int[] otherKey = {-1254857965, 293544340, -543917311, 1847689479};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int otherLength = 8 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] otherOut = new Object[1];
                    decryptString(otherKey, otherLength, otherOut);
                    // A prefix match gives 18, so true is returned; no match gives 25 and the
                    // chain continues.
                    if ((!StringsKt.startsWith(fingerprint, ((String) otherOut[0]).intern(), false) ? 25 : 18) == 18) {
                        return true;
                    }
                }
                // From here on, each check either matches and drops out to the final true, or does
                // not match and opens the next nested check.
                String hardware = Build.HARDWARE;
                Intrinsics.checkNotNullExpressionValue(hardware, "");
                int[] hardwareKey = {-1464256911, -419757520, -749366554, -47988744};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int hardwareLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7;
                Object[] hardwareOut = new Object[1];
                decryptString(hardwareKey, hardwareLength, hardwareOut);
                // contains rather than startsWith: the hardware string may hold the text anywhere.
                if (!StringsKt.contains(hardware, ((String) hardwareOut[0]).intern(), false)) {
                    Intrinsics.checkNotNullExpressionValue(hardware, "");
                    int[] otherHardwareKey = {-1220184710, 1719971725, 2096613748, 2117784912};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int otherHardwareLength = 6 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] otherHardwareOut = new Object[1];
                    decryptString(otherHardwareKey, otherHardwareLength, otherHardwareOut);
                    // Not contained gives 0, which continues the chain; contained gives 1 and
                    // falls out to the final true.
                    if ((!StringsKt.contains(hardware, ((String) otherHardwareOut[0]).intern(), false) ? 0 : 1) == 0) {
                        int modelStep = seedB + 29;
                        seedA = modelStep % 128;
                        int modelParity = modelStep % 2;
                        // Model is tested against three strings, one from decodeString and two
                        // from decryptString; a match with any of them ends in true.
                        String model = Build.MODEL;
                        Intrinsics.checkNotNullExpressionValue(model, "");
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        byte modelXor = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                        short modelAdd = (short) TextUtils.getOffsetBefore("", 0);
                        int modelCursor = TextUtils.lastIndexOf("", '0', 0, 0) + 933750299;
                        int modelLength = TextUtils.indexOf("", "", 0) - 96;
                        int modelOffset = TextUtils.lastIndexOf("", '0') - 1876220687;
                        Object[] modelOut = new Object[1];
                        // Each decodeString call passes five seeds built from a fixed number
                        // adjusted by an Android call with constant arguments.
                        decodeString(modelXor, modelAdd, modelCursor, modelLength, modelOffset, modelOut);
                        // The nesting means the second model string is decoded only when the first
                        // was not found, so later decodes are skipped on an early match.
                        if (!StringsKt.contains(model, ((String) modelOut[0]).intern(), false)) {
                            Intrinsics.checkNotNullExpressionValue(model, "");
                            int[] secondModelKey = {-1697614826, 1954632025, 1983572098, -1956480743};
                            int secondModelLength = 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] secondModelOut = new Object[1];
                            decryptString(secondModelKey, secondModelLength, secondModelOut);
                            if (!StringsKt.contains(model, ((String) secondModelOut[0]).intern(), false)) {
                                Intrinsics.checkNotNullExpressionValue(model, "");
                                int[] thirdModelKey = {520169020, 643665206, -1346628875, 167085998, 1761872545, 923073091,
                                        1632688062, -1321103590, -465245784, 269500195, 984778623, -528989725,
                                        1316585389, 1713803705};
                                int thirdModelLength = 25 - (KeyEvent.getMaxKeyCode() >> 16);
                                Object[] thirdModelOut = new Object[1];
                                decryptString(thirdModelKey, thirdModelLength, thirdModelOut);
                                if (!StringsKt.contains(model, ((String) thirdModelOut[0]).intern(), false)) {
                                    int manufacturerStep = seedB + 49;
                                    seedA = manufacturerStep % 128;
                                    int manufacturerParity = manufacturerStep % 2;
                                    // Manufacturer has one string of its own; a match ends in true
                                    // like the others.
                                    String manufacturer = Build.MANUFACTURER;
                                    Intrinsics.checkNotNullExpressionValue(manufacturer, "");
                                    byte manufacturerXor = (byte) Drawable.resolveOpacity(0, 0);
                                    short manufacturerAdd = (short) (KeyEvent.getMaxKeyCode() >> 16);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int manufacturerCursor = 933750266
                                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                    int manufacturerLength = -96 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    int manufacturerOffset = -1876220679 - Color.argb(0, 0, 0, 0);
                                    Object[] manufacturerOut = new Object[1];
                                    decodeString(manufacturerXor, manufacturerAdd, manufacturerCursor, manufacturerLength, manufacturerOffset, manufacturerOut);
                                    // Not contained gives 1, which is not 0, so the product checks
                                    // run only when the manufacturer does not match.
                                    if ((!StringsKt.contains(manufacturer, ((String) manufacturerOut[0]).intern(), false) ? 1 : 0) != 0) {
                                        // Product is tested against seven strings in turn, each
                                        // one decoded only after the previous one fails.
                                        String product = Build.PRODUCT;
                                        Intrinsics.checkNotNullExpressionValue(product, "");
                                        int[] productKey = {-747507491, -2111837409, -1972004276, 870331000, 444806240,
                                                -924004968};
                                        int productLength = 9 - TextUtils.indexOf("", '0', 0, 0);
                                        Object[] productOut = new Object[1];
                                        decryptString(productKey, productLength, productOut);
                                        // Each product check uses contains, so a match anywhere in
                                        // Build.PRODUCT counts.
                                        if (!StringsKt.contains(product, ((String) productOut[0]).intern(), false)) {
                                            int productStep = seedB + 89;
                                            seedA = productStep % 128;
                                            int productParity = productStep % 2;
                                            Intrinsics.checkNotNullExpressionValue(product, "");
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            byte secondProductXor = (byte) (1 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1));
                                            short secondProductAdd = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                            int secondProductCursor = 933750298 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                            int secondProductLength = Color.red(0) - 96;
                                            int secondProductOffset = -1876220689 - ImageFormat.getBitsPerPixel(0);
                                            Object[] secondProductOut = new Object[1];
                                            decodeString(secondProductXor, secondProductAdd, secondProductCursor, secondProductLength, secondProductOffset, secondProductOut);
                                            // Not contained gives 0 and continues; contained gives
                                            // 1 and falls out to the final true.
                                            if ((!StringsKt.contains(product, ((String) secondProductOut[0]).intern(), false) ? 0 : 1) == 0) {
                                                Intrinsics.checkNotNullExpressionValue(product, "");
                                                byte thirdProductXor = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
                                                short thirdProductAdd = (short) KeyEvent.normalizeMetaState(0);
                                                int thirdProductCursor = 933750310
                                                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                                int thirdProductLength = ExpandableListView.getPackedPositionType(0L) - 103;
                                                int thirdProductOffset = -1876220670 - View.combineMeasuredStates(0, 0);
                                                Object[] thirdProductOut = new Object[1];
                                                decodeString(thirdProductXor, thirdProductAdd, thirdProductCursor, thirdProductLength, thirdProductOffset, thirdProductOut);
                                                // Like every check in this chain, a match here skips
                                                // the remaining product strings.
                                                if (!StringsKt.contains(product, ((String) thirdProductOut[0]).intern(), false)) {
                                                    Intrinsics.checkNotNullExpressionValue(product, "");
                                                    int[] fourthProductKey = {-747507491, -2111837409, 661760086, -319485447};
                                                    int fourthProductLength = 6 - TextUtils.lastIndexOf("", '0', 0);
                                                    Object[] fourthProductOut = new Object[1];
                                                    decryptString(fourthProductKey, fourthProductLength, fourthProductOut);
                                                    if (!StringsKt.contains(product, ((String) fourthProductOut[0]).intern(), false)) {
                                                        int variantStep = seedA + 95;
                                                        seedB = variantStep % 128;
                                                        int variantParity = variantStep % 2;
                                                        Intrinsics.checkNotNullExpressionValue(product, "");
                                                        long uptimeMillis = SystemClock.uptimeMillis();
                                                        byte fifthProductXor = (byte) (1
                                                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                                        float complexToFloat = TypedValue.complexToFloat(0);
                                                        short fifthProductAdd = (short) (complexToFloat > 0.0F ? 1
                                                                : complexToFloat == 0.0F ? 0 : -1);
                                                        int fifthProductCursor = TextUtils.lastIndexOf("", '0') + 933750314;
                                                        float minVolume = AudioTrack.getMinVolume();
                                                        int fifthProductLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                                                                - 99;
                                                        float productFraction = TypedValue.complexToFraction(0, 0.0F,
                                                                0.0F);
                                                        int fifthProductOffset = -1876220668 - (productFraction > 0.0F ? 1
                                                                : productFraction == 0.0F ? 0 : -1);
                                                        Object[] fifthProductOut = new Object[1];
                                                        decodeString(fifthProductXor, fifthProductAdd, fifthProductCursor, fifthProductLength, fifthProductOffset, fifthProductOut);
                                                        // The fifth product string comes from decodeString;
                                                        // its cursor, length and offset seeds follow the
                                                        // same fixed-number-plus-call pattern as the others.
                                                        if (!StringsKt.contains(product, ((String) fifthProductOut[0]).intern(), false)) {
                                                            Intrinsics.checkNotNullExpressionValue(product, "");
                                                            int[] sixthProductKey = {344469467, 1253156371, 1983572098, -1956480743};
                                                            int sixthProductLength = 8 - Gravity.getAbsoluteGravity(0, 0);
                                                            Object[] sixthProductOut = new Object[1];
                                                            decryptString(sixthProductKey, sixthProductLength, sixthProductOut);
                                                            if (!StringsKt.contains(product, ((String) sixthProductOut[0]).intern(), false)) {
                                                                Intrinsics.checkNotNullExpressionValue(product, "");
                                                                int[] seventhProductKey = {25353580, 1440661932, 809019070, 35200278,
                                                                        2140920386, -80636172};
                                                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                                int seventhProductLength = 10 - (elapsedCpuTime < 0L ? -1
                                                                        : elapsedCpuTime == 0L ? 0 : 1);
                                                                Object[] seventhProductOut = new Object[1];
                                                                decryptString(seventhProductKey, seventhProductLength, seventhProductOut);
                                                                // The seventh product string is the last test;
                                                                // failing it as well means none of the Build checks
                                                                // matched.
                                                                if (!StringsKt.contains(product, ((String) seventhProductOut[0]).intern(), false)) {
                                                                    // The only false in the method: reached only after
                                                                    // every property has failed all of its comparisons.
                                                                    return false;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every match on the fingerprint, hardware, model, manufacturer or product path
            // reaches this line, as does a brand-and-device match that did not return inside its
            // branch.
            return true;
        }

        /**
         * Returns true only when Build.TAGS is present and contains the decrypted tag string; a
         * null tag field is treated as no hit.
         */
        private static boolean hasTestKeys() {
            int step = seedA + 45;
            seedB = step % 128;
            String tags;
            if ((step % 2 == 0 ? 28 : 69) != 28) {
                tags = Build.TAGS;
                // Null tags give 0, so false is returned before any string is decrypted.
                if ((tags != null ? 1 : 0) == 0) {
                    int next = seedA + 81;
                    seedB = next % 128;
                    int parity = next % 2;
                    return false;
                }
            } else {
                tags = Build.TAGS;
                int missing;
                try {
                    int unused = 58 / 0;
                    missing = tags != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (missing != 0) {
                    int next = seedA + 81;
                    seedB = next % 128;
                    int parity = next % 2;
                    return false;
                }
            }
            // Six ints decrypt to twelve characters, of which tagLength are kept.
            int[] tagKey = {-1620810944, 608785609, -1594244768, -405450695, -1637136278, -995762194};
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int tagLength = 10 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            Object[] tagOut = new Object[1];
            decryptString(tagKey, tagLength, tagOut);
            // contains true gives 0, which is not 1, so true is returned; otherwise execution
            // falls to the false below.
            if ((StringsKt.contains(tags, ((String) tagOut[0]).intern(), false) ? 0 : 1) != 1) {
                int next = seedA + 91;
                seedB = next % 128;
                int parity = next % 2;
                return true;
            }
            // Both tag paths that reach here return false after advancing the seeds.
            int next = seedA + 81;
            seedB = next % 128;
            int parity = next % 2;
            return false;
        }

        private static boolean canRunSu() {
            // process stays null until exec succeeds; the catch uses that to tell whether there is
            // a process to destroy.
            Process process = null;
            boolean found = false;
            int hasOutput;
            int step;
            try {
                // The command is two strings, each rebuilt at run time, passed to exec as an
                // argument array, so no shell parses it.
                Runtime runtime = Runtime.getRuntime();
                String[] command = new String[2];
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                byte commandXor = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                short commandAdd = (short) View.MeasureSpec.getMode(0);
                int commandCursor = (ViewConfiguration.getScrollBarSize() >> 8) + 933750242;
                int commandLength = (ViewConfiguration.getJumpTapTimeout() >> 16) - 88;
                int commandOffset = Drawable.resolveOpacity(0, 0) - 1876220705;
                Object[] commandOut;
                Object[] commandResult = commandOut = new Object[1];
                decodeString(commandXor, commandAdd, commandCursor, commandLength, commandOffset, commandOut);
                // The first element, the program, comes from decodeString; the second, its
                // argument, from decryptString.
                command[0] = ((String) commandResult[0]).intern();
                int[] argumentKey = {-919940236, 1495424147};
                // Color.red(0) is 0, so argumentLength is 2 and only the first two of the four
                // decrypted characters are kept.
                int argumentLength = 2 - Color.red(0);
                Object[] argumentOut = new Object[1];
                decryptString(argumentKey, argumentLength, argumentOut);
                command[1] = ((String) argumentOut[0]).intern();
                // Any failure to start the command, such as a missing program, throws and lands in
                // the catch, which returns false.
                process = runtime.exec(command);
                // Only the first line of standard output is read: any line means a hit, while end
                // of stream with no output means none. readLine blocks until one of the two
                // occurs.
                hasOutput = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null ? 1 : 0;
            } catch (Throwable e) {
                // An exception after the process started still destroys it before returning false;
                // found is still false on every path through the catch.
                if (process != null) {
                    process.destroy();
                    return found;
                }
                step = seedB + 3;
                seedA = step % 128;
                int parity = step % 2;
                return found;
            }
            // hasOutput is 1 only when a first line was read; otherwise found keeps its false
            // default.
            if (hasOutput == 1) {
                int next = seedB + 33;
                seedA = next % 128;
                int parity = next % 2;
                found = true;
            }
            // Reached only when exec and the read both succeeded, so process is non-null here.
            process.destroy();
            step = seedA + 93;
            seedB = step % 128;
            int parity = step % 2;
            return found;
        }

        private static boolean hasSuBinary() {
            // Ten candidate paths are built, seven by decodeString and three by decryptString, and
            // all ten are decoded before any is checked.
            String[] paths = new String[10];
            byte firstXor = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            short firstAdd = (short) KeyEvent.keyCodeFromString("");
            int firstCursor = ImageFormat.getBitsPerPixel(0) + 933750243;
            int firstLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 81;
            int firstOffset = -1876220815 - (android.os.Process.myPid() >> 22);
            Object[] firstOut;
            Object[] firstResult = firstOut = new Object[1];
            // Each decodeString call takes five values built from fixed numbers and Android calls
            // with constant arguments; the result is interned before it is stored.
            decodeString(firstXor, firstAdd, firstCursor, firstLength, firstOffset, firstOut);
            paths[0] = ((String) firstResult[0]).intern();
            byte secondXor = (byte) ExpandableListView.getPackedPositionType(0L);
            short secondAdd = (short) Color.blue(0);
            int secondCursor = (ViewConfiguration.getLongPressTimeout() >> 16) + 933750242;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int secondLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 97;
            int secondOffset = -1876220792 - TextUtils.indexOf("", '0', 0);
            Object[] secondOut;
            Object[] secondResult = secondOut = new Object[1];
            decodeString(secondXor, secondAdd, secondCursor, secondLength, secondOffset, secondOut);
            paths[1] = ((String) secondResult[0]).intern();
            int[] thirdKey = {-1757490459, -1419310369, 631265452, -245347843, 728888681, -1305221401, -919940236, 1495424147};
            int thirdLength = 13 - ExpandableListView.getPackedPositionChild(0L);
            Object[] thirdOut = new Object[1];
            decryptString(thirdKey, thirdLength, thirdOut);
            paths[2] = ((String) thirdOut[0]).intern();
            int[] fourthKey = {-1757490459, -1419310369, 631265452, -245347843, 364660345, -114478851, 141799478, -964966301};
            // TextUtils.getTrimmedLength("") is 0, so fourthLength is 15: fifteen of the sixteen
            // characters decrypted from the eight ints are kept.
            int fourthLength = 15 - TextUtils.getTrimmedLength("");
            Object[] fourthOut = new Object[1];
            decryptString(fourthKey, fourthLength, fourthOut);
            paths[3] = ((String) fourthOut[0]).intern();
            byte fifthXor = (byte) View.MeasureSpec.getMode(0);
            short fifthAdd = (short) (-1 - TextUtils.lastIndexOf("", '0'));
            float maxVolume = AudioTrack.getMaxVolume();
            int fifthCursor = 933750243 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int fifthLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 87;
            int fifthOffset = -1876220784 - TextUtils.indexOf("", "");
            Object[] fifthOut = new Object[1];
            decodeString(fifthXor, fifthAdd, fifthCursor, fifthLength, fifthOffset, fifthOut);
            paths[4] = ((String) fifthOut[0]).intern();
            int[] sixthKey = {1700726969, -1271686672, -1532357768, 63002661, -1178250478, -842294096, 728888681,
                    -1305221401, -919940236, 1495424147};
            int sixthLength = 17 - TextUtils.lastIndexOf("", '0', 0);
            Object[] sixthOut = new Object[1];
            decryptString(sixthKey, sixthLength, sixthOut);
            paths[5] = ((String) sixthOut[0]).intern();
            byte seventhXor = (byte) Color.alpha(0);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            short seventhAdd = (short) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1);
            int seventhCursor = TextUtils.indexOf("", "", 0) + 933750242;
            int seventhLength = View.resolveSizeAndState(0, 0, 0) - 88;
            int seventhOffset = -1876220767 - android.os.Process.getGidForName("");
            Object[] seventhOut = new Object[1];
            decodeString(seventhXor, seventhAdd, seventhCursor, seventhLength, seventhOffset, seventhOut);
            paths[6] = ((String) seventhOut[0]).intern();
            byte eighthXor = (byte) Gravity.getAbsoluteGravity(0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            short eighthAdd = (short) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            int eighthCursor = (ViewConfiguration.getTouchSlop() >> 8) + 933750242;
            int eighthLength = -83 - TextUtils.indexOf("", "", 0, 0);
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            int eighthOffset = -1876220748 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            Object[] eighthOut = new Object[1];
            decodeString(eighthXor, eighthAdd, eighthCursor, eighthLength, eighthOffset, eighthOut);
            paths[7] = ((String) eighthOut[0]).intern();
            byte ninthXor = (byte) Drawable.resolveOpacity(0, 0);
            short ninthAdd = (short) Gravity.getAbsoluteGravity(0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int ninthCursor = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 933750241;
            int ninthLength = TextUtils.lastIndexOf("", '0') - 91;
            int ninthOffset = -1876220728 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] ninthOut = new Object[1];
            decodeString(ninthXor, ninthAdd, ninthCursor, ninthLength, ninthOffset, ninthOut);
            paths[8] = ((String) ninthOut[0]).intern();
            byte tenthXor = (byte) View.resolveSize(0, 0);
            float maxVolumeForAdd = AudioTrack.getMaxVolume();
            short tenthAdd = (short) (1 - (maxVolumeForAdd > 0.0F ? 1 : maxVolumeForAdd == 0.0F ? 0 : -1));
            int tenthCursor = (android.os.Process.myTid() >> 22) + 933750242;
            float maxVolumeForLength = AudioTrack.getMaxVolume();
            int tenthLength = -95 - (maxVolumeForLength > 0.0F ? 1 : maxVolumeForLength == 0.0F ? 0 : -1);
            int tenthOffset = -1876220714 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] tenthOut = new Object[1];
            decodeString(tenthXor, tenthAdd, tenthCursor, tenthLength, tenthOffset, tenthOut);
            paths[9] = ((String) tenthOut[0]).intern();
            int step = seedB + 117;
            seedA = step % 128;
            int parity = step % 2;
            // Paths are checked in array order, and the first one that exists ends the loop; later
            // paths are not touched.
            for (int index = 0; index < 10; index++) {
                String path = paths[index];
                // File.exists returns false both for a missing path and for one the process cannot
                // stat, so an inaccessible path counts as absent.
                if (new File(path).exists()) {
                    int next = seedB + 121;
                    seedA = next % 128;
                    return (next % 2 != 0 ? 0 : 1) == 1;
                }
            }
            // No candidate exists, so the file check reports nothing.
            return false;
        }

        // Reports root indicators only when the device does not look like an emulator.
        public final boolean isDeviceRooted() {
            // The seed update runs before either check and shifts the branch choices both of them
            // make.
            int step = seedA + 39;
            seedB = step % 128;
            int parity = step % 2;
            // hasSuspiciousBuildProps returning true gives 0 and goes straight to false, so on
            // such devices none of the root checks, including the su command, ever run.
            if ((hasSuspiciousBuildProps() ? 0 : 1) != 0) {
                // isClean returns true when test-keys, an su binary or a working su command is
                // found, and that is what this method reports.
                boolean result = isClean();
                int next = seedA + 45;
                seedB = next % 128;
                if ((next % 2 == 0 ? 1 : 0) != 1) {
                    return result;
                }
                try {
                    int unused = 31 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Reached only when the Build checks matched, in which case root is reported as
            // absent.
            return false;
        }
    }
}
