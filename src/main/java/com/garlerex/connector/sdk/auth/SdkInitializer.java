/*
 * The callback that CredentialStore's constructor passes to executeGuarded. initialize loads
 * CachedPreferences for the context, then gives the store its secure preferences and credential
 * key from SecureKeyStore, and only then runs the store's migration. invoke wraps this and returns
 * Unit, as a Kotlin Function0 callback must.
 */
package com.garlerex.connector.sdk.auth;

import android.content.Context;

import kotlin.text.Charsets;

import kotlin.Unit;

import app.secure.SecureKeyStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SdkInitializer extends Lambda implements Function0 {
    private static int stateIndex;
    private static int stateSeed = 1;
    final Context context;
    final CredentialStore credentialStore;

    SdkInitializer(Context context, CredentialStore store) {
        super(0);
        this.context = context;
        this.credentialStore = store;
    }

    private void initialize() {
        // Runs with the context held since construction, before any preference access.
        CachedPreferences.INSTANCE.loadCache(this.context);
        CredentialStore store = this.credentialStore;
        SecureKeyStore keyStore = SecureKeyStore.instance;
        // Both fields must be set before syncCredentials, because migrateStorage reads them and
        // otherwise fails with an exception it logs.
        CredentialStore.setSecurePreferences(store, keyStore.getOrCreatePreferences());
        CredentialStore.setPrefKey(this.credentialStore, new String(keyStore.readStoredBytes(), Charsets.UTF_8));
        CredentialStore.syncCredentials(this.credentialStore);
        int i = stateSeed;
        // The bit expression reduces to i + 57; for example, a stateSeed of 1 gives 58.
        int next = (i & ~0x39 | ~i & 0x39) - ~-(-((i & 0x39) << 1)) - 1;
        stateIndex = next % 128;
        int mod2 = next % 2;
    }

    @Override
    public final Object invoke() {
        int i = stateSeed;
        int masked = i & 5;
        // Reduces to i + 5, since (i & 5) + (i | 5) equals i + 5.
        int next = masked - ~-(-(i ^ 5 | masked)) - 1;
        stateIndex = next % 128;
        int mod = next % 2;
        initialize();
        Unit unit = Unit.INSTANCE;
        int index = stateIndex;
        int common = index & 0x45;
        // Reduces to index + 69, because the XOR part plus twice the AND part is a plain sum.
        int next2 = ((index | 0x45) & ~common) + (common << 1);
        stateSeed = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 1) {
            return unit;
        }
        int i5 = 10 / 0;
        return unit;
    }
}
