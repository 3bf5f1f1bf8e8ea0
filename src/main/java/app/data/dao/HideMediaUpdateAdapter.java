package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.applocker.data.entities.MediaDetail;

/**
 * Rewrites every column of the row whose current id is bound last, as parameter 11.
 */
public final class HideMediaUpdateAdapter extends EntityDeletionOrUpdateAdapter<MediaDetail> {
    /** Binds the ten columns, which the SET list names in the insert's order. */
    private final HideMediaInsertAdapter columns;

    public HideMediaUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
        columns = new HideMediaInsertAdapter(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Because id is also in SET, the row's id can change. OR ABORT rejects an update that
        // causes a conflict.
        return "UPDATE OR ABORT `HideMedia` SET `id` = ?,`originalPath` = ?,`destinationPath` = ?,`type` = ?,`folderName` = ?,`length` = ?,`modified` = ?,`isSelected` = ?,`recycle` = ?,`category` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement sqlStatement, @NonNull MediaDetail mediaDetail) {
        // Indexes 1 to 10 are the insert's columns in the same order; 11 is the id in WHERE.
        columns.bind(sqlStatement, mediaDetail);
        sqlStatement.bindLong(11, (long) mediaDetail.getId());
    }
}
