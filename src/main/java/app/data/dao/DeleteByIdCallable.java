/*
 * Deletes the HideMedia row with a given id inside a transaction, using the DAO's shared delete
 * statement. getMediaById hands it to CoroutinesRoom, and it completes with Unit.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable implements Callable {
    public final HideMediaDaoImpl dao;
    public final int id;

    public DeleteByIdCallable(HideMediaDaoImpl hideMediaDaoImpl, int id) {
        this.dao = hideMediaDaoImpl;
        this.id = id;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        SupportSQLiteStatement acquire = this.dao.__updateQueryOfHideMediaDeleteQuery.acquire();
        acquire.bindLong(1, (long) this.id);
        try {
            this.dao.__db.beginTransaction();
            try {
                // The row count is ignored, so an id with no matching row deletes nothing and
                // still commits.
                acquire.executeUpdateDelete();
                Unit unit = Unit.INSTANCE;
                this.dao.__db.setTransactionSuccessful();
                return unit;
            } finally {
                this.dao.__db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement for reuse even when beginTransaction itself
            // throws.
            this.dao.__updateQueryOfHideMediaDeleteQuery.release(acquire);
        }
    }
}
