package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

/**
 * View binding holding type-safe references to the views of a shimmer item layout.
 */
public final class ShimmerItemBinding {

    /**
     * rootLayout and contentLayout are both ConstraintLayouts, imageView and iconView both
     * ImageViews, and titleText and subtitleText both TextViews. Each pair is told apart only by
     * argument position.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView subtitleText;

    /**
     * Creates a new {@code ShimmerItemBinding}.
     *
     * @param rootLayout first {@link ConstraintLayout}.
     * @param imageView image {@link ImageView}.
     * @param frameLayout {@link FrameLayout}.
     * @param contentLayout content {@link ConstraintLayout}.
     * @param iconView icon {@link ImageView}.
     * @param titleText title {@link TextView}.
     * @param shimmerLayout loading {@link ShimmerFrameLayout}.
     * @param subtitleText subtitle {@link TextView}.
     */
    public ShimmerItemBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ImageView imageView,
                              @NonNull FrameLayout frameLayout,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull ImageView iconView,
                              @NonNull TextView titleText,
                              @NonNull ShimmerFrameLayout shimmerLayout,
                              @NonNull TextView subtitleText) {
        // All eight arguments, root included, are stored; none is dropped as in the list screen or
        // ad loading bindings.
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.shimmerLayout = shimmerLayout;
        this.subtitleText = subtitleText;
    }

    /** Binds fragment_lock_initialization, whose root is the ConstraintLayout rootLayout. */
    @NonNull
    public static ShimmerItemBinding bind(@NonNull View root) {
        return new ShimmerItemBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireViewById(R.id.imageView, root),
                (FrameLayout) ViewFinder.requireViewById(R.id.frameLayout, root),
                (ConstraintLayout) ViewFinder.requireViewById(R.id.contentLayout, root),
                (ImageView) ViewFinder.requireViewById(R.id.iconView, root),
                (TextView) ViewFinder.requireViewById(R.id.titleText, root),
                (ShimmerFrameLayout) ViewFinder.requireViewById(R.id.shimmerLayout, root),
                (TextView) ViewFinder.requireViewById(R.id.subtitleText, root));
    }
}
