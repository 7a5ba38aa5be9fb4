/*
 * Holds one process-wide set of connector secrets: a SecurePreferences store, the platform
 * KeyStore, a signing key pair under keyAlias, and two pairs of generated symmetric keys kept as
 * Base64 text in preferences. initialize(Context) sets up context, preferences and the key store,
 * and most other public methods call Intrinsics.checkNotNull on preferences, so they throw
 * NullPointerException until initialize or getOrCreatePreferences has stored it. storeKeys and
 * storeGeneratedKeys write two keys under two names, and the read methods fetch two stored values,
 * Base64-decode them and join them with concatBytes. Every preference name, algorithm name and log
 * message is built at run time by decodeString or decryptString from the static tables that
 * initState sets. The int counters are rewritten throughout, and their parity picks branches in
 * several methods.
 */
package app.secure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import connector.ConnectorConstants;
import com.e.b.getConnectDataSourceUrl;
import com.e.b.RangeCursor;
import com.garlerex.connector.sdk.auth.LegacyPreferences;
import com.garlerex.connector.sdk.auth.SecurePreferences;
import com.garlerex.connector.sdk.exception.UnknownTypeException;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.GarlerexLogProcessor;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.network.direct.DirectAccess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single instance over static state; the Context field is static, which is why the lint warning
 * about leaked static contexts is suppressed.
 */
@SuppressLint("StaticFieldLeak")
public final class SecureKeyStore
{
    /**
     * shiftCounter, position, offsetCounter and stepCounter are each stored as some sum mod 128,
     * so they stay in 0..127, and the parity of these sums selects branches in several methods.
     */
    private static int shiftCounter;
    private static int position;
    private static int offsetCounter;
    private static int stepCounter;
    /**
     * The two mode flags pick decodeString's path: byteMode is tested first, then reverseMode, and
     * the code-array path runs only when both are false.
     */
    private static boolean reverseMode;
    private static boolean byteMode;
    /**
     * Lookup table for decodeString; an empty table makes decodeString return an empty string at
     * once.
     */
    private static char[] charTable;
    /**
     * Passed to DirectAccess.deriveShift, and the result is subtracted from every char that
     * decodeString looks up.
     */
    private static int offset;
    /**
     * XORed with a fixed constant to seed the reorder step in decryptString, and also passed to
     * each per-char step in that method.
     */
    private static long key;
    public static final SecureKeyStore instance;
    private static final String preferencesName;
    private static final String keyAlias;
    /**
     * Null until initialize or getOrCreatePreferences builds it; getPreferences returns it without
     * creating it.
     */
    private static SecurePreferences preferences;
    /**
     * Created lazily by loadKeyStore and reused after that.
     */
    private static KeyStore keyStore;
    /**
     * Set only by initialize; getLegacyPreferences and getOrCreatePreferences read it and throw
     * UninitializedPropertyAccessException while it is null.
     */
    private static Context context;

    static {
        // The counters start at 1 before initState runs; initState has to come before any name
        // lookup because decodeString and decryptString read the tables and key it sets.
        offsetCounter = 1;
        stepCounter = 1;
        initState();
        instance = new SecureKeyStore();
        // preferencesName and keyAlias are read once here and stay fixed for the life of the
        // process.
        ConnectorConstants constants = ConnectorConstants.INSTANCE;
        preferencesName = constants.getPreferencesName();
        keyAlias = constants.getKeyAlias();
        // position still holds its default 0 at this point, so step is 57 and offsetCounter
        // becomes 57.
        int step = position + 57;
        offsetCounter = step % 128;
        int parity = step % 2;
    }

    private SecureKeyStore() {
    }

