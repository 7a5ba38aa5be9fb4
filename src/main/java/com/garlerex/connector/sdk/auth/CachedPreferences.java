/*
 * Stores and reads typed preference values through the SecureKeyStore singleton, with a legacy
 * store as fallback. getPreference picks a typed read from the runtime type of the default value;
 * when the result equals the default, it asks readPreference. readPreference checks the legacy
 * preferences only when the secure store reports itself broken, and moves any value it finds there
 * into the secure store. loadCache sets up the key store from a Context and fills the static
 * cachedData bytes; refreshCache runs it only when needsLoading reports that no preferences exist
 * yet. Most methods also update the shared static counters branchSeed and branchState, and log
 * text is built at runtime by decode.
 */
package com.garlerex.connector.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.e.b.ShiftState;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.legacy.PolicyInformation;

import java.util.Date;

import app.secure.SecureKeyStore;

import kotlin.jvm.internal.Intrinsics;

public final class CachedPreferences {
    /**
     * Bytes taken from the key store by loadCache: the stored bytes, or the legacy key when
     * preferences are broken and a legacy key exists. A failed load leaves the previous value in
     * place.
     */
    private static byte[] cachedData;
    /**
     * Key handed to PolicyInformation.f for every decoded char. It is zero until initKey runs,
     * which the static initializer does before its first decode call.
     */
    private static int cipherKey;
    // Counters that drive the opaque parity checks below.
    private static int branchSeed;
    /**
     * Counters moved by decode alone; they feed only its parity check and never change the text it
     * produces.
     */
    private static int decodeSeed;
    private static int decodeState;
    /**
     * Decoded once in the static initializer and interned, so every reader shares the pooled
     * string instance.
     */
    public static final String PRIMARY_VALUE;
    public static final String SECONDARY_VALUE;

    /**
     * Sole instance, created after both constants; the private constructor allows no other.
     */
    public static final CachedPreferences INSTANCE;
    private static int branchState;

