/*
 * Keeps one credentials string in a secure preferences object, encrypted with the key from
 * CoreSettings, plus an integer hash of a user id, app id and app secret. The constructor hands an
 * SdkInitializer to executeGuarded; that callback fills securePreferences and prefKey and then
 * calls migrateStorage, which copies a legacy value across when nothing is stored yet.
 * saveCredentials joins token, app id and secret into one string, and the getters decrypt it
 * through loadStoredCredentials and split it around separators produced by the two string
 * decoders. saveHash and verifyHash write and compare String.hashCode of the three joined values.
 * The static counters are advanced modulo 128 on most calls, and their parity picks between
 * branches.
 */
package com.garlerex.connector.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.e.b.CoreConnector;
import com.e.b.getRevokeDataSourceUrl;
import com.e.b.handleDataSourceDirectConnection;
import com.e.b.Position;
import com.e.b.getConnectDataSourceUrl;
import com.garlerex.connector.sdk.exception.BadUrlException;
import com.garlerex.connector.sdk.exception.ServiceInitializationException;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.legacy.QuestionnaireValue;

import config.CoreSettings;

import crypto.Encryptor;

import root.detection.RootDetector;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import errors.MissingCredentialException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.secure.SecureKeyStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Internal credential storage that keeps credentials and a credential hash in encrypted secure preferences.
 */
public final class CredentialStore {

    /**
     * Character table that decryptBytesToString slices; initConstants fills it from the static
     * block before any decoding runs.
     */
    private static char[] seedChars;
    /**
     * Combined with a fixed constant and then with each per-character value in
     * decryptLongKeyString.
     */
    private static long xorKey;
    /**
     * stateSeed, decodeIndex, decodeOffset and lastStateIndex are static counters that steps bump
     * by constants and reduce mod 128; they are shared by all instances and are not guarded by any
     * lock.
     */
    private static int stateSeed = 1;
    private static int decodeIndex;
    private static int decodeOffset = 1;
    /**
     * Both names are decoded once in the static block.
     */
    private static final String hashKeyName;
    private static final String tokenKeyName;
    public static final Companion Companion;
    private static int lastStateIndex;
    /**
     * Set by SdkInitializer through setSecurePreferences; while it is null, every reader calls
     * throwUninitializedPropertyAccessException.
     */
    private SecurePreferences securePreferences;
    /**
     * Preference key for the encrypted credentials string, taken as UTF-8 from
     * SecureKeyStore.readStoredBytes.
     */
    private String prefKey;
    /**
     * Evaluated on the first getValue and cached afterwards, so the class lookup runs at most once
     * per store.
     */
    private final Lazy libraryAvailableLazy;