    // Decodes an obfuscated string from a table lookup into out[0]
    private static void decodeString(String text, int[] codes, int shift, String charList, Object[] out) {
        // This guard returns before text, codes or charList are touched, so the null text and
        // codes that every caller passes are never read when the table is empty.
        if (charTable.length == 0) { out[0] = ""; return; }
        try {
            int step = stepCounter + 47;
            shiftCounter = step % 128;
            int parity = step % 2;
            byte[] bytes = null;
            if (charList != null) {
                bytes = charList.getBytes("");
            }
            char[] chars = null;
            if (text != null) {
                chars = text.toCharArray();
            }

            // cursor.high holds the output length and cursor.low the write index; each path fills
            // the output in reverse, so slot low reads input element high-1-low. With length 3,
            // slot 0 reads element 2, slot 1 reads element 1, slot 2 reads element 0.
            RangeCursor cursor = new RangeCursor();
            char[] codeTable = charTable;
            char[] table = codeTable;

            // Each table char is mapped through getConnectDataSourceUrl.a into a new array, so the
            // static charTable itself is never written.
            if (codeTable != null) {
                int step2 = shiftCounter + 9;
                stepCounter = step2 % 128;
                int parity2 = step2 % 2;
                int length = codeTable.length;
                char[] out2 = new char[length];
                for (int i = 0; i < length; i++) {
                    int step3 = shiftCounter + 37;
                    stepCounter = step3 % 128;
                    int parity3 = step3 % 2;
                    out2[i] = getConnectDataSourceUrl.a(codeTable[i]);
                }
                table = out2;
            }
            // Computed once per call, then subtracted from every looked-up char in all three
            // paths.
            int obf = DirectAccess.deriveShift(offset);
            if (byteMode) {
                // The byte path indexes the table by byte value plus shift; Java bytes are signed,
                // so bytes of 128 or more come in as negative numbers.
                char[] out3 = new char[cursor.high = bytes.length];
                cursor.low = 0;
                while (cursor.low < cursor.high) {
                    out3[cursor.low] = (char) (table[bytes[cursor.high - 1 - cursor.low] + shift] - obf);
                    Details.d(cursor, cursor);
                }
                out[0] = new String(out3);
                return;
            }
            // The reverse path indexes by char value minus shift, reading text from its last char
            // backwards.
            if (reverseMode) {
                char[] out3 = new char[cursor.high = chars.length];
                cursor.low = 0;
                while (cursor.low < cursor.high) {
                    out3[cursor.low] = (char) (table[chars[cursor.high - 1 - cursor.low] - shift] - obf);
                    Details.d(cursor, cursor);
                }
                out[0] = new String(out3);
                return;
            }
            // Code path: with codes {5, 9} and shift 2, slot 0 reads codes[1] = 9 and gives
            // table[7] - obf, and slot 1 reads codes[0] = 5 and gives table[3] - obf.
            char[] out3 = new char[cursor.high = codes.length];
            cursor.low = 0;
            while (cursor.low < cursor.high) {
                int step4 = shiftCounter + 71;
                stepCounter = step4 % 128;
                int parity4 = step4 % 2;
                out3[cursor.low] = (char) (table[codes[cursor.high - 1 - cursor.low] - shift] - obf);
                // Unlike the other two paths, this one advances the write index directly rather
                // than through Details.d.
                cursor.low++;
            }
            out[0] = new String(out3);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decrypts an obfuscated string with the static key into out[0]; the first four chars are a header
    private static void decryptString(String text, int shift, Object[] out) {
        // An empty input yields an empty result before the key is used.
        if (text.isEmpty()) { out[0] = ""; return; }
        Object source = text;
        int counter = shiftCounter;
        int step = counter + 69;
        stepCounter = step % 128;
        int parity = step % 2;
        if (text != null) {
            counter += 39;
            stepCounter = counter % 128;
            int parity2 = counter % 2;
            source = text.toCharArray();
        }
        char[] chars = (char[]) source;
        getConnectDataSourceUrl permuter = new getConnectDataSourceUrl();
        // The reorder step turns the input chars into a working array; its first four chars form
        // the header that the loop below uses as a repeating pad.
        char[] output = getConnectDataSourceUrl.reorder(key ^ 0x62d0777dd692a010L, chars, shift);
        // Decoding starts at index 4, so the header chars are read but never overwritten.
        permuter.count = 4;
        while (true) {
            int index = permuter.count;
            if (index >= output.length) {
                break;
            }
            int step2 = stepCounter + 9;
            shiftCounter = step2 % 128;
            int parity2 = step2 % 2;
            int start = permuter.offset = index - 4;
            // Each char is XORed with header char index % 4 and passed to D with its payload
            // position and the key. For index 6 the pad is output[2] and start is 2; for index 9
            // the pad is output[1] and start is 5.
            output[index] = GarlerexLogProcessor.DefaultImpls.D(output[index] ^ output[index % 4], start, key);
            // Only this call can move permuter.count forward; nothing else in the loop changes it,
            // so the loop ends only if it does.
            UnknownTypeException.B(permuter, permuter);
            int step3 = stepCounter + 53;
            shiftCounter = step3 % 128;
            int parity3 = step3 % 2;
        }
        // The four header chars are dropped; a working array shorter than four chars makes the
        // count negative, and the String constructor throws.
        String result = new String(output, 4, output.length - 4);
        int step4 = shiftCounter + 41;
        stepCounter = step4 % 128;
        int parity4 = step4 % 2;
        out[0] = result;
    }

    /**
     * Creates the KeyStore on first use from a decoded type name; later calls find keyStore set
     * and do nothing.
     */
    private static void loadKeyStore() {
        try {
            if (keyStore == null) {
                int shift = -TextUtils.lastIndexOf("", '0');
                Object[] out = new Object[1];
                decryptString("", shift, out);
                KeyStore instance = KeyStore.getInstance(((String) out[0]).intern());
                keyStore = instance;
                if (instance != null) {
                    int step = position + 23;
                    offsetCounter = step % 128;
                    int parity = step % 2;
                    // load(null, null) has to run before containsAlias, since KeyStore methods
                    // throw KeyStoreException on a store that was never loaded.
                    instance.load(null, null);
                    int step2 = offsetCounter + 93;
                    position = step2 % 128;
                    if (step2 % 2 == 0) {
                        return;
                    }
                    throw null;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Package-private; it resets the decoding tables and flags. Because it sets both byteMode and
     * reverseMode, a non-empty table would send decodeString down the byte path.
     */
    static void initState() {
        byteMode = true;
        reverseMode = true;
        charTable = new char[0];
        offset = 2002575219;
        key = -6917078312414024383L;
    }

    /**
     * Makes two symmetric keys and stores both as Base64 strings, unless both target preference
     * names already exist.
     */
    public final void storeGeneratedKeys() {
        SecurePreferences securePreferences = preferences;
        Intrinsics.checkNotNull(securePreferences);
        int shift = (KeyEvent.getMaxKeyCode() >> 16) + 127;
        Object[] out = new Object[1];
        decodeString(null, null, shift, "", out);
        // The two parity branches use different shift expressions for the second name, but in both
        // the method returns only when both names are already present; otherwise it goes on to
        // generate keys.
        if (securePreferences.contains(((String) out[0]).intern())) {
            int step = position + 23;
            offsetCounter = step % 128;
            if (step % 2 == 0) {
                SecurePreferences securePreferences2 = preferences;
                Intrinsics.checkNotNull(securePreferences2);
                int shift2 = 18 % (android.os.Process.getThreadPriority(0) >> 3 >>> 61);
                Object[] out2 = new Object[1];
                decodeString(null, null, shift2, "", out2);
                if (securePreferences2.contains(((String) out2[0]).intern())) {
                    return;
                }
            } else {
                SecurePreferences securePreferences3 = preferences;
                Intrinsics.checkNotNull(securePreferences3);
                int shift3 = 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] out3 = new Object[1];
                decodeString(null, null, shift3, "", out3);
                if (securePreferences3.contains(((String) out3[0]).intern())) {
                    return;
                }
            }
        }
        // Both keys come from the same generator, set to 256 bits, and their getEncoded bytes are
        // what gets Base64-encoded.
        try {
            int shift4 = 1 - Color.blue(0);
            Object[] out4 = new Object[1];
            decryptString("", shift4, out4);
            KeyGenerator generator = KeyGenerator.getInstance(((String) out4[0]).intern());
            generator.init(256);
            Key secretKey = generator.generateKey();
            Key key2 = generator.generateKey();
            SecurePreferences securePreferences4 = preferences;
            SharedPreferences.Editor edit;
            if (securePreferences4 == null) {
                edit = null;
            } else {
                int step = position + 51;
                offsetCounter = step % 128;
                int parity = step % 2;
                edit = securePreferences4.edit();
            }
            if (edit != null) {
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the shift here is
                // -16777089 + 16777216 = 127.
                int shift5 = -16777089 - Color.rgb(0, 0, 0);
                Object[] out5 = new Object[1];
                decodeString(null, null, shift5, "", out5);
                edit.putString(((String) out5[0]).intern(), Base64.encodeToString(secretKey.getEncoded(), 0));
            }
            if (edit != null) {
                int step = offsetCounter + 39;
                position = step % 128;
                String name;
                String value;
                // The even branch encodes the second key with Base64 flag 0 (DEFAULT); the odd
                // branch uses flag 1 (NO_PADDING), so the stored text has no trailing padding
                // there.
                if (step % 2 == 0) {
                    int shift6 = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
                    Object[] out6 = new Object[1];
                    decodeString(null, null, shift6, "", out6);
                    name = ((String) out6[0]).intern();
                    value = Base64.encodeToString(key2.getEncoded(), 0);
                } else {
                    int shift6 = 65 % (ViewConfiguration.getPressedStateDuration() + 121);
                    Object[] out6 = new Object[1];
                    decodeString(null, null, shift6, "", out6);
                    name = ((String) out6[0]).intern();
                    value = Base64.encodeToString(key2.getEncoded(), 1);
                }
                edit.putString(name, value);
            }
            if (edit == null) {
                return;
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background; nothing is written unless this call is reached.
            edit.apply();
            return;
        } catch (NoSuchAlgorithmException e) {
            String tag = SecureKeyStore.class.getSimpleName();
            int shift7 = Drawable.resolveOpacity(0, 0) + 1;
            Object[] out7 = new Object[1];
            decryptString("", shift7, out7);
            Logger.error(tag, ((String) out7[0]).intern(), e);
        }
    }

    /**
     * Same idea as storeGeneratedKeys, but the first name for both the presence check and the
     * write comes from decryptString and the second from decodeString.
     */
    public final void storeKeys() {
        SecurePreferences securePreferences = preferences;
        Intrinsics.checkNotNull(securePreferences);
        int shift = TextUtils.getOffsetBefore("", 0) + 1;
        Object[] out = new Object[1];
        decryptString("", shift, out);
        // Generation is skipped only when both names exist; if either is missing, both keys are
        // regenerated and overwritten.
        if (securePreferences.contains(((String) out[0]).intern())) {
            SecurePreferences securePreferences2 = preferences;
            Intrinsics.checkNotNull(securePreferences2);
            int shift2 = View.MeasureSpec.getSize(0) + 127;
            Object[] out2 = new Object[1];
            decodeString(null, null, shift2, "", out2);
            if (securePreferences2.contains(((String) out2[0]).intern())) {
                int step = offsetCounter + 79;
                position = step % 128;
                int parity = step % 2;
                return;
            }
        }
        SharedPreferences.Editor edit;
        try {
            int shift3 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
            Object[] out3 = new Object[1];
            decryptString("", shift3, out3);
            KeyGenerator generator = KeyGenerator.getInstance(((String) out3[0]).intern());
            generator.init(256);
            Key secretKey = generator.generateKey();
            Key key2 = generator.generateKey();
            SecurePreferences securePreferences3 = preferences;
            if (securePreferences3 == null) {
                edit = null;
            } else {
                edit = securePreferences3.edit();
            }
            if (edit != null) {
                int shift4 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
                Object[] out4 = new Object[1];
                decryptString("", shift4, out4);
                edit.putString(((String) out4[0]).intern(), Base64.encodeToString(secretKey.getEncoded(), 0));
            }
            if (edit != null) {
                int shift5 = 126 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] out5 = new Object[1];
                decodeString(null, null, shift5, "", out5);
                edit.putString(((String) out5[0]).intern(), Base64.encodeToString(key2.getEncoded(), 0));
                int step = position + 45;
                offsetCounter = step % 128;
                int parity = step % 2;
            }
        } catch (NoSuchAlgorithmException e) {
            String tag = SecureKeyStore.class.getSimpleName();
            int shift6 = 126 - TextUtils.lastIndexOf("", '0');
            Object[] out6 = new Object[1];
            decodeString(null, null, shift6, "", out6);
            Logger.error(tag, ((String) out6[0]).intern(), e);
            int step = offsetCounter + 79;
            position = step % 128;
            int parity = step % 2;
            return;
        }
        // edit is null only when preferences is null, and in that case the generated keys are
        // discarded.
        if (edit == null) {
            return;
        }
        int step = position + 83;
        offsetCounter = step % 128;
        int parity = step % 2;
        edit.apply();
    }

    /**
     * Creates an asymmetric key pair under keyAlias through a provider whose name is decoded at
     * run time; the returned KeyPair is not stored here, because the provider keeps the key under
     * the alias.
     */
    public final KeyPair generateKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        int shift = 1 - (android.os.Process.myPid() >> 22);
        Object[] out = new Object[1];
        decryptString("", shift, out);
        String algorithm = ((String) out[0]).intern();
        int shift2 = TextUtils.indexOf("", "", 0, 0) + 1;
        Object[] out1 = new Object[1];
        decryptString("", shift2, out1);
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, ((String) out1[0]).intern());

        // Purpose 4 is KeyProperties.PURPOSE_SIGN, which is why the spec below sets digests and
        // signature paddings.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, 4);

        String[] digests = new String[1];
        int shift3 = 127 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] out2 = new Object[1];
        decodeString(null, null, shift3, "", out2);
        digests[0] = ((String) out2[0]).intern();
        KeyGenParameterSpec.Builder builder1 = builder.setDigests(digests);
        String[] paddings = new String[1];
        // convertQuartSecToDecDegrees(0) is 0.0, so the sign expression gives 0 and the shift is
        // 1.
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int shift4 = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1;
        Object[] out3 = new Object[1];
        decryptString("", shift4, out3);
        paddings[0] = ((String) out3[0]).intern();
        generator.initialize(builder1.setSignaturePaddings(paddings).build());
        KeyPair keyPair = generator.generateKeyPair();
        Intrinsics.checkNotNullExpressionValue(keyPair, "");
        int step = offsetCounter + 15;
        position = step % 128;
        int parity = step % 2;
        return keyPair;
    }

    /**
     * Returns the bytes of a followed by the bytes of b; a null argument makes write throw
     * NullPointerException.
     */
    public final byte[] concatBytes(byte[] a, byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(a);
            out.write(b);
        } catch (IOException e) {
            String tag = SecureKeyStore.class.getSimpleName();
            int shift = ExpandableListView.getPackedPositionChild(0L) + 128;
            Object[] out2 = new Object[1];
            decodeString(null, null, shift, "", out2);
            Logger.error(tag, ((String) out2[0]).intern(), e);
            byte[] byteArray = out.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "");
            return byteArray;
        }
        int step = position + 65;
        offsetCounter = step % 128;
        int parity = step % 2;
        byte[] byteArray = out.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "");
        return byteArray;
    }

    /**
     * Reads two stored values, with an empty string as the default, Base64-decodes each and joins
     * them; a missing name decodes to zero bytes, so the result can be shorter than expected or
     * empty.
     */
    public final byte[] readStoredBytes() {
        int step = position + 11;
        offsetCounter = step % 128;
        int parity = step % 2;
        SecurePreferences securePreferences = preferences;
        Intrinsics.checkNotNull(securePreferences);
        // getMirror('0') returns '0' (48) because it has no mirror form, so the shift is 175 - 48
        // = 127.
        int shift = 175 - AndroidCharacter.getMirror('0');
        Object[] out = new Object[1];
        decodeString(null, null, shift, "", out);
        byte[] first = Base64.decode(securePreferences.getString(((String) out[0]).intern(), ""), 0);
        SecurePreferences securePreferences2 = preferences;
        Intrinsics.checkNotNull(securePreferences2);
        // getMaxVolume returns a positive value, so its sign is 1 and the shift is 127.
        float maxVolume = AudioTrack.getMaxVolume();
        int shift2 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
        Object[] out2 = new Object[1];
        decodeString(null, null, shift2, "", out2);
        byte[] concatBytes = concatBytes(first, Base64.decode(securePreferences2.getString(((String) out2[0]).intern(), ""), 0));
        int step2 = position + 37;
        offsetCounter = step2 % 128;
        if (step2 % 2 != 0) {
            return concatBytes;
        }
        throw null;
    }

    /**
     * Returns one decoded preference name as an interned String, so callers can use it as a key.
     */
    public final String getPreferenceKey() {
        int step = offsetCounter + 107;
        position = step % 128;
        int parity = step % 2;
        int shift = 127 - View.combineMeasuredStates(0, 0);
        Object[] out = new Object[1];
        decodeString(null, null, shift, "", out);
        String intern = ((String) out[0]).intern();
        int step2 = offsetCounter + 117;
        position = step2 % 128;
        if (step2 % 2 == 0) {
            return intern;
        }
        int failure = 58 / 0;
        return intern;
    }

    /**
     * Like readStoredBytes, but the first name comes from decryptString and the second from
     * decodeString, the same split that storeKeys uses.
     */
    public final byte[] readStoredBytesAlt() {
        int step = offsetCounter + 29;
        position = step % 128;
        int parity = step % 2;
        SecurePreferences securePreferences = preferences;
        Intrinsics.checkNotNull(securePreferences);
        int shift = 1 - KeyEvent.keyCodeFromString("");
        Object[] out = new Object[1];
        decryptString("", shift, out);
        byte[] first = Base64.decode(securePreferences.getString(((String) out[0]).intern(), ""), 0);
        SecurePreferences securePreferences2 = preferences;
        Intrinsics.checkNotNull(securePreferences2);
        int shift2 = 127 - Gravity.getAbsoluteGravity(0, 0);
        Object[] out2 = new Object[1];
        decodeString(null, null, shift2, "", out2);
        byte[] concatBytes = concatBytes(first, Base64.decode(securePreferences2.getString(((String) out2[0]).intern(), ""), 0));
        int step2 = position + 109;
        offsetCounter = step2 % 128;
        if (step2 % 2 != 0) {
            return concatBytes;
        }
        throw null;
    }

    /**
     * Reads two values from the legacy store and joins them with its own stream rather than
     * concatBytes; if getLegacyPreferences returns null, both strings stay null before decoding.
     */
    public final byte[] readLegacyBytes() {
        int step = position + 5;
        offsetCounter = step % 128;
        int parity = step % 2;
        LegacyPreferences legacyPrefs = getLegacyPreferences();
        String string;
        if (legacyPrefs == null) {
            string = null;
        } else {
            int shift = View.resolveSizeAndState(0, 0, 0) + 127;
            Object[] out = new Object[1];
            decodeString(null, null, shift, "", out);
            string = legacyPrefs.getString(((String) out[0]).intern(), "");
        }
        byte[] decode = Base64.decode(string, 0);
        String string2;
        if (legacyPrefs == null) {
            string2 = null;
        } else {
            int shift2 = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] out2 = new Object[1];
            decodeString(null, null, shift2, "", out2);
            string2 = legacyPrefs.getString(((String) out2[0]).intern(), "");
        }
        byte[] decode2 = Base64.decode(string2, 0);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(decode);
            byteArrayOutputStream.write(decode2);
        } catch (IOException e) {
            String tag = SecureKeyStore.class.getSimpleName();
            int shift3 = Color.green(0) + 127;
            Object[] out3 = new Object[1];
            decodeString(null, null, shift3, "", out3);
            Logger.error(tag, ((String) out3[0]).intern(), e);
            byte[] byteArray2 = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray2, "");
            return byteArray2;
        }
        int step2 = offsetCounter + 123;
        position = step2 % 128;
        int parity2 = step2 % 2;
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "");
        return byteArray;
    }

    /**
     * Same two-value legacy read as readLegacyBytes, but the first name comes from decryptString
     * and the join goes through concatBytes.
     */
    public final byte[] readLegacyKey() {
        LegacyPreferences legacyPrefs = getLegacyPreferences();
        String str = null;
        String string;
        if (legacyPrefs != null) {
            int shift = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
            Object[] out = new Object[1];
            decryptString("", shift, out);
            string = legacyPrefs.getString(((String) out[0]).intern(), "");
        } else {
            string = null;
        }
        byte[] decode = Base64.decode(string, 0);
        int step;
        if (legacyPrefs != null) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int shift2 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126;
            Object[] out2 = new Object[1];
            decodeString(null, null, shift2, "", out2);
            str = legacyPrefs.getString(((String) out2[0]).intern(), "");
            step = position + 81;
            offsetCounter = step % 128;
        } else {
            step = offsetCounter + 79;
            position = step % 128;
        }
        int parity = step % 2;
        byte[] concatBytes = concatBytes(decode, Base64.decode(str, 0));
        int step2 = position + 113;
        offsetCounter = step2 % 128;
        int parity2 = step2 % 2;
        return concatBytes;
    }

    /**
     * Builds a new LegacyPreferences on every call, using the stored context and preferencesName;
     * it returns null when anything throws.
     */
    public final LegacyPreferences getLegacyPreferences() {
        LegacyPreferences legacyPrefs = null;
        try {
            Object companion = LegacyPreferences.Companion;
            Context context2 = context;
            // If initialize never ran, this throws UninitializedPropertyAccessException; the catch
            // below logs it and the method returns null.
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("");
                context2 = null;
            }
            String name = preferencesName;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int shift = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
            Object[] out = new Object[1];
            decodeString(null, null, shift, "", out);
            String alias = ((String) out[0]).intern();
            legacyPrefs = new LegacyPreferences(context2, name, alias);
        } catch (Throwable t) {
            String tag = SecureKeyStore.class.getSimpleName();
            int shift2 = 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] out2 = new Object[1];
            decryptString("", shift2, out2);
            Logger.error(tag, ((String) out2[0]).intern(), t);
        }
        return legacyPrefs;
    }

    /**
     * Lazy path: on first call it builds preferences from the application context, loads the key
     * store and, if the alias is absent or the store is null, creates the key pair; later calls
     * return the cached preferences.
     */
    public final SecurePreferences getOrCreatePreferences() {
        try {
            SecurePreferences securePreferences = preferences;
            if (securePreferences == null) {
                Context context2 = context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    context2 = null;
                }
                Context applicationContext = context2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "");
                int shift = 127 - TextUtils.indexOf("", "", 0, 0);
                Object[] out = new Object[1];
                decodeString(null, null, shift, "", out);
                String intern = ((String) out[0]).intern();
                String name = preferencesName;
                securePreferences = new SecurePreferences(applicationContext, intern, name);
                preferences = securePreferences;
                loadKeyStore();
                KeyStore keyStore2 = keyStore;
                // A null keyStore counts the same as a missing alias, so generateKeyPair runs in
                // both cases.
                if (!(keyStore2 != null && keyStore2.containsAlias(keyAlias))) {
                    instance.generateKeyPair();
                }
            }
            return securePreferences;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the preferences field without creating it; unlike getOrCreatePreferences it never
     * builds a SecurePreferences.
     */
    public final SecurePreferences getPreferences() {
        int step = offsetCounter + 113;
        int reduced = step % 128;
        position = reduced;
        if (step % 2 == 0) {
            SecurePreferences securePreferences = preferences;
            reduced += 63;
            offsetCounter = reduced % 128;
            if (reduced % 2 != 0) {
                return securePreferences;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Returns true when either of two legacy values is non-null; getString here defaults to null,
     * so an absent entry counts as missing rather than empty.
     */
    public final boolean hasLegacyKey() {
        int step = position + 115;
        offsetCounter = step % 128;
        String str2 = null;
        if (step % 2 != 0) {
            LegacyPreferences legacyPrefs = getLegacyPreferences();
            String string;
            if (legacyPrefs == null) {
                string = null;
            } else {
                int shift = Color.rgb(0, 0, 0) + 16777217;
                Object[] out = new Object[1];
                decryptString("", shift, out);
                string = legacyPrefs.getString(((String) out[0]).intern(), null);
            }
            // The second name is checked only when the first value is absent, so a present first
            // value returns true without reading the second.
            if (string == null) {
                int current = position;
                int step2 = current + 45;
                offsetCounter = step2 % 128;
                int parity2 = step2 % 2;
                if (legacyPrefs != null) {
                    current += 87;
                    offsetCounter = current % 128;
                    int parity3 = current % 2;
                    int shift2 = 127 - TextUtils.indexOf("", "");
                    Object[] out2 = new Object[1];
                    decodeString(null, null, shift2, "", out2);
                    str2 = legacyPrefs.getString(((String) out2[0]).intern(), null);
                }
                if (str2 == null) {
                    return false;
                }
            }
            return true;
        }
        getLegacyPreferences();
        throw null;
    }

    /**
     * Returns true when verify throws anything, including the NullPointerException from
     * checkNotNull while preferences is still null; returns false only when verify completes.
     */
    public final boolean isPreferencesBroken() {
        int step = position + 85;
        offsetCounter = step % 128;
        int parity = step % 2;
        boolean broken = true;
        try {
            SecurePreferences securePreferences = preferences;
            Intrinsics.checkNotNull(securePreferences);
            securePreferences.verify();
        } catch (Throwable th) {
            return broken;
        }
        broken = false;
        int step2 = offsetCounter + 55;
        position = step2 % 128;
        int parity2 = step2 % 2;
        return broken;
    }

    /**
     * Must run before the methods that read preferences or context; it stores the given context as
     * passed, while preferences is built from its application context.
     */
    public final void initialize(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "");
        context = context2;
        // When building preferences fails, the error is logged and preferences stays null, but key
        // store setup below still runs.
        if (preferences == null) {
            try {
                Context applicationContext = context2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "");
                float length = PointF.length(0.0F, 0.0F);
                int shift = 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decodeString(null, null, shift, "", out);
                String intern = ((String) out[0]).intern();
                String name = preferencesName;
                preferences = new SecurePreferences(applicationContext, intern, name);
            } catch (Exception e) {
                String tag = SecureKeyStore.class.getSimpleName();
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int shift = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                Object[] out = new Object[1];
                decryptString("", shift, out);
                Logger.error(tag, ((String) out[0]).intern(), e);
            }
        }
        try {
            loadKeyStore();
            KeyStore keyStore2 = keyStore;
            boolean skipGeneration;
            // With no key store, skipGeneration is false, so generateKeyPair is attempted.
            if (keyStore2 == null) {
                skipGeneration = false;
            } else {
                int step = position + 23;
                offsetCounter = step % 128;
                // skipGeneration is containsAlias(keyAlias) when position + 23 is odd and its
                // negation when it is even. With position 0, step is 23 and odd, so an alias that
                // already exists skips generateKeyPair.
                if (step % 2 == 0) {
                    skipGeneration = !keyStore2.containsAlias(keyAlias);
                } else {
                    skipGeneration = keyStore2.containsAlias(keyAlias);
                }
                if (skipGeneration) {
                    int step2 = position + 97;
                    offsetCounter = step2 % 128;
                    int parity2 = step2 % 2;
                }
            }
            if (skipGeneration) {
                return;
            }
            generateKeyPair();
        } catch (Exception e) {
            String tag = SecureKeyStore.class.getSimpleName();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int shift2 = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
            Object[] out2 = new Object[1];
            decryptString("", shift2, out2);
            Logger.error(tag, ((String) out2[0]).intern(), e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables pass through without being
        // declared; the RuntimeException return type lets callers write throw sneakyThrow(t) so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
