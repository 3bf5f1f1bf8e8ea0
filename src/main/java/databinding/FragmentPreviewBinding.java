package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for fragment_preview: one hidden photo with its unhide, delete and share buttons. */
public final class FragmentPreviewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final LinearLayout consButtonView;

    @NonNull
    public final TextView btnUnhide;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnShare;

    private FragmentPreviewBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        previewImage = (ImageView) ViewFinder.requireViewById(R.id.previewImage, root);
        backBtn = (ImageView) ViewFinder.requireViewById(R.id.backBtn, root);
        consButtonView = (LinearLayout) ViewFinder.requireViewById(R.id.consButtonView, root);
        btnUnhide = (TextView) ViewFinder.requireViewById(R.id.btnUnhide, root);
        btnDelete = (TextView) ViewFinder.requireViewById(R.id.btnDelete, root);
        btnShare = (TextView) ViewFinder.requireViewById(R.id.btnShare, root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_preview, null, false);
        return new FragmentPreviewBinding((ConstraintLayout) root);
    }
}
