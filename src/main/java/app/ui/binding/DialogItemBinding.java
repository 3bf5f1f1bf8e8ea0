package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for item_dialog: one row of a single-choice dialog list. */
public final class DialogItemBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvGenericItemName;

    @NonNull
    public final TextView tvGenericItemNameSelected;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final View borderItem;

    private DialogItemBinding(@NonNull View rootView) {
        this.root = (ConstraintLayout) rootView;
        this.tvGenericItemName = find(R.id.tvGenericItemName, rootView);
        this.tvGenericItemNameSelected = find(R.id.tvGenericItemNameSelected, rootView);
        this.checkBox = find(R.id.checkBox, rootView);
        this.borderItem = find(R.id.borderItem, rootView);
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogItemBinding bind(@NonNull View rootView) {
        return new DialogItemBinding(rootView);
    }

    private static <T extends View> T find(int id, View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
