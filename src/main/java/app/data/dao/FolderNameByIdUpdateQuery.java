/*
 * Reusable SQL that renames the folder of one HideMedia row: the caller binds the new folder name
 * at index 1 and the row id at index 2.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FolderNameByIdUpdateQuery extends SharedSQLiteStatement {
    public FolderNameByIdUpdateQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE HideMedia SET folderName = ? WHERE id = ?";
    }
}
