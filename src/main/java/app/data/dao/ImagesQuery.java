/*
 * Runs a prepared query on the DAO's database and returns one Images object per row, in cursor
 * order. Column indices are found by name before the loop. The query is released only in finalize,
 * so call can be repeated with the same query, and the cursor is closed in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.example.applocker.data.entities.Images;

import db.CursorUtil;
import db.QueryRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import sql.RoomSQLiteQuery;

public final class ImagesQuery implements Callable {
    public final AppDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ImagesQuery(AppDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        // The return inside try still passes through the finally block, so the cursor is closed
        // before the caller gets the list.
        Cursor cursor = QueryRunner.query(this.dao.database, this.query);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int isSelectedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            int appNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
            int failedAttemptsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfFailedAttempts");
            // Presized to the row count; no rows give an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // timestamp is read as a long and isSelected as true for any nonzero integer. The
                // path, appName and numberOfFailedAttempts columns give null when stored as NULL,
                // and numberOfFailedAttempts is read as text, not as a number.
                arrayList.add(new Images(cursor.getInt(idColumn), cursor.isNull(pathColumn) ? null : cursor.getString(pathColumn), cursor.getLong(timestampColumn), cursor.getInt(isSelectedColumn) != 0, cursor.isNull(appNameColumn) ? null : cursor.getString(appNameColumn), cursor.isNull(failedAttemptsColumn) ? null : cursor.getString(failedAttemptsColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
