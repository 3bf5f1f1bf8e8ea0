/*
 * Inserts a batch of Apps rows through the DAO's insert adapter inside one database transaction.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import core.Unit;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InsertAppsCallable implements Callable {
    public final AppDaoImpl dao;
    public final ArrayList insertedApps;

    public InsertAppsCallable(AppDaoImpl dao, ArrayList insertedApps) {
        this.dao = dao;
        this.insertedApps = insertedApps;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        // The insert is marked successful only after it completes. If it throws, endTransaction in
        // finally ends the transaction without the success mark, so the batch is rolled back.
        this.dao.database.beginTransaction();
        try {
            this.dao.appInsertAbortAdapter.insert(this.insertedApps);
            this.dao.database.setTransactionSuccessful();
            // Unit.INSTANCE is returned because there is no data to give back.
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
