/*
 * Sets the lock flag and lock-notification flag for the rows matching a package name, using a
 * reusable statement from the DAO inside a transaction.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import core.Unit;

import java.util.concurrent.Callable;

import app.db.sqlite.SqlStatement;

public final class UpdateFlagsCallable implements Callable {
    public final boolean isLocked;
    public final boolean lockNotification;
    public final String packageName;
    public final AppDaoImpl dao;

    public UpdateFlagsCallable(AppDaoImpl dao, boolean isLocked, boolean lockNotification, String packageName) {
        this.dao = dao;
        this.isLocked = isLocked;
        this.lockNotification = lockNotification;
        this.packageName = packageName;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        // Parameters are bound by position: 1 is isLocked, 2 is lockNotification, and 3 is the
        // package name. Booleans bind as 1 or 0, and a null name binds SQL NULL.
        SqlStatement statement = this.dao.updateLockStateStatement.acquire();
        statement.bindLong(1, this.isLocked ? 1L : 0L);
        statement.bindLong(2, this.lockNotification ? 1L : 0L);
        String packageName = this.packageName;
        if (packageName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, packageName);
        }
        // The outer finally returns the statement to the DAO after the transaction has ended, so
        // it is given back whether the update commits or throws.
        try {
            this.dao.database.beginTransaction();
            try {
                // The count of changed rows is not used; zero matching rows still counts as
                // success.
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.updateLockStateStatement.release(statement);
        }
    }
}