    public CredentialStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "");
        // Must be assigned before executeGuarded runs, because executeGuarded may call
        // isLibraryAvailable, which reads this lazy.
        libraryAvailableLazy = LazyKt.lazy(LibraryAvailabilityCheck.instance);
        // Initialization runs synchronously inside the constructor; if executeGuarded skips the
        // callback, securePreferences and prefKey stay null and later reads throw.
        executeGuarded(new SdkInitializer(context, this));
    }

    private final boolean isLibraryAvailable() {
        int i = stateSeed + 97;
        lastStateIndex = i % 128;
        // The lazy yields the Boolean returned by LibraryAvailabilityCheck.invoke on first access.
        if (i % 2 == 0) {
            return (Boolean) libraryAvailableLazy.getValue();
        }
        ((Boolean) libraryAvailableLazy.getValue()).booleanValue();
        throw null;
    }

    // Decodes an obfuscated string from the seed table; the result is written to out[0].
    private static void decryptBytesToString(String flags, int[] params, boolean reverse, Object[] out) {
        // With an empty table the result is set to "" and flags and params are never read.
        if (seedChars.length == 0) { out[0] = ""; return; }
        try {
            int i = decodeIndex + 61;
            decodeOffset = i % 128;
            int i2 = i % 2;
            // One flag byte per output position: a byte equal to 1 picks BadUrlException.r for
            // that character, and any other value picks ServiceInitializationException.t.
            byte[] bytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
            getRevokeDataSourceUrl cursor = new getRevokeDataSourceUrl();
            // params layout: [0] start offset into the table, [1] result length, [2] amount
            // subtracted from each char, [3] rotation count; start plus length must fit in the
            // table, or arraycopy throws and the error is rethrown through sneakyThrow.
            int i3 = params[0];
            int i4 = params[1];
            int i5 = params[2];
            int i6 = params[3];
            char[] cArr = seedChars;
            // Each table character is first mapped through CoreConnector.k into a copy, so
            // seedChars itself stays unchanged.
            if ((cArr != null ? (char) 1 : (char) 0) == 1) {
                int length = cArr.length;
                char[] cArr2 = new char[length];
                for (int i7 = 0; i7 < length; i7++) {
                    cArr2[i7] = CoreConnector.k(cArr[i7]);
                }
                cArr = cArr2;
            }
            char[] cArr3 = new char[i4];
            System.arraycopy(cArr, i3, cArr3, 0, i4);
            if (bytes != null) {
                int i8 = decodeOffset + 119;
                decodeIndex = i8 % 128;
                int i9 = i8 % 2;
                char[] cArr4 = new char[i4];
                cursor.state = 0;
                char c = 0;
                // Chained pass: each output char depends on its input char and on the previous
                // output char c, which starts at 0; the loop ends only once QuestionnaireValue.q
                // has moved cursor.state up to the length.
                while (true) {
                    int i10 = cursor.state;
                    if (i10 < i4) {
                        int i11 = decodeOffset + 11;
                        decodeIndex = i11 % 128;
                        if (i11 % 2 == 0 ? bytes[i10] == 1 : bytes[i10] == 1) {
                            cArr4[i10] = BadUrlException.r(cArr3[i10], c);
                        } else {
                            cArr4[i10] = ServiceInitializationException.t(cArr3[i10], c);
                        }
                        c = cArr4[cursor.state];
                        QuestionnaireValue.q(cursor, cursor);
                    } else {
                        cArr3 = cArr4;
                        break;
                    }
                }
            }
            // Left rotation by i6, which must not exceed the length: with length 5 and i6 = 2,
            // "abcde" becomes "cdeab", because the first two chars are copied to positions 3 and 4
            // and the rest to position 0.
            if ((i6 > 0 ? (char) 1 : 0) == 1) {
                int i12 = decodeIndex + 123;
                decodeOffset = i12 % 128;
                int i13 = i12 % 2;
                char[] cArr5 = new char[i4];
                System.arraycopy(cArr3, 0, cArr5, 0, i4);
                System.arraycopy(cArr5, 0, cArr3, i4 - i6, i6);
                System.arraycopy(cArr5, i6, cArr3, 0, i4 - i6);
            }
            // Reverses the chars: "abc" becomes "cba".
            if (reverse) {
                char[] cArr6 = new char[i4];
                cursor.state = 0;
                while (true) {
                    if ((cursor.state < i4 ? 'Q' : '+') != '+') {
                        cArr6[cursor.state] = cArr3[(i4 - cursor.state) - 1];
                        cursor.state++;
                    } else {
                        cArr3 = cArr6;
                        break;
                    }
                }
            }
            // The char cast wraps modulo 65536; for example 'd' minus 3 gives 'a'.
            if (i5 > 0) {
                cursor.state = 0;
                while (true) {
                    if (!(cursor.state < i4)) {
                        break;
                    }
                    cArr3[cursor.state] = (char) (cArr3[cursor.state] - params[2]);
                    cursor.state++;
                    int i14 = decodeOffset + 81;
                    decodeIndex = i14 % 128;
                    int i15 = i14 % 2;
                }
            }
            out[0] = new String(cArr3);
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static bridge that lets SdkInitializer run the private migrateStorage.
     */
    public static final void syncCredentials(CredentialStore credentialStore) {
        int i = stateSeed + 17;
        lastStateIndex = i % 128;
        int i2 = i % 2;
        credentialStore.migrateStorage();
        int i3 = lastStateIndex + 89;
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Static bridge that SdkInitializer uses to set the private key field.
     */
    public static final void setPrefKey(CredentialStore credentialStore, String str) {
        int i = stateSeed + 17;
        lastStateIndex = i % 128;
        int i2 = i % 2;
        credentialStore.prefKey = str;
        if (i2 != 0) {
            int i3 = 28 / 0;
        }
    }

    /**
     * Static bridge that SdkInitializer uses to set the private preferences field.
     */
    public static final void setSecurePreferences(CredentialStore credentialStore, SecurePreferences securePreferences) {
        int i = stateSeed + 85;
        lastStateIndex = i % 128;
        int i2 = i % 2;
        credentialStore.securePreferences = securePreferences;
        if (i2 != 0) {
            int i3 = 50 / 0;
        }
    }

    // Decodes an obfuscated string with the long key; the result is written to os[0].
    private static void decryptLongKeyString(String s, int i, Object[] os) {
        char[] charArray;
        int i2 = decodeOffset + 65;
        int i3 = i2 % 128;
        decodeIndex = i3;
        int i4 = i2 % 2;
        // A null s leaves charArray null, so the length read at the next step throws
        // NullPointerException.
        if (s == null) {
            charArray = null;
        } else {
            int i5 = i3 + 69;
            decodeOffset = i5 % 128;
            int i6 = i5 % 2;
            charArray = s.toCharArray();
            if (i6 == 0) {
                int i7 = 90 / 0;
            }
        }
        char[] cArr = charArray;
        // Position carries the numeric seed in count and the loop index in end;
        // handleDataSourceDirectConnection.s derives a long from each char and the position, and
        // the loop relies on getConnectDataSourceUrl.p to advance end.
        Position position = new Position();
        position.count = i;
        int length = cArr.length;
        long[] jArr = new long[length];
        position.end = 0;
        int i8 = decodeOffset + 59;
        decodeIndex = i8 % 128;
        int i9 = i8 % 2;
        while (true) {
            int i10 = position.end;
            if ((i10 < cArr.length ? 'b' : '#') == '#') {
                break;
            }
            Long valueOf = Long.valueOf(handleDataSourceDirectConnection.s(cArr[i10], position, position) ^ (xorKey ^ 0xD323540BDCEE1BC1L));
            jArr[position.end] = valueOf.longValue();
            getConnectDataSourceUrl.p(position, position);
        }
        char[] cArr2 = new char[length];
        position.end = 0;
        while (true) {
            int i11 = position.end;
            if (!(i11 < cArr.length)) {
                os[0] = new String(cArr2);
                return;
            } else {
                // The narrowing cast keeps only the low 16 bits of each long.
                cArr2[i11] = (char) jArr[i11];
                getConnectDataSourceUrl.p(position, position);
            }
        }
    }

    private final int getStoredHash() {
        int i = stateSeed + 55;
        lastStateIndex = i % 128;
        int i2 = i % 2;
        SecurePreferences securePreferences2 = securePreferences;
        if (((char) (securePreferences2 == null ? '\b' : '<')) == '\b') {
            Intrinsics.throwUninitializedPropertyAccessException("");
            securePreferences2 = null;
        }
        // Any fling velocity below 65536 shifts to 0, so the seed is 40343, the same seed saveHash
        // and the static block use; the hash is therefore read and written under the same decoded
        // key.
        int minimumFlingVelocity = 40343 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] objArr = new Object[1];
        decryptLongKeyString("", minimumFlingVelocity, objArr);
        // A missing entry reads as 0, which verifyHash treats as having no stored hash.
        int i3 = securePreferences2.getInt(((String) objArr[0]).intern(), 0);
        int i4 = stateSeed + 123;
        lastStateIndex = i4 % 128;
        int i5 = i4 % 2;
        return i3;
    }

    // Runs the callback directly, or after the library check when the device check reports true.
    private final void executeGuarded(Function0<Unit> callback) {
        int i = lastStateIndex + 93;
        stateSeed = i % 128;
        int i2 = i % 2;
        Exception e;
        try {
            // On a device reported as rooted, the callback runs only when the library check is
            // true; otherwise an info message is logged and initialization is skipped entirely.
            if (RootDetector.instance.isDeviceRooted()) {
                if (!isLibraryAvailable()) {
                    String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
                    Object[] objArr = new Object[1];
                    decryptBytesToString("", new int[]{}, false, objArr);
                    Logger.info(simpleNameOf, ((String) objArr[0]).intern(), null, 4, null);
                    return;
                }
                int i3 = stateSeed + 17;
                lastStateIndex = i3 % 128;
                int i4 = i3 % 2;
                callback.invoke();
                int i5 = lastStateIndex + 5;
                stateSeed = i5 % 128;
                int i6 = i5 % 2;
                return;
            }
            int i3 = stateSeed + 33;
            lastStateIndex = i3 % 128;
            int i4 = i3 % 2;
            if (i4 == 0) {
                callback.invoke();
                return;
            }
            callback.invoke();
            throw null;
        } catch (Exception e2) {
            // Any Exception from the root or library check lands here and is logged at debug
            // level, and the callback then runs anyway. An Exception thrown by the callback inside
            // the try also lands here, which invokes it a second time.
            e = e2;
        }
        String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
        Object[] objArr = new Object[1];
        decryptBytesToString("", new int[]{}, false, objArr);
        Logger.debug(simpleNameOf, ((String) objArr[0]).intern(), e);
        callback.invoke();
    }

    /**
     * Synchronized on the instance, like migrateStorage, so one store never reads while migrating.
     */
    private final synchronized String loadStoredCredentials() {
        int i = stateSeed + 7;
        lastStateIndex = i % 128;
        int i2 = i % 2;
        SecurePreferences securePreferences2 = securePreferences;
        if (((char) (securePreferences2 == null ? 1 : 0)) == 1) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            securePreferences2 = null;
        }
        String str = prefKey;
        if (((char) (str == null ? '\r' : '\t')) != '\t') {
            Intrinsics.throwUninitializedPropertyAccessException("");
            str = null;
        }
        // Returns null when nothing is stored under prefKey; otherwise it decrypts with the same
        // CoreSettings key that saveCredentials and migrateStorage use to encrypt.
        String string = securePreferences2.getString(str, null);
        if (string != null) {
            int i3 = lastStateIndex + 59;
            stateSeed = i3 % 128;
            if (i3 % 2 != 0) {
                return Encryptor.decrypt(string, CoreSettings.instance.getKey());
            }
            Encryptor.decrypt(string, CoreSettings.instance.getKey());
            throw null;
        }
        return null;
    }

    // Moves a value from the legacy preferences into the secure preferences when nothing is stored yet.
    private final synchronized void migrateStorage() {
        try {
            String credentials = loadStoredCredentials();
            // A non-empty stored value means there is nothing to migrate.
            if (!(credentials == null || credentials.length() == 0)) {
                return;
            }
            int i = stateSeed + 49;
            lastStateIndex = i % 128;
            int i2 = i % 2;
            if (i2 != 0) {
                SecureKeyStore.instance.isPreferencesBroken();
                throw null;
            }
            SecureKeyStore secureKeyStore = SecureKeyStore.instance;
            // Migration proceeds only when SecureKeyStore reports its preferences as broken.
            if (!(secureKeyStore.isPreferencesBroken())) {
                return;
            }
            String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
            int[] iArr = new int[4];
            iArr[0] = 0;
            iArr[1] = 32;
            iArr[2] = 0;
            iArr[3] = 0;
            Object[] objArr = new Object[1];
            decryptBytesToString("", iArr, true, objArr);
            Logger.warn(simpleNameOf, ((String) objArr[0]).intern(), null, 4, null);
            LegacyPreferences legacyPreferences = secureKeyStore.getLegacyPreferences();
            // The legacy entry's key comes from readLegacyBytes decoded as UTF-8, and the same
            // string is later used to remove that entry.
            String str = new String(secureKeyStore.readLegacyBytes(), Charsets.UTF_8);
            String str2;
            if (legacyPreferences != null) {
                int i3 = lastStateIndex + 109;
                stateSeed = i3 % 128;
                if (i3 % 2 != 0) {
                    str2 = legacyPreferences.getString(str, null);
                } else {
                    str2 = legacyPreferences.getString(str, null);
                    int i4 = 35 / 0;
                }
            } else {
                str2 = null;
            }
            // z stays true when the legacy value is null or empty; in that case only a warning is
            // logged and nothing is written.
            boolean z = true;
            if ((str2 == null ? (char) 0 : '-') == '-') {
                int i5 = lastStateIndex + 119;
                stateSeed = i5 % 128;
                int i6 = i5 % 2;
                if (!(str2.length() == 0)) {
                    z = false;
                }
            }
            if (z) {
                String simpleNameOf2 = LoggingExtensionsKt.simpleNameOf(this);
                Object[] objArr2 = new Object[1];
                decryptBytesToString(null, new int[]{}, true, objArr2);
                Logger.warn(simpleNameOf2, ((String) objArr2[0]).intern(), null, 4, null);
            } else {
                String simpleNameOf3 = LoggingExtensionsKt.simpleNameOf(this);
                Object[] objArr3 = new Object[1];
                decryptLongKeyString("", 33871 - Color.alpha(0), objArr3);
                Logger.warn(simpleNameOf3, ((String) objArr3[0]).intern(), null, 4, null);
                SecurePreferences securePreferences2 = securePreferences;
                if (securePreferences2 == null) {
                    int i7 = lastStateIndex + 113;
                    stateSeed = i7 % 128;
                    int i8 = i7 % 2;
                    if (i8 != 0) {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        securePreferences2 = null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                }
                SharedPreferences.Editor edit = securePreferences2.edit();
                String str3 = prefKey;
                if (((char) (str3 == null ? (char) 0 : '\b')) != '\b') {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    str3 = null;
                }
                // The legacy value is stored in plain form and encrypted here with the current key
                // before it is written under prefKey.
                SharedPreferences.Editor putString = edit.putString(str3, Encryptor.encrypt(str2, CoreSettings.instance.getKey()));
                boolean migrated;
                // The || short-circuit removes the legacy entry only after the new value has
                // committed; legacyPreferences cannot be null here because str2 could only be set
                // through it. migrated is true only when both commits succeed.
                if ((putString != null ? !putString.commit() : true) || !legacyPreferences.edit().remove(str).commit()) {
                    migrated = false;
                } else {
                    int i9 = stateSeed + 67;
                    lastStateIndex = i9 % 128;
                    int i10 = i9 % 2;
                    migrated = true;
                }
                String simpleNameOf4 = LoggingExtensionsKt.simpleNameOf(this);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // The seed is 53502 plus the sign of the boot clock, so it is 53503 whenever the
                // clock reading is positive; the decoded prefix is followed by the migrated flag.
                int i11 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 53502;
                Object[] objArr4 = new Object[1];
                decryptLongKeyString("", i11, objArr4);
                Logger.warn(simpleNameOf4, new StringBuilder().append(((String) objArr4[0]).intern()).append(migrated).toString(), null, 4, null);
                return;
            }
        } catch (Exception e) {
            // Any Exception during migration is logged at error level and swallowed, so the
            // constructor still completes. TextUtils.lastIndexOf returns -1 for a char not found,
            // making this seed 24917.
            String simpleNameOf5 = LoggingExtensionsKt.simpleNameOf(this);
            Object[] objArr5 = new Object[1];
            decryptLongKeyString("", 24916 - TextUtils.lastIndexOf("", '0'), objArr5);
            Logger.error(simpleNameOf5, ((String) objArr5[0]).intern(), e);
            return;
        }
        int i12 = lastStateIndex + 15;
        stateSeed = i12 % 128;
        if (i12 % 2 != 0) {
            return;
        }
        throw null;
    }

    static void initConstants() {
        // Runs first in the static block, because both decoders read these two fields.
        seedChars = new char[]{};
        xorKey = 4181806466191206696L;
    }

    public final String getStoredToken() {
        try {
            String token = null;
            String credentials = loadStoredCredentials();
            if (credentials == null) {
                int i = lastStateIndex + 83;
                stateSeed = i % 128;
                int i2 = i % 2;
            } else {
                int i = stateSeed + 79;
                lastStateIndex = i % 128;
                int i2 = i % 2;
                Object[] objArr = new Object[1];
                decryptBytesToString("", new int[]{}, true, objArr);
                // The token is the text before the first separator, or the whole string when the
                // separator is absent; MissingCredentialException is thrown only when nothing is
                // stored.
                token = StringsKt.substringBefore(credentials, ((String) objArr[0]).intern(), credentials);
            }
            if (token == null) {
                throw new MissingCredentialException();
            }
            return token;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getStoredAppId() throws MissingCredentialException {
        String appId = null;
        String credentials = loadStoredCredentials();
        if (credentials != null) {
            int i = lastStateIndex + 97;
            stateSeed = i % 128;
            int i2 = i % 2;
            Object[] objArr = new Object[1];
            decryptBytesToString("", new int[]{}, true, objArr);
            // The app id is the middle part: the text after the first separator, cut before the
            // next separator. Missing separators fall back to the whole remaining text.
            String part = StringsKt.substringAfter(credentials, ((String) objArr[0]).intern(), credentials);
            if (part != null) {
                int i3 = lastStateIndex + 103;
                stateSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    Object[] objArr2 = new Object[1];
                    decryptBytesToString("", new int[]{}, false, objArr2);
                    appId = StringsKt.substringBefore(part, ((String) objArr2[0]).intern(), part);
                } else {
                    Object[] objArr2 = new Object[1];
                    decryptBytesToString("", new int[]{}, true, objArr2);
                    appId = StringsKt.substringBefore(part, ((String) objArr2[0]).intern(), part);
                }
            } else {
                int i3 = lastStateIndex + 85;
                stateSeed = i3 % 128;
                int i4 = i3 % 2;
            }
        } else {
            int i = lastStateIndex + 85;
            stateSeed = i % 128;
            int i2 = i % 2;
        }
        if (appId == null) {
            throw new MissingCredentialException();
        }
        return appId;
    }

    public final String getStoredAppSecret() {
        try {
            String credentials = loadStoredCredentials();
            if (credentials == null) {
                throw new MissingCredentialException();
            }
            // Gravity.getAbsoluteGravity(0, 0) returns 0, so the seed is 1409.
            int gravity = Gravity.getAbsoluteGravity(0, 0) + 1409;
            Object[] objArr = new Object[1];
            decryptLongKeyString("", gravity, objArr);
            // When the credentials contain neither marker string, the secret is the text after the
            // last separator.
            if (!StringsKt.contains(credentials, ((String) objArr[0]).intern(), false)) {
                int i = lastStateIndex + 83;
                stateSeed = i % 128;
                if (i % 2 == 0) {
                    int size = 61001 % View.MeasureSpec.getSize(1);
                    Object[] objArr2 = new Object[1];
                    decryptLongKeyString("", size, objArr2);
                    if (!StringsKt.contains(credentials, ((String) objArr2[0]).intern(), false)) {
                        Object[] objArr3 = new Object[1];
                        decryptBytesToString("", new int[]{}, true, objArr3);
                        return StringsKt.substringAfterLast(credentials, ((String) objArr3[0]).intern(), credentials);
                    }
                } else {
                    // On this path the seed is 61001, because the size of measure spec 0 is 0.
                    int size = View.MeasureSpec.getSize(0) + 61001;
                    Object[] objArr2 = new Object[1];
                    decryptLongKeyString("", size, objArr2);
                    if (!StringsKt.contains(credentials, ((String) objArr2[0]).intern(), false)) {
                        Object[] objArr3 = new Object[1];
                        decryptBytesToString("", new int[]{}, true, objArr3);
                        return StringsKt.substringAfterLast(credentials, ((String) objArr3[0]).intern(), credentials);
                    }
                }
            }
            Object[] objArr4 = new Object[1];
            decryptBytesToString("", new int[]{}, true, objArr4);
            // Otherwise, the text after the last separator is cut before a third decoded marker;
            // jump tap timeouts below 65536 ms shift to 0, giving the seed 9901.
            String part = StringsKt.substringAfterLast(credentials, ((String) objArr4[0]).intern(), credentials);
            int jumpTapTimeout = 9901 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] objArr5 = new Object[1];
            decryptLongKeyString("", jumpTapTimeout, objArr5);
            String appSecret = StringsKt.substringBefore(part, ((String) objArr5[0]).intern(), part);
            int i2 = lastStateIndex + 85;
            stateSeed = i2 % 128;
            if (i2 % 2 != 0) {
                return appSecret;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean verifyHash(String partnerUserId, String appId, String appSecret) {
        Intrinsics.checkNotNullParameter(partnerUserId, "");
        Intrinsics.checkNotNullParameter(appId, "");
        Intrinsics.checkNotNullParameter(appSecret, "");
        int storedHash = getStoredHash();
        // 0 means no stored hash, so this returns false even when the computed hash happens to be
        // 0; saveHash refuses to store 0 for the same reason.
        if (storedHash == 0) {
            int i = stateSeed + 121;
            lastStateIndex = i % 128;
            int i2 = i % 2;
            return false;
        }
        if (storedHash != computeHash(partnerUserId, appId, appSecret)) {
            int i = lastStateIndex + 119;
            stateSeed = i % 128;
            int i2 = i % 2;
            return false;
        }
        return true;
    }

    public final boolean hasStoredToken() {
        int i = lastStateIndex + 1;
        stateSeed = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        String token = null;
        if (i1 != 0) {
            String credentials = loadStoredCredentials();
            if (credentials != null) {
                Object[] objArr = new Object[1];
                decryptBytesToString("", new int[]{}, true, objArr);
                // substringBefore falls back to the whole string, so token is non-null whenever
                // credentials exist; the result is true exactly when a credentials value is
                // stored, and unlike getStoredToken this never throws for a missing value.
                token = StringsKt.substringBefore(credentials, ((String) objArr[0]).intern(), credentials);
            }
            if (!(token != null)) {
                int i3 = lastStateIndex + 21;
                stateSeed = i3 % 128;
                int i4 = i3 % 2;
                return false;
            }
            return true;
        }
        loadStoredCredentials();
        throw null;
    }

    public final boolean saveCredentials(String token, String appId, String appSecret) {
        Intrinsics.checkNotNullParameter(token, "");
        Intrinsics.checkNotNullParameter(appId, "");
        Intrinsics.checkNotNullParameter(appSecret, "");
        // The getters split this string around decoded separators, so a value containing a
        // separator would change which part each getter returns.
        String credentials = token + ':' + appId + ':' + appSecret;
        SecurePreferences securePreferences2 = securePreferences;
        String str5 = null;
        if (securePreferences2 == null) {
            int i = stateSeed + 11;
            lastStateIndex = i % 128;
            int i2 = i % 2 != 0 ? 0 : 1;
            Intrinsics.throwUninitializedPropertyAccessException("");
            if (i2 == 0) {
                int i3 = 30 / 0;
            }
            int i4 = lastStateIndex + 53;
            stateSeed = i4 % 128;
            int i5 = i4 % 2;
            securePreferences2 = null;
        }
        SharedPreferences.Editor edit = securePreferences2.edit();
        String key = prefKey;
        if ((key == null ? ')' : (char) 28) != 28) {
            Intrinsics.throwUninitializedPropertyAccessException("");
        } else {
            str5 = key;
        }
        // Overwrites any earlier value and returns the commit result, which is false when the
        // write fails.
        return edit.putString(str5, Encryptor.encrypt(credentials, CoreSettings.instance.getKey())).commit();
    }

    public final int computeHash(String partnerUserId, String appId, String appSecret) {
        Intrinsics.checkNotNullParameter(partnerUserId, "");
        Intrinsics.checkNotNullParameter(appId, "");
        Intrinsics.checkNotNullParameter(appSecret, "");
        // There is no separator between the parts, so ("ab", "c", "d") and ("a", "bc", "d") hash
        // alike; verifyHash cannot tell such inputs apart.
        int hashCode = (partnerUserId + appId + appSecret).hashCode();
        int i = stateSeed + 51;
        lastStateIndex = i % 128;
        int i2 = i % 2;
        return hashCode;
    }

    public final boolean saveHash(String partnerUserId, String appId, String appSecret) {
        int i = stateSeed + 119;
        lastStateIndex = i % 128;
        int i1 = i % 2 != 0 ? 0 : 1;
        SecurePreferences securePreferences2 = null;
        Intrinsics.checkNotNullParameter(partnerUserId, "");
        Intrinsics.checkNotNullParameter(appId, "");
        Intrinsics.checkNotNullParameter(appSecret, "");
        if (i1 != 0) {
            int hash = computeHash(partnerUserId, appId, appSecret);
            // A zero hash is not stored, because getStoredHash reads 0 as absent.
            if (hash == 0) {
                int i3 = lastStateIndex + 25;
                stateSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 57 / 0;
                    return false;
                }
                return false;
            }
            SecurePreferences securePreferences3 = securePreferences;
            if (securePreferences3 == null) {
                int i3 = lastStateIndex + 59;
                stateSeed = i3 % 128;
                int i4 = i3 % 2 == 0 ? 44 : 75;
                Intrinsics.throwUninitializedPropertyAccessException("");
                if (i4 != 75) {
                    throw null;
                }
            } else {
                securePreferences2 = securePreferences3;
            }
            SharedPreferences.Editor edit = securePreferences2.edit();
            // View.resolveSize with spec 0 (unspecified) returns the size 0, so the seed is 40343,
            // matching getStoredHash.
            int size = 40343 - View.resolveSize(0, 0);
            Object[] objArr = new Object[1];
            decryptLongKeyString("", size, objArr);
            return edit.putInt(((String) objArr[0]).intern(), hash).commit();
        }
        computeHash(partnerUserId, appId, appSecret);
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        initConstants();
        float minVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume returns 0.0f, so the seed is 40343, the same seed the hash read
        // and write paths use.
        int i = (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 40343;
        Object[] objArr = new Object[1];
        decryptLongKeyString("", i, objArr);
        hashKeyName = ((String) objArr[0]).intern();
        int[] iArr = {};
        Object[] objArr2 = new Object[1];
        decryptBytesToString("", iArr, true, objArr2);
        tokenKeyName = ((String) objArr2[0]).intern();
        Companion = new Companion(null);
        int i3 = stateSeed + 55;
        lastStateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
