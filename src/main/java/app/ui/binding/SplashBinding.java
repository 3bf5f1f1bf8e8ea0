package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

/** View binding for fragment_splash, the first-run splash screen. */
public final class SplashBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Button getStartedBtn;

    /** The same view as getStartedBtn, under the name the splash handlers use. */
    @NonNull
    public final Button getStartedButton;

    @NonNull
    public final TextView privacyPolicyLink;

    /** The same view as privacyPolicyLink: it shows the terms text. */
    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView myAppName;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final ShimmerFrameLayout shimer;

    @NonNull
    public final FrameLayout bannerContainer;

    private SplashBinding(@NonNull View rootView) {
        this.root = (ConstraintLayout) rootView;
        this.animationView = find(R.id.animationView, rootView);
        this.getStartedBtn = find(R.id.get_started_btn, rootView);
        this.getStartedButton = getStartedBtn;
        this.privacyPolicyLink = find(R.id.privacyPolicyLink, rootView);
        this.termsText = privacyPolicyLink;
        this.myAppName = find(R.id.my_app_name, rootView);
        this.subTitle = find(R.id.sub_title, rootView);
        this.txtContent = find(R.id.txtContent, rootView);
        this.shimer = find(R.id.shimer, rootView);
        this.bannerContainer = find(R.id.bannerContainer, rootView);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        return new SplashBinding(rootView);
    }

    private static <T extends View> T find(int id, View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
