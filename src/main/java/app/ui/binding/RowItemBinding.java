package app.ui.binding;

import android.view.View;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding holding type-safe references to the views of a row item layout.
 */
public final class RowItemBinding {

    /**
     * rootLayout and contentLayout are both ConstraintLayouts taken by position. Passing them
     * swapped compiles, but each field then points at the other view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatRadioButton radioButton;

    /**
     * Creates a new {@code RowItemBinding}.
     *
     * @param rootLayout first {@link ConstraintLayout}.
     * @param contentLayout second {@link ConstraintLayout}.
     * @param divider divider {@link View}.
     * @param icon icon {@link ImageView}.
     * @param label label {@link TextView}.
     * @param radioButton {@link AppCompatRadioButton}.
     */
    public RowItemBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull ConstraintLayout contentLayout,
                          @NonNull View divider,
                          @NonNull ImageView icon,
                          @NonNull TextView label,
                          @NonNull AppCompatRadioButton radioButton) {
        // The root is stored here, unlike the list screen binding, which drops it.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
        this.radioButton = radioButton;
    }

    /** Binds item_language_one_time. */
    @NonNull
    public static RowItemBinding bind(@NonNull View root) {
        return new RowItemBinding((ConstraintLayout) root,
                (ConstraintLayout) ViewFinder.requireViewById(R.id.contentLayout, root),
                ViewFinder.requireViewById(R.id.divider, root),
                (ImageView) ViewFinder.requireViewById(R.id.icon, root),
                (TextView) ViewFinder.requireViewById(R.id.label, root),
                (AppCompatRadioButton) ViewFinder.requireViewById(R.id.radioButton, root));
    }
}
