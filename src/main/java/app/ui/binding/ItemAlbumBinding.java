package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/** Views of item_album, a row of the vault picker's album panel. */
public final class ItemAlbumBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout container;
    @NonNull public final ImageView thumbnail;
    @NonNull public final TextView folderName;
    @NonNull public final TextView folderSize;

    private ItemAlbumBinding(@NonNull LinearLayout root) {
        this.root = root;
        container = root;
        thumbnail = (ImageView) ViewFinder.requireViewById(R.id.thumbnail, root);
        folderName = (TextView) ViewFinder.requireViewById(R.id.folderName, root);
        folderSize = (TextView) ViewFinder.requireViewById(R.id.folderSize, root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemAlbumBinding bind(@NonNull View rootView) {
        return new ItemAlbumBinding((LinearLayout) rootView);
    }
}
