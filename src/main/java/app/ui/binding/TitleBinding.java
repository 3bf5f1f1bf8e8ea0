/*
 * Binding type constructed from a ConstraintLayout root and a title TextView; instances hold no
 * fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding {
    public TitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    }
}
