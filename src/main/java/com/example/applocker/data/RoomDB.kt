/*
 * Declares the Room database over five entity tables at schema version 10, with hand-written
 * migrations that bring on-device databases from version 7 up to 10. Once registered with the
 * database builder, Room runs them in order for the versions a device is on.
 */
package com.example.applocker.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.IntElements

@Database(
    entities = [AppModel::class, Accounts::class, FakePassword::class, Audios::class, Images::class],
    version = 10,
    exportSchema = true
)
abstract class RoomDB : RoomDatabase() {

    /**
     * Room generates the implementation. This is the only DAO accessor declared here.
     */
    abstract fun getAppDao(): IntElements

    companion object {
        @JvmField
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column types, nullability and defaults must match the Images entity as Room
                // expects it at version 8, or schema validation fails after migrating.
                database.execSQL("CREATE TABLE Images (id INTEGER Not Null default 0, path TEXT Not Null default '', timestamp INTEGER Not Null default 0, isSelected INTEGER Not Null default 0,  PRIMARY KEY(id))")
            }
        }

        @JvmField
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts adding a NOT NULL column when it has a default, which also
                // fills existing rows.
                database.execSQL("ALTER TABLE 'Apps' ADD COLUMN 'lockNotification' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE 'Images' ADD COLUMN 'appName' TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE 'Images' ADD COLUMN 'numberOfFailedAttempts' TEXT NOT NULL DEFAULT ''")
            }
        }

        @JvmField
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All six new Apps columns default to 0, so existing rows start with every screen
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
