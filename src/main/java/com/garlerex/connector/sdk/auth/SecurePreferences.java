/*
 * Wraps one named SharedPreferences store and the XML file that backs it in the data directory's
 * shared_prefs folder. Reads and edits go straight to the SharedPreferences object. verify
 * separately parses that file on disk to the end, so an unreadable or malformed file shows up as
 * an exception. The read methods are second names for the same getters, and editor delegates to
 * edit.
 */
package com.garlerex.connector.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.e.b.BlockCursor;
import com.e.b.ShiftState;

import java.io.File;
import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * The connector's own preferences file. It is broken when the file on disk can no longer be read.
 */
public final class SecurePreferences {
    private final File file;
    private final SharedPreferences preferences;

    public SecurePreferences(Context context, String password, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Points at the path where Android keeps the store's XML, so verify parses the same file
        // that getSharedPreferences reads; a name of "auth" maps to shared_prefs/auth.xml.
        file = new File(new File(context.getDataDir(), "shared_prefs"), name + ".xml");
    }

    // Decoder steps whose data is withheld.
    public static void advance(ShiftState first, ShiftState second) {
        // Moves the second state's offset on by one; the first state is not read.
        second.offset++;
    }

    public static int mixHalves(BlockCursor first, int value, BlockCursor second, BlockCursor third) {
        // Returns value unchanged; none of the cursors are read.
        return value;
    }

    public final void verify() throws Exception {
        // A missing file is not an error: verify returns without parsing.
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, null);
                // Pulls every event up to the end, so any XML error anywhere in the file throws
                // from next(); the events themselves are discarded.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                }
            }
        }
    }

    public final boolean contains(String key) {
        return preferences.contains(key);
    }

    public final String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public final SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public final SharedPreferences.Editor editor() {
        return edit();
    }

    public final Boolean readBoolean(String key, Boolean defValue) {
        // The boxed default is unboxed for getBoolean, so a null defValue throws
        // NullPointerException.
        return preferences.getBoolean(key, defValue);
    }

    public final long readLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public final float readFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public final int readInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public final String readString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
