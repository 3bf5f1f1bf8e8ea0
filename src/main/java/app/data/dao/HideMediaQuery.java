/*
 * Loads every row the given query returns from HideMedia into a list of MediaDetail objects;
 * loadMedia builds it with SELECT * and runs it through CoroutinesRoom. It holds the DAO for its
 * database and owns the RoomSQLiteQuery. Because it releases that query when done, each instance
 * must run only once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.applocker.data.entities.MediaDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HideMediaQuery implements Callable {
    public final HideMediaDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public HideMediaQuery(HideMediaDaoImpl hideMediaDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = hideMediaDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        int id;
        int originalPath;
        int destinationPath;
        int type;
        int folderName;
        int length;
        int modified;
        int isSelected;
        int recycle;
        int category;
        // The cursor comes straight from the database, and false means it is not copied into
        // memory first.
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws here.
            id = CursorUtil.getColumnIndexOrThrow(query, "id");
            originalPath = CursorUtil.getColumnIndexOrThrow(query, "originalPath");
            destinationPath = CursorUtil.getColumnIndexOrThrow(query, "destinationPath");
            type = CursorUtil.getColumnIndexOrThrow(query, "type");
            folderName = CursorUtil.getColumnIndexOrThrow(query, "folderName");
            length = CursorUtil.getColumnIndexOrThrow(query, "length");
            modified = CursorUtil.getColumnIndexOrThrow(query, "modified");
            isSelected = CursorUtil.getColumnIndexOrThrow(query, "isSelected");
            recycle = CursorUtil.getColumnIndexOrThrow(query, "recycle");
            category = CursorUtil.getColumnIndexOrThrow(query, "category");
            // The capacity is the row count. With no rows the loop is skipped and an empty list is
            // returned.
            List<MediaDetail> _result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                boolean _tmpRecycle;
                String string;
                int _tmpId = query.getInt(id);
                // Only the text columns are null-checked, and SQL NULL becomes a Java null.
                String _tmpOriginalPath = query.isNull(originalPath) ? null : query.getString(originalPath);
                String _tmpDestinationPath = query.isNull(destinationPath) ? null : query.getString(destinationPath);
                String _tmpType = query.isNull(type) ? null : query.getString(type);
                String _tmpFolderName = query.isNull(folderName) ? null : query.getString(folderName);
                long _tmpLength = query.getLong(length);
                long _tmpModified = query.getLong(modified);
                // Any nonzero integer is true, matching the 1 or 0 that the insert adapter stores.
                boolean _tmpIsSelected = query.getInt(isSelected) != 0;
                if (query.getInt(recycle) != 0) {
                    _tmpRecycle = true;
                } else {
                    _tmpRecycle = false;
                }
                // category is nullable: a row inserted with a null category, for example, reads
                // back as null.
                if (query.isNull(category)) {
                    string = null;
                } else {
                    string = query.getString(category);
                }
                _result.add(new MediaDetail(_tmpId, _tmpOriginalPath, _tmpDestinationPath, _tmpType, _tmpFolderName, _tmpLength, _tmpModified, _tmpIsSelected, _tmpRecycle, string));
            }
            return _result;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
