/*
 * Inserts one MediaDetail inside a transaction through the DAO's insert adapter and completes with
 * Unit for insertMedia. If the insert fails, setTransactionSuccessful is skipped, so
 * endTransaction rolls it back and the exception reaches the caller.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import com.example.applocker.data.entities.MediaDetail;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertCallable implements Callable {
    public final HideMediaDaoImpl dao;
    public final MediaDetail mediaDetail;

    public InsertCallable(HideMediaDaoImpl hideMediaDaoImpl, MediaDetail mediaDetail) {
        this.dao = hideMediaDaoImpl;
        this.mediaDetail = mediaDetail;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfMediaDetail.insert(this.mediaDetail);
            Unit unit = Unit.INSTANCE;
            this.dao.__db.setTransactionSuccessful();
            return unit;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
