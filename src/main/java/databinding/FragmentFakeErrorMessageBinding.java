package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.binding.GenericSwitchItemBinding;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for fragment_fake_error_message: the feature's switch row, its preview and back. */
public final class FragmentFakeErrorMessageBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final GenericSwitchItemBinding genericFakeView;
    @NonNull public final View animationView;
    @NonNull public final ImageView backBtn;

    private FragmentFakeErrorMessageBinding(@NonNull View rootView) {
        this.root = (ConstraintLayout) rootView;
        this.genericFakeView = GenericSwitchItemBinding.bind(ViewFinder.requireViewById(R.id.genericFakeView, rootView));
        this.animationView = ViewFinder.requireViewById(R.id.animationView, rootView);
        this.backBtn = (ImageView) ViewFinder.requireViewById(R.id.backBtn, rootView);
    }

    @NonNull
    public static FragmentFakeErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fake_error_message, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentFakeErrorMessageBinding(root);
    }
}
