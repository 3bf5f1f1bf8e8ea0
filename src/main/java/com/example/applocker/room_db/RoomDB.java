/*
 * Declares the abstract database that hands out the DAO and holds three hand-written schema
 * upgrades: 7→8, 8→9 and 9→10. Each migration null-checks the database it is given and then runs
 * raw SQL on it. Its constructor fixes the two versions it moves between. Run one after another,
 * they bring an older database to the version 10 layout that RoomDB_Impl creates and validates.
 */
package com.example.applocker.room_db;

import android.content.Context;

import dataaccess.DatabaseDao;
import dbcore.BaseDatabase;

import checks.NullChecks;

public abstract class RoomDB extends BaseDatabase {

    public abstract DatabaseDao getDao(Context context);


    private static final class MigrationFrom7To8 extends migration.SchemaMigration {
        @Override
        public void migrate(sqlite.SqlDatabase database) {
            NullChecks.checkParameterNotNull(database, "database");
            // Creates Images with only its first four columns; appName and numberOfFailedAttempts
            // are added by the next step.
            database.execSql("CREATE TABLE Images (id INTEGER Not Null default 0, path TEXT Not Null default '', timestamp INTEGER Not Null default 0, isSelected INTEGER Not Null default 0,  PRIMARY KEY(id))");
        }

        public MigrationFrom7To8() {
            super(7, 8);
        }
    }

    private static final class MigrationFrom8To9 extends migration.SchemaMigration {
        @Override
        public void migrate(sqlite.SqlDatabase database) {
            NullChecks.checkParameterNotNull(database, "database");
            // New NOT NULL columns need a DEFAULT so that existing rows get a value: 0 for
            // lockNotification and '' for both Images columns.
            database.execSql("ALTER TABLE 'Apps' ADD COLUMN 'lockNotification' INTEGER NOT NULL DEFAULT 0");
            database.execSql("ALTER TABLE 'Images' ADD COLUMN 'appName' TEXT NOT NULL DEFAULT ''");
            database.execSql("ALTER TABLE 'Images' ADD COLUMN 'numberOfFailedAttempts' TEXT NOT NULL DEFAULT ''");
        }

        public MigrationFrom8To9() {
            super(8, 9);
        }
    }

    private static final class MigrationFrom9To10 extends migration.SchemaMigration {
        @Override
        public void migrate(sqlite.SqlDatabase database) {
            NullChecks.checkParameterNotNull(database, "database");
            // All six Apps screen columns default to 0, so rows carried over from version 9 start
            // with every flag and value at 0.
            database.execSql("ALTER TABLE 'Apps' ADD COLUMN 'appScreenSettings' INTEGER NOT NULL DEFAULT 0");
            database.execSql("ALTER TABLE 'Apps' ADD COLUMN 'keepScreenOn' INTEGER NOT NULL DEFAULT 0");
            database.execSql("ALTER TABLE 'Apps' ADD COLUMN 'screenBrightness' INTEGER NOT NULL DEFAULT 0");
            database.execSql("ALTER TABLE 'Apps' ADD COLUMN 'screenBrightnessValue' INTEGER NOT NULL DEFAULT 0");
            database.execSql("ALTER TABLE 'Apps' ADD COLUMN 'screenRotation' INTEGER NOT NULL DEFAULT 0");
            database.execSql("ALTER TABLE 'Apps' ADD COLUMN 'screenRotationChoice' INTEGER NOT NULL DEFAULT 0");
        }

        public MigrationFrom9To10() {
            super(9, 10);
        }
    }


    /**
     * One shared instance per step is enough, since no migration keeps any state.
     */
    public static final MigrationFrom7To8 MIGRATION_7_8 = new MigrationFrom7To8();
    public static final MigrationFrom8To9 MIGRATION_8_9 = new MigrationFrom8To9();
    public static final MigrationFrom9To10 MIGRATION_9_10 = new MigrationFrom9To10();

}
