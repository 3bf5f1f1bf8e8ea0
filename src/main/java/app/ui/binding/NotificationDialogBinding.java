/*
 * Inflates the notification-permission dialog layout and checks its six children. Only the root,
 * the checkbox and the OK view are kept. inflate creates the tree without a parent and then looks
 * the children up in order inside a labeled block. The first null result breaks out with id naming
 * it, and the code after the block turns that into a NullPointerException with the resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import views.ViewFinder;

public final class NotificationDialogBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from R.id.dont_show_checkbox.
     */
    @NonNull
    public final MaterialCheckBox dontShowCheckBox;

    /**
     * Bound from R.id.ok_btn and typed as TextView, so any TextView subclass in the layout passes
     * the cast.
     */
    @NonNull
    public final TextView okButton;

    public NotificationDialogBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCheckBox dontShowCheckBox, @NonNull TextView okButton) {
       this.root = root;
       this.dontShowCheckBox = dontShowCheckBox;
       this.okButton = okButton;
    }

    @NonNull
    public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-generated layout params, and the caller
        // attaches it, for example as a dialog's content.
        View rootView = inflater.inflate(R.layout.dialog_lock_notification, null, false);
        // After a break this holds the child that was missing, which the error message names.
        int id;
        missingId: {
            // The buttons row, icon, message and title are only checked for presence; they are not
            // stored.
            id = R.id.buttons;
            LinearLayout buttons = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.dont_show_checkbox;
            MaterialCheckBox dontShowCheckBox = (MaterialCheckBox) ViewFinder.findChildViewById(id, rootView);
            if (dontShowCheckBox == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okButton = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.permission_message;
            TextView permissionMessage = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (permissionMessage == null) {
                break missingId;
            }

            id = R.id.permission_title;
            TextView permissionTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (permissionTitle == null) {
                break missingId;
            }

            // The root cast runs after all six lookups, so a root of the wrong type fails with
            // ClassCastException only once the children were found.
            return new NotificationDialogBinding((ConstraintLayout) rootView, dontShowCheckBox,
                    okButton);
        }
        // Reached only by a break, because the labeled block ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
