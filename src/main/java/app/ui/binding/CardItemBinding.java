package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/**
 * View binding holding type-safe references to the views of a card item layout.
 */
public final class CardItemBinding {

    /**
     * Unlike most bindings here, the first view is a CardView rather than a ConstraintLayout.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Creates a new {@code CardItemBinding}.
     *
     * @param cardView the {@link CardView}.
     * @param imageView image {@link ImageView}.
     * @param radioButton {@link AppCompatRadioButton}.
     * @param leftIcon left icon {@link ImageView}.
     * @param rightIcon right icon {@link ImageView}.
     */
    public CardItemBinding(@NonNull CardView cardView,
                           @NonNull ImageView imageView,
                           @NonNull AppCompatRadioButton radioButton,
                           @NonNull ImageView leftIcon,
                           @NonNull ImageView rightIcon) {
        // imageView, leftIcon and rightIcon are all ImageViews, so swapping any two of these
        // constructor arguments compiles but binds the wrong view.
        this.cardView = cardView;
        this.imageView = imageView;
        this.radioButton = radioButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.btnFullScreen = imageView;
    }

    /** The grid holder's name for imageView, the full-screen button. */
    @NonNull
    public final ImageView btnFullScreen;

    /** Inflates item_media_card, a selectable grid cell. */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new CardItemBinding((CardView) root,
                (ImageView) ViewFinder.requireViewById(R.id.imageView, root),
                (AppCompatRadioButton) ViewFinder.requireViewById(R.id.radioButton, root),
                (ImageView) ViewFinder.requireViewById(R.id.leftIcon, root),
                (ImageView) ViewFinder.requireViewById(R.id.rightIcon, root));
    }
}
