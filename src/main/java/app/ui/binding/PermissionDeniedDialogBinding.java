/*
 * Inflates the permission-denied dialog layout, checks its five children and keeps the root, the
 * allow and cancel views, the icon and the message. inflate looks the children up in order inside
 * a labeled block. The first null result breaks out with id naming it, and the code after the
 * block throws a NullPointerException carrying that resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

public final class PermissionDeniedDialogBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView allowButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageText;

    /**
     * iconView comes first here while the fields start with root, so callers must pass the image
     * view before the root.
     */
    public PermissionDeniedDialogBinding(@NonNull ImageView iconView, @NonNull RelativeLayout root,
            @NonNull TextView allowButton, @NonNull TextView cancelButton,
            @NonNull TextView messageText) {
        this.root = root;
        this.allowButton = allowButton;
        this.cancelButton = cancelButton;
        this.iconView = iconView;
        this.messageText = messageText;
    }

    @NonNull
    public static PermissionDeniedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the returned root itself.
        View rootView = inflater.inflate(R.layout.dialog_permission_denied, null, false);
        // After a break, id holds the child that was not found.
        int id;
        missingId: {
            id = R.id.allow_permission;
            TextView allowPermission = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (allowPermission == null) {
                break missingId;
            }

            id = R.id.cancel_permission;
            TextView cancelPermission = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (cancelPermission == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.permission_message;
            TextView permissionMessage = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (permissionMessage == null) {
                break missingId;
            }

            // The title is checked for presence but not stored in the binding.
            id = R.id.permission_title;
            TextView permissionTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (permissionTitle == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed; the ivIcon argument leads to
            // match the constructor's parameter order.
            return new PermissionDeniedDialogBinding(ivIcon, (RelativeLayout) rootView, allowPermission, cancelPermission, permissionMessage);
        }
        // Reached only through a break, since the block's final statement returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
