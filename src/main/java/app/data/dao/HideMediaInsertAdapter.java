/*
 * Tells Room how to write a MediaDetail as one HideMedia row. The SQL names ten columns, and bind
 * fills placeholders 1 to 10 in that same column order, which the update adapter relies on when it
 * reuses this binding. Strings are bound as text or as SQL NULL, and the two flags as 1 or 0.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.applocker.data.entities.MediaDetail;

public final class HideMediaInsertAdapter extends EntityInsertionAdapter {
    public HideMediaInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 is never written as the id, while a nonzero
        // id is written as given. OR ABORT makes a constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `HideMedia` (`id`,`originalPath`,`destinationPath`,`type`,`folderName`,`length`,`modified`,`isSelected`,`recycle`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement sqlStatement, @NonNull Object entity) {
        // The cast is unchecked, so passing anything other than a MediaDetail throws
        // ClassCastException.
        MediaDetail mediaDetail = (MediaDetail) entity;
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
        // length and modified are bound as they are, with no range check.
        sqlStatement.bindLong(6, mediaDetail.getLength());
        sqlStatement.bindLong(7, mediaDetail.getModified());
        sqlStatement.bindLong(8, mediaDetail.isSelected() ? 1 : 0);
        sqlStatement.bindLong(9, mediaDetail.getRecycle() ? 1 : 0);
        if (mediaDetail.getCategory() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, mediaDetail.getCategory());
        }
    }
}
