/*
 * Supplies the concrete database for schema version 10: it builds the open helper whose callback
 * creates, drops, validates and opens the five tables Apps, LockedApps, Password, SmartLock and
 * Images, and it creates the single DAO lazily. createOpenHelper wraps the SchemaDelegate in an
 * OpenHelperCallback together with two hash strings, then passes the helper config to the factory
 * taken from the settings. The callback invokes the delegate's methods during create, migrate and
 * open. onOpen stores the opened database in the inherited database field before any registered
 * callback runs. The table list in createAllTables, dropAllTables, validateSchema and
 * createTableChangeTracker must stay in step.
 */
package com.example.applocker.room_db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dataaccess.DatabaseDao;
import dataaccess.DatabaseDaoImpl;
import dbcore.DatabaseSettings;
import dbcore.OpenHelperCallback;
import dbcore.TableChangeTracker;

public final class RoomDB_Impl extends RoomDB {
    /**
     * Written only inside getDao; volatile, so a thread that sees a non-null reference outside the
     * lock also sees a fully built DatabaseDaoImpl.
     */
    public volatile DatabaseDao dao;

    @Override
    public sqlite.SqlOpenHelper createOpenHelper(DatabaseSettings configuration) {
        // 10 is the schema version this delegate describes, the same version MIGRATION_9_10 in
        // RoomDB ends at.
        OpenHelperCallback _openCallback = new OpenHelperCallback(configuration, new OpenHelperCallback.SchemaDelegate(10) {
            @Override
            public void dropAllTables(sqlite.SqlDatabase _db) {
                // Drops every table createAllTables makes except room_master_table; IF EXISTS
                // keeps a partly created database from making this fail.
                _db.execSql("DROP TABLE IF EXISTS `Apps`");
                _db.execSql("DROP TABLE IF EXISTS `LockedApps`");
                _db.execSql("DROP TABLE IF EXISTS `Password`");
                _db.execSql("DROP TABLE IF EXISTS `SmartLock`");
                _db.execSql("DROP TABLE IF EXISTS `Images`");
                // callbacks is null when none were registered, so it is checked first; the size is
                // read once, at the start of the loop.
                if (RoomDB_Impl.this.callbacks != null) {
                    int _size = RoomDB_Impl.this.callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // the callbacks have no work for this event, only the null check is left
                        Objects.requireNonNull(RoomDB_Impl.this.callbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(sqlite.SqlDatabase _db) {
                if (RoomDB_Impl.this.callbacks != null) {
                    int _size = RoomDB_Impl.this.callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // the callbacks have no work for this event, only the null check is left
                        Objects.requireNonNull(RoomDB_Impl.this.callbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(sqlite.SqlDatabase _db) {
                // The field is set and the database attached before any callback's onOpen runs, so
                // code reached from those callbacks already finds them in place.
                RoomDB_Impl.this.database = _db;
                RoomDB_Impl.this.attachDatabase(_db);
                if (RoomDB_Impl.this.callbacks != null) {
                    int _size = RoomDB_Impl.this.callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RoomDB_Impl.this.callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(sqlite.SqlDatabase _db) {
                // These column lists must match what validateSchema expects; a column added here
                // also needs a ColumnSpec there and a migration, or validation reports a mismatch
                // for upgraded databases.
                _db.execSql("CREATE TABLE IF NOT EXISTS `Apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `lockNotification` INTEGER NOT NULL, `appScreenSettings` INTEGER NOT NULL, `keepScreenOn` INTEGER NOT NULL, `screenBrightness` INTEGER NOT NULL, `screenBrightnessValue` INTEGER NOT NULL, `screenRotation` INTEGER NOT NULL, `screenRotationChoice` INTEGER NOT NULL)");
                _db.execSql("CREATE TABLE IF NOT EXISTS `LockedApps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL)");
                _db.execSql("CREATE TABLE IF NOT EXISTS `Password` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `password` TEXT, `type` TEXT)");
                _db.execSql("CREATE TABLE IF NOT EXISTS `SmartLock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lock_type` TEXT, `name` TEXT, `from_time` TEXT, `to_time` TEXT, `when_connected` TEXT, `when_disconnected` TEXT, `sunday` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
                // Fresh installs get appName and numberOfFailedAttempts right away, while upgraded
                // databases gain them only through MigrationFrom8To9; both places make
                // numberOfFailedAttempts TEXT.
                _db.execSql("CREATE TABLE IF NOT EXISTS `Images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `appName` TEXT NOT NULL, `numberOfFailedAttempts` TEXT NOT NULL)");
                _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores the same hash string passed as the first hash argument
                // to OpenHelperCallback below; INSERT OR REPLACE keeps a single such row even if
                // this runs again.
                _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dce4f7871c534f59e152f2c381a5456')");
            }

            @Override
            public void onPreMigrate(sqlite.SqlDatabase _db) {
            }

            @Override
            public void onPostMigrate(sqlite.SqlDatabase _db) {
                // Called after the migration steps; all cleanup is left to schema.DatabaseUtils.
                schema.DatabaseUtils.cleanUpAfterMigration(_db);
            }

            @Override
            public OpenHelperCallback.CheckResult validateSchema(sqlite.SqlDatabase _db) {
                // Every table is checked the same way: build the expected column map with empty
                // foreign key and index sets, read the real table from the database, and compare
                // them with equals. The first mismatch returns false with an Expected/Found
                // message, and later tables are not read. For example, a database missing
                // Apps.keepScreenOn fails on Apps before LockedApps is looked at. Each map's
                // capacity equals its column count, 12 here for Apps.
                final HashMap<String, schema.TableSchema.ColumnSpec> _columnsApps = new HashMap<String, schema.TableSchema.ColumnSpec>(12);
                // id is the only column given 1 in the fourth argument, which lines up with the
                // single-column primary key in createAllTables; every other column gets 0.
                _columnsApps.put("id", new schema.TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                _columnsApps.put("packageName", new schema.TableSchema.ColumnSpec("packageName", "TEXT", true, 0, null, 1));
                _columnsApps.put("name", new schema.TableSchema.ColumnSpec("name", "TEXT", true, 0, null, 1));
                _columnsApps.put("type", new schema.TableSchema.ColumnSpec("type", "TEXT", true, 0, null, 1));
                _columnsApps.put("isLocked", new schema.TableSchema.ColumnSpec("isLocked", "INTEGER", true, 0, null, 1));
                _columnsApps.put("lockNotification", new schema.TableSchema.ColumnSpec("lockNotification", "INTEGER", true, 0, null, 1));
                _columnsApps.put("appScreenSettings", new schema.TableSchema.ColumnSpec("appScreenSettings", "INTEGER", true, 0, null, 1));
                _columnsApps.put("keepScreenOn", new schema.TableSchema.ColumnSpec("keepScreenOn", "INTEGER", true, 0, null, 1));
                _columnsApps.put("screenBrightness", new schema.TableSchema.ColumnSpec("screenBrightness", "INTEGER", true, 0, null, 1));
                _columnsApps.put("screenBrightnessValue", new schema.TableSchema.ColumnSpec("screenBrightnessValue", "INTEGER", true, 0, null, 1));
                _columnsApps.put("screenRotation", new schema.TableSchema.ColumnSpec("screenRotation", "INTEGER", true, 0, null, 1));
                _columnsApps.put("screenRotationChoice", new schema.TableSchema.ColumnSpec("screenRotationChoice", "INTEGER", true, 0, null, 1));
                final HashSet<schema.TableSchema.ForeignKeyInfo> _foreignKeysApps = new HashSet<schema.TableSchema.ForeignKeyInfo>(0);
                final HashSet<schema.TableSchema.IndexInfo> _indicesApps = new HashSet<schema.TableSchema.IndexInfo>(0);
                final schema.TableSchema _infoApps = new schema.TableSchema("Apps", _columnsApps, _foreignKeysApps, _indicesApps);
                // readFrom reads the live table definition, so the comparison checks what create
                // or migration actually produced.
                final schema.TableSchema _existingApps = schema.TableSchema.readFrom(_db, "Apps");
                if (!_infoApps.equals(_existingApps)) {
                    return new OpenHelperCallback.CheckResult(false, "Apps(com.example.applocker.room_db.entities.Apps).\n"
                            + " Expected:\n" + _infoApps + "\n"
                            + " Found:\n" + _existingApps);
                }
                final HashMap<String, schema.TableSchema.ColumnSpec> _columnsLockedApps = new HashMap<String, schema.TableSchema.ColumnSpec>(2);
                _columnsLockedApps.put("id", new schema.TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                _columnsLockedApps.put("packageName", new schema.TableSchema.ColumnSpec("packageName", "TEXT", true, 0, null, 1));
                final HashSet<schema.TableSchema.ForeignKeyInfo> _foreignKeysLockedApps = new HashSet<schema.TableSchema.ForeignKeyInfo>(0);
                final HashSet<schema.TableSchema.IndexInfo> _indicesLockedApps = new HashSet<schema.TableSchema.IndexInfo>(0);
                final schema.TableSchema _infoLockedApps = new schema.TableSchema("LockedApps", _columnsLockedApps, _foreignKeysLockedApps, _indicesLockedApps);
                final schema.TableSchema _existingLockedApps = schema.TableSchema.readFrom(_db, "LockedApps");
                if (!_infoLockedApps.equals(_existingLockedApps)) {
                    return new OpenHelperCallback.CheckResult(false, "LockedApps(com.example.applocker.room_db.entities.LockedApps).\n"
                            + " Expected:\n" + _infoLockedApps + "\n"
                            + " Found:\n" + _existingLockedApps);
                }
                final HashMap<String, schema.TableSchema.ColumnSpec> _columnsPassword = new HashMap<String, schema.TableSchema.ColumnSpec>(3);
                _columnsPassword.put("id", new schema.TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                // The false third argument for password and type lines up with the columns
                // declared without NOT NULL in createAllTables; Apps and LockedApps pass true for
                // every column.
                _columnsPassword.put("password", new schema.TableSchema.ColumnSpec("password", "TEXT", false, 0, null, 1));
                _columnsPassword.put("type", new schema.TableSchema.ColumnSpec("type", "TEXT", false, 0, null, 1));
                final HashSet<schema.TableSchema.ForeignKeyInfo> _foreignKeysPassword = new HashSet<schema.TableSchema.ForeignKeyInfo>(0);
                final HashSet<schema.TableSchema.IndexInfo> _indicesPassword = new HashSet<schema.TableSchema.IndexInfo>(0);
                final schema.TableSchema _infoPassword = new schema.TableSchema("Password", _columnsPassword, _foreignKeysPassword, _indicesPassword);
                final schema.TableSchema _existingPassword = schema.TableSchema.readFrom(_db, "Password");
                if (!_infoPassword.equals(_existingPassword)) {
                    return new OpenHelperCallback.CheckResult(false, "Password(com.example.applocker.room_db.entities.Password).\n"
                            + " Expected:\n" + _infoPassword + "\n"
                            + " Found:\n" + _existingPassword);
                }
                final HashMap<String, schema.TableSchema.ColumnSpec> _columnsSmartLock = new HashMap<String, schema.TableSchema.ColumnSpec>(15);
                _columnsSmartLock.put("id", new schema.TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                // The six TEXT columns get false and the seven day flags and status get true,
                // matching the SmartLock CREATE statement column by column.
                _columnsSmartLock.put("lock_type", new schema.TableSchema.ColumnSpec("lock_type", "TEXT", false, 0, null, 1));
                _columnsSmartLock.put("name", new schema.TableSchema.ColumnSpec("name", "TEXT", false, 0, null, 1));
                _columnsSmartLock.put("from_time", new schema.TableSchema.ColumnSpec("from_time", "TEXT", false, 0, null, 1));
                _columnsSmartLock.put("to_time", new schema.TableSchema.ColumnSpec("to_time", "TEXT", false, 0, null, 1));
                _columnsSmartLock.put("when_connected", new schema.TableSchema.ColumnSpec("when_connected", "TEXT", false, 0, null, 1));
                _columnsSmartLock.put("when_disconnected", new schema.TableSchema.ColumnSpec("when_disconnected", "TEXT", false, 0, null, 1));
                _columnsSmartLock.put("sunday", new schema.TableSchema.ColumnSpec("sunday", "INTEGER", true, 0, null, 1));
                _columnsSmartLock.put("monday", new schema.TableSchema.ColumnSpec("monday", "INTEGER", true, 0, null, 1));
                _columnsSmartLock.put("tuesday", new schema.TableSchema.ColumnSpec("tuesday", "INTEGER", true, 0, null, 1));
                _columnsSmartLock.put("wednesday", new schema.TableSchema.ColumnSpec("wednesday", "INTEGER", true, 0, null, 1));
                _columnsSmartLock.put("thursday", new schema.TableSchema.ColumnSpec("thursday", "INTEGER", true, 0, null, 1));
                _columnsSmartLock.put("friday", new schema.TableSchema.ColumnSpec("friday", "INTEGER", true, 0, null, 1));
                _columnsSmartLock.put("saturday", new schema.TableSchema.ColumnSpec("saturday", "INTEGER", true, 0, null, 1));
                _columnsSmartLock.put("status", new schema.TableSchema.ColumnSpec("status", "INTEGER", true, 0, null, 1));
                final HashSet<schema.TableSchema.ForeignKeyInfo> _foreignKeysSmartLock = new HashSet<schema.TableSchema.ForeignKeyInfo>(0);
                final HashSet<schema.TableSchema.IndexInfo> _indicesSmartLock = new HashSet<schema.TableSchema.IndexInfo>(0);
                final schema.TableSchema _infoSmartLock = new schema.TableSchema("SmartLock", _columnsSmartLock, _foreignKeysSmartLock, _indicesSmartLock);
                final schema.TableSchema _existingSmartLock = schema.TableSchema.readFrom(_db, "SmartLock");
                if (!_infoSmartLock.equals(_existingSmartLock)) {
                    return new OpenHelperCallback.CheckResult(false, "SmartLock(com.example.applocker.room_db.entities.SmartLock).\n"
                            + " Expected:\n" + _infoSmartLock + "\n"
                            + " Found:\n" + _existingSmartLock);
                }
                final HashMap<String, schema.TableSchema.ColumnSpec> _columnsImages = new HashMap<String, schema.TableSchema.ColumnSpec>(6);
                _columnsImages.put("id", new schema.TableSchema.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                _columnsImages.put("path", new schema.TableSchema.ColumnSpec("path", "TEXT", true, 0, null, 1));
                _columnsImages.put("timestamp", new schema.TableSchema.ColumnSpec("timestamp", "INTEGER", true, 0, null, 1));
                _columnsImages.put("isSelected", new schema.TableSchema.ColumnSpec("isSelected", "INTEGER", true, 0, null, 1));
                _columnsImages.put("appName", new schema.TableSchema.ColumnSpec("appName", "TEXT", true, 0, null, 1));
                // Expected as TEXT because both createAllTables and MigrationFrom8To9 create it
                // that way; changing its type in only one place makes validation fail for either
                // fresh or upgraded databases.
                _columnsImages.put("numberOfFailedAttempts", new schema.TableSchema.ColumnSpec("numberOfFailedAttempts", "TEXT", true, 0, null, 1));
                final HashSet<schema.TableSchema.ForeignKeyInfo> _foreignKeysImages = new HashSet<schema.TableSchema.ForeignKeyInfo>(0);
                final HashSet<schema.TableSchema.IndexInfo> _indicesImages = new HashSet<schema.TableSchema.IndexInfo>(0);
                final schema.TableSchema _infoImages = new schema.TableSchema("Images", _columnsImages, _foreignKeysImages, _indicesImages);
                final schema.TableSchema _existingImages = schema.TableSchema.readFrom(_db, "Images");
                if (!_infoImages.equals(_existingImages)) {
                    return new OpenHelperCallback.CheckResult(false, "Images(com.example.applocker.room_db.entities.Images).\n"
                            + " Expected:\n" + _infoImages + "\n"
                            + " Found:\n" + _existingImages);
                }
                // Reached only when all five tables match.
                return new OpenHelperCallback.CheckResult(true, null);
            }
        }, "3dce4f7871c534f59e152f2c381a5456", "9760cd44c8281fdbb8ffa1319c5e9f05");
        Context context = configuration.context;
        String name = configuration.name;
        // Only the context is required here; the name is passed on unchecked.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final sqlite.SqlOpenHelper.HelperConfig _sqliteConfig = new sqlite.SqlOpenHelper.HelperConfig(context, name, _openCallback, false, false);
        // The helper itself comes from the factory in the caller's settings; this method only
        // supplies the config and the callback.
        final sqlite.SqlOpenHelper _helper = configuration.openHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // DatabaseDao is listed with an empty list, meaning it needs no type converters.
        final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
        _typesMap.put(DatabaseDao.class, Collections.<Class<?>>emptyList());
        return _typesMap;
    }

    @Override
    public TableChangeTracker createTableChangeTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Tracks the same five tables that createAllTables makes; both maps are passed empty.
        return new TableChangeTracker(this, hashMap, hashMap2, "Apps", "LockedApps", "Password", "SmartLock", "Images");
    }

    @Override
    public List<migration.SchemaMigration> getAutoMigrations(Map<Class<? extends migration.AutoMigrationConfig>, migration.AutoMigrationConfig> autoMigrationConfigs) {
        // No auto migrations are supplied, so every upgrade step has to come from explicit
        // migrations such as those declared in RoomDB.
        return Arrays.asList(new migration.SchemaMigration[0]);
    }

    @Override
    public Set<Class<? extends migration.AutoMigrationConfig>> getRequiredAutoMigrationConfigs() {
        // Returns a new empty set on each call, in line with there being no auto migrations.
        return new HashSet<>();
    }

    @Override
    public DatabaseDao getDao(Context context) {
        // Once the DAO exists, this check outside the lock returns it without synchronizing.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a DatabaseDaoImpl; the thread that enters second returns the instance
                // the first one made.
                if (dao == null) {
                    dao = new DatabaseDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
