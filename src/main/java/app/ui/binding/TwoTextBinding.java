/*
 * A binding type with only a constructor taking a ConstraintLayout root and two TextViews; it
 * declares no fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding
{
  public TwoTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView1, @NonNull TextView textView2) {}
}
