package com.garlerex.connector.sdk.auth;

import android.content.Context;

import ef.c_2;

import je.t_2;

import app.secure.SecureKeyStore;

import ve.a_2;

import we.m_2;

final class SdkInitializer extends m_2 implements a_2 {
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
        CachedPreferences.INSTANCE.loadCache(this.context);
        CredentialStore store = this.credentialStore;
        SecureKeyStore keyStore = SecureKeyStore.instance;
        CredentialStore.setSecurePreferences(store, keyStore.getOrCreatePreferences());
        CredentialStore.setPrefKey(this.credentialStore, new String(keyStore.readStoredBytes(), c_2.b));
        CredentialStore.syncCredentials(this.credentialStore);
        int i = stateSeed;
        int next = (i & ~0x39 | ~i & 0x39) - ~-(-((i & 0x39) << 1)) - 1;
        stateIndex = next % 128;
        int mod2 = next % 2;
    }

    @Override
    public final Object c() {
        int i = stateSeed;
        int masked = i & 5;
        int next = masked - ~-(-(i ^ 5 | masked)) - 1;
        stateIndex = next % 128;
        int mod = next % 2;
        initialize();
        t_2 unit = t_2.a;
        int index = stateIndex;
        int common = index & 0x45;
        int next2 = ((index | 0x45) & ~common) + (common << 1);
        stateSeed = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 1) {
            return unit;
        }
        int i5 = 10 / 0;
        return unit;
    }
}
