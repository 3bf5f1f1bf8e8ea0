/*
 * A binding type with only a constructor taking a RelativeLayout root and a TextView; it declares
 * no fields.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextLayoutBinding
{
  public TextLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView textView) {}
}
