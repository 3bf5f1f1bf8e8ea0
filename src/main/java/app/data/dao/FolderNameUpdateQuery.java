/*
 * Reusable SQL that renames a folder across all HideMedia rows. Index 1 takes the new name and
 * index 2 the old one; a null old name matches no row.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FolderNameUpdateQuery extends SharedSQLiteStatement {
    public FolderNameUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE HideMedia SET folderName = ? WHERE folderName = ?";
    }
}
