package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for dialog_prevent_attention: confirms turning uninstall prevention off. */
public final class PreventAttentionDialogBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView disableBtn;

    private PreventAttentionDialogBinding(@NonNull View rootView) {
        this.root = (ConstraintLayout) rootView;
        this.cancelBtn = find(R.id.cancelBtn, rootView);
        this.disableBtn = find(R.id.disableBtn, rootView);
    }

    @NonNull
    public static PreventAttentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreventAttentionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_prevent_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreventAttentionDialogBinding bind(@NonNull View rootView) {
        return new PreventAttentionDialogBinding(rootView);
    }

    private static <T extends View> T find(int id, View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
