/*
 * Implements MediaDetailDao over the HideMedia table by wrapping each operation in a Callable that
 * CoroutinesRoom runs for the suspend caller. Reads build a RoomSQLiteQuery, map every cursor row
 * into a MediaDetail and release the query afterwards. Writes run in a transaction, using the
 * insert adapter or the delete statement kept as fields. The helper Callables reach the database,
 * the adapter and the statement through this object, so all of them share the same instances.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.applocker.data.entities.MediaDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HideMediaDaoImpl implements MediaDetailDao {
    /**
     * The database handle that the Callables use for queries and transactions.
     */
    public final RoomDatabase __db;
    /**
     * The insert adapter shared by InsertCallable and InsertAllCallable.
     */
    public final HideMediaInsertAdapter __insertionAdapterOfMediaDetail;
    /**
     * The shared delete-by-id statement, which DeleteByIdCallable acquires and releases on each
     * call.
     */
    public final HideMediaDeleteQuery __updateQueryOfHideMediaDeleteQuery;

    public HideMediaDaoImpl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMediaDetail = new HideMediaInsertAdapter(roomDatabase);
        this.__updateQueryOfHideMediaDeleteQuery = new HideMediaDeleteQuery(roomDatabase);
        new FolderNameUpdateQuery(roomDatabase);
        new FolderNameByIdUpdateQuery(roomDatabase);
    }

    @Override
    public Object loadMedia(Continuation<? super List<MediaDetail>> continuationAll) {
        // The query has no placeholders, so the argument count is 0. HideMediaQuery releases this
        // query when it finishes.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM HideMedia", 0);
        // Passing false runs this read without a transaction.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new HideMediaQuery(this, statement), continuationAll);
    }

    @Override
    public Object deleteMedia(List<MediaDetail> list, Continuation<? super Unit> continuationAll) {
        // Runs InsertAllCallable in a transaction, which inserts every MediaDetail in the list
        // through the insert adapter; the call completes with Unit.
        return CoroutinesRoom.execute(this.__db, true, new InsertAllCallable(this, list), continuationAll);
    }

    @Override
    public Object insertMedia(MediaDetail mediaDetail, Continuation<? super Unit> hideFileContinuation) {
        // Inserts the single MediaDetail through InsertCallable. Because the SQL uses INSERT OR
        // ABORT, a conflicting row makes the call fail.
        return CoroutinesRoom.execute(this.__db, true, new InsertCallable(this, mediaDetail), hideFileContinuation);
    }

    @Override
    public Object getMediaByType(String category, Continuation<? super List<MediaDetail>> continuation) {
        // The query has one placeholder, so the argument count is 1. The inner call releases this
        // query in its finally block.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HideMedia WHERE category = ?", 1);
        acquire.bindString(1, category);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<MediaDetail>>() {
            @Override
            @NonNull
            public final List<MediaDetail> call() throws Exception {
                int idIndex;
                int originalPathIndex;
                int destinationPathIndex;
                int typeIndex;
                int folderNameIndex;
                int lengthIndex;
                int modifiedIndex;
                int isSelectedIndex;
                int recycleIndex;
                int categoryIndex;
                boolean isSelected;
                String categoryValue;
                // Reads straight from the database, without copying the cursor and with no
                // cancellation signal.
                Cursor query = DBUtil.query(HideMediaDaoImpl.this.__db, acquire, false, null);
                try {
                    // Each lookup throws if the column is absent, so a schema mismatch fails
                    // before any row is read.
                    idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    originalPathIndex = CursorUtil.getColumnIndexOrThrow(query, "originalPath");
                    destinationPathIndex = CursorUtil.getColumnIndexOrThrow(query, "destinationPath");
                    typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    folderNameIndex = CursorUtil.getColumnIndexOrThrow(query, "folderName");
                    lengthIndex = CursorUtil.getColumnIndexOrThrow(query, "length");
                    modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
                    isSelectedIndex = CursorUtil.getColumnIndexOrThrow(query, "isSelected");
                    recycleIndex = CursorUtil.getColumnIndexOrThrow(query, "recycle");
                    categoryIndex = CursorUtil.getColumnIndexOrThrow(query, "category");
                    // The list is sized to the row count; a category with no matching rows yields
                    // an empty list, never null.
                    List<MediaDetail> arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        boolean recycle;
                        int id = query.getInt(idIndex);
                        // Only the text columns are checked for SQL NULL, which becomes null. The
                        // numeric columns are read directly, with no null check.
                        String originalPath = query.isNull(originalPathIndex) ? null : query.getString(originalPathIndex);
                        String destinationPath = query.isNull(destinationPathIndex) ? null : query.getString(destinationPathIndex);
                        String type = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                        String folderName = query.isNull(folderNameIndex) ? null : query.getString(folderNameIndex);
                        long length = query.getLong(lengthIndex);
                        long modified = query.getLong(modifiedIndex);
                        // Flags are stored as integers, and any nonzero value counts as true,
                        // which matches the 1 or 0 the insert adapter writes.
                        if (query.getInt(isSelectedIndex) != 0) {
                            isSelected = true;
                        } else {
                            isSelected = false;
                        }
                        if (query.getInt(recycleIndex) != 0) {
                            recycle = true;
                        } else {
                            recycle = false;
                        }
                        if (query.isNull(categoryIndex)) {
                            categoryValue = null;
                        } else {
                            categoryValue = query.getString(categoryIndex);
                        }
                        arrayList.add(new MediaDetail(id, originalPath, destinationPath, type, folderName, length, modified, isSelected, recycle, categoryValue));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released even when mapping throws, and
                    // the query must not be used after release.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMediaById(int id, Continuation<? super Unit> continuationById) {
        // Runs DeleteByIdCallable in a transaction: the row with this id is deleted, nothing is
        // read back, and the call completes with Unit.
        return CoroutinesRoom.execute(this.__db, true, new DeleteByIdCallable(this, id), continuationById);
    }
}
