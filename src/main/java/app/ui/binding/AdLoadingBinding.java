package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import views.ViewFinder;

/**
 * View binding holding type-safe references to the views of an ad loading layout (ad_loading, the
 * intruder selfie screen). The screen's code reads several views under a second name as well; those
 * names are the fields after the constructor's, each the same view.
 */
public final class AdLoadingBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Holds another binding object rather than a View. It is the only field here not typed as a
     * view.
     */
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    @NonNull
    public final View divider;

    /**
     * contentLayout and loadingLayout are both ConstraintLayouts, and imageView and iconImage are
     * both ImageViews. Within each pair only argument position tells them apart.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SwitchCompat intruderSelfieSwitch;
    @NonNull
    public final IncludedLayoutBinding layoutShimmerBanner;
    @NonNull
    public final ConstraintLayout containerHomeBanner;
    @NonNull
    public final ShimmerFrameLayout shimer;
    @NonNull
    public final TextView unlockLimitText;
    @NonNull
    public final TextView unlockLimitCount;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ImageView openGalleryBtn;
    @NonNull
    public final View redDot;
    @Nullable
    public final ConstraintLayout unlockLimitBtn;

    /**
     * Creates a new {@code AdLoadingBinding}.
     *
     * @param rootLayout the root {@link ConstraintLayout}.
     * @param placeholderView placeholder {@link View}.
     * @param imageView image {@link ImageView}.
     * @param adContainer ad {@link FrameLayout}.
     * @param toggleSwitch switch {@link SwitchCompat}.
     * @param includedLayout included layout {@link IncludedLayoutBinding}.
     * @param divider divider {@link View}.
     * @param contentLayout container {@link ConstraintLayout}.
     * @param iconImage icon {@link ImageView}.
     * @param shimmerLayout loading {@link ShimmerFrameLayout}.
     * @param loadingLayout loading {@link ConstraintLayout}.
     * @param titleText title {@link TextView}.
     * @param subtitleText subtitle {@link TextView}.
     */
    public AdLoadingBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull View placeholderView,
                            @NonNull ImageView imageView,
                            @NonNull FrameLayout adContainer,
                            @NonNull SwitchCompat toggleSwitch,
                            @NonNull IncludedLayoutBinding includedLayout,
                            @NonNull View divider,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull ImageView iconImage,
                            @NonNull ShimmerFrameLayout shimmerLayout,
                            @NonNull ConstraintLayout loadingLayout,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText) {
        // Every argument maps to the field of the same name.
        this.root = rootLayout;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
        this.adContainer = adContainer;
        this.toggleSwitch = toggleSwitch;
        this.includedLayout = includedLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.shimmerLayout = shimmerLayout;
        this.loadingLayout = loadingLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.intruderSelfieSwitch = toggleSwitch;
        this.layoutShimmerBanner = includedLayout;
        this.containerHomeBanner = contentLayout;
        this.shimer = shimmerLayout;
        this.unlockLimitText = subtitleText;
        this.unlockLimitCount = titleText;
        this.backBtn = imageView;
        this.openGalleryBtn = iconImage;
        this.redDot = placeholderView;
        this.unlockLimitBtn = loadingLayout;
    }

    @NonNull
    public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLoadingBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.redDot, R.id.backBtn, R.id.adContainer, R.id.intruderSelfieSwitch,
                R.id.layoutShimmerBanner, R.id.divider, R.id.containerHomeBanner, R.id.openGalleryBtn,
                R.id.shimer, R.id.unlockLimitBtn, R.id.unlockLimitCount, R.id.unlockLimitText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], rootView);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new AdLoadingBinding((ConstraintLayout) rootView, views[0], (ImageView) views[1],
                (FrameLayout) views[2], (SwitchCompat) views[3], IncludedLayoutBinding.bind(views[4]),
                views[5], (ConstraintLayout) views[6], (ImageView) views[7], (ShimmerFrameLayout) views[8],
                (ConstraintLayout) views[9], (TextView) views[10], (TextView) views[11]);
    }
}
