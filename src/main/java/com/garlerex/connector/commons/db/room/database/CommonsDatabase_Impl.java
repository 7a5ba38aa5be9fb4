/*
 * Implements the Room database behind two tables, EpochEntity and DailyEntity. createOpenHelper
 * wires a version-2 delegate into RoomOpenHelper, which calls back into it to create, drop, check
 * or open the schema, and the callbacks in mCallbacks are told of each step. onOpen stores the
 * open database in mDatabase and starts change tracking over the two tables listed in
 * createInvalidationTracker. clearAllTables empties both tables in one transaction and then
 * compacts the file. The SQL in createAllTables and the layouts in onValidateSchema must stay in
 * step, as must the hash written to room_master_table and the first hash passed to RoomOpenHelper.
 */
package com.garlerex.connector.commons.db.room.database;

import dao.DailyDao;
import dao.DailyDao_Impl;
import dao.EpochDao;
import dao.EpochDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommonsDatabase_Impl extends CommonsDatabase {
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the version and identity hash stored in the file with the ones
        // given here. From that it decides whether to create tables, run migrations or validate
        // the schema, and the delegate supplies each of those steps.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // Column types and NOT NULL flags here must match the TableInfo
                        // expectations in onValidateSchema, or validation fails on the next open.
                        // endTimestamp and the five value columns are nullable.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `EpochEntity` (`accessToken` TEXT NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER, `dataSourceType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `valueType` INTEGER NOT NULL, `doubleValue` REAL, `longValue` INTEGER, `booleanValue` INTEGER, `dateValue` INTEGER, `stringValue` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        // DailyEntity has the same value columns as EpochEntity, but a single day
                        // column in place of the start and end timestamps.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `DailyEntity` (`accessToken` TEXT NOT NULL, `day` INTEGER NOT NULL, `dataSourceType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `valueType` INTEGER NOT NULL, `doubleValue` REAL, `longValue` INTEGER, `booleanValue` INTEGER, `dateValue` INTEGER, `stringValue` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Row 42 stores the identity hash, which must equal the first hash passed
                        // to RoomOpenHelper below. Otherwise an existing file counts as a
                        // different schema.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed803d4289ea883341f7fed5f222ae69')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // Only the two entity tables are dropped, and room_master_table stays in
                        // place. Its row is overwritten by the INSERT OR REPLACE in
                        // createAllTables.
                        db.execSQL("DROP TABLE IF EXISTS `EpochEntity`");
                        db.execSQL("DROP TABLE IF EXISTS `DailyEntity`");
                        // The null check guards the callback list. Each callback is then told, in
                        // list order, that the stored data was destroyed.
                        if (CommonsDatabase_Impl.this.mCallbacks != null) {
                            final int size = CommonsDatabase_Impl.this.mCallbacks.size();

                            for (int i = 0; i < size; ++i) {
                                CommonsDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // This runs after createAllTables has built a new file, so callbacks see
                        // the empty tables.
                        if (CommonsDatabase_Impl.this.mCallbacks != null) {
                            final int size = CommonsDatabase_Impl.this.mCallbacks.size();

                            for (int i = 0; i < size; ++i) {
                                CommonsDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // The database is stored first so it is available to the invalidation
                        // tracker and to the callbacks notified below.
                        CommonsDatabase_Impl.this.mDatabase = db;
                        CommonsDatabase_Impl.this.internalInitInvalidationTracker(db);
                        if (CommonsDatabase_Impl.this.mCallbacks != null) {
                            final int size = CommonsDatabase_Impl.this.mCallbacks.size();

                            for (int i = 0; i < size; ++i) {
                                CommonsDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        // This removes full-text search sync triggers before migrations run. No
                        // such tables are created by this schema.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // Compares the expected table layouts with the ones found in the database.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Each Column takes a name, SQL type, NOT NULL flag, position in the
                        // primary key (0 means not in it), default value and a last argument of 1.
                        // Only id has position 1, matching its PRIMARY KEY.
                        final HashMap<String, TableInfo.Column> epochColumns = new HashMap<>(12);
                        epochColumns.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
                        epochColumns.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, 1));
                        epochColumns.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", false, 0, null, 1));
                        epochColumns.put("dataSourceType", new TableInfo.Column("dataSourceType", "INTEGER", true, 0, null, 1));
                        epochColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                        epochColumns.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, 1));
                        epochColumns.put("doubleValue", new TableInfo.Column("doubleValue", "REAL", false, 0, null, 1));
                        epochColumns.put("longValue", new TableInfo.Column("longValue", "INTEGER", false, 0, null, 1));
                        epochColumns.put("booleanValue", new TableInfo.Column("booleanValue", "INTEGER", false, 0, null, 1));
                        epochColumns.put("dateValue", new TableInfo.Column("dateValue", "INTEGER", false, 0, null, 1));
                        epochColumns.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0, null, 1));
                        epochColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        // No foreign keys or indices are expected, so an index added to the file
                        // by other means makes the comparison fail.
                        final HashSet<TableInfo.ForeignKey> epochForeignKeys = new HashSet<>(0);
                        final HashSet<TableInfo.Index> epochIndices = new HashSet<>(0);
                        final TableInfo expectedEpoch = new TableInfo("EpochEntity", epochColumns, epochForeignKeys, epochIndices);
                        final TableInfo foundEpoch = TableInfo.read(db, "EpochEntity");
                        // The tables are checked in order, and the first mismatch returns false
                        // with both layouts in the message. DailyEntity is read only when
                        // EpochEntity matches.
                        if (!expectedEpoch.equals(foundEpoch)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "EpochEntity(com.garlerex.connector.commons.db.room.data.EpochEntity).\n Expected:\n" + expectedEpoch + "\n Found:\n" + foundEpoch);
                        } else {
                            final HashMap<String, TableInfo.Column> dailyColumns = new HashMap<>(11);
                            dailyColumns.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
                            dailyColumns.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
                            dailyColumns.put("dataSourceType", new TableInfo.Column("dataSourceType", "INTEGER", true, 0, null, 1));
                            dailyColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                            dailyColumns.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, 1));
                            dailyColumns.put("doubleValue", new TableInfo.Column("doubleValue", "REAL", false, 0, null, 1));
                            dailyColumns.put("longValue", new TableInfo.Column("longValue", "INTEGER", false, 0, null, 1));
                            dailyColumns.put("booleanValue", new TableInfo.Column("booleanValue", "INTEGER", false, 0, null, 1));
                            dailyColumns.put("dateValue", new TableInfo.Column("dateValue", "INTEGER", false, 0, null, 1));
                            dailyColumns.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0, null, 1));
                            dailyColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            final HashSet<TableInfo.ForeignKey> dailyForeignKeys = new HashSet<>(0);
                            final HashSet<TableInfo.Index> dailyIndices = new HashSet<>(0);
                            final TableInfo expectedDaily = new TableInfo("DailyEntity", dailyColumns, dailyForeignKeys, dailyIndices);
                            final TableInfo foundDaily = TableInfo.read(db, "DailyEntity");
                            if (!expectedDaily.equals(foundDaily)) {
                                return new RoomOpenHelper.ValidationResult(false,
                                        "DailyEntity(com.garlerex.connector.commons.db.room.data.DailyEntity).\n Expected:\n" + expectedDaily + "\n Found:\n" + foundDaily);
                            } else {
                                return new RoomOpenHelper.ValidationResult(true, null);
                            }
                        }
                    }
                }, "ed803d4289ea883341f7fed5f222ae69", "56f1392d517f4ac47aa851fe6bfb46f8");
        // The RoomOpenHelper is installed as the SQLite callback, so it gets create, upgrade and
        // open events for the file named in the configuration. A null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        // The configured factory builds the real helper. The file is not opened until a readable
        // or writable database is first requested.
        return configuration.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the configuration allows main-thread queries,
        // because the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so a failure part way leaves both tables
            // unchanged.
            super.beginTransaction();
            db.execSQL("DELETE FROM `EpochEntity`");
            db.execSQL("DELETE FROM `DailyEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws, and it rolls back unless
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full WAL checkpoint moves the log contents into the main file before VACUUM. The
            // cursor is closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open. That happens, for example, when this is called from
            // within runInTransaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only the two entity
        // tables are watched for changes.
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "EpochEntity", "DailyEntity");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto migrations are declared. Only migrations supplied in the configuration can move
        // an older file to version 2.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    // Type converters needed by each DAO.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO interfaces, and each list comes from the matching DAO implementation.
        // Room uses these lists to check that the needed converter instances were supplied.
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(EpochDao.class, EpochDao_Impl.getRequiredConverters());
        typeConvertersMap.put(DailyDao.class, DailyDao_Impl.getRequiredConverters());
        return typeConvertersMap;
    }
}
