/*
 * Declares the Room database that exposes AppDao and holds three hand-written migrations. Room
 * chains them in order, so a file at version 7 runs 7→8, then 8→9, then 9→10, reaching the version
 * 10 that RoomDB_Impl opens.
 */
package com.example.applocker.data.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AppDao

/**
 * Abstract so that RoomDB_Impl supplies the open helper, the schema checks and the DAO instance.
 */
abstract class RoomDB : RoomDatabase() {
    abstract val appDao: AppDao

    // Schema migrations from older database versions
    companion object {

        @JvmField val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // There is no IF NOT EXISTS here, so this step expects Images to be absent at
                // version 7. These four columns are the first four that RoomDB_Impl later
                // validates for Images.
                database.execSQL("CREATE TABLE Images (id INTEGER Not Null default 0, path TEXT Not Null default '', timestamp INTEGER Not Null default 0, isSelected INTEGER Not Null default 0,  PRIMARY KEY(id))")
            }
        }

        @JvmField val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only lets ALTER TABLE add a NOT NULL column when a default is given, so
                // every added column carries one and existing rows receive it.
                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'lockNotification' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE 'Images' ADD COLUMN 'appName' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'Images' ADD COLUMN 'numberOfFailedAttempts' TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * This final step must leave Apps with exactly the twelve columns that RoomDB_Impl's
         * onValidateSchema expects, or opening the upgraded file fails.
         */
        @JvmField val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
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
