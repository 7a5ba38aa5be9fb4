/*
 * Robolectric tests of the connector SDK's credential store, cached preferences, key store
 * recovery, root check and date helpers. Before each test, newProcess clears SecureKeyStore's
 * static preferences through reflection, so nothing opened by one test carries into the next.
 * preferencesAreKeptAcrossReload calls it again midway, so its reads must come from what was
 * stored rather than from memory.
 */
package com.garlerex.connector.sdk;

import android.content.Context;


import com.garlerex.connector.sdk.auth.CachedPreferences;
import com.garlerex.connector.sdk.auth.CredentialStore;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.secure.SecureKeyStore;
import config.CoreSettings;
import crypto.Encryptor;
import errors.MissingCredentialException;
import root.detection.RootDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConnectorSdkTest {
    /**
     * The Robolectric application, whose data directory holds the preference files written here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // The key store keeps its preferences in a static field, as one process would: each test starts a new process.
    @Before
    public void newProcess() throws Exception {
        Field preferences = SecureKeyStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        // A null receiver is allowed because the field is static.
        preferences.set(null, null);
    }

    @Test
    public void credentialsAreSavedEncrypted() {
        CredentialStore store = new CredentialStore(context);
        // Both calls return true here: the save succeeds, and a token then counts as stored.
        assertTrue(store.saveCredentials("token", "app", "secret"));
        assertTrue(store.hasStoredToken());
        // The separator and the preference keys are hidden strings: each part reads as "", stored under "".
        assertEquals("", store.getStoredToken());
        String stored = SecureKeyStore.instance.getOrCreatePreferences().getString("", null);
        // The stored value must not hold the token in plain text, yet decrypting it with the
        // CoreSettings key gives back all three parts.
        assertFalse(stored.contains("token"));
        assertEquals("token:app:secret", Encryptor.decrypt(stored, CoreSettings.instance.getKey()));
    }

    @Test
    public void noStoredCredentialsGivesMissingCredential() {
        CredentialStore store = new CredentialStore(context);
        assertFalse(store.hasStoredToken());
        // With nothing saved, each of the three getters throws MissingCredentialException instead
        // of returning a value.
        assertThrows(MissingCredentialException.class, store::getStoredToken);
        assertThrows(MissingCredentialException.class, store::getStoredAppId);
        assertThrows(MissingCredentialException.class, store::getStoredAppSecret);
    }

    @Test
    public void hashIsVerifiedAndRefused() {
        CredentialStore store = new CredentialStore(context);
        // verifyHash fails while no hash is saved. After saveHash it passes only for the exact
        // user, app and secret that were saved.
        assertFalse(store.verifyHash("user", "app", "secret"));
        assertTrue(store.saveHash("user", "app", "secret"));
        assertTrue(store.verifyHash("user", "app", "secret"));
        assertFalse(store.verifyHash("user", "app", "other"));
    }

    @Test
    public void preferencesAreKeptAcrossReload() throws Exception {
        CachedPreferences prefs = CachedPreferences.INSTANCE;
        prefs.refreshCache(context);
        // 86_400_000 ms is one day after the epoch, 1970-01-02 00:00 UTC. The puts below cover
        // Boolean, Long, Date and String values.
        Date day = new Date(86_400_000L);
        prefs.putPreference("flag", false);
        prefs.putPreference("count", 7L);
        prefs.putPreference("day", day);
        prefs.putPreference("name", "a");
        prefs.putPreference("gone", "b");
        // Removing an existing key returns true. After the reload, that key must give the default
        // rather than "b".
        assertTrue(prefs.removePreference("gone"));
        // Dropping the static preferences and refreshing the cache makes the reads below come from
        // what was written to storage.
        newProcess();
        prefs.refreshCache(context);
        // The default is true, so getting false shows that a stored false is not taken as missing.
        assertEquals(false, prefs.getPreference("flag", true));
        assertEquals(7L, (long) prefs.getPreference("count", 0L));
        assertEquals(day, prefs.getPreference("day", new Date(0)));
        assertEquals("a", prefs.getPreference("name", ""));
        assertEquals("none", prefs.getPreference("gone", "none"));
    }

    @Test
    public void brokenPreferencesFallBackToLegacyValues() throws Exception {
        new CredentialStore(context);
        SecureKeyStore keyStore = SecureKeyStore.instance;
        assertFalse(keyStore.isPreferencesBroken());
        // commit writes synchronously and returns true, so the legacy value is on disk before the
        // main file is broken.
        assertTrue(keyStore.getLegacyPreferences().edit().putString("name", "old").commit());
        File file = new File(context.getDataDir(), "shared_prefs/connector_preferences.xml");
        file.getParentFile().mkdirs();
        // A truncated XML fragment makes connector_preferences.xml unreadable. mkdirs runs first
        // because shared_prefs may not exist yet.
        Files.write(file.toPath(), "<map><string".getBytes());
        assertTrue(keyStore.isPreferencesBroken());
        // The value is served from the legacy preferences and copied into the new ones, after
        // which the legacy ones no longer hold it.
        assertEquals("old", CachedPreferences.INSTANCE.getPreference("name", ""));
        assertEquals("old", keyStore.getOrCreatePreferences().getString("name", null));
        assertEquals("", keyStore.getLegacyPreferences().getString("name", ""));
    }

    @Test
    public void plainDeviceIsNotRooted() {
        // Robolectric's default environment must count as not rooted.
        assertFalse(RootDetector.instance.isDeviceRooted());
    }

    @Test
    public void dayBounds() {
        // UTC makes day bounds fall on multiples of 86_400_000 ms. setDefault changes the time
        // zone for the whole JVM, not just for this test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Noon of 1970-01-02 UTC is 86_400_000 + 43_200_000 = 129_600_000 ms. Its start of day is
        // 86_400_000, and its end of day is 172_799_999, the last millisecond before the next day.
        Date noon = new Date(86_400_000L + 12 * 3_600_000L);
        assertEquals(new Date(86_400_000L), Date_ExtensionsKt.startOfDay(noon));
        assertEquals(new Date(2 * 86_400_000L - 1), Date_ExtensionsKt.endOfDay(noon));
        // 1500 minutes add 90_000_000 ms, which crosses into the next day.
        assertEquals(new Date(noon.getTime() + 1500 * 60_000L), Date_ExtensionsKt.addMinutes(noon, 1500));
        assertEquals("1970-01-02 12:00", Date_ExtensionsKt.formatDateWithDefaults(noon, "yyyy-MM-dd HH:mm", null, 2, null));
    }
}
