package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding holding type-safe references to a layout with two images.
 */
public final class DualImageBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /** First image — {@link ImageView}. */
    @NonNull
    public final ImageView firstImage;

    /** Second image — {@link ImageView}. */
    @NonNull
    public final ImageView secondImage;

    /**
     * Creates a new {@code DualImageBinding}.
     *
     * @param rootLayout the {@link ConstraintLayout}.
     * @param firstImage first {@link ImageView}.
     * @param secondImage second {@link ImageView}.
     */
    public DualImageBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull ImageView firstImage,
                            @NonNull ImageView secondImage) {
        // firstImage and secondImage share a type, so constructor order alone decides which is
        // first. A swapped call still compiles.
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /** Binds item_lock_theme: its root and the firstImage / secondImage views. */
    @NonNull
    public static DualImageBinding bind(@NonNull android.view.View view) {
        return new DualImageBinding((ConstraintLayout) view,
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.firstImage, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.secondImage, view));
    }
}
