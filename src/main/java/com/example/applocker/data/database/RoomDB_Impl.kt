package com.example.applocker.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import javax.annotation.processing.Generated

import dao.LockDao
import dao.LockDao_Impl

@Suppress("unchecked_cast", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class RoomDB_Impl : RoomDB() {
    private val _lockDao: Lazy<LockDao> = lazy {
        LockDao_Impl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(10) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `lockNotification` INTEGER NOT NULL, `appScreenSettings` INTEGER NOT NULL, `keepScreenOn` INTEGER NOT NULL, `screenBrightness` INTEGER NOT NULL, `screenBrightnessValue` INTEGER NOT NULL, `screenRotation` INTEGER NOT NULL, `screenRotationChoice` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `LockedApps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Password` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `password` TEXT, `type` TEXT)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `SmartLock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lock_type` TEXT, `name` TEXT, `from_time` TEXT, `to_time` TEXT, `when_connected` TEXT, `when_disconnected` TEXT, `sunday` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `appName` TEXT NOT NULL, `numberOfFailedAttempts` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dce4f7871c534f59e152f2c381a5456')")
            }

            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `Apps`")
                db.execSQL("DROP TABLE IF EXISTS `LockedApps`")
                db.execSQL("DROP TABLE IF EXISTS `Password`")
                db.execSQL("DROP TABLE IF EXISTS `SmartLock`")
                db.execSQL("DROP TABLE IF EXISTS `Images`")
                if (mCallbacks != null) {
                    for (_i: Int in 0..mCallbacks!!.size - 1) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i: Int in 0..mCallbacks!!.size - 1) {
                        mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i: Int in 0..mCallbacks!!.size - 1) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
                _columnsApps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("isLocked", TableInfo.Column("isLocked", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("lockNotification", TableInfo.Column("lockNotification", "INTEGER",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("appScreenSettings", TableInfo.Column("appScreenSettings",
                    "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("keepScreenOn", TableInfo.Column("keepScreenOn", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("screenBrightness", TableInfo.Column("screenBrightness", "INTEGER",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("screenBrightnessValue", TableInfo.Column("screenBrightnessValue",
                    "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("screenRotation", TableInfo.Column("screenRotation", "INTEGER",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsApps.put("screenRotationChoice", TableInfo.Column("screenRotationChoice",
                    "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoApps: TableInfo = TableInfo("Apps", _columnsApps, _foreignKeysApps,
                    _indicesApps)
                val _existingApps: TableInfo = read(db, "Apps")
                if (!_infoApps.equals(_existingApps)) {
                    return RoomOpenHelper.ValidationResult(false, ("Apps(com.example.applocker.data.entities.Apps).\n"
                            + " Expected:\n" + _infoApps + "\n" + " Found:\n" + _existingApps))
                }
                val _columnsLockedApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsLockedApps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsLockedApps.put("packageName", TableInfo.Column("packageName", "TEXT", true,
                    0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLockedApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesLockedApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoLockedApps: TableInfo = TableInfo("LockedApps", _columnsLockedApps,
                    _foreignKeysLockedApps, _indicesLockedApps)
                val _existingLockedApps: TableInfo = read(db, "LockedApps")
                if (!_infoLockedApps.equals(_existingLockedApps)) {
                    return RoomOpenHelper.ValidationResult(false, ("LockedApps(com.example.applocker.data.entities.LockedApps).\n"
                            + " Expected:\n" + _infoLockedApps + "\n" + " Found:\n" + _existingLockedApps))
                }
                val _columnsPassword: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsPassword.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsPassword.put("password", TableInfo.Column("password", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsPassword.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPassword: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPassword: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPassword: TableInfo = TableInfo("Password", _columnsPassword,
                    _foreignKeysPassword, _indicesPassword)
                val _existingPassword: TableInfo = read(db, "Password")
                if (!_infoPassword.equals(_existingPassword)) {
                    return RoomOpenHelper.ValidationResult(false,
                        ("Password(com.example.applocker.data.entities.Password).\n"
                            + " Expected:\n" + _infoPassword + "\n" + " Found:\n" + _existingPassword))
                }
                val _columnsSmartLock: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
                _columnsSmartLock.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("lock_type", TableInfo.Column("lock_type", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("from_time", TableInfo.Column("from_time", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("to_time", TableInfo.Column("to_time", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("when_connected", TableInfo.Column("when_connected", "TEXT",
                    false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("when_disconnected", TableInfo.Column("when_disconnected",
                    "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("sunday", TableInfo.Column("sunday", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("monday", TableInfo.Column("monday", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("tuesday", TableInfo.Column("tuesday", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("wednesday", TableInfo.Column("wednesday", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("thursday", TableInfo.Column("thursday", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("friday", TableInfo.Column("friday", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("saturday", TableInfo.Column("saturday", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartLock.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSmartLock: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSmartLock: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoSmartLock: TableInfo = TableInfo("SmartLock", _columnsSmartLock,
                    _foreignKeysSmartLock, _indicesSmartLock)
                val _existingSmartLock: TableInfo = read(db, "SmartLock")
                if (!_infoSmartLock.equals(_existingSmartLock)) {
                    return RoomOpenHelper.ValidationResult(false,
                        ("SmartLock(com.example.applocker.data.entities.SmartLock).\n"
                            + " Expected:\n" + _infoSmartLock + "\n" + " Found:\n" + _existingSmartLock))
                }
                val _columnsImages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsImages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsImages.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsImages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsImages.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsImages.put("appName", TableInfo.Column("appName", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsImages.put("numberOfFailedAttempts", TableInfo.Column("numberOfFailedAttempts",
                    "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysImages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesImages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoImages: TableInfo = TableInfo("Images", _columnsImages, _foreignKeysImages,
                    _indicesImages)
                val _existingImages: TableInfo = read(db, "Images")
                if (!_infoImages.equals(_existingImages)) {
                    return RoomOpenHelper.ValidationResult(false,
                        ("Images(com.example.applocker.data.entities.Images).\n" + " Expected:\n" + _infoImages + "\n" + " Found:\n" + _existingImages))
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "3dce4f7871c534f59e152f2c381a5456", "9760cd44c8281fdbb8ffa1319c5e9f05")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Apps", "LockedApps",
            "Password", "SmartLock", "Images")
    }

    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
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
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(LockDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet as Set<Class<out AutoMigrationSpec>>
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return autoMigrations
    }

    public override fun getLockDao(): LockDao = _lockDao.value
}
