package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding holding type-safe references to a pair of {@link TextView}s.
 */
public final class TextPairBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Creates a new {@code TextPairBinding}.
     *
     * @param titleText title {@link TextView}.
     * @param subtitleText subtitle {@link TextView}.
     */
    public TextPairBinding(@NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        // Only the two text views are held; no root view is taken or exposed.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
