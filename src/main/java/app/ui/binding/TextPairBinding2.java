/*
 * Holds two text views of a row; the constructor also receives the row's ConstraintLayout root and
 * an ImageView, but only firstText and secondText are kept as final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPairBinding2 {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public TextPairBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
            @NonNull ImageView iconView, @NonNull TextView secondText) {
       this.firstText = firstText;
       this.secondText = secondText;
    }
}
