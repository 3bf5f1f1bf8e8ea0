/*
 * Inserts a whole list of MediaDetail rows in one transaction through the DAO's shared insert
 * adapter, on behalf of deleteMedia. If any insert throws, setTransactionSuccessful is skipped and
 * endTransaction rolls back every row of the list.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAllCallable implements Callable {
    public final HideMediaDaoImpl dao;
    public final List mediaDetails;

    public InsertAllCallable(HideMediaDaoImpl hideMediaDaoImpl, List list) {
        this.dao = hideMediaDaoImpl;
        this.mediaDetails = list;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfMediaDetail.insert(this.mediaDetails);
            Unit unit = Unit.INSTANCE;
            this.dao.__db.setTransactionSuccessful();
            return unit;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
