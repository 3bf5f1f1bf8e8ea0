/*
 * Reusable SQL that deletes the HideMedia row whose id is bound at index 1. DeleteByIdCallable
 * acquires it, binds the id, runs it and releases it.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HideMediaDeleteQuery extends SharedSQLiteStatement {
    public HideMediaDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM HideMedia WHERE id = ?";
    }
}
