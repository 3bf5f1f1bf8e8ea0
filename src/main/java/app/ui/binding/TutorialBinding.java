package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for fragment_tutorial: pick apps to lock, with the uninstall-prevention switch. */
public final class TutorialBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchCompat uninstallPreventSwitch;

    @NonNull
    public final SwitchCompat lockSwitch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvApps;

    @NonNull
    public final ProgressBar loadingAnimation;

    @NonNull
    public final TextView bntLock;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final LinearLayout preventStub;

    @NonNull
    public final TextView bntDone;

    private TutorialBinding(@NonNull View rootView) {
        this.root = (ConstraintLayout) rootView;
        this.uninstallPreventSwitch = find(R.id.uninstallPreventSwitch, rootView);
        this.lockSwitch = uninstallPreventSwitch;
        this.recyclerView = find(R.id.recyclerView, rootView);
        this.rvApps = recyclerView;
        this.loadingAnimation = find(R.id.loadingAnimation, rootView);
        this.bntLock = find(R.id.bntLock, rootView);
        this.btnSkip = find(R.id.btnSkip, rootView);
        this.preventStub = find(R.id.preventStub, rootView);
        this.bntDone = find(R.id.bntDone, rootView);
    }

    @NonNull
    public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialBinding bind(@NonNull View rootView) {
        return new TutorialBinding(rootView);
    }

    private static <T extends View> T find(int id, View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
