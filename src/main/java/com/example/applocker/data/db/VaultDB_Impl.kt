/*
 * Implements VaultDB for Room with a single HideMedia table at schema version 1. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, opens and validates the table and its
 * unique index on originalPath. It passes the delegate to the configured SQLite helper factory.
 * onOpen stores the connection and starts the invalidation tracker, which watches only HideMedia.
 * clearAllTables empties the table and compacts the file, and getHideMediaDao returns one lazily
 * built HideMediaDaoImpl.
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
import app.data.dao.HideMediaDaoImpl
import app.data.dao.MediaDetailDao
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class VaultDB_Impl : VaultDB() {
    /**
     * Created on the first getHideMediaDao call and shared after that. The default lazy is
     * synchronized, so threads see one instance.
     */
    private val _hideMediaDao: Lazy<HideMediaDaoImpl> = lazy {
        HideMediaDaoImpl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Declares schema version 1. The identity hash, also written into room_master_table below,
        // and the legacy hash passed after the delegate are what RoomOpenHelper checks a stored
        // file against.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `HideMedia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalPath` TEXT, `destinationPath` TEXT, `type` TEXT, `folderName` TEXT, `length` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `recycle` INTEGER NOT NULL, `category` TEXT NOT NULL)")
                // The unique index rejects a second row with the same originalPath. The column is
                // nullable, and SQLite treats NULLs as distinct, so any number of rows may lack an
                // originalPath.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HideMedia_originalPath` ON `HideMedia` (`originalPath`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c83335d45494eeb4817cbd42ae7c257')")
            }

            // On destructive migration only HideMedia is dropped. createAllTables then recreates
            // the table and its index and rewrites the hash row.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `HideMedia`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                // The tracker is attached to the stored connection before user callbacks run, so
                // their queries meet a ready database.
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Unlike RoomDB_Impl's tables, HideMedia expects an index. A file that lacks
            // index_HideMedia_originalPath, or holds it as non-unique, therefore fails the
            // comparison.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsHideMedia: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsHideMedia.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                // length, modified, isSelected and recycle are INTEGER NOT NULL. category is the
                // only NOT NULL TEXT column, and the other four TEXT columns are nullable.
                _columnsHideMedia.put("originalPath", TableInfo.Column("originalPath", "TEXT", false, 0, null, 1))
                _columnsHideMedia.put("destinationPath", TableInfo.Column("destinationPath", "TEXT", false, 0, null, 1))
                _columnsHideMedia.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
                _columnsHideMedia.put("folderName", TableInfo.Column("folderName", "TEXT", false, 0, null, 1))
                _columnsHideMedia.put("length", TableInfo.Column("length", "INTEGER", true, 0, null, 1))
                _columnsHideMedia.put("modified", TableInfo.Column("modified", "INTEGER", true, 0, null, 1))
                _columnsHideMedia.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1))
                _columnsHideMedia.put("recycle", TableInfo.Column("recycle", "INTEGER", true, 0, null, 1))
                _columnsHideMedia.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
                val _foreignKeysHideMedia: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesHideMedia: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                // The expected index is unique, covers originalPath alone in ascending order, and
                // has the exact name createAllTables uses.
                _indicesHideMedia.add(TableInfo.Index("index_HideMedia_originalPath", true, listOf("originalPath"),
                        listOf("ASC")))
                val _infoHideMedia: TableInfo = TableInfo("HideMedia", _columnsHideMedia, _foreignKeysHideMedia,
                        _indicesHideMedia)
                val _existingHideMedia: TableInfo = TableInfo.read(db, "HideMedia")
                // A mismatch returns at once with both layouts in the message, which
                // RoomOpenHelper reports when it rejects the file.
                if (!_infoHideMedia.equals(_existingHideMedia)) {
                    return RoomOpenHelper.ValidationResult(false, "HideMedia(com.example.applocker.data.entities.MediaDetail).\n"
                            + " Expected:\n" + _infoHideMedia + "\n"
                            + " Found:\n" + _existingHideMedia)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "4c83335d45494eeb4817cbd42ae7c257", "127ed7cc3b50f0b123240fe14dba6b17")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Only HideMedia writes notify observers. The empty maps mean there are no FTS shadow
        // tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "HideMedia")
    }

    public override fun clearAllTables() {
        // Rejects the main thread unless main-thread queries were allowed, because the work below
        // blocks.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls it back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `HideMedia`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full WAL checkpoint moves the deletion into the main file before VACUUM rebuilds
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
        val __typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
        // Keyed by the DAO interface. The empty list means MediaDetailDao needs no type
        // converters.
        __typeConvertersMap.put(MediaDetailDao::class.java, Collections.emptyList())
        return __typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val __autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return __autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> = ArrayList()

    /**
     * Returns the HideMediaDaoImpl typed as MediaDetailDao, the same instance on every call.
     */
    override fun getHideMediaDao(): MediaDetailDao = _hideMediaDao.value
}
