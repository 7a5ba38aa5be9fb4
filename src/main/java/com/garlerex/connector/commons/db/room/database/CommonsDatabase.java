/*
 * Abstract Room database type; the companion instance holds no state or members.
 */
package com.garlerex.connector.commons.db.room.database;

import androidx.room.RoomDatabase;

public abstract class CommonsDatabase extends RoomDatabase {
    public static final Companion companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }
}
