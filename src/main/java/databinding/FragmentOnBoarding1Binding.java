package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for fragment_on_boarding1: the three-page intro. */
public final class FragmentOnBoarding1Binding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView myAnimation1;

    @NonNull
    public final LottieAnimationView myAnimation2;

    @NonNull
    public final LottieAnimationView myAnimation3;

    @NonNull
    public final LottieAnimationView myAnimation4;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dot1;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot3;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final TextView continueBtn;

    @NonNull
    public final TextView skipBtn;

    private FragmentOnBoarding1Binding(@NonNull View rootView) {
        this.root = (ConstraintLayout) rootView;
        this.myAnimation1 = find(R.id.myAnimation1, rootView);
        this.myAnimation2 = find(R.id.myAnimation2, rootView);
        this.myAnimation3 = find(R.id.myAnimation3, rootView);
        this.myAnimation4 = find(R.id.myAnimation4, rootView);
        this.titleText = find(R.id.titleText, rootView);
        this.subtitleText = find(R.id.subtitleText, rootView);
        this.dot1 = find(R.id.dot1, rootView);
        this.dot2 = find(R.id.dot2, rootView);
        this.dot3 = find(R.id.dot3, rootView);
        this.nextBtn = find(R.id.nextBtn, rootView);
        this.continueBtn = find(R.id.continueBtn, rootView);
        this.skipBtn = find(R.id.skipBtn, rootView);
    }

    @NonNull
    public static FragmentOnBoarding1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoarding1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_on_boarding1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoarding1Binding bind(@NonNull View rootView) {
        return new FragmentOnBoarding1Binding(rootView);
    }

    private static <T extends View> T find(int id, View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
