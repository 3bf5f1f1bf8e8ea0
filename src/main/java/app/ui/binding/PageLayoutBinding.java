package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding holding type-safe references to the views of a page layout.
 */
public final class PageLayoutBinding {

    /** Same view as rootLayout. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    /**
     * imageOne and imageTwo share a type, so only argument position decides which view each one
     * holds.
     */
    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View footer;

    /**
     * Creates a new {@code PageLayoutBinding}.
     *
     * @param rootLayout first {@link ConstraintLayout}.
     * @param divider divider {@link View}.
     * @param imageOne first {@link ImageView}.
     * @param imageTwo second {@link ImageView}.
     * @param recyclerView item list {@link RecyclerView}.
     * @param textView {@link TextView}.
     * @param footer footer {@link View}.
     */
    public PageLayoutBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull View divider,
                             @NonNull ImageView imageOne,
                             @NonNull ImageView imageTwo,
                             @NonNull RecyclerView recyclerView,
                             @NonNull TextView textView,
                             @NonNull View footer) {
        // Parameter order differs from field order: recyclerView is the fifth argument and
        // textView the sixth. Positional callers must follow the signature, not the field list.
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.footer = footer;
        this.root = rootLayout;
    }

    /** Inflates fragment_icon_camouflage (icon disguise screen). */
    @NonNull
    public static PageLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(com.applocker.applock.apps.lock.fingerprint.locker.R.layout.fragment_icon_camouflage, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(v);
        }
        return new PageLayoutBinding((ConstraintLayout) v, CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.divider, v),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.imageOne, v), CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.imageTwo, v),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.recyclerView, v), CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.textView, v),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.footer, v));
    }
}
