package com.garlerex.connector.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.e.b.handleDataSourceDirectConnection;

/**
 * The preferences file of the connector's earlier versions, named after the preferences and the
 * key alias; values are moved from it into the secure preferences.
 */
public final class LegacyPreferences {
    public static final Companion Companion = new Companion();
    private final SharedPreferences preferences;

    public LegacyPreferences(Context context, String name, String alias) {
        preferences = context.getSharedPreferences(name + "_" + alias, Context.MODE_PRIVATE);
    }

    public final String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public final long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public final float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public final SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public final SharedPreferences.Editor openEditor() {
        return edit();
    }

    public static final class Companion {
        private Companion() {
        }

        // Decoder step whose data is withheld: keeps the char.
        public final void updateValue(handleDataSourceDirectConnection state, int key, char value) {
            state.marker = value;
        }
    }
}
