package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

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
}