    static {
        // Both states start at 1 before the first decode call reads and advances the counters.
        branchState = 1;
        decodeState = 1;
        // Must come before the decode calls below, because decode reads cipherKey for every char.
        initKey();
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] primary = new Object[1];
        // The arguments come from platform calls with fixed results. For example, Color.rgb(0,0,0)
        // is -16777216, so the rotation is 22; a positive uptime gives length 29; a scroll bar
        // size below 256 gives offset 225.
        decode(-16777194 - Color.rgb(0, 0, 0),
                30 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                true,
                225 - (ViewConfiguration.getScrollBarSize() >> 8),
                "",
                primary);
        PRIMARY_VALUE = ((String) primary[0]).intern();
        Object[] secondary = new Object[1];
        // makeMeasureSpec(0, 0) is 0, so the rotation is 11 and the length 22; axisFromString on
        // an unknown name gives -1, so the offset is 225.
        decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 22,
                true,
                224 - MotionEvent.axisFromString(""),
                "",
                secondary);
        SECONDARY_VALUE = ((String) secondary[0]).intern();
        INSTANCE = new CachedPreferences();
        int seed = branchSeed + 37;
        branchState = seed % 128;
        if (seed % 2 == 0) {
            int trap = 2 / 0;
        }
    }

    /**
     * Sets the key used by decode; only the static initializer calls it here.
     */
    static void initKey() {
        cipherKey = 1818473285;
    }

    private CachedPreferences() {
    }

    /**
     * Decodes an encoded string into result[0]: every char is shifted and transformed,
     * then optionally rotated and reversed.
     */
    private static void decode(int rotation, int length, boolean reverse, int offset, String encoded, Object[] result) {
        // An empty input yields an empty result at once, without using length, rotation or offset.
        if (encoded.isEmpty()) { result[0] = ""; return; }
        Object source = encoded;
        int step = decodeSeed + 75;
        int state = step % 128;
        decodeState = state;
        if (encoded != null) {
            state += 123;
            decodeSeed = state % 128;
            int parity = state % 2;
            // Converted to chars so each position can be read by index below.
            source = encoded.toCharArray();
            if (parity != 0) {
                int trap = 75 / 0;
            }
        }
        char[] chars = (char[]) source;
        ShiftState cursor = new ShiftState();
        // Sized by the length argument, not by the input. A length above encoded.length() makes
        // chars[index] throw ArrayIndexOutOfBoundsException.
        char[] decoded = new char[length];
        cursor.offset = 0;
        // SecurePreferences.advance is relied on to move cursor.offset forward; the loop stops
        // only when it reaches length.
        while (cursor.offset < length) {
            int index = cursor.offset;
            // The char cast keeps only 16 bits, so a sum past 0xFFFF wraps. For example, 0xFFFF
            // plus 2 becomes 1.
            decoded[index] = (char) ((cursor.state = chars[index]) + offset);
            decoded[index] = PolicyInformation.f(decoded[index], cipherKey);
            SecurePreferences.advance(cursor, cursor);
        }
        // Rotates left by rotation positions. For "abcde" with rotation 2, "ab" moves to the end,
        // giving "cdeab". Rotation must not exceed length, or arraycopy throws; zero or a negative
        // value skips this step.
        if (rotation > 0) {
            cursor.count = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - cursor.count, cursor.count);
            System.arraycopy(copy, cursor.count, decoded, 0, length - cursor.count);
            decodeSeed = (decodeState + 51) % 128;
        }
        // Reverses the whole array, so "cdeab" becomes "baedc".
        if (reverse) {
            int current = decodeState;
            decodeSeed = (current + 25) % 128;
            char[] reversed = new char[length];
            cursor.offset = 0;
            decodeSeed = (current + 5) % 128;
            while (cursor.offset < length) {
                int index = cursor.offset;
                reversed[index] = decoded[length - index - 1];
                SecurePreferences.advance(cursor, cursor);
            }
            decoded = reversed;
        }
        result[0] = new String(decoded);
    }

    /**
     * Removes the key from the secure preferences with commit, which writes at once and returns
     * whether the write succeeded. A null key is rejected by the parameter check.
     */
    public final boolean removePreference(String key) {
        int i = branchSeed + 77;
        branchState = i % 128;
        Intrinsics.checkNotNullParameter(key, "");
        boolean commit = SecureKeyStore.instance.getOrCreatePreferences().editor().remove(key).commit();
        int i2 = branchSeed + 39;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            return commit;
        }
        throw null;
    }

    /**
     * Picks the typed read from the default's runtime type, in the order Boolean, Long, Float,
     * Integer, Date, String. Any other type is stringified and read back as a String, which is
     * then cast to T without a check.
     */
    public final <T> T getPreference(String key, T defValue) {
        int i = branchSeed + 47;
        branchState = i % 128;
        Intrinsics.checkNotNullParameter(key, "");
        Intrinsics.checkNotNullParameter(defValue, "");
        Object value;
        try {
            if (defValue instanceof Boolean) {
                int i2 = branchSeed + 107;
                branchState = i2 % 128;
                value = SecureKeyStore.instance.getOrCreatePreferences().readBoolean(key, (Boolean) defValue);
                int i3 = branchSeed + 25;
                branchState = i3 % 128;
            } else if (defValue instanceof Long) {
                value = SecureKeyStore.instance.getOrCreatePreferences().readLong(key, ((Number) defValue).longValue());
            } else if (defValue instanceof Float) {
                int i2 = branchSeed + 25;
                branchState = i2 % 128;
                value = SecureKeyStore.instance.getOrCreatePreferences().readFloat(key, ((Number) defValue).floatValue());
            } else if (defValue instanceof Integer) {
                value = SecureKeyStore.instance.getOrCreatePreferences().readInt(key, ((Number) defValue).intValue());
            } else if (defValue instanceof Date) {
                // A Date is kept as epoch milliseconds in a long, matching what putPreference
                // writes.
                value = new Date(SecureKeyStore.instance.getOrCreatePreferences().readLong(key, ((Date) defValue).getTime()));
            } else {
                if (defValue instanceof String) {
                    value = SecureKeyStore.instance.getOrCreatePreferences().readString(key, (String) defValue);
                } else {
                    value = SecureKeyStore.instance.getOrCreatePreferences().readString(key, String.valueOf(defValue));
                }
                // If readString returns null, this throws a NullPointerException; the catch below
                // turns that into the default value.
                Intrinsics.checkNotNull(value);
            }
        } catch (Exception e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), e);
            value = defValue;
        }
        // Nothing stored yet: fall back to the legacy storage.
        if (Intrinsics.areEqual(value, defValue)) {
            value = readPreference(key, defValue);
            int i2 = branchState + 5;
            branchSeed = i2 % 128;
        }
        return (T) value;
    }

    /**
     * Sets up the key store with the Context, stores its keys and generated keys, then picks which
     * bytes to cache.
     */
    public final void loadCache(Context context) {
        int i = branchSeed + 31;
        branchState = i % 128;
        int parity = i % 2;
        Intrinsics.checkNotNullParameter(context, "");
        try {
            SecureKeyStore secureKeyStore = SecureKeyStore.instance;
            secureKeyStore.initialize(context);
            secureKeyStore.storeKeys();
            secureKeyStore.storeGeneratedKeys();
            if (parity == 0) {
                secureKeyStore.isPreferencesBroken();
                throw null;
            }
            byte[] data;
            // When preferences are sound, the stored bytes are used. When they are broken, the
            // legacy key is preferred if it exists; otherwise the stored bytes are used.
            if (!secureKeyStore.isPreferencesBroken()) {
                data = secureKeyStore.readStoredBytesAlt();
            } else if (secureKeyStore.hasLegacyKey()) {
                data = secureKeyStore.readLegacyKey();
            } else {
                data = secureKeyStore.readStoredBytesAlt();
                int i2 = branchSeed + 69;
                branchState = i2 % 128;
            }
            cachedData = data;
            int i3 = branchSeed + 29;
            branchState = i3 % 128;
        } catch (Throwable th) {
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] message = new Object[1];
            decode((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 36,
                    37 - (ViewConfiguration.getScrollBarSize() >> 8),
                    true,
                    ExpandableListView.getPackedPositionGroup(0L) + 222,
                    "",
                    message);
            Logger.warn(CachedPreferences.class.getSimpleName(), ((String) message[0]).intern(), th);
        }
    }

    public final void refreshCache(Context context) {
        int i = branchState + 89;
        branchSeed = i % 128;
        Intrinsics.checkNotNullParameter(context, "");
        // Loading runs only when no preferences object exists yet, so repeated calls do not set up
        // the key store again.
        if (needsLoading()) {
            int i2 = branchState + 95;
            branchSeed = i2 % 128;
            boolean odd = i2 % 2 != 0;
            loadCache(context);
            if (odd) {
                throw null;
            }
        }
    }

    /**
     * Returns true only when SecureKeyStore has no preferences object yet.
     */
    public final boolean needsLoading() {
        int i = branchSeed + 7;
        branchState = i % 128;
        if (i % 2 != 0) {
            if (SecureKeyStore.instance.getPreferences() != null) {
                return false;
            }
            int i2 = branchState + 37;
            branchSeed = i2 % 128;
            return true;
        }
        SecureKeyStore.instance.getPreferences();
        throw null;
    }

    /**
     * Logs the lookup, then returns the default unless the secure store reports itself broken;
     * only in that case is the legacy store read.
     */
    private final <T> T readPreference(String key, T defValue) {
        String tag = LoggingExtensionsKt.simpleNameOf(this);
        Object[] prefix = new Object[1];
        decode(4 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                9 - Color.green(0),
                false,
                214 - ExpandableListView.getPackedPositionType(0L),
                "",
                prefix);
        StringBuilder builder = new StringBuilder().append(((String) prefix[0]).intern()).append(key);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] suffix = new Object[1];
        decode((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7,
                Color.green(0) + 11,
                false,
                218 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                "",
                suffix);
        Logger.info(tag, builder.append(((String) suffix[0]).intern()).toString(), null, 4, null);
        SecureKeyStore secureKeyStore = SecureKeyStore.instance;
        // Sound secure preferences mean there is nothing to migrate, so the default is returned
        // after a log line.
        if (!secureKeyStore.isPreferencesBroken()) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] message = new Object[1];
            decode(15 - Color.red(0),
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 22,
                    false,
                    219 - Color.argb(0, 0, 0, 0),
                    "",
                    message);
            Logger.info(LoggingExtensionsKt.simpleNameOf(this), ((String) message[0]).intern(), null, 4, null);
            return defValue;
        }
        // With no legacy store available, the default is returned unchanged.
        LegacyPreferences legacyPreferences = secureKeyStore.getLegacyPreferences();
        if (legacyPreferences == null) {
            int i = branchSeed + 51;
            branchState = i % 128;
            if (i % 2 == 0) {
                int trap = 80 / 0;
            }
            return defValue;
        }
        Object value;
        try {
            // Uses the same type order and the same Date-as-long rule as getPreference, so the
            // migrated value has the type the caller expects.
            if (defValue instanceof Boolean) {
                int i = branchState + 97;
                branchSeed = i % 128;
                if (i % 2 == 0) {
                    value = legacyPreferences.getBoolean(key, (Boolean) defValue);
                } else {
                    legacyPreferences.getBoolean(key, (Boolean) defValue);
                    throw null;
                }
            } else if (defValue instanceof Long) {
                value = legacyPreferences.getLong(key, ((Number) defValue).longValue());
            } else if (defValue instanceof Float) {
                int i = branchState + 21;
                branchSeed = i % 128;
                value = legacyPreferences.getFloat(key, ((Number) defValue).floatValue());
            } else if (defValue instanceof Integer) {
                value = legacyPreferences.getInt(key, ((Number) defValue).intValue());
            } else if (defValue instanceof Date) {
                value = new Date(legacyPreferences.getLong(key, ((Date) defValue).getTime()));
            } else if (defValue instanceof String) {
                int i = branchSeed + 19;
                branchState = i % 128;
                if (i % 2 != 0) {
                    value = legacyPreferences.getString(key, (String) defValue);
                    Intrinsics.checkNotNull(value);
                } else {
                    Intrinsics.checkNotNull(legacyPreferences.getString(key, (String) defValue));
                    throw null;
                }
            } else {
                value = legacyPreferences.getString(key, String.valueOf(defValue));
                Intrinsics.checkNotNull(value);
            }
        } catch (Exception e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), e);
            value = defValue;
        }
        // A legacy value was found: move it to the new storage.
        if (!Intrinsics.areEqual(value, defValue)) {
            String migrateTag = LoggingExtensionsKt.simpleNameOf(this);
            float length = PointF.length(0.0F, 0.0F);
            Object[] migratePrefix = new Object[1];
            decode(7 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    Color.green(0) + 11,
                    true,
                    218 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    "",
                    migratePrefix);
            StringBuilder migrateBuilder = new StringBuilder().append(((String) migratePrefix[0]).intern()).append(key);
            Object[] migrateSuffix = new Object[1];
            decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 7,
                    10 - android.os.Process.getGidForName(""),
                    false,
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 217,
                    "",
                    migrateSuffix);
            Logger.info(migrateTag, migrateBuilder.append(((String) migrateSuffix[0]).intern()).toString(), null, 4, null);
            // Writes the value to the secure store first, then removes the legacy entry with
            // apply, which queues the disk write instead of waiting like commit.
            putPreference(key, value);
            legacyPreferences.openEditor().remove(key).apply();
            String doneTag = LoggingExtensionsKt.simpleNameOf(this);
            StringBuilder doneBuilder = new StringBuilder().append(key);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] doneSuffix = new Object[1];
            decode(2 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    9 - ImageFormat.getBitsPerPixel(0),
                    true,
                    213 - TextUtils.indexOf("", '0', 0),
                    "",
                    doneSuffix);
            Logger.info(doneTag, doneBuilder.append(((String) doneSuffix[0]).intern()).toString(), null, 4, null);
            int i = branchState + 97;
            branchSeed = i % 128;
        }
        // Returns the legacy value when one was found, otherwise the caller's default.
        return (T) value;
    }

    /**
     * Writes the value through the type branch that matches getPreference, so a later read with a
     * default of the same type finds it. Each branch ends in commit and returns its success flag.
     */
    public final <T> boolean putPreference(String key, T value) {
        Intrinsics.checkNotNullParameter(key, "");
        Intrinsics.checkNotNullParameter(value, "");
        SharedPreferences.Editor editor;
        if (value instanceof Boolean) {
            editor = SecureKeyStore.instance.getOrCreatePreferences().editor().putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            int i = branchSeed + 103;
            branchState = i % 128;
            boolean commit = SecureKeyStore.instance.getOrCreatePreferences().editor().putLong(key, ((Number) value).longValue()).commit();
            if (i % 2 == 0) {
                int trap = 59 / 0;
            }
            return commit;
        } else if (value instanceof Float) {
            editor = SecureKeyStore.instance.getOrCreatePreferences().editor().putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Integer) {
            editor = SecureKeyStore.instance.getOrCreatePreferences().editor().putInt(key, ((Number) value).intValue());
        } else if (value instanceof Date) {
            // A Date is stored as its epoch milliseconds, which getPreference turns back into a
            // Date.
            editor = SecureKeyStore.instance.getOrCreatePreferences().editor().putLong(key, ((Date) value).getTime());
        } else if (value instanceof String) {
            editor = SecureKeyStore.instance.getOrCreatePreferences().editor().putString(key, (String) value);
        } else {
            // Values of any other type are stored as their String.valueOf text.
            boolean commit = SecureKeyStore.instance.getOrCreatePreferences().editor().putString(key, String.valueOf(value)).commit();
            int i = branchState + 101;
            branchSeed = i % 128;
            if (i % 2 != 0) {
                int trap = 69 / 0;
            }
            return commit;
        }
        return editor.commit();
    }
}
