/*
 * Implements RoomDB as Room expects. createOpenHelper wraps a RoomOpenHelper delegate, which
 * creates, drops, opens and validates the five tables Apps, LockedApps, Password, SmartLock and
 * Images at schema version 10. It hands that delegate to the configured SQLite helper factory. On
 * open, the delegate stores the connection and starts the invalidation tracker from
 * createInvalidationTracker, which watches the same five tables. clearAllTables empties those
 * tables in one transaction and then compacts the file, while appDao serves a single lazily built
 * AppDaoImpl.
 */
package com.example.applocker.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.AppDao
import app.data.dao.AppDaoImpl
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class RoomDB_Impl : RoomDB() {
    /**
     * Built on the first access to appDao and reused after that. Kotlin's default lazy is
     * synchronized, so concurrent callers all get the one instance.
     */
    private val _appDao: Lazy<AppDaoImpl> = lazy {
        AppDaoImpl(this)
    }

    /**
     * Room calls this while initializing the database. The helper it returns creates or upgrades
     * the file only when a connection is first requested.
     */
    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(10) declares schema version 10, the target of RoomDB's migrations. The two hash
        // strings after the delegate are the identity hash, also written into room_master_table,
        // and a legacy hash. RoomOpenHelper compares them with a stored file's hash to catch a
        // schema that changed without a version change.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(10) {
            // Runs for a new file and again after dropAllTables. IF NOT EXISTS keeps a repeat call
            // harmless, and these column lists must stay in step with onValidateSchema below.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `lockNotification` INTEGER NOT NULL, `appScreenSettings` INTEGER NOT NULL, `keepScreenOn` INTEGER NOT NULL, `screenBrightness` INTEGER NOT NULL, `screenBrightnessValue` INTEGER NOT NULL, `screenRotation` INTEGER NOT NULL, `screenRotationChoice` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `LockedApps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Password` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `password` TEXT, `type` TEXT)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `SmartLock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lock_type` TEXT, `name` TEXT, `from_time` TEXT, `to_time` TEXT, `when_connected` TEXT, `when_disconnected` TEXT, `sunday` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `appName` TEXT NOT NULL, `numberOfFailedAttempts` TEXT NOT NULL)")
                // INSERT OR REPLACE on a fixed id overwrites the single row, so the stored hash is
                // always the one passed to RoomOpenHelper.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dce4f7871c534f59e152f2c381a5456')")
            }

            // Used for destructive migration. Only the five data tables are dropped;
            // room_master_table stays and createAllTables rewrites it. Every registered callback
            // is then told that the data was discarded.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `Apps`")
                db.execSQL("DROP TABLE IF EXISTS `LockedApps`")
                db.execSQL("DROP TABLE IF EXISTS `Password`")
                db.execSQL("DROP TABLE IF EXISTS `SmartLock`")
                db.execSQL("DROP TABLE IF EXISTS `Images`")
                // mCallbacks may be null, hence this check here and before each loop below.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Called after createAllTables has built a brand-new file, before onOpen.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored and the tracker is attached before user callbacks run,
                // so queries issued from a callback's onOpen find a ready database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Runs before any Migration and drops Room's FTS content-sync triggers. This
                // schema lists no FTS shadow tables in createInvalidationTracker.
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Compares the layout Room expects, built column by column below, with what the file
            // really holds. The first table that differs returns a failed result, and
            // RoomOpenHelper raises its message when it rejects the file.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
                // Each Column takes the name, SQL type, notNull flag, primary-key position,
                // default value (none expected here) and an origin marker. The position is 1 for
                // id as the sole key and 0 for the other columns. The map is keyed by name, so the
                // order of the puts does not matter.
                _columnsApps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsApps.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, 1))
                _columnsApps.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsApps.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsApps.put("isLocked", TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1))
                _columnsApps.put("lockNotification", TableInfo.Column("lockNotification", "INTEGER", true, 0, null, 1))
                _columnsApps.put("appScreenSettings", TableInfo.Column("appScreenSettings", "INTEGER", true, 0, null, 1))
                _columnsApps.put("keepScreenOn", TableInfo.Column("keepScreenOn", "INTEGER", true, 0, null, 1))
                _columnsApps.put("screenBrightness", TableInfo.Column("screenBrightness", "INTEGER", true, 0, null, 1))
                _columnsApps.put("screenBrightnessValue", TableInfo.Column("screenBrightnessValue", "INTEGER", true, 0, null, 1))
                _columnsApps.put("screenRotation", TableInfo.Column("screenRotation", "INTEGER", true, 0, null, 1))
                _columnsApps.put("screenRotationChoice", TableInfo.Column("screenRotationChoice", "INTEGER", true, 0, null, 1))
                // Apps expects no foreign keys or indices, so a file carrying an extra created
                // index on Apps would not compare equal.
                val _foreignKeysApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoApps: TableInfo = TableInfo("Apps", _columnsApps, _foreignKeysApps, _indicesApps)
                val _existingApps: TableInfo = TableInfo.read(db, "Apps")
                if (!_infoApps.equals(_existingApps)) {
                    // Returning here stops validation at the first mismatch. The message prints
                    // both layouts so the differing column can be spotted.
                    return RoomOpenHelper.ValidationResult(false, "Apps(com.example.applocker.data.entities.Apps).\n"
                            + " Expected:\n" + _infoApps + "\n"
                            + " Found:\n" + _existingApps)
                }
                val _columnsLockedApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsLockedApps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsLockedApps.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, 1))
                val _foreignKeysLockedApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesLockedApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoLockedApps: TableInfo = TableInfo("LockedApps", _columnsLockedApps, _foreignKeysLockedApps,
                        _indicesLockedApps)
                val _existingLockedApps: TableInfo = TableInfo.read(db, "LockedApps")
                if (!_infoLockedApps.equals(_existingLockedApps)) {
                    return RoomOpenHelper.ValidationResult(false, "LockedApps(com.example.applocker.data.entities.LockedApps).\n"
                            + " Expected:\n" + _infoLockedApps + "\n"
                            + " Found:\n" + _existingLockedApps)
                }
                // In Password, password and type are checked with notNull false, matching their
                // plain TEXT declaration. If the file declared them NOT NULL, the check would
                // fail.
                val _columnsPassword: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsPassword.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPassword.put("password", TableInfo.Column("password", "TEXT", false, 0, null, 1))
                _columnsPassword.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
                val _foreignKeysPassword: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPassword: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPassword: TableInfo = TableInfo("Password", _columnsPassword, _foreignKeysPassword, _indicesPassword)
                val _existingPassword: TableInfo = TableInfo.read(db, "Password")
                if (!_infoPassword.equals(_existingPassword)) {
                    return RoomOpenHelper.ValidationResult(false, "Password(com.example.applocker.data.entities.Password).\n"
                            + " Expected:\n" + _infoPassword + "\n"
                            + " Found:\n" + _existingPassword)
                }
                // In SmartLock, the six TEXT columns are nullable, while the seven day columns and
                // status are INTEGER NOT NULL. That makes fifteen columns in all, which is the
                // map's initial capacity.
                val _columnsSmartLock: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
                _columnsSmartLock.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsSmartLock.put("lock_type", TableInfo.Column("lock_type", "TEXT", false, 0, null, 1))
                _columnsSmartLock.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                _columnsSmartLock.put("from_time", TableInfo.Column("from_time", "TEXT", false, 0, null, 1))
                _columnsSmartLock.put("to_time", TableInfo.Column("to_time", "TEXT", false, 0, null, 1))
                _columnsSmartLock.put("when_connected", TableInfo.Column("when_connected", "TEXT", false, 0, null, 1))
                _columnsSmartLock.put("when_disconnected", TableInfo.Column("when_disconnected", "TEXT", false, 0, null, 1))
                _columnsSmartLock.put("sunday", TableInfo.Column("sunday", "INTEGER", true, 0, null, 1))
                _columnsSmartLock.put("monday", TableInfo.Column("monday", "INTEGER", true, 0, null, 1))
                _columnsSmartLock.put("tuesday", TableInfo.Column("tuesday", "INTEGER", true, 0, null, 1))
                _columnsSmartLock.put("wednesday", TableInfo.Column("wednesday", "INTEGER", true, 0, null, 1))
                _columnsSmartLock.put("thursday", TableInfo.Column("thursday", "INTEGER", true, 0, null, 1))
                _columnsSmartLock.put("friday", TableInfo.Column("friday", "INTEGER", true, 0, null, 1))
                _columnsSmartLock.put("saturday", TableInfo.Column("saturday", "INTEGER", true, 0, null, 1))
                _columnsSmartLock.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                val _foreignKeysSmartLock: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSmartLock: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoSmartLock: TableInfo = TableInfo("SmartLock", _columnsSmartLock, _foreignKeysSmartLock,
                        _indicesSmartLock)
                val _existingSmartLock: TableInfo = TableInfo.read(db, "SmartLock")
                if (!_infoSmartLock.equals(_existingSmartLock)) {
                    return RoomOpenHelper.ValidationResult(false, "SmartLock(com.example.applocker.data.entities.SmartLock).\n"
                            + " Expected:\n" + _infoSmartLock + "\n"
                            + " Found:\n" + _existingSmartLock)
                }
                // Worked case: a file upgraded from version 7 gets id, path, timestamp and
                // isSelected from MIGRATION_7_8. MIGRATION_8_9 then adds appName and
                // numberOfFailedAttempts as NOT NULL TEXT, giving exactly the six columns checked
                // here.
                val _columnsImages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsImages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsImages.put("path", TableInfo.Column("path", "TEXT", true, 0, null, 1))
                _columnsImages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsImages.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
                _columnsImages.put("appName", TableInfo.Column("appName", "TEXT", true, 0, null, 1))
                _columnsImages.put("numberOfFailedAttempts", TableInfo.Column("numberOfFailedAttempts", "TEXT", true, 0, null,
                        1))
                val _foreignKeysImages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesImages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoImages: TableInfo = TableInfo("Images", _columnsImages, _foreignKeysImages, _indicesImages)
                val _existingImages: TableInfo = TableInfo.read(db, "Images")
                if (!_infoImages.equals(_existingImages)) {
                    return RoomOpenHelper.ValidationResult(false, "Images(com.example.applocker.data.entities.Images).\n"
                            + " Expected:\n" + _infoImages + "\n"
                            + " Found:\n" + _existingImages)
                }
                // Reached only when all five tables matched.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "3dce4f7871c534f59e152f2c381a5456", "9760cd44c8281fdbb8ffa1319c5e9f05")
        // Only the context, the name and the callback above are set. The factory comes from the
        // configuration Room was built with, and the resulting helper is what openHelper returns
        // to clearAllTables.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Writes to these five tables notify observers. The empty maps mean there are no FTS shadow
     * tables and no views to map onto base tables.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Apps", "LockedApps", "Password", "SmartLock",
                "Images")
    }

    public override fun clearAllTables() {
        // The work below blocks, so this call rejects the main thread unless main-thread queries
        // were allowed on the builder.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls back every delete.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `Apps`")
            _db.execSQL("DELETE FROM `LockedApps`")
            _db.execSQL("DELETE FROM `Password`")
            _db.execSQL("DELETE FROM `SmartLock`")
            _db.execSQL("DELETE FROM `Images`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. It is skipped when the caller holds an outer
            // transaction, because then endTransaction only closed a nested level.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
        val __typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
        // Maps each DAO to the type converters it needs. AppDao needs none, so its list is empty.
        __typeConvertersMap.put(AppDao::class.java, Collections.emptyList())
        return __typeConvertersMap
    }

    /**
     * No auto-migrations are declared, so this set and the list below are both empty, and upgrades
     * rely on Migration objects such as those in RoomDB.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val __autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return __autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> = ArrayList()

    /**
     * Every read returns the same AppDaoImpl held by _appDao.
     */
    override val appDao: AppDao
        get() = _appDao.value
}
