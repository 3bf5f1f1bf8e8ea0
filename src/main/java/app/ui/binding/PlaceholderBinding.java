package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding whose views are not kept.
 */
public final class PlaceholderBinding {

    /**
     * All three arguments are dropped; instances hold no state or view references.
     */
    public PlaceholderBinding(@NonNull RelativeLayout rootView, @NonNull TextView headingBox, @NonNull TextView error) {}
}
