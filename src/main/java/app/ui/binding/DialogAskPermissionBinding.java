package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/** View binding for dialog_ask_permission: the allow and cancel buttons of the permission prompt. */
public final class DialogAskPermissionBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView allowPermission;

    @NonNull
    public final TextView cancelPermission;

    private DialogAskPermissionBinding(@NonNull RelativeLayout root, @NonNull TextView allowPermission,
            @NonNull TextView cancelPermission) {
        this.root = root;
        this.allowPermission = allowPermission;
        this.cancelPermission = cancelPermission;
    }

    @NonNull
    public static DialogAskPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_ask_permission, null, false));
    }

    @NonNull
    public static DialogAskPermissionBinding bind(@NonNull View rootView) {
        int id = R.id.allow_permission;
        TextView allowPermission = ViewFinder.findChildViewById(id, rootView);
        if (allowPermission != null) {
            id = R.id.cancel_permission;
            TextView cancelPermission = ViewFinder.findChildViewById(id, rootView);
            if (cancelPermission != null) {
                return new DialogAskPermissionBinding((RelativeLayout) rootView, allowPermission, cancelPermission);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
