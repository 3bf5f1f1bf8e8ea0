package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/** View binding for dialog_dont_clear_recent: the notice asking not to clear the app from recents. */
public final class DialogDontClearRecentBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvApplyGeneric;

    private DialogDontClearRecentBinding(@NonNull RelativeLayout root, @NonNull TextView tvApplyGeneric) {
        this.root = root;
        this.tvApplyGeneric = tvApplyGeneric;
    }

    @NonNull
    public static DialogDontClearRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_dont_clear_recent, null, false));
    }

    @NonNull
    public static DialogDontClearRecentBinding bind(@NonNull View rootView) {
        int id = R.id.tv_apply_generic;
        TextView tvApplyGeneric = ViewFinder.findChildViewById(id, rootView);
        if (tvApplyGeneric == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new DialogDontClearRecentBinding((RelativeLayout) rootView, tvApplyGeneric);
    }
}
