/*
 * Inflates dialog_input_question with no parent and binds its EditText, question text and cancel
 * and verify TextViews. getRoot hands back the ConstraintLayout root for whoever displays it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/** Views of dialog_input_question, the lock screen's security-question dialog. */
public final class InputLayoutBinding
{
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView verifyBtn;

  public InputLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText input, @NonNull TextView question, @NonNull TextView cancelBtn, @NonNull TextView verifyBtn)
  {
    this.root = rootLayout;
    this.input = input;
    this.question = question;
    this.cancelBtn = cancelBtn;
    this.verifyBtn = verifyBtn;
  }

  /**
   * Returns the same object held in the public root field.
   */
  @NonNull
  public ConstraintLayout getRoot()
  {
    return root;
  }

  @NonNull
  public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater)
  {
    // The null parent leaves the root detached, and the cast requires the layout's top element to
    // be a ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_input_question, null, false);
    return new InputLayoutBinding((ConstraintLayout) root,
        (EditText) ViewFinder.requireViewById(R.id.input, root),
        (TextView) ViewFinder.requireViewById(R.id.question, root),
        (TextView) ViewFinder.requireViewById(R.id.cancelBtn, root),
        (TextView) ViewFinder.requireViewById(R.id.verifyBtn, root));
  }
}
