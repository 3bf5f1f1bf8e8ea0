package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding holding type-safe references to the views of an ad loading layout.
 * <p>
 * The root layout passed to the constructor is not kept.
 * </p>
 */
public final class AdLoadingBinding {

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
        // rootLayout is the first parameter but is never assigned. Every other argument maps to
        // the field of the same name.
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
    }
}
