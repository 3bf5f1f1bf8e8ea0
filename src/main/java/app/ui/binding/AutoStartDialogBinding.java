package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/**
 * View binding for the {@code dialog_auto_start} layout.
 *
 * <p>
 * Provides type-safe references to the views of
 * {@code res/layout/dialog_auto_start.xml}.
 * </p>
 *
 * @see RelativeLayout
 * @see TextView
 */
public final class AutoStartDialogBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView allowButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Creates a new {@code AutoStartDialogBinding}.
     *
     * @param rootLayout     the root {@link RelativeLayout}.
     * @param allowButton    the {@code allow_autostart} element {@link TextView}.
     * @param cancelButton   the {@code cancel_autostart} element {@link TextView}.
     * @param messageText    the {@code permission_message} element {@link TextView}.
     * @param titleText      the {@code permission_title} element {@link TextView}.
     */
    public AutoStartDialogBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView allowButton,
            @NonNull TextView cancelButton,
            @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.allowButton = allowButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Inflates the layout without a parent and binds all views.
     *
     * @param inflater the {@link LayoutInflater}.
     * @return a new {@link AutoStartDialogBinding} bound to the inflated views.
     * @throws NullPointerException if any required view ID is missing.
     */
    @NonNull
    public static AutoStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. Layout params on the root are not resolved
        // against a parent until the caller adds the view, for example to a dialog.
        View root = inflater.inflate(R.layout.dialog_auto_start, null, false);

        int viewId;
        TextView allowButton;
        TextView cancelButton;
        TextView messageText;
        TextView titleText;

        {
            // viewId is reused so each message names the id that just failed. Lookups stop at the
            // first missing view, and later ids go unchecked.
            viewId = R.id.allow_autostart;
            // A view found under this id but not a TextView fails at the assignment with
            // ClassCastException instead of the NullPointerException below.
            if ((allowButton = ViewFinder.findChildViewById(viewId, root)) == null) {
                String name = root.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: " + name);
            }

            viewId = R.id.cancel_autostart;
            if ((cancelButton = ViewFinder.findChildViewById(viewId, root)) == null) {
                String name = root.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: " + name);
            }

            viewId = R.id.permission_message;
            if ((messageText = ViewFinder.findChildViewById(viewId, root)) == null) {
                String name = root.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: " + name);
            }

            viewId = R.id.permission_title;
            if ((titleText = ViewFinder.findChildViewById(viewId, root)) == null) {
                String name = root.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: " + name);
            }

            // The root cast happens only after all four ids are found. A missing view is reported
            // before a root that is not a RelativeLayout raises ClassCastException.
            return new AutoStartDialogBinding((RelativeLayout) root, allowButton,
                    cancelButton, messageText, titleText);
        }
    }
}
