package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import app.ui.view.ViewFinder;

/**
 * View binding holding type-safe references to an info icon and an error message.
 */
public final class InfoViewBinding {

    /** Root layout — {@link ConstraintLayout}. */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView errorMessage;

    /**
     * Creates a new {@code InfoViewBinding}.
     *
     * @param rootLayout the root {@link ConstraintLayout}.
     * @param contentLayout container {@link ConstraintLayout}.
     * @param infoIcon icon {@link ImageView}.
     * @param errorMessage error message {@link TextView}.
     */
    public InfoViewBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull ImageView infoIcon,
                           @NonNull TextView errorMessage) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.infoIcon = infoIcon;
        this.errorMessage = errorMessage;
    }

    /**
     * Binds the provided root {@link View} and wires up all child views.
     * The root view serves as both root and content layout.
     *
     * @param rootView the inflated root view.
     * @return a fully populated {@link InfoViewBinding}.
     * @throws NullPointerException if any required view ID is missing
     *                              from {@code rootView}.
     */
    @NonNull
    public static InfoViewBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup. A root that is not a ConstraintLayout fails with
        // ClassCastException even when both ids exist.
        ConstraintLayout root = (ConstraintLayout) rootView;

        int id;
        ImageView infoIcon;
        TextView errorMessage;

        // Ids are checked in order and the first missing one throws. getResourceName turns the int
        // id into a readable name for the message.
        id = R.id.iv_info;
        if ((infoIcon = ViewFinder.findChildViewById(id, rootView)) == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: " + missingId);
        }

        id = R.id.tv_error_message;
        if ((errorMessage = ViewFinder.findChildViewById(id, rootView)) == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: " + missingId);
        }

        // The same root instance fills both rootLayout and contentLayout, so the two fields are
        // always identical when the binding is built through bind.
        return new InfoViewBinding(root, root, infoIcon, errorMessage);
    }
}
