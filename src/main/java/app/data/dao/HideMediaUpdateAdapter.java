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
    public HideMediaUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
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
        // Indexes 1 to 10 follow the SET list; 11 is the id in WHERE.
        sqlStatement.bindLong(1, (long) mediaDetail.getId());
        if (mediaDetail.getOriginalPath() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, mediaDetail.getOriginalPath());
        }
        if (mediaDetail.getDestinationPath() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, mediaDetail.getDestinationPath());
        }
        if (mediaDetail.getType() == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, mediaDetail.getType());
        }
        if (mediaDetail.getFolderName() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, mediaDetail.getFolderName());
        }
        sqlStatement.bindLong(6, mediaDetail.getLength());
        sqlStatement.bindLong(7, mediaDetail.getModified());
        sqlStatement.bindLong(8, mediaDetail.isSelected() ? 1 : 0);
        sqlStatement.bindLong(9, mediaDetail.getRecycle() ? 1 : 0);
        if (mediaDetail.getCategory() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, mediaDetail.getCategory());
        }
        sqlStatement.bindLong(11, (long) mediaDetail.getId());
    }
}
