/*
 * Declares the Room database over five entity tables at schema version 10 and exposes its one DAO.
 * The companion holds hand-written migrations, each moving an on-device schema up a single
 * version: 7 to 8, 8 to 9, then 9 to 10. Run in sequence, they bring a version-7 file to the
 * current schema. They only create a table or add columns, so existing rows are kept.
 */
package com.example.applocker.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.applocker.data.entities.Apps
import com.example.applocker.data.entities.Images
import com.example.applocker.data.entities.LockedApps
import com.example.applocker.data.entities.Password
import com.example.applocker.data.entities.SmartLock
import dao.LockDao

/**
 * The version must equal the end version of the last migration, 10, so any entity column change
 * also needs a new Migration(10, 11) below.
 */
@Database(
    entities = [Apps::class, LockedApps::class, Password::class, SmartLock::class, Images::class],
    version = 10
)
abstract class RoomDB : RoomDatabase() {

    /**
     * Room generates the body, and the generated class builds the DAO lazily and returns that one
     * instance on every call.
     */
    abstract fun getLockDao(): LockDao


    companion object {

        @JvmField
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "CREATE TABLE Images (id INTEGER Not Null default 0, path TEXT Not Null default '', timestamp INTEGER Not Null default 0, isSelected INTEGER Not Null default 0, " +
                                " PRIMARY KEY(id))"
                )
            }
        }

        @JvmField
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts adding a NOT NULL column only when a default is given, so
                // upgraded rows get 0 or an empty string.
                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'lockNotification' INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE 'Images' ADD COLUMN 'appName' TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE 'Images' ADD COLUMN 'numberOfFailedAttempts' TEXT NOT NULL DEFAULT ''")
            }
        }

        @JvmField
        val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each added Apps column defaults to 0, so upgraded rows start with every screen
                // setting at 0.
                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'appScreenSettings' INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'keepScreenOn' INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'screenBrightness' INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'screenBrightnessValue' INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'screenRotation' INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'screenRotationChoice' INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
