/*
 * Writes a fixed appScreenSettings value for a fixed package name through the DAO's reusable
 * update statement, within a transaction.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import core.Unit;

import java.util.concurrent.Callable;

import app.db.sqlite.SqlStatement;

public final class UpdateSettingsCallable implements Callable {
    public final boolean appScreenSettings;
    public final String packageName;
    public final AppDaoImpl dao;

    /**
     * The only constructor fixes both values: appScreenSettings false and the platform settings
     * package as the target row.
     */
    public UpdateSettingsCallable(AppDaoImpl dao) {
        this.dao = dao;
        this.appScreenSettings = false;
        this.packageName = "com.android.settings";
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        // Parameter 1 takes the flag as 0 or 1 and parameter 2 takes the package name.
        SqlStatement statement = this.dao.updateAppScreenSettingsStatement.acquire();
        statement.bindLong(1, this.appScreenSettings ? 1L : 0L);
        String packageName = this.packageName;
        if (packageName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, packageName);
        }
        // Nesting the finally blocks ends the transaction before the statement goes back to the
        // DAO. If executeUpdateDelete throws, the transaction ends without the success mark.
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.updateAppScreenSettingsStatement.release(statement);
        }
    }
}
