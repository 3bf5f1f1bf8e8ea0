package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/** Views of dialog_hide_progress, the vault's hide / unhide / delete progress dialog. */
public final class HideProgressBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView subHeading;
    @NonNull public final TextView txtNumber;
    @NonNull public final TextView btnCancel;
    @NonNull public final LottieAnimationView progressBar;

    private HideProgressBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        subHeading = (TextView) ViewFinder.requireViewById(R.id.subHeading, root);
        txtNumber = (TextView) ViewFinder.requireViewById(R.id.txtNumber, root);
        btnCancel = (TextView) ViewFinder.requireViewById(R.id.btnCancel, root);
        progressBar = (LottieAnimationView) ViewFinder.requireViewById(R.id.progressBar, root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HideProgressBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_hide_progress, null, false);
        return new HideProgressBinding((ConstraintLayout) root);
    }
}
