package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputLayoutBinding
{
  @NonNull
  public final EditText input;
  
  /**
   * Only input is kept. The root and the three text views are accepted but dropped.
   */
  public InputLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText input, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3)
  {
    this.input = input;
  }
}
