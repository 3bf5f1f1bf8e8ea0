/*
 * Declares a binding type built from a ConstraintLayout root and two Button views; instances hold
 * no fields.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonsBinding {
    public ButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
            @NonNull Button secondButton) {
    }
}
