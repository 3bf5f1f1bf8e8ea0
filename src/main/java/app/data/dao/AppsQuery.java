/*
 * Builds a list of Apps entities from the rows of a prepared query run on the DAO's database. Each
 * column index is fetched once by name, then the loop converts each row in cursor order. Only
 * finalize releases the query, so call may be invoked again with the same query while this object
 * is alive. The cursor is always closed before call returns or throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.example.applocker.data.entities.Apps;

import db.CursorUtil;
import db.QueryRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import sql.RoomSQLiteQuery;

public final class AppsQuery implements Callable {
    public final AppDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AppsQuery(AppDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Invoked by the garbage collector before reclaiming this object, so the query outlives
        // any number of call invocations.
        this.query.release();
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        // The finally block pairs with this open: the cursor is closed even when a column lookup
        // or row read throws.
        Cursor cursor = QueryRunner.query(this.dao.database, this.query);
        ArrayList<Apps> list;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int packageNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int isLockedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int lockNotificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lockNotification");
            int appScreenSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "appScreenSettings");
            int keepScreenOnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keepScreenOn");
            int screenBrightnessColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screenBrightness");
            int screenBrightnessValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screenBrightnessValue");
            int screenRotationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screenRotation");
            int screenRotationChoiceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screenRotationChoice");
            // Preallocated to the row count. For zero rows the result is an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumn);
                // Text columns go through isNull first, so a stored NULL arrives as a null field
                // in Apps.
                String packageName = cursor.isNull(packageNameColumn) ? null : cursor.getString(packageNameColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                // Integer-coded flags: 0 means false, any other value true; for instance 3 reads
                // as true.
                boolean isLocked = cursor.getInt(isLockedColumn) != 0;
                boolean lockNotification = cursor.getInt(lockNotificationColumn) != 0;
                boolean appScreenSettings = cursor.getInt(appScreenSettingsColumn) != 0;
                boolean keepScreenOn = cursor.getInt(keepScreenOnColumn) != 0;
                boolean screenBrightness = cursor.getInt(screenBrightnessColumn) != 0;
                int screenBrightnessValue = cursor.getInt(screenBrightnessValueColumn);
                boolean screenRotation = cursor.getInt(screenRotationColumn) != 0;
                int screenRotationChoice = cursor.getInt(screenRotationChoiceColumn);
                list.add(new Apps(id, packageName, name, type, isLocked, lockNotification, appScreenSettings, keepScreenOn, screenBrightness, screenBrightnessValue, screenRotation, screenRotationChoice));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
